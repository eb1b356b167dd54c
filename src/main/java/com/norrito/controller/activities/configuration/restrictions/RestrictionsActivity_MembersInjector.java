/*
 * Dagger members injector for RestrictionsActivity's single @Inject field. injectMembers takes a
 * ConfigurationManager from the provider and writes it into the activity through the static
 * setter, which can also be called on its own.
 */
package com.norrito.controller.activities.configuration.restrictions;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestrictionsActivity_MembersInjector
        implements MembersInjector<RestrictionsActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public RestrictionsActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<RestrictionsActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new RestrictionsActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(RestrictionsActivity instance) {
    // get is called once per injection, and onCreate then checks the result for null.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(
      RestrictionsActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
