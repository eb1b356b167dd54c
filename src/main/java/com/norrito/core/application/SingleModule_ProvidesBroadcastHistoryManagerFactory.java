/*
 * Builds BroadcastHistoryManager objects for the Dagger graph through
 * SingleModule.providesBroadcastHistoryManager, handing it the Application obtained from
 * applicationProvider. Nothing is cached here, so a second get() returns a second manager. The
 * one-per-component behaviour of the @Singleton binding has to come from how the component holds
 * this factory.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.core.managers.BroadcastHistoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesBroadcastHistoryManagerFactory implements Factory<BroadcastHistoryManager> {
  private final SingleModule module;

  private final Provider<Application> applicationProvider;

  public SingleModule_ProvidesBroadcastHistoryManagerFactory(SingleModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BroadcastHistoryManager get() {
    // applicationProvider.get() runs before the module method on every call, and a null result
    // triggers NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesBroadcastHistoryManager(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SingleModule_ProvidesBroadcastHistoryManagerFactory create(SingleModule module,
      Provider<Application> applicationProvider) {
    return new SingleModule_ProvidesBroadcastHistoryManagerFactory(module, applicationProvider);
  }

  public static BroadcastHistoryManager proxyProvidesBroadcastHistoryManager(SingleModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesBroadcastHistoryManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
