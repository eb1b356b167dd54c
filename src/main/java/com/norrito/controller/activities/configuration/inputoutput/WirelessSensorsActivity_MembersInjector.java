/*
 * Supplies WirelessSensorsActivity with its configuration manager, Bluetooth helper and Gson from
 * three providers. injectMembers takes one value from each provider and writes it into the
 * activity's field. create wraps the constructor, and the static inject methods set a single field
 * directly from a value the caller holds.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.BluetoothUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WirelessSensorsActivity_MembersInjector implements MembersInjector<WirelessSensorsActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<BluetoothUtil> bluetoothUtilProvider;

  private final Provider<Gson> gsonProvider;

  public WirelessSensorsActivity_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BluetoothUtil> bluetoothUtilProvider, Provider<Gson> gsonProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.bluetoothUtilProvider = bluetoothUtilProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(WirelessSensorsActivity instance) {
    instance.configurationManager = configurationManagerProvider.get();
    instance.bluetoothUtil = bluetoothUtilProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<WirelessSensorsActivity> create(Provider<ConfigurationManager> configurationManagerProvider, Provider<BluetoothUtil> bluetoothUtilProvider, Provider<Gson> gsonProvider) {
    return new WirelessSensorsActivity_MembersInjector(configurationManagerProvider, bluetoothUtilProvider, gsonProvider);
  }

  public static void injectConfigurationManager(WirelessSensorsActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectBluetoothUtil(WirelessSensorsActivity instance, BluetoothUtil bluetoothUtil) {
    instance.bluetoothUtil = bluetoothUtil;
  }

  public static void injectGson(WirelessSensorsActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
