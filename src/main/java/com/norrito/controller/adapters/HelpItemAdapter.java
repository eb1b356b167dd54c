/*
 * Binds HelpItem entries into rows of a layout chosen by the caller, showing a title parsed as
 * HTML and an icon resource. The layout must contain views with the ids title and icon. getView
 * looks these up once per new row and keeps them in a ViewHolder tag for recycled rows. getCount
 * and getItem read values directly.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.model.HelpItem;

import java.util.List;

public class HelpItemAdapter extends ArrayAdapter<HelpItem> {

    protected Context context;
    protected List<HelpItem> values;
    protected int layoutId;

    public HelpItemAdapter(Context context, List<HelpItem> values, int layoutId) {
        super(context, layoutId, values);
        this.context = context;
        this.values = values;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;


        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root the attach flag has no effect, and the inflated root view itself is
            // returned.
            convertView = LayoutInflater.from(context).inflate(this.layoutId, null, true);
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HelpItem item = values.get(position);

        // Html.fromHtml turns markup in the title into styled text, so titles may carry tags such
        // as bold.
        holder.lblTitle.setText(Html.fromHtml(item.getTitle()));
        // getIcon must return a drawable resource id.
        holder.icon.setImageResource(item.getIcon());

        return convertView;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public HelpItem getItem(int position) {
        return values.get(position);
    }

    public List<HelpItem> getValues() {
        return values;
    }

    protected class ViewHolder {
        public TextView lblTitle;
        public ImageView icon;
    }
}
