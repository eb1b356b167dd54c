/*
 * Dagger module that supplies the Application passed to its constructor to the object graph under
 * the Singleton scope.
 */
package com.norrito.core.application;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return application;
    }
}
