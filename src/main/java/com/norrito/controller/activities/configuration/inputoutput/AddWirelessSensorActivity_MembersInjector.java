/*
 * Dagger members injector for AddWirelessSensorActivity. It keeps one provider each for ViewUtil,
 * DefaultDataUtil, ConfigurationManager and BluetoothUtil, and injectMembers pulls one instance
 * from each and assigns it to the matching protected field of the activity. The static inject
 * methods set a single field from a value the caller already has, and create builds the injector
 * from the four providers.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddWirelessSensorActivity_MembersInjector
    implements MembersInjector<AddWirelessSensorActivity> {
  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<BluetoothUtil> bluetoothUtilProvider;

  public AddWirelessSensorActivity_MembersInjector(
      Provider<ViewUtil> viewUtilProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BluetoothUtil> bluetoothUtilProvider) {
    this.viewUtilProvider = viewUtilProvider;
    this.defaultDataUtilProvider = defaultDataUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.bluetoothUtilProvider = bluetoothUtilProvider;
  }

  public static MembersInjector<AddWirelessSensorActivity> create(
      Provider<ViewUtil> viewUtilProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BluetoothUtil> bluetoothUtilProvider) {
    return new AddWirelessSensorActivity_MembersInjector(
        viewUtilProvider, defaultDataUtilProvider, configurationManagerProvider, bluetoothUtilProvider);
  }

  /**
   * Fields are filled in the order ViewUtil, DefaultDataUtil, ConfigurationManager, BluetoothUtil,
   * and each provider is asked once per call. The activity reads these fields only after its own
   * inject call in onCreate.
   */
  @Override
  public void injectMembers(AddWirelessSensorActivity instance) {
    injectViewUtil(instance, viewUtilProvider.get());
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectBluetoothUtil(instance, bluetoothUtilProvider.get());
  }

  /**
   * These direct field writes work because the activity's fields are protected and this class sits
   * in the same package.
   */
  public static void injectViewUtil(AddWirelessSensorActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectDefaultDataUtil(
      AddWirelessSensorActivity instance, DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }

  public static void injectConfigurationManager(
      AddWirelessSensorActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectBluetoothUtil(
      AddWirelessSensorActivity instance, BluetoothUtil bluetoothUtil) {
    instance.bluetoothUtil = bluetoothUtil;
  }
}
