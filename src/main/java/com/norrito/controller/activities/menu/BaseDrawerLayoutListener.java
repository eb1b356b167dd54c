package com.norrito.controller.activities.menu;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * A drawer listener that does nothing; subclasses override the events they need.
 */
public abstract class BaseDrawerLayoutListener implements DrawerLayout.DrawerListener {

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
