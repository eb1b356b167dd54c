/*
 * Supplies a HistoryPageCacheUtil to a Dagger object graph from the no-argument
 * SingleModule.providesHistoryPageCacheUtil, failing with NullPointerException rather than
 * returning null.
 */
package com.norrito.core.application;

import com.norrito.utils.HistoryPageCacheUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleModule_ProvidesHistoryPageCacheUtilFactory
        implements Factory<HistoryPageCacheUtil> {
    private final SingleModule module;

    public SingleModule_ProvidesHistoryPageCacheUtilFactory(SingleModule module) {
        this.module = module;
    }

    /**
     * Every call reaches the module method and this factory keeps no instance, so any single
     * shared cache must come from the module or from scoping outside this class.
     */
    @Override
    public HistoryPageCacheUtil get() {
        return Preconditions.checkNotNull(
                module.providesHistoryPageCacheUtil(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesHistoryPageCacheUtilFactory create(SingleModule module) {
        return new SingleModule_ProvidesHistoryPageCacheUtilFactory(module);
    }

    /** Proxies {@link SingleModule#providesHistoryPageCacheUtil()}. */
    public static HistoryPageCacheUtil proxyProvidesHistoryPageCacheUtil(SingleModule instance) {
        // Same check for callers that already hold a module.
        return Preconditions.checkNotNull(
                instance.providesHistoryPageCacheUtil(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
