/*
 * Lists named entries, each with an optional icon and a selection highlight, using
 * icon_library_item rows. getView reuses or creates a tagged ViewHolder, then sets the name and
 * either shows the icon's resource image or hides the icon slot. It then paints the row background
 * according to the item's isSelected flag. Item is a plain holder of a name, an IconElement and a
 * boxed Boolean, all changeable through setters.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.utils.IconUtility;

import java.util.List;

public class LibraryConfigureAdapter extends ArrayAdapter<LibraryConfigureAdapter.Item> {

    protected final Context context;
    protected final List<Item> values;

    /**
     * Static, so one reference is shared by every instance; each getView call reassigns it before
     * it is read.
     */
    private static ViewHolder holder;

    public LibraryConfigureAdapter(Context context, List<Item> values) {
        super(context, R.layout.icon_library_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.icon_library_item, null);
            holder = new ViewHolder();
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title_lbl);
            holder.imageIcone = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Item item = values.get(position);
        holder.lblTitle.setText(item.getName());

        // icone must not be null, since getResImage is called on it unconditionally.
        IconUtility.IconElement icone = item.getIcone();
        // A null resource id means no picture. The image is cleared, and INVISIBLE, unlike GONE,
        // keeps the slot's space in the row.
        if (icone.getResImage() != null) {
            holder.imageIcone.setImageResource(icone.getResImage());
            holder.imageIcone.setVisibility(View.VISIBLE);
        } else {
            // Clearing the drawable matters for recycled rows, which may still hold the previous
            // item's icon.
            holder.imageIcone.setImageDrawable(null);
            holder.imageIcone.setVisibility(View.INVISIBLE);
        }

        // isSelected is a Boolean, so auto-unboxing throws NullPointerException when it is null.
        if (item.isSelected) {
            // Each branch sets the background, so a recycled row never keeps the previous item's
            // highlight.
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_color));
        } else {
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
        IconUtility.IconElement icone;
        /**
         * Boxed, so it can hold null, yet getView tests it as a plain boolean.
         */
        Boolean isSelected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public IconUtility.IconElement getIcone() {
            return icone;
        }

        public void setIcone(IconUtility.IconElement icone) {
            this.icone = icone;
        }

        public Boolean getSelected() {
            return isSelected;
        }

        public void setSelected(Boolean selected) {
            isSelected = selected;
        }

        public Item(String name, IconUtility.IconElement icone, Boolean isSelected) {
            this.name = name;
            this.icone = icone;
            this.isSelected = isSelected;
        }
    }

    protected class ViewHolder {
        public TextView lblTitle;
        public ImageView imageIcone;
    }
}
