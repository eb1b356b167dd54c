/*
 * Backs a dropdown with MessagesDropdownItem titles, using one layout for the closed selection and
 * another for the open list. getView and getDropDownView both delegate to getCustomView with a
 * layout id. getCustomView inflates that layout when needed, caches the title TextView in a tagged
 * ViewHolder and sets the item's title. resourceId sets the dropdown layout and defaults to
 * simple_item; as a protected field, subclasses can change it.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.model.MessagesDropdownItem;

import java.util.List;

public class MessagesDropdownAdapter extends ArrayAdapter<MessagesDropdownItem> {

    protected Context context;
    protected List<MessagesDropdownItem> values;

    /**
     * Static and protected, so one reference is shared by all instances and subclasses;
     * getCustomView reassigns it on every call.
     */
    protected static ViewHolder holder;

    protected int resourceId;

    public MessagesDropdownAdapter(Context context, List<MessagesDropdownItem> values) {
        super(context, R.layout.simple_item, values);
        this.context = context;
        this.values = values;
        this.resourceId = R.layout.simple_item; //Default
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows use resourceId, which may differ from the layout given to the superclass.
        return getCustomView(position, convertView, resourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The collapsed view always uses simple_drop_title_item, whatever resourceId holds.
        return getCustomView(position, convertView, R.layout.simple_drop_title_item);
    }

    private View getCustomView(int position, View convertView, int resource) {
        // Both layouts need a view with the id title, since any recycled row is bound through the
        // same ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(resource, null);
            holder = new ViewHolder();
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessagesDropdownItem item = values.get(position);
        holder.lblTitle.setText(item.getTitle());

        return convertView;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public MessagesDropdownItem getItem(int position) {
        return values.get(position);
    }

    protected class ViewHolder {
        public TextView lblTitle;
    }
}
