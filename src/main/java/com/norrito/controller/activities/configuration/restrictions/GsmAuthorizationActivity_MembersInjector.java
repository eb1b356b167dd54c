/*
 * Dagger members injector that fills GsmAuthorizationActivity's two @Inject fields. injectMembers
 * asks each Provider for a value and passes it to the matching static setter, which writes the
 * protected field directly. Each static setter can also be called on its own to set a single
 * field.
 */
package com.norrito.controller.activities.configuration.restrictions;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GsmAuthorizationActivity_MembersInjector
        implements MembersInjector<GsmAuthorizationActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  public GsmAuthorizationActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ViewUtil> viewUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.viewUtilProvider = viewUtilProvider;
  }

  public static MembersInjector<GsmAuthorizationActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ViewUtil> viewUtilProvider) {
    return new GsmAuthorizationActivity_MembersInjector(
        configurationManagerProvider, viewUtilProvider);
  }

  @Override
  public void injectMembers(GsmAuthorizationActivity instance) {
    // ConfigurationManager is set before ViewUtil. get is called on every injection, so whether
    // the same object comes back depends on the provider's own scoping.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
  }

  public static void injectConfigurationManager(
      GsmAuthorizationActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectViewUtil(GsmAuthorizationActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
