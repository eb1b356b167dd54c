/*
 * Dagger member injector for PartitionConfigurationFragment. It holds one provider for each
 * @Inject field and assigns each field from its provider when injectMembers runs. The fragment
 * calls this path through its component in onCreateView, and its fields are protected so this
 * class in the same package can set them directly.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartitionConfigurationFragment_MembersInjector implements MembersInjector<PartitionConfigurationFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them afresh. Whether
   * that gives a new object or a shared one depends on how the component binds the type.
   */
  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public PartitionConfigurationFragment_MembersInjector(
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.defaultDataUtilProvider = defaultDataUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<PartitionConfigurationFragment> create(
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    // Static factory that the component uses. It has the same effect as calling the constructor.
    return new PartitionConfigurationFragment_MembersInjector(
        defaultDataUtilProvider, viewUtilProvider, configurationManagerProvider);
  }

  @Override
  public void injectMembers(PartitionConfigurationFragment instance) {
    // Fields are filled one per provider in the same order as the fragment declares them. The
    // order has no effect, because none of the assignments reads another field.
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  /**
   * These static setters let one field be set without the injector instance, for example by a
   * component that has already resolved the value.
   */
  public static void injectDefaultDataUtil(
      PartitionConfigurationFragment instance, DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }

  public static void injectViewUtil(PartitionConfigurationFragment instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectConfigurationManager(
      PartitionConfigurationFragment instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
