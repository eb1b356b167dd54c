/*
 * Fills a MonitoringActivity's configurationManager field. injectMembers asks the provider for a
 * manager on every call and assigns it. Whether activities share one manager depends on how the
 * provider is scoped.
 */
package com.norrito.controller.activities.configuration.monitoring;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitoringActivity_MembersInjector implements MembersInjector<MonitoringActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public MonitoringActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<MonitoringActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new MonitoringActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(MonitoringActivity instance) {
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  /**
   * This assigns the field from a manager the caller already holds, without going through a
   * provider.
   */
  public static void injectConfigurationManager(
      MonitoringActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
