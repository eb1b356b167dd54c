/*
 * Lists SMS forwarding entries, showing each entry's sender as the title and its recipient as the
 * option text. Rows are inflated from a forwarding-specific layout with one inflater made in the
 * constructor, and recycled rows reuse the holder stored in their tag. setValues swaps the list
 * that getCount, getItem and getView read, then asks the list to redraw.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;

import java.util.List;

import pl.obdafen.cpxlib.models.notification.SMSForwardModel;

public class SmsForwardingAdapter extends ArrayAdapter<SMSForwardModel.Forward> {
    protected Context context;
    protected List<SMSForwardModel.Forward> values;
    private LayoutInflater inflater;
    /**
     * Reassigned on each getView call; the per-row holder lives in the view tag.
     */
    private static ViewHolder holder;

    public SmsForwardingAdapter(Context context, List<SMSForwardModel.Forward> values) {
        super(context, R.layout.text_option_item, values);
        this.context = context;
        this.values = values;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = this.inflater.inflate(R.layout.text_option_item_sms_forwarding, null);
            holder = new ViewHolder();
            holder.lblTitle = (TextView) view.findViewById(R.id.title_lbl);
            holder.lblOption = (TextView) view.findViewById(R.id.option_lbl);
            // The note label is cleared once when the row is created and kept out of the holder,
            // so rebinding never touches it.
            TextView lbl_note = (TextView) view.findViewById(R.id.note_lbl);
            lbl_note.setText("");
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SMSForwardModel.Forward textItem = values.get(position);
        holder.lblTitle.setText(textItem.getSender());
        holder.lblOption.setText(textItem.getRecipient());
        return view;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public SMSForwardModel.Forward getItem(int arg0) {
        return values.get(arg0);
    }

    public void setValues(List<SMSForwardModel.Forward> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    protected class ViewHolder {
        public TextView lblTitle;
        public TextView lblOption;
    }
}
