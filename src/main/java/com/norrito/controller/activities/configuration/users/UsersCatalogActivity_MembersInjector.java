/*
 * Gives UsersCatalogActivity a ConfigurationManager and a ViewUtil taken from Providers. The
 * constructor and create just keep the providers. injectMembers calls get on each one and passes
 * the results to the static helpers, which assign the protected fields directly. The activity must
 * therefore call inject before it reads configurationManager.
 */
package com.norrito.controller.activities.configuration.users;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsersCatalogActivity_MembersInjector implements MembersInjector<UsersCatalogActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  public UsersCatalogActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ViewUtil> viewUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.viewUtilProvider = viewUtilProvider;
  }

  public static MembersInjector<UsersCatalogActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ViewUtil> viewUtilProvider) {
    return new UsersCatalogActivity_MembersInjector(configurationManagerProvider, viewUtilProvider);
  }

  @Override
  public void injectMembers(UsersCatalogActivity instance) {
    // The two assignments do not depend on each other; they follow the order of the field
    // declarations.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
  }

  public static void injectConfigurationManager(UsersCatalogActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  /**
   * Can be called alone to set only the ViewUtil field.
   */
  public static void injectViewUtil(UsersCatalogActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
