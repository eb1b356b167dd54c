/*
 * Fills MessagesActivity's injected ConfigurationManager field through Dagger's MembersInjector
 * contract. The constructor or create keeps a Provider, and injectMembers asks it for an instance
 * on each call. The static injectConfigurationManager only assigns that instance to the protected
 * field, so the field cannot be private.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesActivity_MembersInjector implements MembersInjector<MessagesActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public MessagesActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<MessagesActivity> create(Provider<ConfigurationManager> configurationManagerProvider) {
    return new MessagesActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(MessagesActivity instance) {
    // Whether get() returns a shared or a new manager depends on how the Provider is bound.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(MessagesActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
