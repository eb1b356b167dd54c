/*
 * Fills a MonitoringEventsActivity's configurationManager field. injectMembers takes a fresh value
 * from the provider on each call and assigns it. Whether screens share a manager therefore rests
 * on the provider's scope.
 */
package com.norrito.controller.activities.configuration.monitoring;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitoringEventsActivity_MembersInjector implements MembersInjector<MonitoringEventsActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public MonitoringEventsActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<MonitoringEventsActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new MonitoringEventsActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(MonitoringEventsActivity instance) {
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  /**
   * This assigns the field directly from a given manager, for callers that bypass the provider.
   */
  public static void injectConfigurationManager(
      MonitoringEventsActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
