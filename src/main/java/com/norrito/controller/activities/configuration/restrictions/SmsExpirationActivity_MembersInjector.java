/*
 * Fills the three injectable fields of an SmsExpirationActivity from providers. The constructor or
 * create captures the providers once. Each injectMembers call then asks every provider for a value
 * and assigns it through the static inject methods, in the order view util, configuration manager,
 * default data util. The static setters can also be called alone to set one field. They write the
 * activity's protected fields directly, which works because this class is in the activity's
 * package.
 */
package com.norrito.controller.activities.configuration.restrictions;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsExpirationActivity_MembersInjector implements MembersInjector<SmsExpirationActivity> {
  private final Provider<ViewUtil> viewUtilProvider;
  private final Provider<ConfigurationManager> configurationManagerProvider;
  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  public SmsExpirationActivity_MembersInjector(
      Provider<ViewUtil> viewUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider) {
    this.viewUtilProvider = viewUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.defaultDataUtilProvider = defaultDataUtilProvider;
  }

  public static MembersInjector<SmsExpirationActivity> create(
      Provider<ViewUtil> viewUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider) {
    return new SmsExpirationActivity_MembersInjector(
        viewUtilProvider, configurationManagerProvider, defaultDataUtilProvider);
  }

  @Override
  public void injectMembers(SmsExpirationActivity instance) {
    // Each injection calls get again, so the activity receives whatever instance the provider
    // hands out at that moment, whether shared or new.
    injectViewUtil(instance, viewUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
  }

  public static void injectViewUtil(SmsExpirationActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectConfigurationManager(SmsExpirationActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectDefaultDataUtil(SmsExpirationActivity instance, DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }
}
