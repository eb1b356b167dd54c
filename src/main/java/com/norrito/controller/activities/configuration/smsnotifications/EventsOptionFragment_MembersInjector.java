/*
 * Sets EventsOptionFragment's viewUtil and configurationManager from their providers during
 * injection. The fragment asks for this in onCreateView and then uses both fields to build its
 * dropdown and phone list, so both must be set before onViewCreated. Each static setter assigns
 * one field and can be reused by other injectors.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsOptionFragment_MembersInjector implements MembersInjector<EventsOptionFragment> {
  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public EventsOptionFragment_MembersInjector(Provider<ViewUtil> viewUtilProvider, Provider<ConfigurationManager> configurationManagerProvider) {
    this.viewUtilProvider = viewUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<EventsOptionFragment> create(Provider<ViewUtil> viewUtilProvider, Provider<ConfigurationManager> configurationManagerProvider) {
    return new EventsOptionFragment_MembersInjector(viewUtilProvider, configurationManagerProvider);
  }

  @Override
  public void injectMembers(EventsOptionFragment instance) {
    // Fields are filled in declaration order, and each provider is queried once per injection.
    injectViewUtil(instance, viewUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectViewUtil(EventsOptionFragment instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectConfigurationManager(EventsOptionFragment instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
