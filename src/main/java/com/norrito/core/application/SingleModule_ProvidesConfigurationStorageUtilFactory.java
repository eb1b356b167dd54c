/*
 * Creates ConfigurationStorageUtil objects through SingleModule.providesConfigurationStorageUtil,
 * passing the Application from applicationProvider. The binding is unscoped and the factory keeps
 * nothing, so each get() gives a new instance. That instance's own @Inject fields are not filled
 * by this path.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.ConfigurationStorageUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesConfigurationStorageUtilFactory implements Factory<ConfigurationStorageUtil> {
  private final SingleModule module;

  private final Provider<Application> applicationProvider;

  public SingleModule_ProvidesConfigurationStorageUtilFactory(SingleModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConfigurationStorageUtil get() {
    // Rejects a null return with NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providesConfigurationStorageUtil(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SingleModule_ProvidesConfigurationStorageUtilFactory create(SingleModule module,
      Provider<Application> applicationProvider) {
    return new SingleModule_ProvidesConfigurationStorageUtilFactory(module, applicationProvider);
  }

  /**
   * Performs the same construction and null check with a caller-supplied module instance and
   * Application, without going through a Provider.
   */
  public static ConfigurationStorageUtil proxyProvidesConfigurationStorageUtil(SingleModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesConfigurationStorageUtil(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
