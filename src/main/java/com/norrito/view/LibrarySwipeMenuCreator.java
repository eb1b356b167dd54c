/*
 * Builds the swipe menu for a library row with two grey buttons with white titles, export_action
 * first and delete second, added in that order. The wrapped context supplies the strings, the
 * display metrics and the context for each item.
 */
package com.norrito.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

import com.norrito.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public class LibrarySwipeMenuCreator extends ContextWrapper implements SwipeMenuCreator {

    private static final int DEFAULT_SCREEN_WITH = 1080;

    public LibrarySwipeMenuCreator(Context base) {
        super(base);
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem sendItem = new SwipeMenuItem(this);
        sendItem.setBackground(R.color.delete_grey);
        sendItem.setWidth(scaleItem(400));
        sendItem.setTitle(getResources().getString(R.string.export_action));
        sendItem.setTitleSize(18);
        sendItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(sendItem);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this);
        deleteItem.setBackground(R.color.delete_grey);
        deleteItem.setWidth(scaleItem(400));
        deleteItem.setTitle(getResources().getString(R.string.delete));
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }

    private int scaleItem(int value) {
        // Width is proportional to screen width against a 1080-pixel reference: 400 stays 400 at
        // 1080 pixels and becomes 533 at 1440 (576000/1080, rounded down).
        return value * getResources().getDisplayMetrics().widthPixels / DEFAULT_SCREEN_WITH;
    }
}
