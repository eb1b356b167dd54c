/*
 * Observer that writes every event to the debug log under the given tag. It ignores the
 * subscription handle, so it never disposes the stream itself.
 */
package com.norrito.utils.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import pl.obdafen.cpxlib.utils.Logger;

public class LogSubscriber implements Observer<Object> {

    private String tag;

    public LogSubscriber(String tag) {
        this.tag = tag;
    }

    @Override
    public void onComplete() {
        Logger.d(tag, "onCompleted: ");
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(tag, "onError: "+e.toString());
    }

    @Override
    public void onNext(Object object) {
        // Null items are logged as the text "null" instead of calling toString on them.
        Logger.d(tag, "onNext: "+ (object != null ? object.toString() : "null"));
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // no implementation
    }
}
