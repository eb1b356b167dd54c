/*
 * Fills the three injected fields of an OutputConfigurationFragment. The constructor keeps one
 * provider each for DefaultDataUtil, ViewUtil and ConfigurationManager, and injectMembers draws
 * from them in that order and hands each value to its static setter. The fields must be set before
 * onViewCreated, which uses viewUtil and configurationManager, and before onPause, which uses
 * defaultDataUtil.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutputConfigurationFragment_MembersInjector implements MembersInjector<OutputConfigurationFragment> {
  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public OutputConfigurationFragment_MembersInjector(Provider<DefaultDataUtil> defaultDataUtilProvider, Provider<ViewUtil> viewUtilProvider, Provider<ConfigurationManager> configurationManagerProvider) {
    this.defaultDataUtilProvider = defaultDataUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<OutputConfigurationFragment> create(Provider<DefaultDataUtil> defaultDataUtilProvider, Provider<ViewUtil> viewUtilProvider, Provider<ConfigurationManager> configurationManagerProvider) {
    return new OutputConfigurationFragment_MembersInjector(defaultDataUtilProvider, viewUtilProvider, configurationManagerProvider);
  }

  @Override
  public void injectMembers(OutputConfigurationFragment instance) {
    // get() is called on every injection, so repeated injection may yield new instances, depending
    // on the providers.
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  /**
   * The static setters let a caller place a prepared instance without a provider.
   */
  public static void injectDefaultDataUtil(OutputConfigurationFragment instance,
      DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }

  public static void injectViewUtil(OutputConfigurationFragment instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectConfigurationManager(OutputConfigurationFragment instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
