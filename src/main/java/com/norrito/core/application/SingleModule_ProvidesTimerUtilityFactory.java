/*
 * Supplies a TimerUtil to a Dagger object graph through SingleModule.providesTimerUtility, which
 * takes the Application from the held provider, and throws NullPointerException if the module
 * returns null.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.rx.TimerUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesTimerUtilityFactory implements Factory<TimerUtil> {
    private final SingleModule module;

    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesTimerUtilityFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call goes provider, module, null check. This factory stores no TimerUtil, so sharing
     * one timer across callers depends on the module or on scoping outside this class.
     */
    @Override
    public TimerUtil get() {
        return Preconditions.checkNotNull(
                module.providesTimerUtility(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesTimerUtilityFactory create(SingleModule module,
                                            Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesTimerUtilityFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesTimerUtility(Application)}. */
    public static TimerUtil proxyProvidesTimerUtility(
            SingleModule instance, Application application) {
        // Uses a caller-supplied Application, with the same check as get().
        return Preconditions.checkNotNull(
                instance.providesTimerUtility(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
