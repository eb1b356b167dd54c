/*
 * Produces BluetoothManager objects for the Dagger graph from
 * SingleModule.providesBluetoothManager, passing the Application taken from applicationProvider.
 * The factory stores no instance, so each get() constructs a new manager. The single shared
 * BluetoothManager of the @Singleton binding depends on the component scoping this factory, not on
 * anything here.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.core.managers.BluetoothManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final SingleModule module;

  private final Provider<Application> applicationProvider;

  public SingleModule_ProvidesBluetoothManagerFactory(SingleModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BluetoothManager get() {
    return Preconditions.checkNotNull(module.providesBluetoothManager(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SingleModule_ProvidesBluetoothManagerFactory create(SingleModule module,
      Provider<Application> applicationProvider) {
    return new SingleModule_ProvidesBluetoothManagerFactory(module, applicationProvider);
  }

  public static BluetoothManager proxyProvidesBluetoothManager(SingleModule instance,
      Application application) {
    // Same call and null check as get(), with the Application supplied by the caller instead of
    // the Provider.
    return Preconditions.checkNotNull(instance.providesBluetoothManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
