/*
 * Rx operator that gathers every upstream string and, on completion, emits a single string in the
 * form "(a + b + c)" before completing. Nothing reaches downstream until upstream completes.
 */
package com.norrito.utils.rx;

import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BracketStringOperator implements ObservableOperator<String, String> {
    /**
     * A field of the operator rather than of each observer, so every observer this operator
     * creates appends to the same builder.
     */
    StringBuilder sb = new StringBuilder();
    @Override
    public Observer<? super String> apply(Observer<? super String> child) throws Exception {

        return new Observer<String>() {
            private Disposable disposable;

            @Override
            public void onComplete() {
                // With no items the builder is empty, so the emitted result is just ")".
                sb.append(")");
                child.onNext(sb.toString());
                child.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Passing the upstream handle downstream lets a downstream dispose stop upstream
                // directly.
                child.onSubscribe(disposable);
                this.disposable = disposable;
            }

            @Override
            public void onNext(String tag) {
                // The first item opens with "(" and later ones are joined by " + ", so a then b
                // builds "(a + b".
                if (sb.length() == 0) {
                    sb.append("(");
                } else {
                    sb.append(" + ");
                }
                sb.append(tag);
            }
        };
    }
}
