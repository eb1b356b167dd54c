/*
 * Fills GeneralParamsActivity's configuration manager and data utility fields from two Dagger
 * providers. The providers are stored when the injector is created. Each injectMembers call asks
 * each provider for one value, the configuration manager first. The two static setters let a
 * caller assign either field directly without the providers.
 */
package com.norrito.controller.activities.configuration.access;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralParamsActivity_MembersInjector implements MembersInjector<GeneralParamsActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  public GeneralParamsActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.defaultDataUtilProvider = defaultDataUtilProvider;
  }

  public static MembersInjector<GeneralParamsActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider) {
    return new GeneralParamsActivity_MembersInjector(
        configurationManagerProvider, defaultDataUtilProvider);
  }

  @Override
  public void injectMembers(GeneralParamsActivity instance) {
    // Order matters on failure: if the first provider throws, defaultDataUtil stays unset.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
  }

  public static void injectConfigurationManager(
      GeneralParamsActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  /**
   * Writes the field as given. GeneralParamsActivity needs it set before onPause, where
   * input2Number uses it to parse the numeric fields.
   */
  public static void injectDefaultDataUtil(
      GeneralParamsActivity instance, DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }
}
