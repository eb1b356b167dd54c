/*
 * Resizes a TextView's text with a pinch gesture: every touch event goes to a
 * ScaleGestureDetector, whose listener multiplies the current size by the gesture's factor and
 * clamps the result between 12 and 120 pixels.
 */
package com.norrito.utils.text;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleTextView extends AppCompatTextView {

    private ScaleGestureDetector mScaleDetector;
    /**
     * Field initializers run after super() returns, so this listener exists when each constructor
     * builds the detector.
     */
    private ScaleGestureDetector.OnScaleGestureListener lister = new ScaleListener();

    public ScaleTextView(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, lister);
    }

    public ScaleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, lister);
    }

    public ScaleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, lister);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is returned without calling super, so the TextView's own touch
        // handling does not run.
        return mScaleDetector.onTouchEvent(event);
    }

    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float textSize = ScaleTextView.this.getTextSize();
            float scaleFactor = detector.getScaleFactor();
            // Holds the new size, not a factor: 40px times 1.5 gives 60, while 100px times 1.5 is
            // capped at 120.
            scaleFactor = Math.max(12, Math.min(textSize * scaleFactor, 120));
            setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor);
            invalidate();
            return true;
        }
    }
}
