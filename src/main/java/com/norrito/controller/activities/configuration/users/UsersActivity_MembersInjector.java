/*
 * Writes the two injected fields of UsersActivity, the ConfigurationManager and the ViewUtil, from
 * their Providers. The constructor and create only store the providers. injectMembers takes one
 * instance from each provider and assigns it through the static per-field helpers, manager first
 * and then util, directly into the protected fields.
 */
package com.norrito.controller.activities.configuration.users;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsersActivity_MembersInjector implements MembersInjector<UsersActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  public UsersActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ViewUtil> viewUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.viewUtilProvider = viewUtilProvider;
  }

  public static MembersInjector<UsersActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ViewUtil> viewUtilProvider) {
    return new UsersActivity_MembersInjector(configurationManagerProvider, viewUtilProvider);
  }

  @Override
  public void injectMembers(UsersActivity instance) {
    // Each call fetches from the providers again, so repeated injection may replace the instances,
    // depending on their binding scope.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
  }

  public static void injectConfigurationManager(UsersActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  /**
   * Can be called on its own to set only this field.
   */
  public static void injectViewUtil(UsersActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
