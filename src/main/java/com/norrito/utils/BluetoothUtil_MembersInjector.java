/*
 * Dagger members injector that fills the six injected dependency fields of a BluetoothUtil. It
 * keeps one Provider per dependency, passed in through the constructor or the static create
 * factory. injectMembers asks each provider for a value and passes it to the matching static
 * inject method, which assigns the field directly. The static inject methods can also be called on
 * their own to set a single field.
 */
package com.norrito.utils;

import com.norrito.core.managers.BluetoothManager;
import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.core.managers.DiagnosticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothUtil_MembersInjector implements MembersInjector<BluetoothUtil> {
  /**
   * Providers are stored rather than instances, so each injectMembers call fetches fresh values.
   * Whether a call returns a shared object or a new one depends on how each provider is bound.
   */
  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private final Provider<DefaultConfigurationLoader> defaultConfigurationLoaderProvider;

  private final Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider;

  public BluetoothUtil_MembersInjector(
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<DefaultConfigurationLoader> defaultConfigurationLoaderProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider) {  
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.diagnosticsManagerProvider = diagnosticsManagerProvider;
    this.defaultConfigurationLoaderProvider = defaultConfigurationLoaderProvider;
    this.broadcastHistoryManagerProvider = broadcastHistoryManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor. It returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<BluetoothUtil> create(
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<DefaultConfigurationLoader> defaultConfigurationLoaderProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider) {  
      return new BluetoothUtil_MembersInjector(
          sharedPreferencesUtilProvider, 
          configurationManagerProvider, 
          bluetoothManagerProvider, 
          diagnosticsManagerProvider, 
          defaultConfigurationLoaderProvider, 
          broadcastHistoryManagerProvider);
  }

  @Override
  public void injectMembers(BluetoothUtil instance) {  
    // Each provider's get is called only here, at injection time, and in field declaration order.
    // If a provider throws, the fields before it are already set and those after it stay
    // untouched.
    injectSharedPreferencesUtil(instance, sharedPreferencesUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
    injectDefaultConfigurationLoader(instance, defaultConfigurationLoaderProvider.get());
    injectBroadcastHistoryManager(instance, broadcastHistoryManagerProvider.get());
  }

  public static void injectSharedPreferencesUtil(BluetoothUtil instance, 
      SharedPreferencesUtil sharedPreferencesUtil) {
    // Plain assignment with no null check, so a null argument leaves the field null. Because the
    // field is written from this package, BluetoothUtil must keep it non-private.
    instance.sharedPreferencesUtil = sharedPreferencesUtil;
  }

  public static void injectConfigurationManager(BluetoothUtil instance, 
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectBluetoothManager(BluetoothUtil instance, 
      BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  public static void injectDiagnosticsManager(BluetoothUtil instance, 
      DiagnosticsManager diagnosticsManager) {
    instance.diagnosticsManager = diagnosticsManager;
  }

  public static void injectDefaultConfigurationLoader(BluetoothUtil instance, 
      DefaultConfigurationLoader defaultConfigurationLoader) {
    instance.defaultConfigurationLoader = defaultConfigurationLoader;
  }

  public static void injectBroadcastHistoryManager(BluetoothUtil instance, 
      BroadcastHistoryManager broadcastHistoryManager) {
    // Like the other inject methods, this overwrites any value the field already held, so calling
    // it again replaces the dependency.
    instance.broadcastHistoryManager = broadcastHistoryManager;
  }
}
