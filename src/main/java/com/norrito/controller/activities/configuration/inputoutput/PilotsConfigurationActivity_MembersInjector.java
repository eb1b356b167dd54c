/*
 * Dagger member injector for PilotsConfigurationActivity. When injectMembers is called, it sets
 * the activity's configurationManager field from its provider. The activity calls this through
 * getSingleComponent in onCreate, before it checks the device type.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PilotsConfigurationActivity_MembersInjector implements MembersInjector<PilotsConfigurationActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public PilotsConfigurationActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<PilotsConfigurationActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    // Static factory that the component uses. It has the same effect as calling the constructor.
    return new PilotsConfigurationActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(PilotsConfigurationActivity instance) {
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  /**
   * Sets the protected field directly from the same package. The activity later treats a null
   * value here as a reason to finish.
   */
  public static void injectConfigurationManager(PilotsConfigurationActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
