/*
 * Supplies a SharedPreferencesUtil to a Dagger object graph through SingleModule.providesSPUtil,
 * passing in the Application from the held provider. A null result becomes a NullPointerException
 * carrying the message in get().
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.SharedPreferencesUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesSPUtilFactory
        implements Factory<SharedPreferencesUtil> {
    private final SingleModule module;

    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesSPUtilFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Calls the provider first, then the module. Both run on every call, since this factory keeps
     * nothing between calls.
     */
    @Override
    public SharedPreferencesUtil get() {
        return Preconditions.checkNotNull(
                module.providesSPUtil(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesSPUtilFactory create(SingleModule module,
                                                        Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesSPUtilFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesSPUtil(Application)}. */
    public static SharedPreferencesUtil proxyProvidesSPUtil(
            SingleModule instance, Application application) {
        // Same call and check with a caller-supplied Application, bypassing the provider.
        return Preconditions.checkNotNull(
                instance.providesSPUtil(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
