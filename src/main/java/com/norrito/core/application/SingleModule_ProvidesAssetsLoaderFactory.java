/*
 * Creates AssetsLoader objects for the Dagger graph by calling SingleModule.providesAssetsLoader
 * with the Application from applicationProvider, and rejects a null result. The binding is
 * unscoped and the factory keeps no instance, so every get() yields a new AssetsLoader.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.AssetsLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesAssetsLoaderFactory implements Factory<AssetsLoader> {
  private final SingleModule module;

  private final Provider<Application> applicationProvider;

  public SingleModule_ProvidesAssetsLoaderFactory(SingleModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AssetsLoader get() {
    // Fetches the Application afresh on each call and throws NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(module.providesAssetsLoader(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SingleModule_ProvidesAssetsLoaderFactory create(SingleModule module,
      Provider<Application> applicationProvider) {
    return new SingleModule_ProvidesAssetsLoaderFactory(module, applicationProvider);
  }

  /**
   * Calls the module method directly with a given Application, bypassing the Provider but keeping
   * the same null check.
   */
  public static AssetsLoader proxyProvidesAssetsLoader(SingleModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesAssetsLoader(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
