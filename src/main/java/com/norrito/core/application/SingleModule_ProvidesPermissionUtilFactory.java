/*
 * Supplies a PermissionUtil to a Dagger object graph by calling
 * SingleModule.providesPermissionUtil with the Application its provider returns, and throws
 * NullPointerException instead of handing out null.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.PermissionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesPermissionUtilFactory implements Factory<PermissionUtil> {
    private final SingleModule module;

    /**
     * Resolved on each get(), never at construction.
     */
    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesPermissionUtilFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Stores no instance, so each call runs the module again and repeats the null check.
     */
    @Override
    public PermissionUtil get() {
        return Preconditions.checkNotNull(
                module.providesPermissionUtil(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesPermissionUtilFactory create(SingleModule module,
            Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesPermissionUtilFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesPermissionUtil(Application)}. */
    public static PermissionUtil proxyProvidesPermissionUtil(
            SingleModule instance, Application application) {
        // Static route for callers that hold a module and an Application, with the same null rule.
        return Preconditions.checkNotNull(
                instance.providesPermissionUtil(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
