/*
 * Fills the three @Inject fields of UploadConfigurationActivity from providers given at
 * construction. injectMembers takes one value from each provider, in the order configuration
 * manager, Bluetooth utility, broadcast history, and assigns them through static setters that can
 * also be called on their own. The activity requests this in onCreate before it reads
 * configurationManager.
 */
package com.norrito.controller.activities.configuration;

import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.BluetoothUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadConfigurationActivity_MembersInjector implements MembersInjector<UploadConfigurationActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<BluetoothUtil> bluetoothUtilProvider;

  private final Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider;

  public UploadConfigurationActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BluetoothUtil> bluetoothUtilProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider) {  
    this.configurationManagerProvider = configurationManagerProvider;
    this.bluetoothUtilProvider = bluetoothUtilProvider;
    this.broadcastHistoryManagerProvider = broadcastHistoryManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<UploadConfigurationActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BluetoothUtil> bluetoothUtilProvider,
      Provider<BroadcastHistoryManager> broadcastHistoryManagerProvider) {  
      return new UploadConfigurationActivity_MembersInjector(
        configurationManagerProvider, bluetoothUtilProvider, broadcastHistoryManagerProvider);
  }

  /**
   * get() is called on every injection, so whether instances are shared between activities is
   * decided by the providers.
   */
  @Override
  public void injectMembers(UploadConfigurationActivity instance) {  
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectBluetoothUtil(instance, bluetoothUtilProvider.get());
    injectBroadcastHistoryManager(instance, broadcastHistoryManagerProvider.get());
  }

  /**
   * Direct field assignment works because the fields are protected and this class is in the same
   * package.
   */
  public static void injectConfigurationManager(
      UploadConfigurationActivity instance, ConfigurationManager configurationManager) {  
    instance.configurationManager = configurationManager;
  }

  public static void injectBluetoothUtil(
      UploadConfigurationActivity instance, BluetoothUtil bluetoothUtil) {  
    instance.bluetoothUtil = bluetoothUtil;
  }

  public static void injectBroadcastHistoryManager(
      UploadConfigurationActivity instance, BroadcastHistoryManager broadcastHistoryManager) {  
    instance.broadcastHistoryManager = broadcastHistoryManager;
  }
}
