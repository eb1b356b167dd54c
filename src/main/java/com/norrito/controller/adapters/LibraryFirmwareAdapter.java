/*
 * Lists named entries as library_item rows and highlights those whose selected flag is set.
 * getView reuses or creates a tagged ViewHolder holding the title, sets the name, then picks the
 * row background from the item's Boolean flag. Item pairs a name with that flag. Only the flag has
 * a setter, so selection can change after construction while the name stays fixed.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;

import java.util.List;

public class LibraryFirmwareAdapter extends ArrayAdapter<LibraryFirmwareAdapter.Item> {

    protected final Context context;
    protected final List<Item> values;

    /**
     * Shared by all instances and reassigned in each getView before it is read.
     */
    private static ViewHolder holder;

    public LibraryFirmwareAdapter(Context context, List<Item> values) {
        super(context, R.layout.library_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.library_item, null);
            holder = new ViewHolder();
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title_lbl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String title = values.get(position).getName();
        holder.lblTitle.setText(title);

        // getSelected returns a Boolean that is unboxed here, so a null flag throws
        // NullPointerException.
        if (values.get(position).getSelected()) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_color));
        } else {
            // Setting the drawable in this branch clears a primary_color background left on a
            // recycled row.
            convertView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.menu_pressable));
        }

        return convertView;
    }

    @Override
    public Item getItem(int position) {
        return values.get(position);
    }

    public static class Item {
        String name;
        /**
         * Set through the constructor and setSelected, and read by getView to choose the row
         * background.
         */
        Boolean isSelected;

        public String getName() {
            return name;
        }

        public Boolean getSelected() {
            return isSelected;
        }

        public Item(String name, Boolean isSelected) {
            this.name = name;
            this.isSelected = isSelected;
        }

        public void setSelected(Boolean selected) {
            isSelected = selected;
        }
    }

    protected class ViewHolder {
        public TextView lblTitle;
    }
}
