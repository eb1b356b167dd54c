/*
 * Supplies a DiagnosticUtil to a Dagger object graph from the no-argument
 * SingleModule.providesDiagnosticUtil, throwing NullPointerException if that method yields null.
 */
package com.norrito.core.application;

import com.norrito.utils.DiagnosticUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleModule_ProvidesDiagnosticUtilFactory implements Factory<DiagnosticUtil> {
    private final SingleModule module;

    public SingleModule_ProvidesDiagnosticUtilFactory(SingleModule module) {
        this.module = module;
    }

    /**
     * Runs the module method on every call and keeps no result, so any sharing of one
     * DiagnosticUtil is decided outside this class.
     */
    @Override
    public DiagnosticUtil get() {
        return Preconditions.checkNotNull(
                module.providesDiagnosticUtil(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesDiagnosticUtilFactory create(SingleModule module) {
        return new SingleModule_ProvidesDiagnosticUtilFactory(module);
    }

    /** Proxies {@link SingleModule#providesDiagnosticUtil()}. */
    public static DiagnosticUtil proxyProvidesDiagnosticUtil(SingleModule instance) {
        // Static path taking an explicit module instance, with the same null check as get().
        return Preconditions.checkNotNull(
                instance.providesDiagnosticUtil(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
