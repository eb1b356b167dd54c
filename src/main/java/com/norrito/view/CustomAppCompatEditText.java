/*
 * An AppCompatEditText whose internal span and cursor setters cut end positions down to the
 * current text length, and print rather than throw any exception raised.
 */
package com.norrito.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Selection;
import android.util.AttributeSet;

public class CustomAppCompatEditText extends AppCompatEditText {
    public CustomAppCompatEditText(Context context) {
        super(context);
    }

    public CustomAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setSpan_internal(Object what, int start, int end, int flags) {
        try {
            int textLength = getText().length();
            // Only the end is clamped; the start is passed through as given.
            getText().setSpan(what, start, Math.min(end, textLength), flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setCursorPosition_internal(int start, int end) {
        try {
            int textLength = getText().length();
            // With five characters, a request for 3 to 8 selects 3 to 5.
            Selection.setSelection(getText(), Math.min(start, textLength), Math.min(end, textLength));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
