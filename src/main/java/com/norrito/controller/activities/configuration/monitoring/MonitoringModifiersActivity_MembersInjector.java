/*
 * Dagger MembersInjector that sets the configurationManager field of MonitoringModifiersActivity.
 * create wraps a Provider, and each injectMembers call takes one ConfigurationManager from it and
 * passes it to injectConfigurationManager. That method assigns the protected field directly, which
 * works because this class is in the same package as the activity.
 */
package com.norrito.controller.activities.configuration.monitoring;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitoringModifiersActivity_MembersInjector implements MembersInjector<MonitoringModifiersActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public MonitoringModifiersActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<MonitoringModifiersActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new MonitoringModifiersActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(MonitoringModifiersActivity instance) {
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(
      MonitoringModifiersActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
