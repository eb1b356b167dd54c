/*
 * Sets the ConfigurationManager field of a ServerParamsActivity from a provider. injectMembers
 * asks the provider for a value on every call, so whether activities share one manager depends on
 * how that provider is set up. The static injectConfigurationManager writes the field directly,
 * which lets a caller supply a manager without a provider.
 */
package com.norrito.controller.activities.configuration.access;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerParamsActivity_MembersInjector implements MembersInjector<ServerParamsActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public ServerParamsActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<ServerParamsActivity> create(Provider<ConfigurationManager> configurationManagerProvider) {
    return new ServerParamsActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(ServerParamsActivity instance) {
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(ServerParamsActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
