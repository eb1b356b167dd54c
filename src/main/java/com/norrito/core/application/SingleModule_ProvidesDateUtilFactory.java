/*
 * Supplies a DateUtil to a Dagger object graph from SingleModule.providesDateUtil, which takes no
 * arguments, and fails with NullPointerException if that method returns null.
 */
package com.norrito.core.application;

import com.norrito.utils.DateUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleModule_ProvidesDateUtilFactory implements Factory<DateUtil> {
    private final SingleModule module;

    public SingleModule_ProvidesDateUtilFactory(SingleModule module) {
        this.module = module;
    }

    /**
     * Caches nothing here, so every call invokes the module method again; whether callers share
     * one DateUtil is decided outside this class.
     */
    @Override
    public DateUtil get() {
        return Preconditions.checkNotNull(
                module.providesDateUtil(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesDateUtilFactory create(SingleModule module) {
        return new SingleModule_ProvidesDateUtilFactory(module);
    }

    /** Proxies {@link SingleModule#providesDateUtil()}. */
    public static DateUtil proxyProvidesDateUtil(SingleModule instance) {
        return Preconditions.checkNotNull(
                instance.providesDateUtil(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
