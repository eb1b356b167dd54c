/*
 * Lists wireless detectors, each row showing the detector's full name, the name of its assigned
 * input, and its serial number. The input name is looked up on every bind in the
 * ConfigurationManager's current configuration, using the detector's input number. setValues swaps
 * in a new list and asks the list to redraw.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.WiLessDeviceUtils;

import java.util.List;

import pl.obdafen.cpxlib.models.inputoutput.InputModel;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;

/**
 * Adapter listing wireless detectors with their assigned inputs and serial numbers
 */
public class WirelessSensorAdapter extends ArrayAdapter<WirelessDetectorModel.WirelessDetector> {

    protected Context context;
    protected List<WirelessDetectorModel.WirelessDetector> values;
    protected ConfigurationManager configurationManager;
    private static ViewHolder holder;
    /**
     * Created once in the constructor and reused for every new row.
     */
    private LayoutInflater inflater;

    public WirelessSensorAdapter(final Context context, final List<WirelessDetectorModel.WirelessDetector> values, final ConfigurationManager configurationManager) {
        super(context, R.layout.text_option_item, values);
        this.context = context;
        this.values = values;
        inflater = LayoutInflater.from(this.context);
        this.configurationManager = configurationManager;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.text_option_item, null);
            holder = new ViewHolder();
            holder.lblTitle =
                    (TextView) view.findViewById(R.id.title_lbl);
            holder.lblOption = (TextView) view.findViewById(R.id.option_lbl);
            holder.lblSerial = (TextView) view.findViewById(R.id.note_lbl);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }

        // For example, a detector with input number 3 reads index 2 of the configured inputs, then
        // passes 3 to getNameWithLineNumber together with the device type.
        final WirelessDetectorModel.WirelessDetector item = this.values.get(position);

        holder.lblTitle.setText(WiLessDeviceUtils.getDeviceFullName(item, this.context));
        // input numbers are 1-based
        holder.lblOption.setText(((InputModel.Input) this.configurationManager.getConfiguration().getInputOutputs().getInputs().getInputs().get(item.getNumberOfInput()-1)).
                getNameWithLineNumber(this.configurationManager.getDeviceType(), item.getNumberOfInput()));
        holder.lblSerial.setText(item.getSerialNumber());

        return view;
    }

    /**
     * getCount and getItem read this.values rather than ArrayAdapter's own list. After setValues,
     * the row count and items therefore follow the new list, not the one given to the constructor.
     */
    @Override
    public int getCount() {
        return this.values.size();
    }

    @Override
    public WirelessDetectorModel.WirelessDetector getItem(final int position) {
        return this.values.get(position);
    }

    public void setValues(List<WirelessDetectorModel.WirelessDetector> values) {
        this.values = values;
        // Makes the list call getView again, so visible rows rebind to the new list.
        notifyDataSetChanged();
    }

    protected class ViewHolder {
        public TextView lblTitle;
        public TextView lblOption;
        public TextView lblSerial;
    }
}
