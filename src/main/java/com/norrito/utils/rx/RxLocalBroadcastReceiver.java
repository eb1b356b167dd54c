/*
 * Turns in-process broadcasts sent through LocalBroadcastManager into an Observable of Intents.
 * create defers construction, so each subscriber gets its own receiver, registered on an io thread
 * when subscribed. Disposing the subscription unregisters that receiver. The context is held only
 * weakly, so if it has been collected, both steps are skipped.
 */
package com.norrito.utils.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class RxLocalBroadcastReceiver implements ObservableOnSubscribe<Intent> {

    protected final WeakReference<Context> contextWeakReference;
    private IntentFilter intentFilter;

    public static Observable<Intent> create(Context context, IntentFilter intentFilter) {
        return Observable.defer(() ->
                Observable.create(new RxLocalBroadcastReceiver(context, intentFilter)).subscribeOn(Schedulers.io()));
    }

    private RxLocalBroadcastReceiver(Context context, IntentFilter intentFilter) {
        // Keeps the caller's context as given, not the application context, and only through a
        // weak reference.
        contextWeakReference = new WeakReference<>(context);
        this.intentFilter = intentFilter;
    }

    @Override
    public void subscribe(ObservableEmitter<Intent> emitter) throws Exception {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each matching local broadcast becomes one onNext; the stream never completes by
                // itself.
                emitter.onNext(intent);
            }
        };

        emitter.setDisposable(Disposables.fromRunnable(() -> {
            if (contextWeakReference != null && contextWeakReference.get() != null) {
                // getInstance returns the one manager for the process, so this reaches the same
                // manager the receiver was registered with.
                LocalBroadcastManager.getInstance(contextWeakReference.get())
                        .unregisterReceiver(broadcastReceiver);
            }
        }));

        if (contextWeakReference != null && contextWeakReference.get() != null) {
            LocalBroadcastManager.getInstance(contextWeakReference.get())
                    .registerReceiver(broadcastReceiver, intentFilter);
        }
    }
}
