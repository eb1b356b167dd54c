/*
 * Shows a menu of input/output configuration screens for the connected device and opens the chosen
 * one. onCreate injects the ConfigurationManager, then setup builds TextLinkItems for a list
 * adapter; tapping an entry passes that entry's activity class to the base class's
 * sendIntentIfNotInstanceOf. The noDrawerOpen flag is set on each tap and read and reset in
 * onActivityResult; it decides whether the drawer opens when a launched screen returns. Back opens
 * the drawer, or asks for confirmation before finishing when the drawer is already open.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.configuration.BaseConfigurationActiviti;
import com.norrito.controller.adapters.TextLinkAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.TextLinkItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;

public class InputOutputConfigurationActivity extends BaseConfigurationActiviti {

    @BindView(R.id.item_list)
    protected ListView listItems;

    /**
     * True from an item tap until the next onActivityResult; while true, an incoming result does
     * not open the drawer.
     */
    protected boolean noDrawerOpen = false;

    @Inject
    protected ConfigurationManager configurationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.input_output);
        // Injection must come before setup, which reads configurationManager.
        getSingleComponent().inject(this);
        setup();
    }

    private void setup() {
        // With no device type there is nothing to list, so the screen closes before any item is
        // built.
        if (configurationManager.getDeviceType() == null) {
            finish();
            return;
        }

        final List<TextLinkItem> list = new ArrayList<>();
        list.add(createTextLinkItem(R.string.inputs, InputConfigurationActivity.class));
        list.add(createTextLinkItem(R.string.outputs, OutputConfigurationActivity.class));
        // Example: CPX200NWB passes both checks and lists Inputs, Outputs, Wireless sensors,
        // Partitions, Pilots and Alarm buttons; CPX200NB gets Inputs, Outputs, Partitions and
        // Alarm buttons; CPX200NW gets the wireless and pilots entries but no alarm buttons.
        if (showWirelessDevices(configurationManager.getDeviceType())) {
            list.add(createTextLinkItem(R.string.wireless_sensors, WirelessSensorsActivity.class));
        }
        list.add(createTextLinkItem(R.string.partitions, PartitionsConfigurationActivity.class));
        if (showWirelessDevices(configurationManager.getDeviceType())) {
            list.add(createTextLinkItem(R.string.pilots, PilotsConfigurationActivity.class));
        }
        if (showAlarmButtons(configurationManager.getDeviceType())) {
            list.add(createTextLinkItem(R.string.alarm_buttons, AlarmButtonsActivity.class));
        }

        final TextLinkAdapter adapter = new TextLinkAdapter(this, list);
        listItems.setAdapter(adapter);
        listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextLinkItem item = adapter.getItem(position);

                //Do not allow to start activity with the same class name
                sendIntentIfNotInstanceOf(item.getActivityClass(), position);
                // Set on every tap, whatever the call above did.
                noDrawerOpen = true;
            }
        });
    }

    @Override
    protected void setupDrawer() {
        super.setupDrawer();
        // The drawer's exit prompt uses the same message as the back-button dialog below.
        drawerMenu.setAskForExit(R.string.are_you_sure_exit_config);
    }

    @Override
    public void onBackPressed() {
        // Back works the reverse of the usual drawer handling: with the drawer closed it opens it,
        // and only with it open does it offer to leave.
        if (drawerMenu.isDrawerOpen()) {
            new AlertDialog.Builder(this).setMessage(R.string.are_you_sure_exit_config)
                    .setNegativeButton(android.R.string.no, null).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    // The qualified super is needed because this runs inside an anonymous
                    // listener.
                    InputOutputConfigurationActivity.super.finish();
                }
            }).create().show();
        } else {
            drawerMenu.openDrawer();
        }
    }

    /**
     * Left empty: nothing shown on this screen is edited here.
     */
    @Override
    public void saveData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!noDrawerOpen) {
            drawerMenu.openDrawer();
        }
        // Reset after every result, so a later result that was not preceded by a tap opens the
        // drawer.
        noDrawerOpen = false;
    }

    /**
     * Null-safe check; CPX200NB is in this list but not the wireless one, and CPX200NW is the
     * reverse.
     */
    private boolean showAlarmButtons(DeviceType type) {
        if (type == null) {
            return false;
        }
        return type.equals(DeviceType.CPX200NB) || type.equals(DeviceType.CPX200NWB) || type.equals(DeviceType.CPX220NWB)
                || type.equals(DeviceType.CPX230NWB);
    }

    private boolean showWirelessDevices(DeviceType type) {
        if (type == null) {
            return false;
        }
        return type.equals(DeviceType.CPX200NW) || type.equals(DeviceType.CPX200NWB) || type.equals(DeviceType.CPX220NWB) || type.equals(DeviceType.CPX230NWB);
    }

    /**
     * The raw Class parameter lets any activity class be paired with a string resource label.
     */
    private TextLinkItem createTextLinkItem(int str, Class activityClass) {
        return new TextLinkItem(getResources().getString(str), activityClass);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_output_configuration;
    }
}
