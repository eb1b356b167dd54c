/*
 * Assigns a ViewUtil and a ConfigurationManager to a UsersCategoryFragment's fields, taking each
 * from its own Provider. injectMembers asks both providers for a value on every call and passes
 * the values to the static inject methods, which can also be called on their own.
 */
package com.norrito.controller.activities.configuration.users;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsersCategoryFragment_MembersInjector implements MembersInjector<UsersCategoryFragment> {
  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public UsersCategoryFragment_MembersInjector(
      Provider<ViewUtil> viewUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.viewUtilProvider = viewUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<UsersCategoryFragment> create(
      Provider<ViewUtil> viewUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new UsersCategoryFragment_MembersInjector(viewUtilProvider, configurationManagerProvider);
  }

  @Override
  public void injectMembers(UsersCategoryFragment instance) {
    // A get() is made on every injection, so the provider's scope decides whether fragments share
    // the same instance.
    injectViewUtil(instance, viewUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectViewUtil(
      UsersCategoryFragment instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectConfigurationManager(
      UsersCategoryFragment instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
