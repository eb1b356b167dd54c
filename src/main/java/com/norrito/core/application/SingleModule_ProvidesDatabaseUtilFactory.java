/*
 * Supplies a DatabaseUtil to a Dagger object graph by calling SingleModule.providesDatabaseUtil
 * with the current Application and rejecting a null result. Dagger calls get() whenever the
 * binding is needed, while the static proxy lets code invoke the same module method with an
 * Application it already holds.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.core.database.DatabaseUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesDatabaseUtilFactory implements Factory<DatabaseUtil> {
    private final SingleModule module;

    /**
     * Resolved anew on every get(), so the Application passed in is whatever this provider returns
     * at that moment.
     */
    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesDatabaseUtilFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Holds no instance of its own, so each call runs the module method again, and a null return
     * throws NullPointerException carrying the message below.
     */
    @Override
    public DatabaseUtil get() {
        return Preconditions.checkNotNull(
                module.providesDatabaseUtil(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SingleModule_ProvidesDatabaseUtilFactory create(SingleModule module,
                                               Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesDatabaseUtilFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesDatabaseUtil(Application)}. */
    public static DatabaseUtil proxyProvidesDatabaseUtil(
            SingleModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.providesDatabaseUtil(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
