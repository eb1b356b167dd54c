/*
 * Stand-in for the com.baoyz.swipemenulistview library, which no registry serves: one button of a
 * row's menu.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {

    int background;
    int width;
    String title;
    int titleSize;
    int titleColor;

    /** @param context unused: the list builds the item's view with its own */
    public SwipeMenuItem(Context context) {
    }

    /** @param background a color or drawable resource */
    public void setBackground(int background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** @param titleSize in sp */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
