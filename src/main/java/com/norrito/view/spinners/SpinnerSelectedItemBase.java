/*
 * Adapts a selection listener to a click listener: every selection, including one made in code, is
 * passed on with the same parent, view, position and id, and the nothing-selected event is
 * dropped.
 */
package com.norrito.view.spinners;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a spinner's selection to a single callback; "nothing selected" is ignored.
 */
public class SpinnerSelectedItemBase implements AdapterView.OnItemSelectedListener {

    private final AdapterView.OnItemClickListener listener;

    public SpinnerSelectedItemBase(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        listener.onItemClick(parent, view, position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
