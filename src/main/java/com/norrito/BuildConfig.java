package com.norrito;

/**
 * Automatically generated file. DO NOT MODIFY
 */

public final class BuildConfig {

  public static final String APPLICATION_ID = "com.norrito";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 103029;
  public static final String VERSION_NAME = "1.03.029";
  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";
  public static final boolean DEBUG_MODE = false;
  public static final boolean DEBUG_TOOLS = false;
}
