/*
 * Bridges a Maybe into an outer emitter. A success value goes to the consumer, while an error or
 * an empty completion is forwarded to the root emitter.
 */
package com.norrito.utils.rx;

import io.reactivex.Emitter;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MaybeObserverPassWithRoot<T, P> implements MaybeObserver<T>{

    private final Emitter<P> root;
    private final Consumer<T> next;

    public MaybeObserverPassWithRoot(Emitter<P> root, Consumer<T> next) {
        this.root = root;
        this.next = next;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        //no implementation
    }

    @Override
    public void onSuccess(final T value) {
        // Success never signals root directly. Only a consumer exception reaches it: the exception
        // is printed and then sent as an error, which ends the outer stream.
        try {
            next.accept(value);
        } catch (Exception e) {
            e.printStackTrace();
            root.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        root.onError(e);
    }

    @Override
    public void onComplete() {
        root.onComplete();
    }
}
