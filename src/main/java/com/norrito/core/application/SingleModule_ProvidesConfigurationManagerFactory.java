/*
 * Builds ConfigurationManager objects by calling SingleModule.providesConfigurationManager with
 * the Application from applicationProvider. The factory holds no instance, so sharing one
 * ConfigurationManager across targets, as the @Singleton binding requires, relies on the component
 * scoping this factory.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.core.managers.ConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesConfigurationManagerFactory implements Factory<ConfigurationManager> {
  private final SingleModule module;

  private final Provider<Application> applicationProvider;

  public SingleModule_ProvidesConfigurationManagerFactory(SingleModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConfigurationManager get() {
    // Throws NullPointerException with this message if the module method returns null, so a null
    // manager never reaches an injected field.
    return Preconditions.checkNotNull(module.providesConfigurationManager(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SingleModule_ProvidesConfigurationManagerFactory create(SingleModule module,
      Provider<Application> applicationProvider) {
    return new SingleModule_ProvidesConfigurationManagerFactory(module, applicationProvider);
  }

  /**
   * Static variant that takes the module and Application directly and applies the same null check.
   */
  public static ConfigurationManager proxyProvidesConfigurationManager(SingleModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesConfigurationManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
