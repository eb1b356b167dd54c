/*
 * Dagger members injector for ServiceCodeActivity. It holds one ConfigurationManager provider, and
 * each injectMembers call takes an instance from it and writes it straight into the activity's
 * configurationManager field. The static create and injectConfigurationManager methods let callers
 * build the injector, or set the field from a value they already hold.
 */
package com.norrito.controller.activities.configuration.access;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceCodeActivity_MembersInjector
    implements MembersInjector<ServiceCodeActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public ServiceCodeActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<ServiceCodeActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new ServiceCodeActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(ServiceCodeActivity instance) {
    // The provider is asked once per call, so whether activities share one manager depends on how
    // the provider is scoped.
    injectConfigurationManager(instance, this.configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(
      ServiceCodeActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
