/*
 * Assigns ConfigurationActivity's three injected fields from providers. injectMembers calls get on
 * each provider once per call, in the order configuration manager, broadcast history manager,
 * Bluetooth utility. Whether that yields a new or a shared instance depends on how each provider
 * is bound. The static inject methods write one field each, which works because those fields are
 * protected and this class is in the same package.
 */
package com.norrito.controller.activities.configuration;

import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.BluetoothUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurationActivity_MembersInjector implements MembersInjector<ConfigurationActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider;

  private final Provider<BluetoothUtil> bluetoothUtilProvider;

  public ConfigurationActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider,
      Provider<BluetoothUtil> bluetoothUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.broadcastHistoryManagerProvider = broadcastHistoryManagerProvider;
    this.bluetoothUtilProvider = bluetoothUtilProvider;
  }

  /**
   * Factory equivalent to the constructor, returning the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ConfigurationActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider,
      Provider<BluetoothUtil> bluetoothUtilProvider) {
    return new ConfigurationActivity_MembersInjector(
        configurationManagerProvider, broadcastHistoryManagerProvider, bluetoothUtilProvider);
  }

  @Override
  public void injectMembers(ConfigurationActivity instance) {
    // Any provider failure leaves the fields after it unassigned.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectBroadcastHistoryManager(instance, broadcastHistoryManagerProvider.get());
    injectBluetoothUtil(instance, bluetoothUtilProvider.get());
  }

  public static void injectConfigurationManager(
      ConfigurationActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectBroadcastHistoryManager(
      ConfigurationActivity instance, BroadcastHistoryManager broadcastHistoryManager) {
    instance.broadcastHistoryManager = broadcastHistoryManager;
  }

  public static void injectBluetoothUtil(
      ConfigurationActivity instance, BluetoothUtil bluetoothUtil) {
    instance.bluetoothUtil = bluetoothUtil;
  }
}
