/*
 * Fills EventsActivity's configurationManager field from a provider when the activity asks to be
 * injected. injectMembers takes one instance from the provider on each call and passes it to the
 * static setter, which other injectors can also call directly.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsActivity_MembersInjector implements MembersInjector<EventsActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public EventsActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<EventsActivity> create(Provider<ConfigurationManager> configurationManagerProvider) {
    return new EventsActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(EventsActivity instance) {
    // The provider is asked anew on every injection; whether it returns a shared instance depends
    // on the provider.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(EventsActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
