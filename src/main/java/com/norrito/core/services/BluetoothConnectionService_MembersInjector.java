/*
 * Dagger MembersInjector for BluetoothConnectionService, holding one Provider for each of its four
 * @Inject fields. injectMembers takes one value from each provider and assigns it through the
 * matching static inject method. Because the injector is in the service's package, those methods
 * can write the protected fields directly. BluetoothService_MembersInjector reuses them for the
 * subclass.
 */
package com.norrito.core.services;

import com.norrito.controller.SettingsProvider;
import com.norrito.core.managers.BluetoothManager;
import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.utils.BluetoothUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothConnectionService_MembersInjector implements MembersInjector<BluetoothConnectionService> {
  // Provider.get is called on every injectMembers, so whether instances are shared depends on how
  // the provider is bound.
  private final Provider<BluetoothUtil> utilProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider;

  private final Provider<SettingsProvider> settingsProvider;

  public BluetoothConnectionService_MembersInjector(
      Provider<BluetoothUtil> utilProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider,
      Provider<SettingsProvider> settingsProvider) {
    this.utilProvider = utilProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.broadcastHistoryManagerProvider = broadcastHistoryManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  // Static factory with the same argument order as the constructor.
  public static MembersInjector<BluetoothConnectionService> create(
      Provider<BluetoothUtil> utilProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider,
      Provider<SettingsProvider> settingsProvider) {
    return new BluetoothConnectionService_MembersInjector(utilProvider, bluetoothManagerProvider, broadcastHistoryManagerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(BluetoothConnectionService instance) {
    // Assigns the fields in declaration order: util, bluetoothManager, broadcastHistoryManager,
    // settingsProvider. The service's onCreate relies on all four being set once inject returns.
    injectUtil(instance, utilProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectBroadcastHistoryManager(instance, broadcastHistoryManagerProvider.get());
    injectSettingsProvider(instance, settingsProvider.get());
  }

  // Public and static, so other injectors in this package can set the field on any
  // BluetoothConnectionService subclass without going through this instance.
  public static void injectUtil(BluetoothConnectionService instance, BluetoothUtil util) {
    instance.util = util;
  }

  public static void injectBluetoothManager(BluetoothConnectionService instance,
      BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  public static void injectBroadcastHistoryManager(BluetoothConnectionService instance,
      BroadcastHistoryManager broadcastHistoryManager) {
    instance.broadcastHistoryManager = broadcastHistoryManager;
  }

  public static void injectSettingsProvider(BluetoothConnectionService instance,
      SettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }
}
