/*
 * Assigns InputConfigurationActivity's single @Inject field from a Provider. injectMembers calls
 * get() once per injection, and the static injectConfigurationManager lets a caller set the field
 * directly.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputConfigurationActivity_MembersInjector implements MembersInjector<InputConfigurationActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public InputConfigurationActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<InputConfigurationActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new InputConfigurationActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(InputConfigurationActivity instance) {
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(InputConfigurationActivity instance,
      ConfigurationManager configurationManager) {
    // Overwrites whatever the field held, with no check on the provided value.
    instance.configurationManager = configurationManager;
  }
}
