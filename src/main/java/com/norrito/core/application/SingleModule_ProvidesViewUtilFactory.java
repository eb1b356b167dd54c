/*
 * Supplies a ViewUtil to a Dagger object graph by calling SingleModule.providesViewUtil with the
 * provider's Application, refusing a null result with NullPointerException.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.ViewUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesViewUtilFactory implements Factory<ViewUtil> {
    private final SingleModule module;

    /**
     * Only read in get(); construction never calls it.
     */
    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesViewUtilFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Runs the module method on every call and keeps nothing, so the null check below applies to
     * each returned ViewUtil.
     */
    @Override
    public ViewUtil get() {
        return Preconditions.checkNotNull(
                module.providesViewUtil(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesViewUtilFactory create(SingleModule module,
            Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesViewUtilFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesViewUtil(Application)}. */
    public static ViewUtil proxyProvidesViewUtil(SingleModule instance, Application application) {
        // Same check, with the Application passed in by the caller.
        return Preconditions.checkNotNull(
                instance.providesViewUtil(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
