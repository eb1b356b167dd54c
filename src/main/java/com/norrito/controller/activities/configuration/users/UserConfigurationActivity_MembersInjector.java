/*
 * Fills the injected ConfigurationManager field of UserConfigurationActivity from a Provider.
 * create and the constructor only store the provider. Each injectMembers call asks the provider
 * for an instance and writes it straight into the field, which therefore cannot be private.
 */
package com.norrito.controller.activities.configuration.users;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserConfigurationActivity_MembersInjector implements MembersInjector<UserConfigurationActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public UserConfigurationActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<UserConfigurationActivity> create(Provider<ConfigurationManager> configurationManagerProvider) {
    return new UserConfigurationActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(UserConfigurationActivity instance) {
    // Provider.get runs on every injection, so whether the same manager is shared depends on the
    // provider's binding scope.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(UserConfigurationActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
