/*
 * Shows diagnostic outputs as numbered cells whose getOn flag has three cases. A null flag blanks
 * the label in black on the off background. True or false show the number in white, and that value
 * sets the title's selected state on one shared background. The wireless icon is always hidden.
 * getCount, getItem and getView all read the values field, so setValues fully replaces what is
 * displayed.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrito.R;

import java.util.List;

import pl.obdafen.cpxlib.models.diagnostics.DiagnosticOutputModel;

public class DiagnosticOutputAdapter extends ArrayAdapter<DiagnosticOutputModel.DiagnosticOutput> {

    protected Context context;
    protected List<DiagnosticOutputModel.DiagnosticOutput> values;
    private int itemResourceId;

    public DiagnosticOutputAdapter(Context context,
                                   List<DiagnosticOutputModel.DiagnosticOutput> values,
                                   int resourceId) {

        super(context, resourceId, values);
        this.context = context;

        this.values = values;
        this.itemResourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            convertView = inflater.inflate(itemResourceId, null);

            holder = new ViewHolder();
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title_lbl);
            holder.imgWifi = (ImageView) convertView.findViewById(R.id.wifi_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        DiagnosticOutputModel.DiagnosticOutput item = values.get(position);

        // A null flag takes the else branch below.
        if (item.getOn() != null) {
            holder.lblTitle.setText("" + item.getOutputNumber());
            // Unboxing here cannot meet null, because this branch requires getOn() to be non-null.
            holder.lblTitle.setSelected(item.getOn());

            holder.lblTitle.setTextColor(getColor(android.R.color.white));

        } else {
            holder.lblTitle.setText("");
            holder.lblTitle.setTextColor(getColor(android.R.color.black));
        }

        // Called in both branches, so the background follows the same null versus non-null split
        // as the text.
        holder.lblTitle.setBackgroundResource(getTitleBackgroundResourceByState(item.getOn()));
        // GONE removes the icon's space, so output cells never reserve room for it.
        holder.imgWifi.setVisibility(View.GONE);

        return convertView;
    }

    private int getColor(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(id, null);
        }
        return context.getResources().getColor(id);
    }

    @Override
    public DiagnosticOutputModel.DiagnosticOutput getItem(int position) {
        return values.get(position);
    }

    /**
     * Overridden so the count tracks the field that setValues replaces.
     */
    @Override
    public int getCount() {
        return values.size();
    }

    public List<DiagnosticOutputModel.DiagnosticOutput> getValues() {
        return values;
    }

    public void setValues(List<DiagnosticOutputModel.DiagnosticOutput> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    /**
     * @param state true, false or null
     */
    private int getTitleBackgroundResourceByState(Boolean state) {

        // Only null versus non-null matters here. True and false share one drawable and differ
        // only through the selected state set in getView.
        if (state == null) {
            return R.drawable.input_output_off;
        }

        return R.drawable.input_output_item_selectable;
    }

    private static ViewHolder holder;

    protected class ViewHolder {
        public TextView lblTitle;
        public ImageView imgWifi;

    }
}
