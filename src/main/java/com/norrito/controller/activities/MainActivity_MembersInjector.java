/*
 * Fills MainActivity's four @Inject fields from providers. The constructor or the static create
 * method stores one provider per field. injectMembers then takes one value from each provider and
 * hands it to the matching static setter. The setters assign the protected fields directly, which
 * works because this class sits in the same package, and they can also be called on their own with
 * a ready value.
 */
package com.norrito.controller.activities;

import com.norrito.core.managers.BluetoothManager;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BluetoothUtil> bluetoothUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  public MainActivity_MembersInjector(
      Provider<BluetoothUtil> bluetoothUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<ViewUtil> viewUtilProvider) {
    this.bluetoothUtilProvider = bluetoothUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.viewUtilProvider = viewUtilProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<BluetoothUtil> bluetoothUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<ViewUtil> viewUtilProvider) {
    return new MainActivity_MembersInjector(
        bluetoothUtilProvider, permissionUtilProvider, bluetoothManagerProvider, viewUtilProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call to injectMembers calls get() on every provider again; whether that returns a new
    // object or a shared one depends on how the provider is scoped.
    injectBluetoothUtil(instance, bluetoothUtilProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null value is stored as is.
   */
  public static void injectBluetoothUtil(MainActivity instance, BluetoothUtil bluetoothUtil) {
    instance.bluetoothUtil = bluetoothUtil;
  }

  public static void injectPermissionUtil(MainActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectBluetoothManager(
      MainActivity instance, BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  public static void injectViewUtil(MainActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
