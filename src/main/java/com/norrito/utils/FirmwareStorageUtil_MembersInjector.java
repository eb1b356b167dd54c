/*
 * Sets FirmwareStorageUtil's databaseUtil field from a Provider. injectMembers takes a value from
 * the provider on each call, while the static injectDatabaseUtil assigns the field directly, which
 * works because the field is protected and this class is in the same package.
 */
package com.norrito.utils;

import com.norrito.core.database.DatabaseUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmwareStorageUtil_MembersInjector implements MembersInjector<FirmwareStorageUtil> {
  private final Provider<DatabaseUtil> databaseUtilProvider;

  public FirmwareStorageUtil_MembersInjector(Provider<DatabaseUtil> databaseUtilProvider) {
    this.databaseUtilProvider = databaseUtilProvider;
  }

  public static MembersInjector<FirmwareStorageUtil> create(
      Provider<DatabaseUtil> databaseUtilProvider) {
    return new FirmwareStorageUtil_MembersInjector(databaseUtilProvider);
  }

  @Override
  public void injectMembers(FirmwareStorageUtil instance) {
    injectDatabaseUtil(instance, databaseUtilProvider.get());
  }

  public static void injectDatabaseUtil(FirmwareStorageUtil instance, DatabaseUtil databaseUtil) {
    instance.databaseUtil = databaseUtil;
  }
}
