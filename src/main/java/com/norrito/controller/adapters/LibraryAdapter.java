/*
 * Shows plain strings as single-title rows of library_item. getView inflates a row only when none
 * is offered for reuse and keeps its TextView in a ViewHolder tag. It then sets the text from
 * values on each call.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;

import java.util.List;

public class LibraryAdapter extends ArrayAdapter<String> {

    protected final Context context;
    protected final List<String> values;

    /**
     * Shared by all instances and overwritten in each getView before it is read.
     */
    private static ViewHolder holder;

    public LibraryAdapter(Context context, List<String> values) {
        super(context, R.layout.library_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // With a null root, the root layout params declared in library_item are dropped.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.library_item, null);
            holder = new ViewHolder();
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title_lbl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String title = values.get(position);
        holder.lblTitle.setText(title);

        return convertView;
    }

    @Override
    public String getItem(int position) {
        // Reads from the list passed to the constructor, the same list given to the superclass.
        return values.get(position);
    }

    protected class ViewHolder {
        public TextView lblTitle;
    }
}
