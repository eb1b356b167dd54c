/*
 * ScrollView that hands every touch event to an optional handler before normal dispatch; the
 * handler is held only weakly, so the view does not keep it alive.
 */
package com.norrito.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class MotionEventScrollView extends ScrollView {

    /**
     * Once the handler is garbage collected, events simply go to the ScrollView alone.
     */
    WeakReference<Consumer<MotionEvent>> motionEventHandler;

    public Consumer<MotionEvent> getMotionEventHandler() {
        // Throws NullPointerException if no handler was ever set, because the reference itself is
        // still null.
        return motionEventHandler.get();
    }

    public void setMotionEventHandler(Consumer<MotionEvent> motionEventHandler) {
        this.motionEventHandler = new WeakReference<>(motionEventHandler);
    }

    public MotionEventScrollView(Context context) {
      super(context);
    }

    public MotionEventScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handler exceptions are printed and swallowed, so scrolling still receives the event.
        if (motionEventHandler != null && motionEventHandler.get() != null) {
            try {
                motionEventHandler.get().accept(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
