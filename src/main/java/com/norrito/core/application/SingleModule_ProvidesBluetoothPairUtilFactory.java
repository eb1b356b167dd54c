/*
 * Produces BluetoothUtil objects through SingleModule.providesBluetoothPairUtil, which it calls
 * with the Application from applicationProvider. The binding is unscoped and nothing is cached, so
 * each get() returns a new BluetoothUtil.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.BluetoothUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesBluetoothPairUtilFactory implements Factory<BluetoothUtil> {
  private final SingleModule module;

  private final Provider<Application> applicationProvider;

  public SingleModule_ProvidesBluetoothPairUtilFactory(SingleModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BluetoothUtil get() {
    // A null from the module method raises NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(module.providesBluetoothPairUtil(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SingleModule_ProvidesBluetoothPairUtilFactory create(SingleModule module,
      Provider<Application> applicationProvider) {
    // create only wraps the constructor; the module and provider are held for the factory's
    // lifetime and used on every get().
    return new SingleModule_ProvidesBluetoothPairUtilFactory(module, applicationProvider);
  }

  public static BluetoothUtil proxyProvidesBluetoothPairUtil(SingleModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesBluetoothPairUtil(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
