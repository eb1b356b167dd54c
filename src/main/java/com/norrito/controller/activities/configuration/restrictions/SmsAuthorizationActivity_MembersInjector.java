/*
 * Dagger members injector for SmsAuthorizationActivity. It holds providers for
 * ConfigurationManager and ViewUtil, and injectMembers takes one value from each and assigns it
 * through a static setter that writes the activity's protected field. create and the public
 * constructor are equivalent ways to build it.
 */
package com.norrito.controller.activities.configuration.restrictions;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsAuthorizationActivity_MembersInjector
        implements MembersInjector<SmsAuthorizationActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  public SmsAuthorizationActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ViewUtil> viewUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.viewUtilProvider = viewUtilProvider;
  }

  public static MembersInjector<SmsAuthorizationActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ViewUtil> viewUtilProvider) {
    return new SmsAuthorizationActivity_MembersInjector(
        configurationManagerProvider, viewUtilProvider);
  }

  @Override
  public void injectMembers(SmsAuthorizationActivity instance) {
    // Both fields are assigned on each call, ConfigurationManager first. A provider returning null
    // would leave configurationManager null, which onCreate's check then handles by finishing.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
  }

  public static void injectConfigurationManager(
      SmsAuthorizationActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectViewUtil(SmsAuthorizationActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
