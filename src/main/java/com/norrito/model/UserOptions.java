/*
 * Four option levels as consecutive integers, from 0 for off up to 3.
 */
package com.norrito.model;

public class UserOptions {
  public static final int
      OFF = 0,
      HALF = 1,
      ONE = 2,
      TWO = 3;
}
