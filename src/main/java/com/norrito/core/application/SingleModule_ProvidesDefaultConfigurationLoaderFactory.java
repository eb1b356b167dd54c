/*
 * Supplies a DefaultConfigurationLoader to a Dagger object graph by passing the Application from
 * its provider to SingleModule.providesDefaultConfigurationLoader. A null return is turned into a
 * NullPointerException, so consumers of this binding never receive null.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.DefaultConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesDefaultConfigurationLoaderFactory
        implements Factory<DefaultConfigurationLoader> {
    private final SingleModule module;

    /**
     * Queried on each get() rather than at construction, so building this factory never calls it.
     */
    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesDefaultConfigurationLoaderFactory(
            SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Runs the same chain on every call: provider, then module method, then the null check.
     * Nothing is stored between calls.
     */
    @Override
    public DefaultConfigurationLoader get() {
        return Preconditions.checkNotNull(
                module.providesDefaultConfigurationLoader(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesDefaultConfigurationLoaderFactory create(
            SingleModule module, Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesDefaultConfigurationLoaderFactory(
                module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesDefaultConfigurationLoader(Application)}. */
    public static DefaultConfigurationLoader proxyProvidesDefaultConfigurationLoader(
            SingleModule instance, Application application) {
        // Skips the provider and uses the given Application directly, with the same null rule as
        // get().
        return Preconditions.checkNotNull(
                instance.providesDefaultConfigurationLoader(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
