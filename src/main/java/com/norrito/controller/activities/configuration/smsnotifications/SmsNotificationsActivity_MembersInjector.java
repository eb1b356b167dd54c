/*
 * Fills SmsNotificationsActivity's injected ConfigurationManager field through Dagger's
 * MembersInjector contract. The constructor or create keeps a Provider, and injectMembers takes an
 * instance from it on each call. The static injectConfigurationManager only assigns that instance
 * to the protected field, so the field cannot be private.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsNotificationsActivity_MembersInjector implements MembersInjector<SmsNotificationsActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public SmsNotificationsActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<SmsNotificationsActivity> create(Provider<ConfigurationManager> configurationManagerProvider) {
    return new SmsNotificationsActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(SmsNotificationsActivity instance) {
    // Whether get() gives a shared or a new manager depends on how the Provider is bound.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(SmsNotificationsActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
