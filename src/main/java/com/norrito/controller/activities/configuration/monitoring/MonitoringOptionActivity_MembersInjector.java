/*
 * Dagger member injector for MonitoringOptionActivity. It holds a provider of
 * ConfigurationManager, and injectMembers takes one instance from it and writes it into the
 * activity's field.
 */
package com.norrito.controller.activities.configuration.monitoring;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitoringOptionActivity_MembersInjector implements MembersInjector<MonitoringOptionActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public MonitoringOptionActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<MonitoringOptionActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new MonitoringOptionActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(MonitoringOptionActivity instance) {
    // The provider is asked again on every injection; whether the same manager comes back depends
    // on how that provider is scoped.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(MonitoringOptionActivity instance,
      ConfigurationManager configurationManager) {
    // The assignment is a direct field write, so it needs the activity's field to be visible from
    // this package.
    instance.configurationManager = configurationManager;
  }
}
