/*
 * Feeds SupportPhone entries to a spinner-style widget, showing a name and a phone number per row.
 * The closed view and drop-down rows are both built by getCustomView. The closed view always uses
 * support_phone_item and the drop-down uses resourceId. setValues swaps the list that counting,
 * lookup and binding read.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.model.SupportPhone;

import java.util.List;

public class SupportPhonesDropdownAdapter extends ArrayAdapter<SupportPhone> {
    protected Context context;
    protected List<SupportPhone> values;
    protected int resourceId;
    /**
     * Holds only the holder for the current call; each row keeps its own in its tag.
     */
    protected static ViewHolder holder;

    public SupportPhonesDropdownAdapter(Context context, int resource, List<SupportPhone> objects) {
        super(context, resource, objects);
        this.context = context;
        this.values = objects;
        this.resourceId = resource;
    }

    public SupportPhonesDropdownAdapter(Context context, List<SupportPhone> values) {
        // The layout passed to ArrayAdapter here is not the one rows use, since both view methods
        // go through getCustomView; drop-down rows use support_phone_item, set below.
        super(context, R.layout.simple_item, values);
        this.context = context;
        this.values = values;
        this.resourceId = R.layout.support_phone_item;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, resourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, R.layout.support_phone_item);
    }

    private View getCustomView(int position, View convertView, int layout) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layout, null);

            holder = new ViewHolder();
            holder.lblName = (TextView) view.findViewById(R.id.name);
            holder.lblPhone = (TextView) view.findViewById(R.id.phone);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Positions past the end fall back to the first entry, for example position 5 on a
        // three-entry list binds entry 0, so the list must hold at least one entry.
        int pos = position;
        if (pos >= values.size()) {
            pos = 0;
        }
        SupportPhone item = values.get(pos);
        holder.lblName.setText(item.getName());
        holder.lblPhone.setText(item.getPhone());

        return view;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public SupportPhone getItem(int position) {
        return values.get(position);
    }


    public void setValues(List<SupportPhone> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    protected class ViewHolder {
        public TextView lblName;
        public TextView lblPhone;
    }

}
