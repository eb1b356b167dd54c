/*
 * Supplies a Gson instance to a Dagger object graph by calling SingleModule.providesGson with the
 * Application from its provider, throwing NullPointerException if the module returns null.
 */
package com.norrito.core.application;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesGsonFactory implements Factory<Gson> {
    private final SingleModule module;

    /**
     * Read on each get(); the constructor only stores it.
     */
    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesGsonFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Whether callers share one Gson is not decided here, because this method calls the module
     * afresh each time and stores nothing.
     */
    @Override
    public Gson get() {
        return Preconditions.checkNotNull(
                module.providesGson(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesGsonFactory create(SingleModule module,
                                       Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesGsonFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesGson(Application)}. */
    public static Gson proxyProvidesGson(SingleModule instance, Application application) {
        // Bypasses the provider; the null rule matches get().
        return Preconditions.checkNotNull(
                instance.providesGson(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
