/*
 * Assigns a ViewUtil and a ConfigurationManager to a UsersFragment's fields, each taken from its
 * own Provider. injectMembers fetches both values on every call and passes them to the static
 * inject methods. UsersFragment relies on both fields being set before its setup runs.
 */
package com.norrito.controller.activities.configuration.users;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsersFragment_MembersInjector implements MembersInjector<UsersFragment> {
  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public UsersFragment_MembersInjector(
      Provider<ViewUtil> viewUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.viewUtilProvider = viewUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<UsersFragment> create(
      Provider<ViewUtil> viewUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new UsersFragment_MembersInjector(viewUtilProvider, configurationManagerProvider);
  }

  @Override
  public void injectMembers(UsersFragment instance) {
    // Each get() runs per injection, so instance sharing depends on the provider's scope.
    injectViewUtil(instance, viewUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectViewUtil(UsersFragment instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectConfigurationManager(
      UsersFragment instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
