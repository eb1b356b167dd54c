/*
 * Shows disabled state on an image view by tinting both its background and its image with a fixed
 * ARGB colour in MULTIPLY mode, and clears both filters when it is enabled again. Either drawable
 * may be absent and is then skipped.
 */
package com.norrito.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CustomImageViewCheck extends AppCompatImageView {

    public CustomImageViewCheck(Context context) {
        super(context);
    }

    public CustomImageViewCheck(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageViewCheck(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Drawables are read at each call, so a background or image set after disabling stays
        // untinted until setEnabled runs again.
        Drawable background = getBackground();
        Drawable foreground = getDrawable();

        if (enabled) {
            if (background != null) {
                background.setColorFilter(null);
            }
            if (foreground != null) {
                foreground.setColorFilter(null);
            }

        } else {
            if (background != null) {
                background.setColorFilter(Color.parseColor("#70EEEEEE"), PorterDuff.Mode.MULTIPLY);
            }
            if (foreground != null) {
                foreground.setColorFilter(Color.parseColor("#70EEEEEE"), PorterDuff.Mode.MULTIPLY);
            }
        }
    }
}
