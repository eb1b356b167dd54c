/*
 * Supplies a SettingsProvider to a Dagger object graph by handing the provider's Application to
 * SingleModule.providesSettingsProvider and refusing null results. Both get() and the static proxy
 * end in the same Preconditions check, so neither path can return null.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.controller.SettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesSettingsProviderFactory
        implements Factory<SettingsProvider> {
    private final SingleModule module;

    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesSettingsProviderFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Fetches the Application, then calls the module. Nothing is cached here, so each call
     * produces whatever the module returns at that time.
     */
    @Override
    public SettingsProvider get() {
        return Preconditions.checkNotNull(
                module.providesSettingsProvider(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; the provider is not invoked.
     */
    public static SingleModule_ProvidesSettingsProviderFactory create(SingleModule module,
                                                   Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesSettingsProviderFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesSettingsProvider(Application)}. */
    public static SettingsProvider proxyProvidesSettingsProvider(
            SingleModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.providesSettingsProvider(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
