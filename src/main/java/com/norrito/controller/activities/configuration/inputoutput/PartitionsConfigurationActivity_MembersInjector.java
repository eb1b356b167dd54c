/*
 * Dagger member injector for PartitionsConfigurationActivity. It fills the activity's single
 * @Inject field, configurationManager, from its provider each time injectMembers is called. The
 * activity starts this through its component in onCreate.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartitionsConfigurationActivity_MembersInjector implements MembersInjector<PartitionsConfigurationActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public PartitionsConfigurationActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<PartitionsConfigurationActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    // Static factory that the component uses. It has the same effect as the constructor.
    return new PartitionsConfigurationActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(PartitionsConfigurationActivity instance) {
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  /**
   * Sets the protected field directly, which works because this class is in the same package as
   * the activity.
   */
  public static void injectConfigurationManager(
      PartitionsConfigurationActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
