/*
 * Shows the firmware entries stored in the local database as a swipe list. The user can import
 * firmware files, delete entries one at a time or in batches, and upload one to a device through
 * BluetoothService while a progress dialog is shown. setup() reads all FirmwareTitle rows on an IO
 * thread, and onListLoaded rebuilds the parallel items list and the adapter on the main thread;
 * each import or delete ends by calling setup() again. Upload progress arrives as "FirmwareBT"
 * broadcasts, handled only between onResume and onPause, and a bound IDiagnosticProvider lets the
 * dialog's cancel button signal the service.
 */
package com.norrito.controller.activities.library;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.LibraryFirmwareAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.database.DatabaseUtil;
import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.core.services.BluetoothService;
import com.norrito.core.services.IDiagnosticProvider;
import com.norrito.model.BluetoothCommand;
import com.norrito.model.ConfigurationLoadStatus;
import com.norrito.model.DrawerMenuMode;
import com.norrito.model.greendao.FirmwareTitle;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.FirmwareStorageUtil;
import com.norrito.utils.ImportExportUtil;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.view.LibraryFirmwareSwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LibraryFirmwareActivity extends ToolbarWithBackActivity {

    /**
     * Request code that onActivityResult checks to recognise the result of the file picker opened
     * by performFileSearch.
     */
    private static final int READ_REQUEST_CODE = 44;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult starts the
     * import only when it sees this code together with a granted result.
     */
    private static final int IMPORT_STORAGE_PERMISSION_REQUEST = 2315;

    @BindView(R.id.item_list)
    protected SwipeMenuListView configList;
    @BindView(R.id.delete_btn)
    protected FloatingActionButton deleteFloatButton;
    @BindString(R.string.export_error)
    protected String exportError;
    @BindString(R.string.import_error)
    protected String importError;
    /**
     * Rows from the last setup(); index i matches items index i, which the send, delete and batch
     * delete paths rely on to map a list position back to a database row.
     */
    private List<FirmwareTitle> firmwareTitles;
    /**
     * One adapter item per firmware title, holding its display title and selection flag; rebuilt
     * with every flag false on each reload, so a reload clears any multi-selection.
     */
    private List<LibraryFirmwareAdapter.Item> items = new ArrayList<>();
    private ArrayAdapter<LibraryFirmwareAdapter.Item> adapter;
    /**
     * Progress dialog of the current upload; created in uploadFirmware, updated and dismissed by
     * the receiver, and dismissed in onDestroy if still showing.
     */
    private ProgressDialog dialog;

    @Inject
    protected FirmwareStorageUtil firmwareStorageUtil;
    @Inject
    protected ConfigurationManager configurationManager;
    @Inject
    protected DatabaseUtil databaseUtil;
    @Inject
    protected ConfigurationStorageUtil storageUtil;
    @Inject
    protected ViewUtil viewUtil;
    @Inject
    protected PermissionUtil permissionUtil;
    @Inject
    protected BroadcastHistoryManager broadcastHistoryManager;

    private ImportExportUtil importExportUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.firmware);
        importExportUtil = new ImportExportUtil(this);
        // Injection runs after super.onCreate, so the @Inject fields are still null while the
        // superclass sets up.
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);
    }


    @Override
    protected DrawerMenuMode getDrawerMenuMode() {
        return DrawerMenuMode.DIAGNOSIS;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lib_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_import) {
            onImportClick();
        }
        // Only the import action is handled, but true is returned for every item, so no selection
        // is passed on to the superclass.
        return true;
    }

    private void onImportClick() {
        // Importing needs read access to external storage; without it the permission is requested,
        // and the flow resumes from onRequestPermissionsResult if it is granted.
        if (permissionUtil.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
            startImportFlow();
        else
            permissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, IMPORT_STORAGE_PERMISSION_REQUEST);
    }

    private void startImportFlow() {
        // Success reloads the list from the database; a failure shows the import error text
        // followed by the throwable's message.
        importExportUtil.importFirmware()
                .subscribe(o -> onFirmwareLoad(), o -> onError(importError, (Throwable) o));
    }

    /**
     * Opens the system picker for a binary file; the chosen URI comes back through
     * onActivityResult with READ_REQUEST_CODE.
     */
    public void performFileSearch() {

        // ACTION_GET_CONTENT lets the user pick a file via the system's file
        // browser.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        // Filter to only show results that can be "opened", such as a
        // file (as opposed to a list of contacts or timezones)
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Filter to show only binary files.
        intent.setType("application/octet-stream");

        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("AVA", "result");
        // Cancelled picks and other request codes are ignored; the import runs only for an OK
        // result that carries data.
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The selected document is delivered as a URI in the returned intent.
            if (data != null) {
                Uri uri = data.getData();
                Log.i("AVA", "Uri: " + uri.toString());

                importExportUtil.importFirmware(uri)
                        .subscribe(o -> onFirmwareLoad(), o -> onError(importError, (Throwable) o));
            }
        }
    }

    private void onFirmwareLoad() {
        setup();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register on service broadcast
        registerReceiver(receiver, new IntentFilter("FirmwareBT"));

        setup();

        // A broadcast held by BroadcastHistoryManager is passed to the same receiver, so it is
        // handled exactly like a live one.
        Intent broadcast = broadcastHistoryManager.popLastBroadcast("FirmwareBT");
        if (broadcast!=null) {
            receiver.onReceive(this, broadcast);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        // serviceConnection is never reassigned, so this runs even when no upload has bound the
        // service; unbindService then throws for an unregistered connection, and the catch logs it
        // instead of crashing.
        if (serviceConnection != null) {
            try {
                unbindService(serviceConnection);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The dialog is dismissed before the activity goes away, so a still-showing dialog does
        // not outlive its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Reads the whole firmware table on an IO thread and delivers the list to onListLoaded on the
     * main thread, where views may be touched.
     */
    private void setup() {
        Observable.create(this::loadList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> onListLoaded((List<FirmwareTitle>) object));
    }

    private void loadList(final ObservableEmitter emitter) {
        emitter.onNext(databaseUtil.getSession().getFirmwareTitleDao().loadAll());
    }

    /**
     * Replaces the title list, rebuilds items in the same order with nothing selected, and
     * installs a new adapter, swipe menu and listeners; for example, three rows give three
     * unselected items and a hidden delete button.
     */
    private void onListLoaded(List<FirmwareTitle> firmwareTitles) {
        this.firmwareTitles = firmwareTitles;

        items.clear();
        for (FirmwareTitle title : firmwareTitles) {
            items.add(new LibraryFirmwareAdapter.Item(title.getTitle(), false));
        }

        adapter = new LibraryFirmwareAdapter(this, items);
        configList.setAdapter(adapter);

        LibraryFirmwareSwipeMenuCreator creator = new LibraryFirmwareSwipeMenuCreator(this);
        configList.setMenuCreator(creator);

        configList.setOnItemLongClickListener(this::onLibrarySwipeItemLongClick);
        configList.setOnMenuItemClickListener((position, menu, index) -> onLibrarySwipeItemClick(position, index));

        deleteFloatButton.setVisibility(isEditMultiMode() ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles the long-pressed row in both the list view and its item; for example, with nothing
     * selected, one long press selects that row and the delete button appears. Returning true
     * consumes the press.
     */
    private boolean onLibrarySwipeItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Boolean selected = !items.get(position).getSelected();
        configList.setItemChecked(position, selected);
        items.get(position).setSelected(selected);
        refresh();
        return true;
    }

    /**
     * Redraws the current adapter without reloading from the database, then shows the delete
     * button while any row is selected.
     */
    private void refresh() {
        adapter.notifyDataSetChanged();
        deleteFloatButton.setVisibility(isEditMultiMode() ? View.VISIBLE : View.GONE);
    }

    private boolean isEditMultiMode() {
        return items != null && Stream.of(items)
                .filter(item -> item.getSelected())
                .count() > 0;
    }

    private boolean onLibrarySwipeItemClick(int position, int index) {
        // index is the tapped button in the swipe menu: 0 uploads that firmware and 1 asks to
        // delete it; any other index does nothing.
        switch (index) {
            case 0:
                onSendClick(position);
                break;
            case 1:
                onDeleteClick(position);
                break;
        }

        // false : close the menu; true : not close the menu
        return false;
    }

    private void onSendClick(int position) {
        FirmwareTitle firmwareTitle = firmwareTitles.get(position);

        // Loads the stored firmware file for this title and uploads its bytes; a load failure is
        // reported with the import error text.
        firmwareStorageUtil
                .loadFirmware(firmwareTitle)
                .subscribe(avaFirmwareFile -> uploadFirmware(avaFirmwareFile.getFileContent()), e -> onError(importError, e));
    }

    private void uploadFirmware(byte[] fileData) {
        final Intent intent = new Intent(this, BluetoothService.class);
        intent.putExtra("Command", BluetoothCommand.UPLOAD_FIRMWARE.ordinal());
        intent.putExtra("UploadConfigData", fileData);

        // Starts as a 0–100 bar; the receiver later replaces the max and the progress with the
        // values the service broadcasts.
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.configuration_loading));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setIndeterminate(false);
        dialog.setProgress(0);
        dialog.setMax(100);

        // Touches outside the dialog do not close it, while the back key still does; the negative
        // button is the explicit cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("SNAP", "Stop Service");
                // When bound, the CANCEL command index is sent through the provider; if the
                // service is not yet bound, or the call fails, the service is stopped directly.
                if (mIDiagnosticProvider != null) {
                    try {
                        mIDiagnosticProvider.send(BluetoothCommand.CANCEL.getIndex());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        stopService(intent);
                    }
                } else {
                    stopService(intent);
                }
            }
        });

        dialog.show();

        // The service is started before binding, so it keeps running after unbind;
        // BIND_ABOVE_CLIENT ranks the service above this activity in importance.
        startService(intent);
        bindService(intent, serviceConnection, BIND_ABOVE_CLIENT);
    }

    @OnClick(R.id.delete_btn)
    public void onClickDeleteFlaotButton(View view) {
        // Collects the FirmwareTitle of each selected row by matching item index to firmwareTitles
        // index, and deletes them only if the dialog emits R.string.ok; for example, selecting
        // items 0 and 2 deletes firmwareTitles 0 and 2.
        viewUtil.createOptionDialog(this, R.string.delete_library_firmware)
                .subscribe(integer -> {
                    if (integer.intValue() == R.string.ok)
                        onDeleteClickConfirm(
                                Stream.of(items)
                                        .mapIndexed((idx, item) -> item.getSelected() ? firmwareTitles.get(idx) : null)
                                        .filter(ft -> ft != null)
                                        .toList());

                });
    }

    /**
     * Deletes all the given rows in one transaction, then reloads, which also clears the selection
     * and hides the delete button.
     */
    private void onDeleteClickConfirm(List<FirmwareTitle> toDelete) {
        databaseUtil
                .getSession()
                .getFirmwareTitleDao()
                .deleteInTx(toDelete);

        setup();
    }

    private void onDeleteClick(int position) {
        // The row is deleted only when the confirmation dialog emits R.string.ok; any other value
        // leaves it in place.
        viewUtil
                .createOptionDialog(this, R.string.delete_library_firmware)
                .subscribe(integer -> {
                    if (integer.intValue() == R.string.ok)
                        LibraryFirmwareActivity.this.onDeleteClickConfirm(position);

                });
    }

    private void onDeleteClickConfirm(int position) {
        FirmwareTitle firmwareTitle = firmwareTitles.get(position);

        databaseUtil
                .getSession()
                .getFirmwareTitleDao()
                .delete(firmwareTitle);

        setup();
    }

    /**
     * The snackbar shows the given cause on one line and the throwable's message on the next.
     */
    private void onError(String cause, Throwable throwable) {
        showSnackMessage(cause + "\n" + throwable.getMessage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == IMPORT_STORAGE_PERMISSION_REQUEST &&
                permissionUtil.permissionWasGranted(grantResults))
            startImportFlow();
    }

    /**
     * Set when the binding connects and cleared on disconnect; while it is null, the cancel button
     * stops the service instead.
     */
    private IDiagnosticProvider mIDiagnosticProvider;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mIDiagnosticProvider = IDiagnosticProvider.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mIDiagnosticProvider = null;
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The value returned by popLastBroadcast is ignored here; onResume uses the same call
            // to fetch a broadcast to replay.
            broadcastHistoryManager.popLastBroadcast("FirmwareBT");
            // Each int extra defaults to -1 when absent, and the checks below treat a negative
            // value as not sent.
            int sStatus = intent.getIntExtra("Progress", -1);
            int progressMax = intent.getIntExtra("ProgressMax", -1);
            String sStatusMsg = intent.getStringExtra("StatusMsg");
            int configStatus = intent.getIntExtra("ConfigStatus", -1);

            // A config status ends the upload: ERROR and BAD_FIRMWARE_ERROR both show the
            // bad-firmware message, and any status dismisses the dialog.
            if (configStatus >= 0) {
                switch (ConfigurationLoadStatus.values()[configStatus]) {
                    case ERROR:

                    case BAD_FIRMWARE_ERROR:
                        showSnackMessage(getString(R.string.bad_firmware));
                        break;
                }
                if (dialog != null)
                    dialog.dismiss();
            }
            // For example, Progress 50 with ProgressMax 200 sets the max to 200 and shows 50, a
            // quarter of the bar, with "progress" as the message when no StatusMsg was sent.
            if (sStatus >= 0 && dialog != null) {
                if (sStatusMsg == null)
                    sStatusMsg = "progress";
                dialog.setMessage(sStatusMsg);
                dialog.setProgress(0);
                dialog.setMax(progressMax);
                dialog.setProgress(sStatus);
            }
        }
    };
}
