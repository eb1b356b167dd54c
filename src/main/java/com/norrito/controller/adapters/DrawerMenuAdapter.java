/*
 * Renders TextLinkItem entries as drawer rows with an icon and a title. The dropdown and regular
 * views come from one shared builder. Each title is enabled from its item's callback, and the icon
 * shows only for a nonzero resource id. The data comes from values, which setValues replaces
 * before notifying the list.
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
import com.norrito.model.TextLinkItem;

import java.util.List;

public class DrawerMenuAdapter extends ArrayAdapter<TextLinkItem> {

    protected Context context;
    protected List<TextLinkItem> values;

    public DrawerMenuAdapter(Context context, List<TextLinkItem> values){
        super(context, R.layout.drawer_menu_item, values);

        this.context = context;
        this.values = values;

    }

    /**
     * Returning the same view as getView makes a dropdown show rows identical to the collapsed
     * ones.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.drawer_menu_item, null);

            holder = new ViewHolder();

            holder.lblTitle = (TextView)convertView.findViewById(R.id.title);
            holder.imgIcon = (ImageView)convertView.findViewById(R.id.icon_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TextLinkItem item = values.get(position);

        holder.lblTitle.setText(item.getTitle());
        // Every item needs a non-null callback, because its isEnabled decides whether the title
        // appears enabled.
        holder.lblTitle.setEnabled(item.getCallback().isEnabled());

        // Android never issues resource id 0, so 0 marks an item with no icon. INVISIBLE keeps the
        // icon's slot, so titles stay aligned.
        holder.imgIcon.setVisibility(item.getIconResourceId() != 0 ? View.VISIBLE : View.INVISIBLE);

        // When the id is 0, a recycled view keeps its previous image, which is harmless because
        // the line above has hidden it.
        if(item.getIconResourceId() != 0){
            holder.imgIcon.setImageResource(item.getIconResourceId());
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public TextLinkItem getItem(int position) {
        return values.get(position);
    }

    public void setValues(List<TextLinkItem> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    private static ViewHolder holder;
    protected class ViewHolder {
        public ImageView imgIcon;
        public TextView lblTitle;
    }
}
