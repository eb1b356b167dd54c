/*
 * Supplies an OutputConfigurationActivity with its ConfigurationManager. injectMembers asks the
 * stored provider for an instance on each call and writes it into the activity's field through the
 * static setter, which a caller can also use directly with a ready instance.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutputConfigurationActivity_MembersInjector implements MembersInjector<OutputConfigurationActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public OutputConfigurationActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<OutputConfigurationActivity> create(Provider<ConfigurationManager> configurationManagerProvider) {
    return new OutputConfigurationActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(OutputConfigurationActivity instance) {
    // get() runs on every call, so whether activities share one manager depends on the provider's
    // scope.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(OutputConfigurationActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
