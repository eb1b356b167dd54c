/*
 * Fills the dependency fields of a PilotsConfigurationFragment from six providers. The
 * constructor, or the static create method that simply calls it, stores one provider per field.
 * injectMembers then calls get on each provider in a fixed order and assigns each result to the
 * fragment's package-visible field. The static inject methods set one field each from a value the
 * caller already holds, without going through any provider.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PilotsConfigurationFragment_MembersInjector implements MembersInjector<PilotsConfigurationFragment> {
  /**
   * Each provider is asked again on every injectMembers call, so whether the fragment gets a
   * shared or a fresh instance depends on how that provider was set up.
   */
  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BluetoothUtil> bluetoothUtilProvider;

  public PilotsConfigurationFragment_MembersInjector(
      Provider<ViewUtil> viewUtilProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider, Provider<Gson> gsonProvider,
      Provider<BluetoothUtil> bluetoothUtilProvider) {
    this.viewUtilProvider = viewUtilProvider;
    this.defaultDataUtilProvider = defaultDataUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.gsonProvider = gsonProvider;
    this.bluetoothUtilProvider = bluetoothUtilProvider;
  }

  @Override
  public void injectMembers(PilotsConfigurationFragment instance) {
    instance.viewUtil = viewUtilProvider.get();
    instance.defaultDataUtil = defaultDataUtilProvider.get();
    instance.permissionUtil = permissionUtilProvider.get();
    instance.configurationManager = configurationManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.bluetoothUtil = bluetoothUtilProvider.get();
  }

  /**
   * Same arguments in the same order as the constructor, for callers that want the MembersInjector
   * interface rather than the concrete class.
   */
  public static MembersInjector<PilotsConfigurationFragment> create(
      Provider<ViewUtil> viewUtilProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider, Provider<Gson> gsonProvider,
      Provider<BluetoothUtil> bluetoothUtilProvider) {
    return new PilotsConfigurationFragment_MembersInjector(
        viewUtilProvider,
        defaultDataUtilProvider,
        permissionUtilProvider,
        configurationManagerProvider,
        gsonProvider,
        bluetoothUtilProvider);
  }

  /**
   * This and the other static setters below write a single field directly, without any provider,
   * so a caller can supply individual values such as test doubles.
   */
  public static void injectViewUtil(PilotsConfigurationFragment instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectDefaultDataUtil(PilotsConfigurationFragment instance, DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }

  public static void injectPermissionUtil(PilotsConfigurationFragment instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectConfigurationManager(PilotsConfigurationFragment instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectGson(PilotsConfigurationFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectBluetoothUtil(PilotsConfigurationFragment instance, BluetoothUtil bluetoothUtil) {
    instance.bluetoothUtil = bluetoothUtil;
  }
}
