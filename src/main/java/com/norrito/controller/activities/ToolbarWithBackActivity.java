package com.norrito.controller.activities;

import android.view.View;

import com.norrito.R;

/**
 * A toolbar screen whose navigation button goes back instead of opening the drawer.
 * Screens that keep their edits in the model on pause need no saveData of their own.
 */
public abstract class ToolbarWithBackActivity extends ToolbarActivity {

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void saveData() {
    }
}
