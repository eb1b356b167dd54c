/*
 * Supplies a FirmwareStorageUtil to a Dagger object graph through
 * SingleModule.providesFirmwareStorageUtil, which receives the Application from the held provider.
 * Dagger uses get(), while proxyProvidesFirmwareStorageUtil offers the same null-checked call
 * without a factory instance.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.FirmwareStorageUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesFirmwareStorageUtilFactory
        implements Factory<FirmwareStorageUtil> {
    private final SingleModule module;

    /**
     * Kept as a provider rather than an Application, so the value is fetched lazily at each get().
     */
    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesFirmwareStorageUtilFactory(
            SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * No caching: two get() calls make two module calls, and a null from either throws
     * NullPointerException.
     */
    @Override
    public FirmwareStorageUtil get() {
        return Preconditions.checkNotNull(
                module.providesFirmwareStorageUtil(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesFirmwareStorageUtilFactory create(
            SingleModule module, Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesFirmwareStorageUtilFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesFirmwareStorageUtil(Application)}. */
    public static FirmwareStorageUtil proxyProvidesFirmwareStorageUtil(
            SingleModule instance, Application application) {
        // The caller's Application goes straight to the module; the provider plays no part.
        return Preconditions.checkNotNull(
                instance.providesFirmwareStorageUtil(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
