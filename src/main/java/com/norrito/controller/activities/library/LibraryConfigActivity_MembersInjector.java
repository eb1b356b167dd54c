/*
 * Fills the six @Inject fields of LibraryConfigActivity from Dagger Providers. create() or the
 * constructor captures one Provider per dependency, in a fixed parameter order. injectMembers then
 * calls get() on each Provider and assigns the result through the static inject methods, which
 * write the protected fields directly. Since get() runs on every injectMembers call, whether
 * instances are shared depends on how the providers are scoped.
 */
package com.norrito.controller.activities.library;

import com.norrito.core.database.DatabaseUtil;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.IconUtility;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryConfigActivity_MembersInjector implements MembersInjector<LibraryConfigActivity> {
  /**
   * Provider fields are final, so repeated injections draw from the same sources.
   */
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<DatabaseUtil> databaseUtilProvider;

  private final Provider<ConfigurationStorageUtil> storageUtilProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<IconUtility> iconUtilityProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  public LibraryConfigActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DatabaseUtil> databaseUtilProvider,
      Provider<ConfigurationStorageUtil> storageUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<IconUtility> iconUtilityProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.databaseUtilProvider = databaseUtilProvider;
    this.storageUtilProvider = storageUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
    this.iconUtilityProvider = iconUtilityProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  /**
   * Static factory that is equivalent to the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<LibraryConfigActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DatabaseUtil> databaseUtilProvider,
      Provider<ConfigurationStorageUtil> storageUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<IconUtility> iconUtilityProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    return new LibraryConfigActivity_MembersInjector(configurationManagerProvider, databaseUtilProvider, storageUtilProvider, viewUtilProvider, iconUtilityProvider, permissionUtilProvider);
  }

  @Override
  public void injectMembers(LibraryConfigActivity instance) {
    // Each field receives its own get() result, and nothing is cached in this class.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectDatabaseUtil(instance, databaseUtilProvider.get());
    injectStorageUtil(instance, storageUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
    injectIconUtility(instance, iconUtilityProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
  }

  /**
   * These static setters can inject a single field, e.g. a test double, without the other
   * providers; they work because the target fields are protected and share this package.
   */
  public static void injectConfigurationManager(LibraryConfigActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectDatabaseUtil(LibraryConfigActivity instance, DatabaseUtil databaseUtil) {
    instance.databaseUtil = databaseUtil;
  }

  public static void injectStorageUtil(LibraryConfigActivity instance, ConfigurationStorageUtil storageUtil) {
    instance.storageUtil = storageUtil;
  }

  public static void injectViewUtil(LibraryConfigActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectIconUtility(LibraryConfigActivity instance, IconUtility iconUtility) {
    instance.iconUtility = iconUtility;
  }

  public static void injectPermissionUtil(LibraryConfigActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }
}
