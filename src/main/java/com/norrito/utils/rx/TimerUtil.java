/*
 * Runs one-shot delayed callbacks keyed by tag, with at most one pending timer per tag. The map is
 * a plain HashMap, so calls must come from a single thread.
 */
package com.norrito.utils.rx;

import android.app.Application;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TimerUtil {

    private Application application;

    public TimerUtil(Application application) {
        this.application = application;
    }

    private Map<String, Disposable> mapDisposableMap = new HashMap<>();

    public Disposable createTimer(final String tag, long delay, Consumer<Object> run) {
        // Cancelling first means a new timer with the same tag replaces the old one instead of
        // both firing.
        cancel(tag);
        Disposable disposable =
                Maybe.timer(delay, TimeUnit.MILLISECONDS)
                        .subscribe(run);
        mapDisposableMap.put(tag, disposable);
        return disposable;
    }

    /**
     * An unknown tag does nothing. A known tag is removed and disposed, which stops its callback
     * if it has not run yet.
     */
    public void cancel(String tag) {
        if (mapDisposableMap.containsKey(tag)) {
            Disposable disposable = mapDisposableMap.remove(tag);
            if (!disposable.isDisposed()){
                disposable.dispose();
            }

        }
    }
}
