/*
 * Lists DeviceType entries in the library_item layout, with one title per row. The title is
 * rendered as HTML from getHtmlDetailName when that is non-null, and otherwise falls back to the
 * plain device name. Rows are recycled through a ViewHolder kept in the view's tag. The values
 * list is final and set once, and getItem reads it directly.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;

import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;

public class DeviceTypeAdapter extends  ArrayAdapter<DeviceType>  {

    protected final Context context;
    protected final List<DeviceType> values;


    public DeviceTypeAdapter(Context context,List<DeviceType> values){
        super(context, R.layout.library_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.library_item, null);
            holder = new ViewHolder();
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title_lbl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        DeviceType deviceType = values.get(position);

        // Only null selects the plain name, so an empty HTML string still goes through
        // Html.fromHtml and shows a blank title.
        if (deviceType.getHtmlDetailName() == null) {
            holder.lblTitle.setText(deviceType.getDeviceName());
        }else{
            holder.lblTitle.setText(Html.fromHtml(deviceType.getHtmlDetailName()));
        }

        return convertView;
    }

    @Override
    public DeviceType getItem(int position) {
        return values.get(position);
    }

    private static ViewHolder holder;

    protected class ViewHolder {
        public TextView lblTitle;
    }
}
