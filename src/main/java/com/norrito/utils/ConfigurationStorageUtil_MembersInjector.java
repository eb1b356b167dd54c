/*
 * Dagger members injector for ConfigurationStorageUtil. injectMembers takes one value from each of
 * its two providers and assigns it to the matching field through the static inject methods, which
 * can also be called on their own.
 */
package com.norrito.utils;

import com.norrito.core.database.DatabaseUtil;
import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurationStorageUtil_MembersInjector implements MembersInjector<ConfigurationStorageUtil> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<DatabaseUtil> databaseUtilProvider;

  public ConfigurationStorageUtil_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DatabaseUtil> databaseUtilProvider) {  
    this.configurationManagerProvider = configurationManagerProvider;
    this.databaseUtilProvider = databaseUtilProvider;
  }

  public static MembersInjector<ConfigurationStorageUtil> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DatabaseUtil> databaseUtilProvider) {  
      return new ConfigurationStorageUtil_MembersInjector(
          configurationManagerProvider, 
          databaseUtilProvider);
  }

  @Override
  public void injectMembers(ConfigurationStorageUtil instance) {  
    // Each provider is queried only at injection time. The two assignments do not depend on each
    // other, so their order does not change the result.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectDatabaseUtil(instance, databaseUtilProvider.get());
  }

  public static void injectConfigurationManager(ConfigurationStorageUtil instance, 
      ConfigurationManager configurationManager) {
    // Direct field assignment with no null check, so the target fields must stay non-private and
    // visible from this package.
    instance.configurationManager = configurationManager;
  }

  public static void injectDatabaseUtil(ConfigurationStorageUtil instance, 
      DatabaseUtil databaseUtil) {
    instance.databaseUtil = databaseUtil;
  }
}
