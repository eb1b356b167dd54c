/*
 * Shows a scrolling diagnostic log read from BluetoothService over its IDiagnosticProvider binder,
 * and lets the user save it as a text file. onCreate binds the service. Once it connects, initLogs
 * resets the formatter and the lastId cursor and does a full render. After that, each
 * "BluetoothLogUpdate" broadcast received between onResume and onPause calls setup, which appends
 * new packets and scrolls to the bottom. Before each poll, the formatter's number format is set
 * from the device type stored in DiagnosticsManager. Saving needs both storage permissions; if
 * they are missing they are requested, and onRequestPermissionsResult saves once they are granted.
 */
package com.norrito.controller.activities.diagnosis;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity;
import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.core.services.BluetoothService;
import com.norrito.core.services.DiagnosticPacket;
import com.norrito.core.services.IDiagnosticProvider;
import com.norrito.model.DrawerMenuMode;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.TextFileSaveUtil;
import com.norrito.utils.formatter.EventFormatter;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.NumericFormat;

public class LogActivity extends ToolbarActivity {

    /**
     * Request code passed to requestPermission; onRequestPermissionsResult saves only when this
     * same code comes back.
     */
    private static final int SAVE_FILE_PERMISSION_REQUEST = 3424;
    private EventFormatter eventFormater = null;    //log formatter

    @BindString(R.string.logs_save_error)
    protected String logError;

    @BindView(R.id.log_lbl)
    protected TextView lblLog;

    @BindView(R.id.scroll_view)
    protected ScrollView scrollView;

    @Inject
    protected DiagnosticsManager diagnosticsManager;

    @Inject
    protected PermissionUtil permissionUtil;

    /**
     * Created in onCreate and registered only while the activity is resumed; every broadcast it
     * receives calls setup.
     */
    private BroadcastReceiver receiver;


    /**
     * Binder proxy, set on connect and cleared on disconnect; updateLogs does nothing while it is
     * null.
     */
    IDiagnosticProvider mIDiagnosticProvider;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mIDiagnosticProvider = IDiagnosticProvider.Stub.asInterface(service);
            // Fetching starts here, because the proxy does not exist yet when onCreate calls
            // setup.
            initLogs();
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
        return R.layout.activity_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.logs);
        getSingleComponent().inject(this);

        eventFormater = new EventFormatter(this);

        // BIND_AUTO_CREATE starts the service if needed, but the connection callbacks arrive
        // later, so mIDiagnosticProvider is still null when setup runs below and only the scroll
        // happens.
        Intent intent = new Intent(this, BluetoothService.class);
        intent.setAction(IDiagnosticProvider.class.getName());
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        setupReceiver();
        setup();

        // Keeps the display on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Pairs with bindService in onCreate.
        unbindService(mConnection);
        super.onDestroy();
    }

    /**
     * Largest getTs() value appended so far, passed to getLog on every poll; initLogs sets it back
     * to -1 together with resetting the formatter.
     */
    private long lastId = -1;

    /**
     * Restarts from a freshly initialised formatter and forces a redraw even if getLog returns no
     * packets.
     */
    private void initLogs() {
        eventFormater.init();
        lastId = -1;
        updateLogs(true);
    }

    private void updateLogs(boolean initialize) {
        if (mIDiagnosticProvider != null) {
            try {
                // getLog fills this 100-slot array and returns a count; the loop stops at the
                // smaller of the two, so a count of 150 still reads only 100 slots.
                DiagnosticPacket packets[] = new DiagnosticPacket[100];
                updateEventFormatterNumberFormat(eventFormater, diagnosticsManager);
                int packCount = mIDiagnosticProvider.getLog(packets, lastId);
                Log.i("SNAP", "got logs:"+packets.length+"/"+packCount);

                // With initialize false and a count of 0 the label is left untouched; with
                // initialize true the label is set from the formatter's HTML even when the count
                // is 0.
                if(packCount > 0 || initialize) {
                    for(int i=0;i<packCount && i<packets.length;i++) {
                        Log.i("SNAP", "["+i+"]="+packets[i]);
                        eventFormater.append(packets[i]);
                        // Keeps the largest timestamp rather than the last one, so a packet
                        // arriving out of order cannot move the cursor backwards; null slots are
                        // skipped here.
                        if(packets[i] != null && packets[i].getTs() > lastId) {
                            lastId = packets[i].getTs();
                        }
                    }

                    lblLog.setText(Html.fromHtml(eventFormater.html()));
                }
            } catch (RemoteException e) {
                Log.e("SNAP", "Get log fail", e);
            }
        }
    }

    /**
     * Falls back to NumericFormat.NORMAL when the stored device type ID matches no DeviceType.
     */
    private static void updateEventFormatterNumberFormat(EventFormatter formatter, DiagnosticsManager diagnosticsManager) {
        DeviceType deviceType = DeviceType.getDeviceTypeByID(diagnosticsManager.getStatusModel().getDeviceTypeInt());
        formatter.setNumericFormat(deviceType == null ? NumericFormat.NORMAL : deviceType.getNumericFormat());
    }

    private void setupReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A receiver registered without a handler runs on the main thread, so setup can
                // update views directly.
                setup();
            }
        };
    }

    private void setup() {
        updateLogs(false);
        // post defers the scroll until the new text has been laid out, so FOCUS_DOWN reaches the
        // new last line.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so log updates only arrive while the activity is in the foreground.
        registerReceiver(receiver, new IntentFilter("BluetoothLogUpdate"));
    }

    @Override
    public void saveData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.log_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            onSaveClicked();
        }
        // Every item, including save, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void onSaveClicked() {
        // Both storage permissions must be held; otherwise both are requested together.
        if (permissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                permissionUtil.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            saveLogs();
            return;
        }

        permissionUtil.requestPermission(this, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, SAVE_FILE_PERMISSION_REQUEST);
    }

    private void saveLogs() {
        // Saves the label's plain text with every \n turned into \r\n, so "a\nb" is written as
        // "a\r\nb". Success shows a confirmation snackbar; failure shows logError followed by the
        // exception message.
        new TextFileSaveUtil(this)
                .saveTextFile(lblLog.getText().toString().replace("\n", "\r\n"))
                .subscribe(result -> onSaveComplete(), throwable -> onError(logError, (Throwable) throwable));
    }

    private void onError(String message, Throwable e) {
        showSnackMessage(message + "\n" + e.getMessage()); //NON-NLS
    }

    private void onUpdate(Pair<TextFileSaveUtil.SaveProgressStage, Integer> progress) {

    }

    private void onSaveComplete() {
        showSnackMessage(R.string.logs_save_success);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Any exception from unregistering is printed and not rethrown, so onPause still
            // completes.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denied request or a different request code does nothing.
        if (requestCode == SAVE_FILE_PERMISSION_REQUEST &&
                permissionUtil.permissionWasGranted(grantResults)) {
            saveLogs();
        }
    }

}
