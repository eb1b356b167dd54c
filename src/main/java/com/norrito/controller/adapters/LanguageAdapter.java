/*
 * Lists language choices, each with a name, an image and a highlight for the one currently in use.
 * getView reuses the row's tagged ViewHolder, or inflates library_item and creates one; its
 * constructor has ButterKnife fill the annotated fields. The current item gets a flat pressed
 * color on serviceCodesBtn. Every other item gets the pressable drawable, which also resets a
 * recycled row that was previously current.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrito.R;
import com.norrito.model.LanguageAdapterItemModel;

import java.util.List;

public class LanguageAdapter extends ArrayAdapter<LanguageAdapterItemModel> {

    protected final Context context;
    protected final List<LanguageAdapterItemModel> values;

    public LanguageAdapter(Context context, List<LanguageAdapterItemModel> values) {
        super(context, R.layout.library_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Read before the recycle check, so an out-of-range position throws here.
        LanguageAdapterItemModel currentItem = values.get(position);
        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // without adding the view; the adapter view adds it itself.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.library_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.titleLbl.setText(currentItem.getName());
        holder.iconCheck.setImageResource(currentItem.getImage());

        if (currentItem.isCurrent()) {
            // Both branches set the background, otherwise a recycled row would keep the highlight
            // of the item it showed before.
            holder.serviceCodesBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.drawer_item_pressed));
        } else {
            holder.serviceCodesBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.menu_pressable));
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.icon_check)
        ImageView iconCheck;
        @BindView(R.id.title_lbl)
        TextView titleLbl;
        @BindView(R.id.service_codes_btn)
        RelativeLayout serviceCodesBtn;

        ViewHolder(View rootView) {
            // Throws if library_item lacks any of the three ids or if their views have other
            // types.
            ButterKnife.bind(this, rootView);
        }
    }
}
