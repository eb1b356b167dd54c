package com.norrito.core.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.norrito.controller.SetupProvider;
import com.norrito.utils.LocaleUtil;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;

/**
 * Application entry point: builds the Dagger component, installs a global RxJava2
 * error handler for undeliverable exceptions and applies the stored locale.
 */

public class AvaApplication extends Application {


private SingleComponent singleComponent;

    /**
     * Returns the application instance of the given context.
     * @param context any context of this application
     * @return the application as {@link AvaApplication}
     */
    public static AvaApplication getAvaApplication(Context context) {
        return (AvaApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        singleComponent = DaggerSingleComponent.builder()
                .appModule(new AppModule(this))
                .singleModule(new SingleModule())
                .build();

        //Replace RxJava2 default Error Handler
        AddRxjava2ErrorHandler();

        //initiate setup cycle
        new SetupProvider(this);
    }

    /**
     * Installs the RxJava2 error handler: I/O errors and unknown errors are logged,
     * interruptions are ignored, and NullPointer-, IllegalArgument- and IllegalStateExceptions
     * are passed to the current thread's uncaught exception handler.
     */
    public void AddRxjava2ErrorHandler(){
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }
                if ((e instanceof IOException) || (e instanceof SocketException)) {
                    Log.w("AvaApplication", "Undeliverable IOException/SocketException", e);
                    return;
                }
                if (e instanceof InterruptedException) {
                    return;
                }
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    return;
                }
                if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    return;
                }
                Log.w("AvaApplication", "Undeliverable exception received, not sure what to do", e);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(LocaleUtil.onAttach(newBase));
    }

    public SingleComponent getSingleComponent() {
        return singleComponent;
    }

}
