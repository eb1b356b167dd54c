/*
 * Abstract base for adapters whose rows pair a title TextView with an EditText. It declares shared
 * fields for context, values, layoutId, regex and maxLength, but the constructor only passes its
 * arguments to ArrayAdapter. Subclasses must therefore assign those fields themselves, and
 * getValues returns null until they do.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.norrito.model.EditTextItem;

import java.util.List;

public abstract class EditTextItemsInputsAdapter extends ArrayAdapter<EditTextItem> {

    protected Context context;
    protected List<EditTextItem> values;

    protected int layoutId;

    /**
     * A null regex and a maxLength of 0 are the unset defaults that subclasses may replace.
     */
    protected String regex = null;
    protected int maxLength = 0;

    public EditTextItemsInputsAdapter(Context context, int resource, List<EditTextItem> objects) {
        super(context, resource, objects);
    }

    public List<EditTextItem> getValues() {
        return values;
    }

    protected class ViewHolder {
        public TextView lblTitle;
        public EditText editText;
    }
}
