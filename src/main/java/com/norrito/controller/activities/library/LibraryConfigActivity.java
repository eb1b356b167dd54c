/*
 * Shows the configurations stored in the local database as a swipeable list and lets the user
 * open, delete, export or import them. setup() loads every ConfigTitle row on an io thread, and
 * onListLoaded rebuilds the parallel items list on the main thread, so configTitles and items
 * share indices and every position-based handler depends on that match. Long-clicking toggles a
 * row's selection; while any row is selected, the delete and export buttons show and act on all
 * selected rows, while the swipe menu acts on one row. Missing storage permissions are requested
 * first, and the permission callback resumes the flow that was interrupted. Opening a row, or
 * importing a file that yields one configuration, starts InputOutputConfigurationActivity and
 * finishes this screen.
 */
package com.norrito.controller.activities.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.controller.adapters.LibraryConfigureAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.database.DatabaseUtil;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.DrawerMenuMode;
import com.norrito.model.greendao.ConfigTitle;
import com.norrito.model.greendao.ConfigTitleDao;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.IconUtility;
import com.norrito.utils.ImportExportUtil;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.view.LibrarySwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.memory.NoSupportedDeviceException;
import pl.obdafen.cpxlib.utils.Logger;

public class LibraryConfigActivity extends ToolbarWithBackActivity {

    /**
     * Request codes passed to requestPermission and matched in onRequestPermissionsResult to tell
     * which flow to resume once the user grants access.
     */
    private static final int EXPORT_STORAGE_PERMISSION_REQUEST = 2314;
    private static final int IMPORT_STORAGE_PERMISSION_REQUEST = 2315;
    /**
     * Request code for the file chooser; onActivityResult reacts only to results that carry it
     * together with RESULT_OK.
     */
    private static final int READ_REQUEST_CODE = 42;
    private static final String TAG = "LibraryConfigActivity";

    @Inject
    protected DatabaseUtil databaseUtil;

    @Inject
    protected ConfigurationManager configurationManager;

    @Inject
    protected IconUtility iconUtility;

    @Inject
    protected ViewUtil viewUtil;

    @Inject
    protected ConfigurationStorageUtil storageUtil;

    @Inject
    protected PermissionUtil permissionUtil;

    @BindView(R.id.item_list)
    protected SwipeMenuListView configList;

    @BindView(R.id.delete_btn)
    protected FloatingActionButton deleteFloatButton;

    @BindView(R.id.export_btn)
    protected FloatingActionButton exportFloatButton;

    @BindString(R.string.export_error)
    protected String exportError;

    @BindString(R.string.import_error)
    protected String importError;

    private LibraryConfigureAdapter adapter;

    /**
     * Rows from the last database load, where index i matches items.get(i); the selection streams
     * and the position handlers rely on this. It stays null until the first load finishes.
     */
    private List<ConfigTitle> configTitles;

    /**
     * Row remembered while the export permission dialog is open, so onRequestPermissionsResult can
     * export that same row afterwards.
     */
    private int exportPosition;

    private ImportExportUtil importExportUtil;

    /**
     * Rows with their selection flags, handed to the adapter as this same list object, so reloads
     * clear and refill it rather than replacing it.
     */
    private List<LibraryConfigureAdapter.Item> items = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.configuration);
        importExportUtil = new ImportExportUtil(this);
        // Injection fills the @Inject fields here in onCreate, so they are set before onResume
        // calls setup(), which reads databaseUtil and iconUtility.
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
        // Only the import item has an action, yet every selection is reported as handled by
        // returning true.
        if(item.getItemId() == R.id.action_import)
            onImportClick();
        return true;
    }

    public void performFileSearch() {

        // ACTION_GET_CONTENT lets the user choose a file via the system's file
        // browser.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        // Filter to only show results that can be "opened", such as a
        // file (as opposed to a list of contacts or timezones)
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Filter to files of the generic binary MIME type.
        intent.setType("application/octet-stream");

        startActivityForResult(Intent.createChooser(intent, "?"), READ_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 Intent resultData) {
        Logger.i("AVA", "result");
        // Only handle the result of the file chooser started in performFileSearch.

        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The chosen document is returned as a URI in the result intent.
            Uri uri = null;
            if (resultData != null) {
                uri = resultData.getData();
                Logger.i("AVA", "Uri: " + uri.toString());
                // On success the imported configuration is opened through onConfigurationLoad; a
                // failure shows a snackbar titled with importError.
                importExportUtil.importConfiguration(uri)
                        .subscribe(v -> onConfigurationLoad(), v -> onError(importError, v));
            }
        }
    }

    @OnClick(R.id.delete_btn)
    public void onClickDeleteFlaotButton(View view) {
        // The dialog emits the id of the chosen button, and only R.string.ok goes on to delete.
        viewUtil.createOptionDialog(this, R.string.delete_library_confirm).subscribe(id -> {
            if (id == R.string.ok) {
                // mapIndexed pairs each item with the ConfigTitle at the same index and turns
                // unselected ones into null, which the filter drops; e.g. with rows 0 and 2 of
                // three selected, titles 0 and 2 are deleted.
                onDeleteClickConfirm(Stream.of(items)
                        .mapIndexed((index, item) -> item.getSelected() ? configTitles.get(index) : null)
                        .filter(value -> value != null)
                        .toList());
            }
        });
    }

    @OnClick(R.id.export_btn)
    public void onClickExportFlaotButton(View view) {
        // Selected titles are gathered by index in the same way as for deletion and are exported
        // together into one chosen folder.
        startExportFlow(Stream.of(items)
                .mapIndexed((index, item) -> item.getSelected() ? configTitles.get(index) : null)
                .filter(value -> value != null).toList());
    }

    private void onImportClick() {
        // Import needs only read access; without it a request is made, and the flow continues in
        // onRequestPermissionsResult if access is granted.
        if(permissionUtil.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
            startImportFlow();
        } else{
            permissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, IMPORT_STORAGE_PERMISSION_REQUEST);
        }

    }

    private void startImportFlow() {

        // Receives import errors as onNext items and shows each one as a snackbar; its other
        // callbacks do nothing.
        Observer<Throwable> error = new Observer<Throwable>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Throwable throwable) {
                LibraryConfigActivity.this.onError(importError, throwable);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        // share() multicasts the import, so the count below and the per-item subscriber can
        // observe the same emissions.
        Observable<Object> observableConfigurationManager =  importExportUtil.importConfiguration(error).share();

        // count() emits once the import completes, giving the number of configurations emitted,
        // and that number decides whether one is opened directly.
        observableConfigurationManager.count()
                .subscribe(v -> importConfigurationResult(v.intValue()), v -> onError(importError, v));

        // Every imported configuration triggers a list reload, so new entries appear.
        observableConfigurationManager.subscribe(configurationManager -> setup());
    }

    private void importConfigurationResult(Integer configurationCount) {
        // E.g. a file holding one configuration opens the editor, while zero or two only refresh
        // the list; setup() runs in both cases.
        if (configurationCount == 1) {
            onConfigurationLoad();
        }
        setup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from other screens or
        // after deletions.
        setup();
    }

    private void setup() {
        // loadList runs on an io thread and emits a single list, which onListLoaded handles on the
        // main thread, where views may be touched.
        Observable.create(e -> loadList((ObservableEmitter<? super Object>) e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onListLoaded((List<ConfigTitle>) list));
    }

    private void onListLoaded(List<ConfigTitle> list) {
        // configTitles and items are rebuilt together so their indices line up; every row starts
        // unselected, which also hides the two action buttons.
        this.configTitles = list;

        items.clear();
        for (ConfigTitle title : list) {
            items.add(new LibraryConfigureAdapter.Item(title.getTitle(), iconUtility.getIconElementFromString(title.getIcon()),
                    false));
        }
        // The adapter holds the items list itself, so after the first load only a notify is
        // needed.
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        } else {
            adapter = new LibraryConfigureAdapter(this, items);
            configList.setAdapter(adapter);
        }
        // The choice mode, swipe menu creator and listeners are set again on every load.
        configList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        configList.setMenuCreator(new LibrarySwipeMenuCreator(this));

        configList.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        configList.setOnMenuItemClickListener((position, menu, index) -> onLibrarySwipeItemClick(position, index));
        configList.setOnItemLongClickListener((parent, view, position, id) -> onLibrarySwipeItemLongClick(parent, view, position, id));

        deleteFloatButton.setVisibility(isEditMultiMode() ? View.VISIBLE : View.GONE);
        exportFloatButton.setVisibility(isEditMultiMode() ? View.VISIBLE : View.GONE);
    }

    private boolean onLibrarySwipeItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles selection both in the ListView check state and in the item, then refresh()
        // updates the buttons; returning true consumes the long click.
        Boolean isChecked = !items.get(position).getSelected();
        configList.setItemChecked(position, isChecked);
        items.get(position).setSelected(isChecked);
        refresh();
        return true;
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        deleteFloatButton.setVisibility(isEditMultiMode() ? View.VISIBLE : View.GONE);
        exportFloatButton.setVisibility(isEditMultiMode() ? View.VISIBLE : View.GONE);
    }

    private boolean isEditMultiMode() {
        // Returns true as soon as any item is selected; an empty or fully unselected list gives
        // false, which hides both action buttons.
        if (items != null) {
            for (LibraryConfigureAdapter.Item item : items) {
                if (item.getSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean onLibrarySwipeItemClick(int position, int index) {
        // Swipe menu entries: 0 exports, 1 deletes.
        switch (index) {
            // Any index other than 0 or 1 does nothing.
            case 0:
                onExportClick(position);
                break;
            case 1:
                onDeleteClick(position);
                break;
        }
        return false;
    }

    private void onDeleteClick(int position) {
        viewUtil.createOptionDialog(this, R.string.delete_library_confirm).subscribe(id -> {
            if (id == R.string.ok) {
                onDeleteClickConfirm(position);
            }
        });
    }

    private void onDeleteClickConfirm(int position) {
        // Deletes the ConfigTitle at this position, then reloads so that items and configTitles
        // match the database again.
        ConfigTitle configTitle = configTitles.get(position);
        databaseUtil.getSession().getConfigTitleDao().delete(configTitle);
        setup();
    }

    /**
     * Bulk variant used by the delete button; it deletes each title through one DAO and reloads
     * only once at the end.
     */
    private void onDeleteClickConfirm(List<ConfigTitle> configTitles) {
        ConfigTitleDao dao = databaseUtil.getSession().getConfigTitleDao();
        for (ConfigTitle configTitle : configTitles) {
            dao.delete(configTitle);
        }
        setup();
    }

    private void onExportClick(int position) {
        // Export writes to storage, so both write and read access are required; otherwise the row
        // is saved in exportPosition for the permission callback.
        if(permissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                permissionUtil.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
            startExportFlow(position);
        } else{
            exportPosition = position;
            permissionUtil.requestPermission(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    EXPORT_STORAGE_PERMISSION_REQUEST);
        }

    }

    private void startExportFlow(int position) {
        ConfigTitle configTitle = configTitles.get(position);
        // Loads the stored configuration off the main thread and exports it through
        // onConfigurationLoadedLocally; a failure shows exportError.
        storageUtil.loadConfigurationLocally(configTitle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configurationManager -> onConfigurationLoadedLocally(configurationManager),
                        error -> onError(exportError, error));
    }

    private void startExportFlow(List<ConfigTitle> configTitleList) {
        // The folder is chosen first; concat then loads the selected configurations one after
        // another in list order, exporting each into that folder. cleanSelected runs only on
        // completion, so an error leaves the selection in place.
        importExportUtil.getFolderToSave().subscribe(folder ->
                Observable.concat(Observable.fromIterable(configTitleList).map(config -> storageUtil.loadConfigurationLocally(config)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configurationManager -> onConfigurationLoadedLocally(configurationManager, folder),
                        error -> onError(exportError, error),
                        () -> cleanSelected()));
    }

    private void cleanSelected() {
        // Clears every selection flag and refreshes, which hides the action buttons.
        Stream.of(items).forEach(value -> value.setSelected(false));
        refresh();
    }

    private void onConfigurationLoadedLocally(ConfigurationManager configurationManager, String path) {
        // Exports into the folder picked in the bulk flow, whereas the single-row overload below
        // leaves the destination to importExportUtil.
        importExportUtil.exportConfiguration(configurationManager, path)
                .subscribe(v -> onExportCompleted(), v -> onError(exportError, v));
    }

    private void onConfigurationLoadedLocally(ConfigurationManager configurationManager) {
        importExportUtil.exportConfiguration(configurationManager)
                .subscribe(v -> onExportCompleted(), v -> onError(exportError, v));
    }

    private void onError(String title, Throwable throwable) {
        // Prefers the throwable's message and falls back to toString(); a
        // NoSupportedDeviceException instead reports its device type string after the
        // wrong_configuration_type text.
        String message = throwable.getMessage() != null ? throwable.getMessage().toString() : throwable.toString();
        if(throwable instanceof NoSupportedDeviceException){
            NoSupportedDeviceException nse = (NoSupportedDeviceException) throwable;
            message = getString(R.string.wrong_configuration_type)+": "+nse.getDeviceTypeString();
        }
        showSnackMessage(title + "\n" + message);
        // refresh() uses adapter, so this requires the list to have loaded at least once.
        refresh();
    }

    private void onExportCompleted() {
        showSnackMessage(R.string.export_success);
    }

    private void loadList(ObservableEmitter<? super Object> e) {
        // Emits all ConfigTitle rows as one list; setup() calls it on the io scheduler.
        e.onNext(databaseUtil.getSession().getConfigTitleDao().loadAll());
    }

    private void onItemClick(int position) {
        ConfigTitle configTitle = configTitles.get(position);
        // Loads the tapped configuration off the main thread and opens the editor on success, or
        // shows importError on failure.
        storageUtil.loadConfiguration(configTitle).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> onConfigurationLoad(), error -> onError(importError, (Throwable) error));
    }

    private void onConfigurationLoad() {
        Intent intent = new Intent(this, InputOutputConfigurationActivity.class);
        // The OpenDrawerExtra flag is passed for the target to read, CLEAR_TOP removes activities
        // above an existing instance of it, and finish() removes this screen.
        intent.putExtra("OpenDrawerExtra", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each request code resumes its own flow only if permissionWasGranted accepts the results;
        // a denial does nothing.
        if(requestCode == EXPORT_STORAGE_PERMISSION_REQUEST && permissionUtil.permissionWasGranted(grantResults)){
            startExportFlow(exportPosition);
        }
        if(requestCode == IMPORT_STORAGE_PERMISSION_REQUEST && permissionUtil.permissionWasGranted(grantResults)){
            startImportFlow();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain item_list, delete_btn and export_btn, since the view binding
        // requires all three.
        return R.layout.activity_library_list;
    }
}
