/*
 * Fills the single ConfigurationManager field of an InputOutputConfigurationActivity from a
 * provider. injectMembers pulls one instance per call and writes it straight into the field
 * through the static setter.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputOutputConfigurationActivity_MembersInjector implements MembersInjector<InputOutputConfigurationActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  /**
   * Stores the provider only; no instance is created until injection.
   */
  public InputOutputConfigurationActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<InputOutputConfigurationActivity> create(Provider<ConfigurationManager> configurationManagerProvider) {
    return new InputOutputConfigurationActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(InputOutputConfigurationActivity instance) {
    // This must run before the activity reads configurationManager, as its onCreate does through
    // injection before setup.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(InputOutputConfigurationActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
