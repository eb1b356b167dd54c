/*
 * Fills the six injected fields of ImportExportUtil from Dagger Provider objects. The constructor,
 * or the static create, stores one provider per dependency. injectMembers then asks each provider
 * for an instance and passes it to a static setter that writes the field directly. The fields must
 * be filled before any import or export method of ImportExportUtil runs, because those methods use
 * them without null checks.
 */
package com.norrito.utils;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportExportUtil_MembersInjector
    implements MembersInjector<ImportExportUtil> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<FileLoader> fileLoaderProvider;

  private final Provider<DateUtil> dateUtilProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<FirmwareStorageUtil> firmwareStorageUtilProvider;

  private final Provider<ConfigurationStorageUtil> configurationStorageUtilProvider;

  public ImportExportUtil_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<FileLoader> fileLoaderProvider,
      Provider<DateUtil> dateUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<FirmwareStorageUtil> firmwareStorageUtilProvider,
      Provider<ConfigurationStorageUtil> configurationStorageUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.fileLoaderProvider = fileLoaderProvider;
    this.dateUtilProvider = dateUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
    this.firmwareStorageUtilProvider = firmwareStorageUtilProvider;
    this.configurationStorageUtilProvider = configurationStorageUtilProvider;
  }

  /**
   * Only forwards to the constructor, returning the result typed as the MembersInjector interface.
   */
  public static MembersInjector<ImportExportUtil> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<FileLoader> fileLoaderProvider,
      Provider<DateUtil> dateUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<FirmwareStorageUtil> firmwareStorageUtilProvider,
      Provider<ConfigurationStorageUtil> configurationStorageUtilProvider) {
    return new ImportExportUtil_MembersInjector(
        configurationManagerProvider,
        fileLoaderProvider,
        dateUtilProvider,
        viewUtilProvider,
        firmwareStorageUtilProvider,
        configurationStorageUtilProvider);
  }

  @Override
  public void injectMembers(ImportExportUtil instance) {
    // get() is called once per provider on each injectMembers call, so whether instances are
    // shared or fresh depends on each binding's scope; the six writes are independent, so their
    // order does not matter.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectFileLoader(instance, fileLoaderProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
    injectFirmwareStorageUtil(instance, firmwareStorageUtilProvider.get());
    injectConfigurationStorageUtil(instance, configurationStorageUtilProvider.get());
  }

  /**
   * Static setters let a single field be set without an injector instance; they can write the
   * protected fields because this class is in the same package as ImportExportUtil.
   */
  public static void injectConfigurationManager(
      ImportExportUtil instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectFileLoader(ImportExportUtil instance, FileLoader fileLoader) {
    instance.fileLoader = fileLoader;
  }

  public static void injectDateUtil(ImportExportUtil instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }

  public static void injectViewUtil(ImportExportUtil instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectFirmwareStorageUtil(
      ImportExportUtil instance, FirmwareStorageUtil firmwareStorageUtil) {
    instance.firmwareStorageUtil = firmwareStorageUtil;
  }

  public static void injectConfigurationStorageUtil(
      ImportExportUtil instance, ConfigurationStorageUtil configurationStorageUtil) {
    instance.configurationStorageUtil = configurationStorageUtil;
  }
}
