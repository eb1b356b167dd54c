/*
 * Supplies a DiagnosticsManager to a Dagger object graph by calling
 * SingleModule.providesDiagnosticsManager with the Application its provider returns. A null result
 * throws NullPointerException with the message in get(). The static proxy applies the same rule
 * for callers that hold their own module and Application.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.core.managers.DiagnosticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesDiagnosticsManagerFactory
        implements Factory<DiagnosticsManager> {
    private final SingleModule module;

    /**
     * Only read inside get(), never in the constructor.
     */
    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesDiagnosticsManagerFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call fetches the Application, calls the module, then checks for null. Nothing is
     * cached, so repeated calls invoke the module each time.
     */
    @Override
    public DiagnosticsManager get() {
        return Preconditions.checkNotNull(
                module.providesDiagnosticsManager(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesDiagnosticsManagerFactory create(SingleModule module,
            Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesDiagnosticsManagerFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesDiagnosticsManager(Application)}. */
    public static DiagnosticsManager proxyProvidesDiagnosticsManager(
            SingleModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.providesDiagnosticsManager(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
