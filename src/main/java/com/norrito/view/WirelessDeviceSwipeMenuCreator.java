/*
 * Builds a three-button swipe menu for a device row, with titles from the edit, delete_from_list
 * and delete_from_device strings in that order, each grey with a white title. Each button is
 * 300/1080 of the screen width, so the three together take about 900/1080, roughly five-sixths, of
 * the screen.
 */
package com.norrito.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

import com.norrito.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public class WirelessDeviceSwipeMenuCreator extends ContextWrapper implements SwipeMenuCreator {

    private static final int DEFAULT_SCREEN_WITH = 1080;

    public WirelessDeviceSwipeMenuCreator(Context base) {
        super(base);
    }

    @Override
    public void create(SwipeMenu menu) {
        // Each item is created with this wrapper as its context and added straight away, so the
        // menu order follows the code order.
        SwipeMenuItem editItem = new SwipeMenuItem(this);
        editItem.setBackground(R.color.delete_grey);
        editItem.setWidth(scaleItem(300));
        editItem.setTitle(getResources().getString(R.string.edit));
        editItem.setTitleSize(18);
        editItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(editItem);
        SwipeMenuItem deleteFromListItem = new SwipeMenuItem(this);
        deleteFromListItem.setBackground(R.color.delete_grey);
        deleteFromListItem.setWidth(scaleItem(300));
        deleteFromListItem.setTitle(getResources().getString(R.string.delete_from_list));
        deleteFromListItem.setTitleSize(18);
        deleteFromListItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteFromListItem);
        SwipeMenuItem deleteFromDeviceItem = new SwipeMenuItem(this);
        deleteFromDeviceItem.setBackground(R.color.delete_grey);
        deleteFromDeviceItem.setWidth(scaleItem(300));
        deleteFromDeviceItem.setTitle(getResources().getString(R.string.delete_from_device));
        deleteFromDeviceItem.setTitleSize(18);
        deleteFromDeviceItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteFromDeviceItem);
    }

    private int scaleItem(int value) {
        // At 1080 pixels wide each button is 300 pixels; at 720 it is 300*720/1080 = 200.
        return value * getResources().getDisplayMetrics().widthPixels / DEFAULT_SCREEN_WITH;
    }
}
