/*
 * Renders diagnostic inputs as cells of a 4-by-4 grid. Each cell shows the input number, or
 * InputModel's A1-style name when the device type reports isA1Type. The cell border is chosen by
 * service state and the title background by input state. Wireless inputs also get a signal icon
 * picked from a WifiStates array by signal level. Divider lines are drawn only between cells.
 * getView inflates or recycles the cell and then applies every state in turn, and setValues swaps
 * the list being read.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.model.WifiStates;

import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.diagnostics.DiagnosticInputModel;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;

public class DiagnosticInputAdapter extends ArrayAdapter<DiagnosticInputModel.DiagnosticInput> {


    /**
     * The grid is 4 by 4, so the divider helpers below assume 16 cells.
     */
    private static final int ROWS_COUNT = 4;
    private static final int COLUMNS_COUNT = 4;


    protected Context context;
    protected List<DiagnosticInputModel.DiagnosticInput> values;
    private int itemResourceId;

    private DeviceType deviceTypeByName;

    public DiagnosticInputAdapter(Context context,
                                  List<DiagnosticInputModel.DiagnosticInput> values,
                                  int resourceId,
                                  DeviceType deviceType) {
        super(context, resourceId, values);
        this.context = context;

        this.values = values;
        this.itemResourceId = resourceId;
        this.deviceTypeByName = deviceType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            convertView = inflater.inflate(itemResourceId, null);

            holder = new ViewHolder();
            holder.lblLayout = (LinearLayout) convertView.findViewById(R.id.wifi_layout);
            holder.lblTitle = (TextView) convertView.findViewById(R.id.title_lbl);
            holder.imgWifi = (ImageView) convertView.findViewById(R.id.wifi_img);
            holder.lineRight = convertView.findViewById(R.id.line_right);
            holder.lineBottom = convertView.findViewById(R.id.line_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DiagnosticInputModel.DiagnosticInput item = values.get(position);

        // A null device type falls back to the plain number.
        if (deviceTypeByName == null || !deviceTypeByName.isA1Type()) {
            // Concatenating with "" turns the int input number into text.
            holder.lblTitle.setText("" + item.getInputNumber());
        } else {
            holder.lblTitle.setText(InputModel.getNameA1StyleText(item.getInputNumber()));
        }

        holder.lblLayout.setBackgroundResource(getLayoutBackground(item.getInputServiceState()));

        // Any state other than OFF, including null, marks the title as selected.
        holder.lblTitle.setSelected(item.getInputState() != DiagnosticInputModel.DiagnosticInputState.OFF);
        holder.lblTitle.setBackgroundResource(getTitleBackgroundResourceByState(item.getInputState()));

        if (holder.lblTitle.isSelected()) {
            holder.lblTitle.setTextColor(getColor(android.R.color.white));
        } else {
            holder.lblTitle.setTextColor(getColor(android.R.color.white));
        }

        // INVISIBLE rather than GONE keeps the icon's space, so titles line up across wired and
        // wireless cells.
        holder.imgWifi.setVisibility(item.getWireless() ? View.VISIBLE : View.INVISIBLE);

        holder.lineRight.setVisibility(shouldShowRightLine(position) ? View.VISIBLE : View.GONE);
        holder.lineBottom.setVisibility(shouldShowBottomLine(position) ? View.VISIBLE : View.GONE);

        // Wired inputs skip the signal-level lookup, since their icon is already hidden.
        if (!item.getWireless()) {
            return convertView;
        }

        handleWifi(holder.imgWifi, item);

        return convertView;
    }

    @DrawableRes
    private int getLayoutBackground(DiagnosticInputModel.DiagnosticServiceInputState status) {

        // A status not named in the cases below keeps the borderless drawable.
        int drawableId = R.drawable.border_none_background;

        switch (status) {

            case SERVICE:
                drawableId = R.drawable.border_yellow_background;
                break;
            case MALFUNCTION_AND_SERVICE:
                drawableId = R.drawable.border_red_background;
                break;
            case MALFUNCTION:
                drawableId = R.drawable.border_orange_background;
                break;
        }

        return drawableId;
    }

    private boolean shouldShowRightLine(int position) {
        // The last column has position % 4 == 3, so positions 3, 7, 11 and 15 get no right
        // divider.
        return (position % COLUMNS_COUNT != COLUMNS_COUNT - 1);
    }

    private boolean shouldShowBottomLine(int position) {
        // 4 * (4 - 1) = 12, so positions 0 to 11 get a bottom divider and 12 to 15, the last row,
        // do not.
        return position < COLUMNS_COUNT * (ROWS_COUNT - 1);
    }

    private int getTitleBackgroundResourceByState(DiagnosticInputModel.DiagnosticInputState state) {

        // A null state is mapped to the off drawable before the switch.
        if (state == null) {
            return R.drawable.input_output_off;
        }

        switch (state) {
            case ON:
                return R.drawable.input_output_tampered;

            case LOCKED:
                return R.drawable.input_output_locked;

            case TAMPERED:
                return R.drawable.input_output_tampered;

            case OFF:
            default:
                return R.drawable.input_output_on;
        }
    }

    private int getColor(int id) {
        // From API 23 the theme-aware getColor overload is used, here with a null theme. Older
        // versions fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(id, null);
        }
        return context.getResources().getColor(id);
    }

    private void handleWifi(ImageView imgWifi, DiagnosticInputModel.DiagnosticInput item) {

        int[] states = getStatesArray(item.getInputState());
        int level = item.getSignalLevel();

        handleWifiState(imgWifi, level, states);
    }

    private int[] getStatesArray(DiagnosticInputModel.DiagnosticInputState state) {

        // A null state yields a one-element array, so handleWifiState always picks index 0 and
        // shows wifi_off.
        if (state == null) {
            return new int[]{R.drawable.wifi_off};
        }

        switch (state) {
            case ON:
                return WifiStates.TAMPERED_STATES;

            case LOCKED:
                return WifiStates.LOCKED_STATES;

            case TAMPERED:
                return WifiStates.TAMPERED_STATES;

            case OFF:
            default:
                return WifiStates.ON_STATES;
        }
    }

    private void handleWifiState(ImageView imgWifi, int level, int[] states) {

        // A negative level is clamped to 0, which selects the first icon.
        if (level < 0) {
            level = 0;
        }

        // Each icon covers 33 level units. Level 50 gives 50 / 33 = 1, and level 99 gives 3, which
        // is clamped to 2 for a three-element array.
        int statePosition = level / 33;

        if (statePosition >= states.length) {
            statePosition = states.length - 1;
        }

        imgWifi.setImageResource(states[statePosition]);
    }

    @Override
    public DiagnosticInputModel.DiagnosticInput getItem(int position) {
        return values.get(position);
    }

    /**
     * Returns the live list reference, not a copy.
     */
    public List<DiagnosticInputModel.DiagnosticInput> getValues() {
        return values;
    }

    public void setValues(List<DiagnosticInputModel.DiagnosticInput> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    private static ViewHolder holder;

    protected class ViewHolder {
        public TextView lblTitle;
        public LinearLayout lblLayout;
        public ImageView imgWifi;

        public View lineRight;
        public View lineBottom;
    }
}
