/*
 * Fills SmsForwardingActivity's injected ConfigurationManager field through Dagger's
 * MembersInjector contract. The constructor or create keeps a Provider, and injectMembers asks it
 * for an instance each time it is called. The static injectConfigurationManager only assigns that
 * instance to the protected field, so the field cannot be private.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsForwardingActivity_MembersInjector implements MembersInjector<SmsForwardingActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public SmsForwardingActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<SmsForwardingActivity> create(Provider<ConfigurationManager> configurationManagerProvider) {
    return new SmsForwardingActivity_MembersInjector(configurationManagerProvider);
  }

  @Override
  public void injectMembers(SmsForwardingActivity instance) {
    // Whether get() returns a shared or a new manager depends on how the Provider is bound.
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectConfigurationManager(SmsForwardingActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
