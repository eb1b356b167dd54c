/*
 * Sets EventsOptionActivity's configurationManager from its provider during injection. The
 * activity calls inject in onCreate and reads the field right after, and the static setter lets
 * other injectors reuse the same assignment.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsOptionActivity_MembersInjector implements MembersInjector<EventsOptionActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public EventsOptionActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<EventsOptionActivity> create(Provider<ConfigurationManager> configurationManagerProvider) {
    return new EventsOptionActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(EventsOptionActivity instance) {
    // The provider is asked once per injection and the result is assigned straight to the activity
    // field.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(EventsOptionActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
