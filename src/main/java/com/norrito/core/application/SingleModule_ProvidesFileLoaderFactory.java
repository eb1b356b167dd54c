/*
 * Supplies a FileLoader to a Dagger object graph by handing the provider's Application to
 * SingleModule.providesFileLoader and refusing a null result.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.utils.FileLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_ProvidesFileLoaderFactory implements Factory<FileLoader> {
    private final SingleModule module;

    private final Provider<Application> applicationProvider;

    public SingleModule_ProvidesFileLoaderFactory(SingleModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call fetches the Application and calls the module again. If the module returns null,
     * Preconditions throws NullPointerException with the given message instead of passing null on.
     */
    @Override
    public FileLoader get() {
        return Preconditions.checkNotNull(
                module.providesFileLoader(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to calling the constructor; the provider is stored as is and not invoked here.
     */
    public static SingleModule_ProvidesFileLoaderFactory create(SingleModule module,
                                             Provider<Application> applicationProvider) {
        return new SingleModule_ProvidesFileLoaderFactory(module, applicationProvider);
    }

    /** Proxies {@link SingleModule#providesFileLoader(Application)}. */
    public static FileLoader proxyProvidesFileLoader(
            SingleModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.providesFileLoader(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
