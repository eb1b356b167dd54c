/*
 * Fills the five @Inject fields of a DrawerMenu from Providers given at construction.
 * injectMembers asks each provider for one instance and assigns it through a static setter, in
 * this order: configuration manager, icon utility, storage, view utility, database. Each setter
 * writes one protected field directly, which works because this class shares DrawerMenu's package.
 * The static setters can also be called alone to set a single field.
 */
package com.norrito.controller.activities.menu;

import com.norrito.core.database.DatabaseUtil;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.IconUtility;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerMenu_MembersInjector implements MembersInjector<DrawerMenu> {
  /**
   * The five providers are the only state; they are final and set once, so one injector can fill
   * any number of DrawerMenu objects.
   */
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<IconUtility> iconUtilityProvider;

  private final Provider<ConfigurationStorageUtil> storageUtilProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<DatabaseUtil> databaseUtilProvider;

  public DrawerMenu_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<IconUtility> iconUtilityProvider,
      Provider<ConfigurationStorageUtil> storageUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<DatabaseUtil> databaseUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.iconUtilityProvider = iconUtilityProvider;
    this.storageUtilProvider = storageUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
    this.databaseUtilProvider = databaseUtilProvider;
  }

  /**
   * Factory equivalent to the constructor; it stores the same five providers unchanged.
   */
  public static MembersInjector<DrawerMenu> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<IconUtility> iconUtilityProvider,
      Provider<ConfigurationStorageUtil> storageUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<DatabaseUtil> databaseUtilProvider) {
    return new DrawerMenu_MembersInjector(
        configurationManagerProvider,
        iconUtilityProvider,
        storageUtilProvider,
        viewUtilProvider,
        databaseUtilProvider);
  }

  /**
   * Calls get() anew for every injection, so whether DrawerMenu objects share an instance depends
   * on each provider's scope.
   */
  @Override
  public void injectMembers(DrawerMenu instance) {
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectIconUtility(instance, iconUtilityProvider.get());
    injectStorageUtil(instance, storageUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
    injectDatabaseUtil(instance, databaseUtilProvider.get());
  }

  public static void injectConfigurationManager(
      DrawerMenu instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectIconUtility(DrawerMenu instance, IconUtility iconUtility) {
    instance.iconUtility = iconUtility;
  }

  public static void injectStorageUtil(
      DrawerMenu instance, ConfigurationStorageUtil storageUtil) {
    instance.storageUtil = storageUtil;
  }

  public static void injectViewUtil(DrawerMenu instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectDatabaseUtil(DrawerMenu instance, DatabaseUtil databaseUtil) {
    instance.databaseUtil = databaseUtil;
  }
}
