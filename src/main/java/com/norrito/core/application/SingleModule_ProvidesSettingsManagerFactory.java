/*
 * Supplies a SettingsManager to a Dagger object graph by calling
 * SingleModule.providesSettingsManager with the Application from its provider. Dagger reaches it
 * through get(), and proxyProvidesSettingsManager performs the same null-checked call for code
 * that holds a module and Application directly.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.core.managers.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesSettingsManagerFactory
        implements Factory<SettingsManager> {
    private final SingleModule module;

    /**
     * Stored unresolved; only get() calls it.
     */
    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesSettingsManagerFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * No result is kept, so every call runs the module method again, and a null from it throws
     * NullPointerException.
     */
    @Override
    public SettingsManager get() {
        return Preconditions.checkNotNull(
                module.providesSettingsManager(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesSettingsManagerFactory create(SingleModule module,
                                                  Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesSettingsManagerFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesSettingsManager(Application)}. */
    public static SettingsManager proxyProvidesSettingsManager(
            SingleModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.providesSettingsManager(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
