/*
 * Lists monitoring events, each row showing a title and two toggles for reporting the event over
 * GPRS and SMS. getView gets the title from EventsUtil with MONITORING visibility and paints each
 * toggle from the model's report flags: selected with white text when on, unselected with black
 * text when off. Tapping a toggle flips the flag in the EventModel itself and repaints only that
 * view. As a result, the list of models given to the constructor holds the choices afterward.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.EventsUtil;

import java.util.List;

import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.events.EventVisibility;

public class MonitorOptionAdapter extends ArrayAdapter<EventModel> {

    protected final Context context;
    protected final List<EventModel> values;
    /**
     * Passed to EventsUtil.getTitle when each row title is built.
     */
    protected ConfigurationManager configurationManager;

    /**
     * Static, so one reference is shared by every instance; getView reassigns it before each use.
     */
    private static ViewHolder holder;

    public MonitorOptionAdapter(Context context, List<EventModel> values, ConfigurationManager configurationManager) {
        super(context, R.layout.monitor_item, values);
        this.context = context;
        this.values = values;
        this.configurationManager = configurationManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.monitor_item, null);
            holder = new ViewHolder();
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title_lbl);
            holder.checkGprs = (TextView) convertView.findViewById(R.id.gprs_check);
            holder.checkSms = (TextView) convertView.findViewById(R.id.sms_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EventModel model = values.get(position);
        holder.lblTitle.setText(EventsUtil.getTitle(context, configurationManager, model, EventVisibility.MONITORING));

        TextView checkGprs = holder.checkGprs;
        TextView checkSms = holder.checkSms;
        checkGprs.setSelected(model.getReportGPRS());
        checkSms.setSelected(model.getReportSMS());
        // The same flag-to-color rule is repeated in onGprsClick and onSmsClick, so all three
        // places must stay in step.
        checkGprs.setTextColor(getColor(model.getReportGPRS() ? android.R.color.white : android.R.color.black));
        checkSms.setTextColor(getColor(model.getReportSMS() ? android.R.color.white : android.R.color.black));

        // Listeners are set on every bind, so a recycled row's toggles act on the model now shown,
        // not the one bound earlier.
        checkGprs.setOnClickListener(v -> onGprsClick(model, checkGprs));

        checkSms.setOnClickListener(v -> onSmsClick(model, checkSms));

        return convertView;
    }

    private void onGprsClick(EventModel model, TextView view) {
        // Flips the flag first, then reads it back so the view shows the stored value; for
        // example, false becomes true and the view turns selected with white text.
        model.setReportGPRS(!model.getReportGPRS());
        view.setSelected(model.getReportGPRS());
        view.setTextColor(getColor(model.getReportGPRS() ? android.R.color.white : android.R.color.black));
    }

    private void onSmsClick(EventModel model, TextView view) {
        // Same flip-then-repaint order as the GPRS toggle, applied to the SMS flag.
        model.setReportSMS(!model.getReportSMS());
        view.setSelected(model.getReportSMS());
        view.setTextColor(getColor(model.getReportSMS() ? android.R.color.white : android.R.color.black));
    }

    @SuppressWarnings("deprecation")
    private int getColor(int resId) {
        // API 23 added getColor with a theme argument; null gives a plain lookup, while older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getResources().getColor(resId, null);
        } else {
            return context.getResources().getColor(resId);
        }
    }

    @Override
    public EventModel getItem(int position) {
        return values.get(position);
    }

    protected class ViewHolder {
        public TextView lblTitle;
        public TextView checkGprs;
        public TextView checkSms;
    }
}
