/*
 * Supplies an IconUtility to a Dagger object graph by passing the provider's Application to
 * SingleModule.providesIconUtility and rejecting null. The static create method returns a factory,
 * and the static proxy makes a one-off null-checked call without one.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.IconUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesIconUtilityFactory implements Factory<IconUtility> {
    private final SingleModule module;

    /**
     * Never called in the constructor, only in get().
     */
    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesIconUtilityFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Fetches the Application first, then calls the module, then checks the result. No result is
     * kept, so whether each call yields a new object depends on the module.
     */
    @Override
    public IconUtility get() {
        return Preconditions.checkNotNull(
                module.providesIconUtility(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesIconUtilityFactory create(SingleModule module,
                                              Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesIconUtilityFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesIconUtility(Application)}. */
    public static IconUtility proxyProvidesIconUtility(
            SingleModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.providesIconUtility(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
