/*
 * Shows SelectableTextItem rows as a title plus a check icon whose selected state mirrors the
 * item's state. Items marked not visible have both views set to GONE, leaving the row with no
 * visible content. getValues hands back the live list, so callers can read or change item states
 * that the next redraw shows.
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

public class SystemOptionsAdapter extends ArrayAdapter<SelectableTextItem> {
    protected Context context;
    protected List<SelectableTextItem> values;
    private static ViewHolder holder;

    public SystemOptionsAdapter(Context context, List<SelectableTextItem> values) {
        super(context, R.layout.system_option_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            // Rows use partytion_adapter_item, not the system_option_item layout passed to
            // ArrayAdapter, because getView inflates its own layout.
            view = inflater.inflate(R.layout.partytion_adapter_item, null);
            holder = new ViewHolder();

            holder.lblTitle = (TextView) view.findViewById(R.id.title_lbl);
            holder.checkIcon = (ImageView) view.findViewById(R.id.icon_check);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final SelectableTextItem textItem = values.get(position);
        holder.lblTitle.setText(textItem.getTitle());
        // Selection and visibility are set on every bind, since a recycled row may still carry the
        // previous item's settings.
        holder.checkIcon.setSelected(textItem.isState());
        holder.lblTitle.setVisibility(textItem.isVisible() ? View.VISIBLE : View.GONE);
        holder.checkIcon.setVisibility(textItem.isVisible() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public SelectableTextItem getItem(int arg0) {
        return values.get(arg0);
    }

    public List<SelectableTextItem> getValues() {
        return values;
    }

    protected class ViewHolder {
        public TextView lblTitle;
        public ImageView checkIcon;
    }


}
