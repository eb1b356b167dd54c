/*
 * Fills the four injected fields of an InputConfigurationFragment from providers handed in at
 * construction. injectMembers takes one instance from each provider, in a fixed order, and passes
 * it to a static setter that writes the fragment field directly. The static setters can also be
 * called on their own to set a single field. Because get() is called for every fragment injected,
 * whether two fragments share an object depends on how each provider was scoped.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputConfigurationFragment_MembersInjector implements MembersInjector<InputConfigurationFragment> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<BluetoothUtil> bluetoothUtilProvider;

  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers runs.
   */
  public InputConfigurationFragment_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider, Provider<BluetoothUtil> bluetoothUtilProvider, Provider<DefaultDataUtil> defaultDataUtilProvider, Provider<ViewUtil> viewUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.bluetoothUtilProvider = bluetoothUtilProvider;
    this.defaultDataUtilProvider = defaultDataUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<InputConfigurationFragment> create(Provider<ConfigurationManager> configurationManagerProvider, Provider<BluetoothUtil> bluetoothUtilProvider, Provider<DefaultDataUtil> defaultDataUtilProvider, Provider<ViewUtil> viewUtilProvider) {
    return new InputConfigurationFragment_MembersInjector(configurationManagerProvider, bluetoothUtilProvider, defaultDataUtilProvider, viewUtilProvider);
  }

  @Override
  public void injectMembers(InputConfigurationFragment instance) {
    // Each call pulls fresh values from the providers, so injecting the same fragment twice
    // replaces all four fields.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectBluetoothUtil(instance, bluetoothUtilProvider.get());
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so the fragment's field must stay
   * visible from this package, that is, not private.
   */
  public static void injectConfigurationManager(InputConfigurationFragment instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectBluetoothUtil(InputConfigurationFragment instance,
      BluetoothUtil bluetoothUtil) {
    instance.bluetoothUtil = bluetoothUtil;
  }

  public static void injectDefaultDataUtil(InputConfigurationFragment instance,
      DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }

  public static void injectViewUtil(InputConfigurationFragment instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
