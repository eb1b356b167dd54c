/*
 * Dagger MembersInjector for BluetoothService. Its instances are passed to methods typed on
 * BluetoothConnectionService, so it fills the four fields inherited from that class. It holds the
 * same four providers and delegates each assignment to the static inject methods of
 * BluetoothConnectionService_MembersInjector, so field access stays defined in one place.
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
public final class BluetoothService_MembersInjector implements MembersInjector<BluetoothService> {
  private final Provider<BluetoothUtil> utilProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider;

  private final Provider<SettingsProvider> settingsProvider;

  public BluetoothService_MembersInjector(Provider<BluetoothUtil> utilProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider,
      Provider<SettingsProvider> settingsProvider) {
    this.utilProvider = utilProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.broadcastHistoryManagerProvider = broadcastHistoryManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<BluetoothService> create(Provider<BluetoothUtil> utilProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider,
      Provider<SettingsProvider> settingsProvider) {
    return new BluetoothService_MembersInjector(utilProvider, bluetoothManagerProvider, broadcastHistoryManagerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(BluetoothService instance) {
    // These are the only four fields set here, in the same order as the base injector, each from
    // one fresh Provider.get call.
    BluetoothConnectionService_MembersInjector.injectUtil(instance, utilProvider.get());
    BluetoothConnectionService_MembersInjector.injectBluetoothManager(instance, bluetoothManagerProvider.get());
    BluetoothConnectionService_MembersInjector.injectBroadcastHistoryManager(instance, broadcastHistoryManagerProvider.get());
    BluetoothConnectionService_MembersInjector.injectSettingsProvider(instance, settingsProvider.get());
  }
}
