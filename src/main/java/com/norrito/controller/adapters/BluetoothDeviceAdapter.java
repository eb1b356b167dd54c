/*
 * Displays BluetoothDevice objects as two-line rows from the bluetooth_item layout, with the
 * device name above its hardware address. A row view is inflated only when convertView is null.
 * Its two TextViews are cached in a ViewHolder stored as the view's tag and fetched back when the
 * view is recycled. addItem appends to the current list and setValues replaces it, and both then
 * call notifyDataSetChanged so the list redraws.
 */
package com.norrito.controller.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;

import java.util.List;

public class BluetoothDeviceAdapter extends ArrayAdapter<BluetoothDevice> {

    protected Context context;
    protected List<BluetoothDevice> values;
    protected int resourceId;

    public BluetoothDeviceAdapter(Context context, List<BluetoothDevice> values) {
        super(context, R.layout.bluetooth_item, values);
        this.context = context;
        this.values = values;
        this.resourceId = R.layout.bluetooth_item;
    }


    /**
     * Counts from the values field rather than ArrayAdapter's own list, because setValues replaces
     * only this field.
     */
    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return values.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating without a parent means the row's root layout parameters from the XML are
            // not applied.
            convertView = inflater.inflate(resourceId, null);
            holder = new ViewHolder();
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title);
            holder.lblSubtitle = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BluetoothDevice device = values.get(position);

        // BluetoothDevice.getName can return null, and setText then shows an empty title.
        holder.lblTitle.setText(device.getName());
        holder.lblSubtitle.setText(device.getAddress());

        return convertView;
    }

    public void addItem(BluetoothDevice item) {
        // Mutates the list object the adapter was built with, which is also the list held by
        // ArrayAdapter.
        values.add(item);
        notifyDataSetChanged();
    }

    public void setValues(List<BluetoothDevice> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    private static ViewHolder holder;

    protected class ViewHolder {
        public TextView lblTitle;
        public TextView lblSubtitle;
    }
}
