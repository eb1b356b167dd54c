/*
 * Supplies an SmsRestrictionsActivity with its configuration manager, default data util and view
 * util. The constructor or create stores the three providers. injectMembers then takes one value
 * from each provider and assigns it with the matching static method, in the order manager, data
 * util, view util. The static methods write the activity's protected fields directly, which
 * depends on sharing its package. They may also be used alone to set a single field.
 */
package com.norrito.controller.activities.configuration.restrictions;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsRestrictionsActivity_MembersInjector implements MembersInjector<SmsRestrictionsActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;
  private final Provider<DefaultDataUtil> defaultDataUtilProvider;
  private final Provider<ViewUtil> viewUtilProvider;

  public SmsRestrictionsActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<ViewUtil> viewUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.defaultDataUtilProvider = defaultDataUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
  }

  public static MembersInjector<SmsRestrictionsActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<ViewUtil> viewUtilProvider) {
    return new SmsRestrictionsActivity_MembersInjector(
        configurationManagerProvider, defaultDataUtilProvider, viewUtilProvider);
  }

  @Override
  public void injectMembers(SmsRestrictionsActivity instance) {
    // Every field is overwritten on each call, so injecting the same activity twice replaces the
    // earlier instances with new provider results.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
  }

  public static void injectConfigurationManager(SmsRestrictionsActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectDefaultDataUtil(SmsRestrictionsActivity instance, DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }

  public static void injectViewUtil(SmsRestrictionsActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
