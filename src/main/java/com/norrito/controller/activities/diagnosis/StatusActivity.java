/*
 * Shows the connected device's status. This covers type, serial number, firmware and board
 * versions, AC and battery voltage, and GSM signal, plus server connection and two partition
 * states for device types with extended diagnostics. setup refreshes everything from
 * DiagnosticsManager's StatusModel. It first reads the description packet and, for extended types,
 * the latest multi-status packet from BluetoothService's IDiagnosticProvider binder, writing their
 * values back into that StatusModel. It runs once from onCreate and again on every
 * "BluetoothUpdate" broadcast received between onResume and onPause, and the extended status is
 * kept across refreshes and merged with each new packet.
 */
package com.norrito.controller.activities.diagnosis;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.core.services.BluetoothService;
import com.norrito.core.services.DiagnosticPacket;
import com.norrito.core.services.IDiagnosticProvider;
import com.norrito.model.DrawerMenuMode;
import com.norrito.utils.ViewUtil;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.diagnostics.StatusModel;
import pl.obdafen.cpxlib.models.diagnostics.StatusModel.PartitionState;

public class StatusActivity extends ToolbarActivity {

    @BindView(R.id.ac_lbl)
    protected TextView lblAc;

    @BindView(R.id.batery_lbl)
    protected TextView lblBatery;

    @BindView(R.id.gsm_progress)
    protected ProgressBar progressGsm;

    @BindView(R.id.gsm_progress_lbl)
    protected TextView lblProgressGsm;

    @BindView(R.id.server_connection_container)
    protected View lyServerConnection;

    @BindView(R.id.partition_one_container)
    protected View lyPartitionOne;

    @BindView(R.id.partition_two_container)
    protected View lyPartitionTwo;

    @BindView(R.id.server_connection_divider)
    protected View divServerConnection;

    @BindView(R.id.partition_one_divider)
    protected View divPartitionOne;

    @BindView(R.id.partition_two_divider)
    protected View divPartitiontwo;

    @BindView(R.id.type_lbl)
    protected TextView lblType;

    @BindView(R.id.serial_lbl)
    protected TextView lblSerial;

    @BindView(R.id.hardware_version)
    protected TextView hardwareVersion;

    @BindView(R.id.firmware_version)
    protected TextView firmwareVersion;

    @BindView(R.id.server_connection_check)
    protected TextView checkServerConnection;

    @BindView(R.id.partition_one_check)
    protected TextView checkPartitionOne;

    @BindView(R.id.partition_two_check)
    protected TextView checkPartitionTwo;

    @Inject
    protected DiagnosticsManager diagnosticsManager;

    @Inject
    protected ConfigurationManager configurationManager;

    /**
     * Last merged extended status, null until the first multi-status packet arrives; each new
     * packet is supplemented from it and then replaces it.
     */
    private DiagnosticPacket.ExtendedStatus status;

    @Inject
    protected ViewUtil viewUtil;

    private BroadcastReceiver receiver;

    /**
     * Null until the service connects and again after a disconnect; setup skips both binder reads
     * while it is null.
     */
    IDiagnosticProvider mIDiagnosticProvider;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only stores the proxy, so service data first shows at the next setup, triggered by
            // the next "BluetoothUpdate" broadcast.
            mIDiagnosticProvider = IDiagnosticProvider.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("AVA", "Service has unexpectedly disconnected");
            mIDiagnosticProvider = null;
        }
    };

    @Override
    protected DrawerMenuMode getDrawerMenuMode() {
        return DrawerMenuMode.DIAGNOSIS;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.status);
        // Injection must come before setup below, which uses diagnosticsManager and viewUtil
        // directly.
        getSingleComponent().inject(this);

        Intent intent = new Intent(this, BluetoothService.class);
        intent.setAction(IDiagnosticProvider.class.getName());
        // The connection arrives asynchronously, so the setup call below finds
        // mIDiagnosticProvider null and shows only values already held in StatusModel.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        setupReceiver();
        setup();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Pairs with bindService in onCreate.
        unbindService(mConnection);
        super.onDestroy();
    }

    @Override
    public void saveData() {

    }

    private void setupReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on the main thread, so setup can update the views directly.
                setup();
            }
        };
    }

    /**
     * Fills the serial and the two version labels from a description packet; a null description
     * leaves them unchanged.
     */
    private void setup(DiagnosticPacket.Description desc) {

        if(desc == null)return;

        lblSerial.setText(String.valueOf(desc.getSerialNumber()));

        firmwareVersion.setText(formatVersion(desc.getFirmwareVersion()));
        hardwareVersion.setText(formatVersion(desc.getBoardVersion()));
    }

    /**
     * Reads the low 24 bits as three bytes: bits 16-23 are major, 8-15 minor and 0-7 build, and
     * higher bits are ignored. A build byte of 128 or more is shown as a plain third number with
     * its top bit removed; otherwise it gets an RC prefix. For example, 0x010283 gives 1.2.3 and
     * 0x010205 gives 1.2.RC5.
     */
    private String formatVersion(long version) {
        int major = (int)((version & 0xff0000) >> 16);
        int minor = (int)((version & 0x00ff00) >> 8);
        int build = (int)((version & 0x00ff) >> 0);
        if(build >= 128) {
            build = build - 128;
            return major +"." + minor + "." + build;
        } else {
            return major +"." + minor + ".RC" +build;
        }
    }

    /**
     * Runs in a fixed order: description labels first, then type and levels from the stored model,
     * then the extended part. That last part returns early for non-extended types before any
     * multi-status packet is read.
     */
    private void setup() {

        if(mIDiagnosticProvider != null) {
            try {
                DiagnosticPacket packet = mIDiagnosticProvider.getLastDescPacket();
                if (packet != null) {
                    DiagnosticPacket.Description desc = packet.asDescription();
                    setup(desc);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        StatusModel statusModel = diagnosticsManager.getStatusModel();

        // An empty device type name shows the none text instead of a blank label.
        if (statusModel.getDeviceType().isEmpty()) {
            lblType.setText(R.string.none);
        } else {
            lblType.setText(statusModel.getDeviceType());
        }
        // Levels are drawn from the stored model here, so they appear even when the device is not
        // extended or no packet is available; they are drawn again after a packet updates the
        // model.
        showLevels(statusModel);

        DeviceType deviceType = getDeviceTypeByName(statusModel.getDeviceType());
        // A name that matches no DeviceType counts as not extended, which hides all six extended
        // views.
        boolean isExtended = deviceType != null && deviceType.isExtendedDiagnosticsCompatible();
        int visibility = isExtended ? View.VISIBLE : View.GONE;
        lyServerConnection.setVisibility(visibility);
        divServerConnection.setVisibility(visibility);
        lyPartitionOne.setVisibility(visibility);
        divPartitionOne.setVisibility(visibility);
        lyPartitionTwo.setVisibility(visibility);
        divPartitiontwo.setVisibility(visibility);

        if (!isExtended) {
            return;
        }

        if(mIDiagnosticProvider != null) {
            try {
                DiagnosticPacket packet = mIDiagnosticProvider.getLastMultiStatus();
                if (packet != null && packet.hasExtendedStatus()) {
                    // supplement is called on the new packet with the previous status, and the
                    // result becomes the stored status for the next refresh.
                    status = updateExtendedStatus(status, packet.asExtendedStatus());

                    // Each value is written to the model only when the packet carries it, so a
                    // missing field keeps its earlier model value.
                    Boolean gsmConn = status.getServerConn();
                    if (gsmConn != null) {
                        statusModel.setGsmServerConnected(gsmConn);
                    }
                    // Entry 16 packs both partition states as nibbles, partition 1 in the low
                    // nibble and partition 2 in the next; for example 0x21 gives 1 for partition 1
                    // and 2 for partition 2.
                    Integer data = status.getData(16);
                    if (data != null) {
                        int partition1value = data & 0x0f;
                        data = data >> 4;
                        int partition2value = data & 0x0f;
                        statusModel.setPartition1State(PartitionState.getState(partition1value));
                        statusModel.setPartition2State(PartitionState.getState(partition2value));
                    }
                    // Entries 7 (battery) and 8 (AC) are divided by 1000; for example 12500
                    // becomes 12.5, which showLevels displays rounded as 13V.
                    data = status.getData(7);
                    if (data != null) {
                        statusModel.setBatteryLevel(data / 1000f);
                    }
                    data = status.getData(8);
                    if (data != null) {
                        statusModel.setAcLevel(data / 1000f);
                    }

                    // Signal quality is clamped to 0..32, with negatives and 99 counted as 0, then
                    // scaled to a percentage and truncated to int; for example 16 gives 50 and 31
                    // gives 96.
                    int percent = packet.getSignalQuality();
                    if (percent < 0 || percent == 99)
                        percent = 0;
                    else if (percent > 32)
                        percent = 32;
                    statusModel.setGsmSignalLevel((int)(percent * 100f / 32f));
                    showLevels(statusModel);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // These labels are set from the model whether or not a packet arrived, so without one they
        // show the last stored state.
        checkServerConnection.setText(statusModel.isGsmServerConnected() ? R.string.connected : R.string.disconnected);
        checkServerConnection.setTextColor(viewUtil.getDecorationColor(statusModel.isGsmServerConnected() ? R.color.status_ok_color : R.color.error_color));
        checkPartitionOne.setText(statusModel.isPartition1Armed() ? R.string.armed : R.string.disarmed);
        // Armed partitions use the error color and disarmed ones the ok color.
        checkPartitionOne.setTextColor(viewUtil.getDecorationColor(statusModel.isPartition1Armed() ? R.color.error_color : R.color.status_ok_color));
        checkPartitionTwo.setText(statusModel.isPartition2Armed() ? R.string.armed : R.string.disarmed);
        checkPartitionTwo.setTextColor(viewUtil.getDecorationColor(statusModel.isPartition2Armed() ? R.color.error_color : R.color.status_ok_color));

        // When both partition states are known, setPartition replaces the armed/disarmed text and
        // color set above; a state its switch does not handle keeps that earlier text.
        if (statusModel.getPartition1State() != null && statusModel.getPartition2State() != null) {
            setPartition(statusModel.getPartition1State(), checkPartitionOne);
            setPartition(statusModel.getPartition2State(), checkPartitionTwo);
        }
    }

    /**
     * AC shows the error color below 2 or above 23. Battery shows the warning color from 11 to 12,
     * ok above 12 up to 14, and error otherwise; exactly 12 counts as warning because that branch
     * is tested first. Both labels show the rounded value plus "V".
     */
    private void showLevels(StatusModel statusModel) {
        lblAc.setText(Math.round(statusModel.getAcLevel()) + "V"); //NON-NLS
        if ((statusModel.getAcLevel() < 2) || (statusModel.getAcLevel() > 23)) {
            lblAc.setTextColor(viewUtil.getDecorationColor(R.color.error_color));
        }
        else {
            lblAc.setTextColor(viewUtil.getDecorationColor(R.color.status_ok_color));
        }
        lblBatery.setText(Math.round(statusModel.getBatteryLevel()) + "V"); //NON-NLS
        if ((statusModel.getBatteryLevel() >= 11) && (statusModel.getBatteryLevel() <= 12)) {
            lblBatery.setTextColor(viewUtil.getDecorationColor(R.color.status_warn_color));
        } else if ((statusModel.getBatteryLevel() >= 12) && (statusModel.getBatteryLevel() <= 14)) {
            lblBatery.setTextColor(viewUtil.getDecorationColor(R.color.status_ok_color));
        } else {
            lblBatery.setTextColor(viewUtil.getDecorationColor(R.color.error_color));
        }
        // The same signal level drives both the progress bar and the percentage text.
        progressGsm.setProgress(statusModel.getGsmSignalLevel());
        lblProgressGsm.setText(statusModel.getGsmSignalLevel() + "%"); //NON-NLS
    }

    /**
     * Returns the new packet after calling supplement on it with the old one, so callers must
     * store the returned object.
     */
    private DiagnosticPacket.ExtendedStatus updateExtendedStatus(DiagnosticPacket.ExtendedStatus old, DiagnosticPacket.ExtendedStatus newP ) {
        newP.supplement(old);
        return newP;
    }

    private DiagnosticPacket.ExtendedStatus updateExtendedStatus(DiagnosticPacket packet ) {
        return packet.asExtendedStatus();
    }

    /**
     * Maps the four handled PartitionState values to a text and a color; null or any other state
     * leaves the view unchanged.
     */
    public void setPartition(PartitionState state, TextView checkView) {
        if (state != null) {
            switch (state) {
                case FULLARMED:
                    checkView.setText(R.string.partition_full);
                    checkView.setTextColor(viewUtil.getDecorationColor(R.color.error_color));
                    break;
                case SLEEPARMED:
                    checkView.setText(R.string.partition_arm_night);
                    checkView.setTextColor(viewUtil.getDecorationColor(R.color.status_sleep));
                    break;
                case PERIPHER_ALARMED:
                    checkView.setText(R.string.partition_arm_circuit);
                    checkView.setTextColor(viewUtil.getDecorationColor(R.color.status_warn_color));
                    break;
                case DISARMED:
                    checkView.setText(R.string.disarmed);
                    checkView.setTextColor(viewUtil.getDecorationColor(R.color.status_ok_color));
                    break;
            }
        }
    }

    /**
     * Searches DeviceType.values() in order for an exact, case-sensitive name match; returns null
     * for a null or empty name or when nothing matches.
     */
    private DeviceType getDeviceTypeByName(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return null;
        }

        DeviceType type = null;
        DeviceType[] types = DeviceType.values();
        for (DeviceType t : types) {
            if (deviceName.equals(t.getDeviceName())) {
                type = t;
                break;
            }
        }
        return type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so refreshes happen only while the activity is in the foreground.
        registerReceiver(receiver, new IntentFilter("BluetoothUpdate"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

}
