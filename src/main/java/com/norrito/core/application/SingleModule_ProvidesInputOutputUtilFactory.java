/*
 * Supplies a DefaultDataUtil to a Dagger object graph through
 * SingleModule.providesInputOutputUtil, which receives the Application from the held provider; the
 * bound type is DefaultDataUtil.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.DefaultDataUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesInputOutputUtilFactory implements Factory<DefaultDataUtil> {
    private final SingleModule module;

    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesInputOutputUtilFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call fetches the Application, runs the module method and throws NullPointerException
     * with the message below if it returned null. Nothing is cached.
     */
    @Override
    public DefaultDataUtil get() {
        return Preconditions.checkNotNull(
                module.providesInputOutputUtil(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesInputOutputUtilFactory create(SingleModule module,
                                                  Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesInputOutputUtilFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesInputOutputUtil(Application)}. */
    public static DefaultDataUtil proxyProvidesInputOutputUtil(
            SingleModule instance, Application application) {
        // Makes the same module call and check, taking the Application from the caller rather than
        // from a provider.
        return Preconditions.checkNotNull(
                instance.providesInputOutputUtil(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
