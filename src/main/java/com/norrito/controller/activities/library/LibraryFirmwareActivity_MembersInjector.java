/*
 * Copies seven dependencies from their Providers into the matching @Inject fields of
 * LibraryFirmwareActivity. The constructor and create only store the providers. Each injectMembers
 * call asks every provider for an instance once and assigns it through a static per-field method.
 * Those static methods can also set a single field on their own; they can write to the activity
 * because its fields are protected and this class is in the same package.
 */
package com.norrito.controller.activities.library;

import com.norrito.core.database.DatabaseUtil;
import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.FirmwareStorageUtil;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryFirmwareActivity_MembersInjector implements MembersInjector<LibraryFirmwareActivity> {
  /**
   * One provider per injected field of the activity, kept for the injector's lifetime and queried
   * anew on every injectMembers call.
   */
  private final Provider<FirmwareStorageUtil> firmwareStorageUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<DatabaseUtil> databaseUtilProvider;

  private final Provider<ConfigurationStorageUtil> storageUtilProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider;

  public LibraryFirmwareActivity_MembersInjector(
      Provider<FirmwareStorageUtil> firmwareStorageUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DatabaseUtil> databaseUtilProvider,
      Provider<ConfigurationStorageUtil> storageUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider) {
    this.firmwareStorageUtilProvider = firmwareStorageUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.databaseUtilProvider = databaseUtilProvider;
    this.storageUtilProvider = storageUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.broadcastHistoryManagerProvider = broadcastHistoryManagerProvider;
  }

  /**
   * Static factory that returns a new injector holding the same seven providers as the
   * constructor.
   */
  public static MembersInjector<LibraryFirmwareActivity> create(
      Provider<FirmwareStorageUtil> firmwareStorageUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DatabaseUtil> databaseUtilProvider,
      Provider<ConfigurationStorageUtil> storageUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider) {
    return new LibraryFirmwareActivity_MembersInjector(
        firmwareStorageUtilProvider,
        configurationManagerProvider,
        databaseUtilProvider,
        storageUtilProvider,
        viewUtilProvider,
        permissionUtilProvider,
        broadcastHistoryManagerProvider);
  }

  @Override
  public void injectMembers(LibraryFirmwareActivity instance) {
    // Fields are set in declaration order; whether get() returns a shared or a fresh instance
    // depends on each provider's binding, not on this class.
    injectFirmwareStorageUtil(instance, firmwareStorageUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectDatabaseUtil(instance, databaseUtilProvider.get());
    injectStorageUtil(instance, storageUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectBroadcastHistoryManager(instance, broadcastHistoryManagerProvider.get());
  }

  /**
   * Static, so one field can be set without a full injector; the target field must be writable
   * from this package.
   */
  public static void injectFirmwareStorageUtil(
      LibraryFirmwareActivity instance, FirmwareStorageUtil firmwareStorageUtil) {
    instance.firmwareStorageUtil = firmwareStorageUtil;
  }

  public static void injectConfigurationManager(
      LibraryFirmwareActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectDatabaseUtil(
      LibraryFirmwareActivity instance, DatabaseUtil databaseUtil) {
    instance.databaseUtil = databaseUtil;
  }

  public static void injectStorageUtil(
      LibraryFirmwareActivity instance, ConfigurationStorageUtil storageUtil) {
    instance.storageUtil = storageUtil;
  }

  public static void injectViewUtil(LibraryFirmwareActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectPermissionUtil(
      LibraryFirmwareActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectBroadcastHistoryManager(
      LibraryFirmwareActivity instance, BroadcastHistoryManager broadcastHistoryManager) {
    instance.broadcastHistoryManager = broadcastHistoryManager;
  }
}
