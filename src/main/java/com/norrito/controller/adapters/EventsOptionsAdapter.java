/*
 * Renders SelectableTextItem rows, each with a title and a check icon whose selected state mirrors
 * the item. getView inflates system_option_item only when no row is offered for reuse and caches
 * its two views in a ViewHolder stored as the view tag. It then rebinds both views from values on
 * every call. Items marked not visible collapse both views with GONE rather than being removed
 * from the list.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.model.SelectableTextItem;

import java.util.List;

public class EventsOptionsAdapter extends ArrayAdapter<SelectableTextItem> {

    protected Context context;
    protected List<SelectableTextItem> values;

    /**
     * Static, so one reference is shared by all instances; each getView call reassigns it before
     * reading it.
     */
    private static ViewHolder holder;

    public EventsOptionsAdapter(Context context, List<SelectableTextItem> values) {
        super(context, R.layout.system_option_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the root layout params declared in system_option_item are not
            // applied to the row.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.system_option_item, null);
            holder = new ViewHolder();
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title_lbl);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.icon_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SelectableTextItem item = values.get(position);
        holder.lblTitle.setText(item.getTitle());
        // Sets the selected state rather than an image, so any state-aware drawing on the icon
        // decides how checked and unchecked look.
        holder.checkIcon.setSelected(item.isState());
        // Both views follow the same flag, so for a hidden item the row view is still returned,
        // with both children gone.
        holder.lblTitle.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        holder.checkIcon.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);


        return convertView;
    }

    @Override
    public SelectableTextItem getItem(int position) {
        return values.get(position);
    }

    public List<SelectableTextItem> getValues() {
        return values;
    }

    protected class ViewHolder {
        public TextView lblTitle;
        public ImageView checkIcon;
    }
}
