/*
 * Supplies AccessPointActivity with its configuration manager from a Dagger provider. The provider
 * is stored at construction and is asked for a value only when injectMembers runs, once per call.
 * The static setter writes the field directly for callers that already hold a manager.
 */
package com.norrito.controller.activities.configuration.access;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessPointActivity_MembersInjector implements MembersInjector<AccessPointActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public AccessPointActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<AccessPointActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new AccessPointActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(AccessPointActivity instance) {
    // If the provider throws here, the field stays unset.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(
      AccessPointActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
