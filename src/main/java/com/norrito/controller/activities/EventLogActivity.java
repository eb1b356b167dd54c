/*
 * Shows the event history downloaded over Bluetooth as paged, searchable and filterable HTML text,
 * and can export it to a file. History pages come from bluetoothUtil and are re-read whenever a
 * local "EventDownloadBT" broadcast reports download progress. Each change of page, search text or
 * filter selection publishes a PageInfo into a BehaviorSubject. A pipeline on the computation
 * scheduler formats packets into lines, reusing a per-page line cache, and cuts out a 1000-line
 * slice that is shown on the main thread. Both subscriptions are created in onResume and disposed
 * in onPause, and onDestroy schedules a delayed START_LOG command to BluetoothService.
 */
package com.norrito.controller.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.norrito.R;
import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.core.services.BluetoothService;
import com.norrito.core.services.DiagnosticPacket;
import com.norrito.core.services.HistoryParser;
import com.norrito.core.services.IDiagnosticProvider;
import com.norrito.model.BluetoothCommand;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.DiagnosticUtil;
import com.norrito.utils.EventsFiltersUtility;
import com.norrito.utils.HistoryPageCacheUtil;
import com.norrito.utils.MotionEventScrollView;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.TextFileSaveUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.formatter.EventFilter;
import com.norrito.utils.formatter.EventFormatter;
import com.norrito.utils.formatter.EventFormatterExt;
import com.norrito.utils.rx.RxLocalBroadcastReceiver;
import com.norrito.utils.rx.TimerUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.NumericFormat;
import pl.obdafen.cpxlib.utils.Logger;

/**
 * This Activity displays Event Logs .
 */
public class EventLogActivity extends ToolbarWithBackActivity {


    /**
     * Bundle key for a JSON list of booleans, one per entry of eventFilterList in list order, so
     * restoring matches flags to filters by position.
     */
    public static final String EVENTFILTER = "EVENTFILTER";
    public static final String PAGENO = "PAGENO";
    /**
     * Request code passed to requestPermission when the storage permissions needed for export are
     * missing.
     */
    private static final int SAVE_FILE_PERMISSION_REQUEST = 3427;
    /**
     * Last PageInfo delivered to the main thread. The pipeline compares the next request with it
     * to decide whether to clear the line cache and go back to the first page.
     */
    PageInfo currentPageInfo;
    @BindView(R.id.log_lbl)
    TextView logView;
    @Inject
    ViewUtil viewUtil;
    @Inject
    protected DiagnosticsManager diagnosticsManager;
    /**
     * Holds formatted lines per history page. It is emptied whenever the search text or filter
     * selection differs from currentPageInfo, so cached lines always match the current filters.
     */
    @Inject
    HistoryPageCacheUtil historyPageCacheUtil;
    @BindView(R.id.progressBarLayout)
    ViewGroup progressBarLayout;
    @BindView(R.id.scroll_view)
    MotionEventScrollView motionEventScrollView;

    @BindString(R.string.logs_save_error)
    protected String logError;

    @BindView(R.id.search)
    SearchView searchView;


    @Inject
    DiagnosticUtil diagnosticUtil;
    /**
     * Disposable of the pager pipeline; replaced by subscribePager and disposed in onPause.
     */
    private Disposable subscribe;
    /**
     * Converts pixel text sizes to sp, because TextView.getTextSize returns pixels while sizes are
     * set in sp.
     */
    private float scaledDensity;
    private Disposable eventDownloadReciverSubscribe;
    private ProgressBar progressBar;
    private TextView title;
    @Inject
    protected BluetoothUtil bluetoothUtil;
    /**
     * Set to null until a download exists, in which case updatePages clears the view. Identity
     * with bluetoothUtil.getPages() is how a new download is detected.
     */
    List<HistoryParser.HistoryPage> pages = null;

    /**
     * Page count of the last displayed result; bounds the next button.
     */
    private int parts;
    /**
     * Zero-based index of the 1000-line page being shown.
     */
    int pageNo = 0;
    /**
     * Stays null until the search view sets it. PageInfo compares it by reference, not by content.
     */
    String filterText = null;

    private List<EventFilter> eventFilterList;
    /**
     * Text size bounds in sp, used by both the pinch gesture and the filter dialog.
     */
    private int minTextSize = 8;
    private int maxTextSize = 36;
    private String lastHash = "";
    IDiagnosticProvider mIDiagnosticProvider;

    /**
     * Keeps the most recent PageInfo, so a subscriber that arrives later (onResume, or the retry
     * after a pipeline error) immediately receives the latest request.
     */
    private BehaviorSubject<PageInfo> pagesPublisher = BehaviorSubject.create();
    private Consumer<MotionEvent> motionEventHandler;
    private ScaleGestureDetector mScaleDetector;
    private ScaleGestureDetector.OnScaleGestureListener lister;
    private List<HistoryParser.HistoryPage> filterPages;
    private ProgressDialog dialog = null;

    @Inject
    protected PermissionUtil permissionUtil;

    @Inject
    protected TimerUtil timerUtil;
    private ServiceConnection mConnection = new ServiceConnection() {

        /**
         * Called when the connection to the service is established.
         */
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            // Converts the service binder into the AIDL proxy interface.
            mIDiagnosticProvider = IDiagnosticProvider.Stub.asInterface(service);
        }

        /**
         * If at any point, the service disconnects.
         */
        @Override
        public void onServiceDisconnected(ComponentName className) {
            Logger.e("AVA", "Service has unexpectedly disconnected");
            mIDiagnosticProvider = null;
        }
    };

    /**
     * A device type id that DeviceType does not recognise yields null, and the formatter then
     * falls back to NumericFormat.NORMAL.
     */
    private static void updateEventFormatterNumberFormat(EventFormatter f, DiagnosticsManager diagnosticsManager) {

        DeviceType deviceTypeByID = DeviceType.getDeviceTypeByID(diagnosticsManager.getStatusModel().getDeviceTypeInt());
        f.setNumericFormat(deviceTypeByID == null ? NumericFormat.NORMAL : deviceTypeByID.getNumericFormat());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the selection flags are saved, not the filters themselves. The list is rebuilt in
        // onCreate and the flags are reapplied.
        outState.putString(EVENTFILTER, new Gson().toJson(Stream.of(eventFilterList).map(EventFilter::isSelected).toList(), new TypeToken<List<Boolean>>() {
        }.getType()));
        outState.putInt(PAGENO, pageNo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // The empty default means nothing was saved, so restoring is skipped entirely.
        String savedState = state.getString(EVENTFILTER, "");
        pageNo = state.getInt(PAGENO, pageNo);
        Gson gson = new Gson();
        if (!savedState.isEmpty()) {
            // eventFilterList was already built in onCreate, which runs before this callback.
            // Flags are applied by index, so the saved list must not be longer than the filter
            // list.
            Stream.of((List<Boolean>) gson.fromJson(savedState, new TypeToken<List<Boolean>>() {
            }.getType())).forEachIndexed((i, item) -> eventFilterList.get(i).setSelected(item));
            if(bluetoothUtil.getPages()!=null)
            {
                pages=bluetoothUtil.getPages();
                showProgressBar(true);
                updatePages();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // Injection must come before anything that touches bluetoothUtil, timerUtil or the other
        // injected helpers below.
        getSingleComponent().inject(this);
        setTitle(R.string.events);

        gestureSetup();

        // Builds the default filter list only when none exists yet.
        if (eventFilterList == null) {
            eventFilterList = EventsFiltersUtility.createEventsFiltersUtility().getEventFiltersList();
        }
        progressBar = findViewById(R.id.progress);
        progressBar.setIndeterminate(false);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        title = findViewById(R.id.title);
        title.setText("");
        Intent serviceIntent = new Intent(this, BluetoothService.class);
        serviceIntent.setAction(IDiagnosticProvider.class.getName());
        // Binds with the IDiagnosticProvider action; onDestroy unbinds the same connection.
        bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        // The pipeline is not subscribed until onResume. The PageInfo published here is kept by
        // the BehaviorSubject and rendered once that subscription starts.
        if (bluetoothUtil.getPages() != null) {
            pages = bluetoothUtil.getPages();
            updatePages();
        }
        // Submitting re-renders with the spinner shown. Typing re-renders only when the text
        // becomes blank (for example when the query is cleared), so individual keystrokes do not
        // trigger reformatting.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterText = query;
                showProgressBar(true);
                updatePages();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterText = newText;
                if (newText.trim().isEmpty()) {
                    filterText = newText;
                    updatePages();
                }
                return false;
            }
        });
        // Tapping the search icon applies whatever query text is already present.
        searchView.setOnSearchClickListener(view -> {
            Logger.d("A.UI", "q=" + EventLogActivity.this.searchView.getQuery());
            filterText = EventLogActivity.this.searchView.getQuery().toString();
            showProgressBar(true);
            updatePages();
        });

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    }

    private void gestureSetup() {

        // Forwards every touch event from the scroll view to a ScaleGestureDetector, so pinching
        // resizes the log text through ScaleListener.
        lister = new ScaleListener();
        mScaleDetector = new ScaleGestureDetector(this, lister);
        motionEventHandler = new Consumer<MotionEvent>() {
            @Override public void accept(MotionEvent motionEvent) throws Exception {
                mScaleDetector.onTouchEvent(motionEvent);
            }
        };
        motionEventScrollView.setMotionEventHandler(motionEventHandler);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unbinds the service before scheduling the timer.
        if (mConnection != null) unbindService(mConnection);
        // After 5000 ms, starts BluetoothService with the START_LOG command through the
        // application context, since this activity is being destroyed. onResume cancels a timer
        // with the same name, so reopening this screen within five seconds prevents the command.
        timerUtil.createTimer("EventLogActivity", 5000L, o -> {

            Logger.d(this, () -> "EventLogActivity ");
            Intent serviceIntent = new Intent(getApplicationContext(), BluetoothService.class);
            serviceIntent.putExtra("Command", BluetoothCommand.START_LOG.ordinal());

            getApplicationContext().startService(serviceIntent);
        });
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timerUtil.cancel("EventLogActivity");
        if (eventDownloadReciverSubscribe != null && !eventDownloadReciverSubscribe.isDisposed()) {
            eventDownloadReciverSubscribe.dispose();
        }
        // sample(500 ms) passes on at most the latest broadcast from each half-second window. This
        // limits progress-bar and page refreshes during a fast download.
        eventDownloadReciverSubscribe = RxLocalBroadcastReceiver.create(this, new IntentFilter("EventDownloadBT")).sample(500, TimeUnit.MILLISECONDS)
                .subscribe(intent -> {
                    int progress = intent.getIntExtra("Progress", -1);
                    int progressMax = intent.getIntExtra("ProgressMax", -1);
                    // A missing "Progress" extra yields -1, which leaves the progress bar
                    // untouched.
                    if (progress >= 0) {
                        progressBar.setIndeterminate(false);
                        progressBar.setMax(progressMax);
                        progressBar.setProgress(progress);
                        Logger.d("SNAP", "progress: " + progress + "/" + progressMax);
                    }
                    Logger.d("SNAP", "Got message: " + intent);
                    List<HistoryParser.HistoryPage> _pages = bluetoothUtil.getPages();
                    // Reference comparison: the log is re-rendered only when bluetoothUtil hands
                    // out a different list object.
                    if (_pages != pages) {
                        pages = _pages;
                        updatePages();
                    }
                });
        // hide() gives the pipeline a plain Observable view of the subject.
        subscribePager(pagesPublisher.hide());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both disposables are created in onResume, which always precedes onPause.
        eventDownloadReciverSubscribe.dispose();
        subscribe.dispose();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.log_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item is handled here, and the call still falls through to the superclass.
        if (item.getItemId() == R.id.action_save) {
            onSaveClicked();
        }
        return super.onOptionsItemSelected(item);
    }


    private void onSaveClicked() {
        // Both storage permissions are required. If either is missing, this branch only requests
        // them and saves nothing.
        if (!permissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !permissionUtil.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {

            permissionUtil.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, SAVE_FILE_PERMISSION_REQUEST);
        } else {
            TextFileSaveUtil textFileSaveUtil = new TextFileSaveUtil(this, this.bluetoothUtil);
                dialog = new ProgressDialog(this);
                dialog.setMessage(getString(R.string.generate_export));
                dialog.setIndeterminate(true);
                dialog.setCanceledOnTouchOutside(false);
                // GENERATE and SAVE stages make sure the progress dialog is visible. FINISH hides
                // it and reports success. Normal completion dismisses it again and drops the
                // reference.
                textFileSaveUtil.dialogForExportFile().
                        observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integerIntegerPair -> {
                                    TextFileSaveUtil.SaveProgressStage saveProgressStage = integerIntegerPair.first;
                                    Integer i = integerIntegerPair.second;
                                    switch (saveProgressStage) {
                                        case GENERATE:
                                            if (!dialog.isShowing())
                                                dialog.show();
                                            break;
                                        case SAVE:
                                            if (!dialog.isShowing())
                                                dialog.show();
                                            break;
                                        case FINISH:
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            onSaveComplete();
                                            break;
                                }},
                                throwable -> onError(logError, throwable),
                                () -> {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    dialog = null;
                                });
            }
        }

    /**
     * Formats every history page into one plain-text log in an AsyncTask, showing an indeterminate
     * dialog meanwhile, and then writes the text through TextFileSaveUtil.
     */
    private void saveLogs() {

        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.generate_export));
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        new AsyncTask<HistoryParser.HistoryPage,Integer,String>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if(dialog!=null)
                    dialog.show();
            }

            @Override
            protected String doInBackground(HistoryParser.HistoryPage... pages) {
                // Sorts the array produced by toArray, leaving the pages list itself unchanged.
                // HistoryPage must be Comparable for this call to work.
                Arrays.sort(pages);
                EventFormatter formatter = new EventFormatter(EventLogActivity.this);
                updateEventFormatterNumberFormat(formatter, diagnosticsManager);
                int i=0;
                for (HistoryParser.HistoryPage page : pages) {
                    for (DiagnosticPacket p : page.getPackets()) {
                        formatter.append(p);
                    }
                    i++;
                    // Progress is whole percent of pages done; for example, after 3 of 4 pages it
                    // reports 75.
                    publishProgress(i*100/pages.length);
                }
                // The formatter produces HTML. Passing it through Html.fromHtml and toString
                // strips the markup, so the file gets plain text.
                return Html.fromHtml(formatter.html()).toString();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if(dialog!=null)
                    dialog.dismiss();
                dialog=null;
                new TextFileSaveUtil(EventLogActivity.this,bluetoothUtil).saveTextFile(s)
                        .subscribe(ignored -> onSaveComplete(), throwable -> onError(logError, throwable));
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                if(dialog!=null)
                dialog.dismiss();
                dialog=null;
            }

        }.execute(pages.toArray(new HistoryParser.HistoryPage[0]));


    }

    private void onError(String message, Throwable t) {
        showSnackMessage(message + "\n" + t.getMessage());
    }

    /**
     * Returns true as soon as one filter is deselected. It returns false when all filters are
     * selected or the list is empty.
     */
    private boolean showAllPage() {
        for (EventFilter f : eventFilterList) {
            if (!f.isSelected()) {
                return true;
            }
        }
        return false;
    }
    private void onSaveComplete() {
        showSnackMessage(R.string.logs_save_success);
    }

    /**
     * Null pages clear the title and text without publishing anything. Otherwise the current list
     * is snapshotted into filterPages and a request is published with the current page, search
     * text and filter list.
     */
    private void updatePages() {
        if (pages == null) {
            title.setText("");
            logView.setText("");
            return;
        }
        filterPages = pages;
        PageInfo pi = new PageInfo(this.pageNo, filterText, this.eventFilterList);
        pagesPublisher.onNext(pi);
    }

    /**
     * Builds the render pipeline. LATEST backpressure keeps only the newest pending PageInfo while
     * formatting is busy, so rapid paging or filtering skips stale requests. Any existing
     * subscription is disposed first, so exactly one pipeline listens to the subject.
     */
    private Disposable subscribePager(Observable<PageInfo> pageInfoObservable) {
        if (subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
        subscribe = pageInfoObservable.toFlowable(BackpressureStrategy.LATEST)
                .observeOn(Schedulers.computation())
                .map(pi -> {
                    EventFormatterExt f = new EventFormatterExt(this);
                    updateEventFormatterNumberFormat(f, diagnosticsManager);
                    // The request is refreshed with the activity's filters and search text at
                    // processing time, so a request published earlier still renders the current
                    // state.
                    pi.setFilterList(eventFilterList);
                    pi.setFilterText(filterText);
                    f.setFilter(pi.filterText);
                    f.setEventFilter(eventFilterList);
                    pi.setFilterList(eventFilterList);
                    List<HistoryParser.HistoryPage> fpages = this.filterPages;
                    List<String> plines = new ArrayList<>();
                    // A change in search text or filter selection makes every cached line stale,
                    // so the cache is cleared before formatting.
                    if (currentPageInfo == null || !currentPageInfo.isTheSamePageContent(pi)) {
                        historyPageCacheUtil.clear();
                    }
                    // Pages already cached contribute their stored lines. Other pages are cleaned
                    // and reformatted packet by packet, and each packet's lines go both to the
                    // output and into the cache.
                    for (HistoryParser.HistoryPage page : fpages) {
                        if (historyPageCacheUtil.hasCache(page)) {
                            plines.addAll(historyPageCacheUtil.getCache(page));
                            continue;
                        }
                        historyPageCacheUtil.clean(page);
                        for (DiagnosticPacket p : page.getPackets()) {
                            List<String> lines = f.appendToLog(p);
                            plines.addAll(lines);
                            historyPageCacheUtil.add(page, lines);
                        }
                    }
                    pi.pages = plines;
                    return pi;
                })
                .map(pi -> {
                    // New content starts at the first page; for example, changing a filter while
                    // on page 3 shows page 1 of the new result. Paging alone keeps the requested
                    // page.
                    if (currentPageInfo == null || !currentPageInfo.isTheSamePageContent(pi)) {
                        this.pageNo = 0;
                        pi.setPageNo(pageNo);
                    }
                    // Computes the page count and the clamped slice bounds before the slice text
                    // is built.
                    pi.update();
                    String pageText = pi.getViewPartsString();
                    Spanned spanned = Html.fromHtml(pageText);
                    return new Pair<>(pi, spanned);
                })
                .delay(0L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    PageInfo pageInfo = pair.first;
                    // Results whose page, search text or filters no longer match the activity's
                    // state are not shown, though they are still recorded as currentPageInfo.
                    if (pageInfo.isActual(this.pageNo, this.filterText, this.eventFilterList)) {
                        logView.setText(pair.second);
                        parts = pageInfo.getParts();
                        title.setText(getString(R.string.page, pageInfo.getPageNo() + 1, parts));
                        showProgressBar(false);
                    }
                    this.currentPageInfo = pageInfo;
                }, e -> {
                    Logger.e(this, "Pager error", e);
                    showProgressBar(false);
                    if (!isFinishing()) subscribePager(pagesPublisher);
                }, () -> {
                    Logger.d(this, "completed");
                    showProgressBar(false);
                });
        return subscribe;
    }

    private void showProgressBar(boolean show) {
        progressBarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Encodes selection flags as one letter per filter; for example, selected, unselected,
     * selected gives "TFT".
     */
    private String eventFilterToString(List<EventFilter> eventFilterList, StringBuilder sb) {
        for (EventFilter f : eventFilterList) {
            sb.append(f.isSelected() ? "T" : "F");
        }
        return sb.toString();
    }

    @OnClick(R.id.btn_next)
    protected void onNextClick(View view) {

        // Moves forward only while another page exists, using the count from the last shown
        // result.
        if (pageNo + 1 < parts) {
            pageNo += 1;
            showProgressBar(true);
            updatePages();
        }
    }

    @OnClick(R.id.btn_prev)
    protected void onPrevClick(View view) {
        // Does not go below the first page.
        if (pageNo > 0) {
            pageNo -= 1;
            showProgressBar(true);
            updatePages();
        }

    }

    @OnClick(R.id.filter)
    protected void onPresFilter(View view) {


        // The dialog starts from the current text size in sp (pixels divided by scaledDensity) and
        // the allowed range.
        viewUtil.createEventFilterDialog(this, eventFilterList, (int) (logView.getTextSize() / this.scaledDensity),

                minTextSize, maxTextSize)
                .subscribe(s -> {
                    eventFilterList = s.getEventFilterList();
                    // Clamps the chosen size into 8–36 sp; for example, 40 becomes 36 and 5
                    // becomes 8.
                    int size = Math.max(minTextSize, Math.min(s.getTextSize(), maxTextSize));
                    logView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                    showProgressBar(true);
                    updatePages();
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_log;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // New size in sp is the current pixel size times the scale factor, divided by density,
            // then clamped. For example, 32 px at density 2 is 16 sp, and a factor of 1.5 gives 24
            // sp.
            float textSize = logView.getTextSize() * detector.getScaleFactor() / scaledDensity;
            float size = Math.max(minTextSize, Math.min(textSize, maxTextSize));
            logView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return true;
        }
    }

    /**
     * Carries one render request (page number, search text, filter list) through the pipeline,
     * plus its result: all formatted lines, the page count and the slice bounds.
     */
    private static class PageInfo {
        private int pageStart;
        private int pageEnd;
        private int parts;
        /**
         * Number of formatted lines shown per page.
         */
        private int pageSize = 1000;
        private int pageNo;
        private String filterText;
        private List<EventFilter> filterList;

        /**
         * All formatted log lines for every history page, filled in by the pipeline before update
         * is called.
         */
        private List<String> pages;

        public PageInfo(int pageNo, String filterText, List<EventFilter> eventFilterList) {
            this.pageNo = pageNo;
            this.filterText = filterText;
            this.filterList = eventFilterList;
        }

        public int getParts() {
            return parts;
        }

        public void setParts(int parts) {
            this.parts = parts;
        }

        public int getPageStart() {
            return pageStart;
        }

        public void setPageStart(int pageStart) {
            this.pageStart = pageStart;
        }

        public int getPageEnd() {
            return pageEnd;
        }

        public void setPageEnd(int pageEnd) {
            this.pageEnd = pageEnd;
        }

        public List<String> getPages() {
            return pages;
        }

        public void setPages(List<String> pages) {
            this.pages = pages;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public String getFilterText() {
            return filterText;
        }

        public void setFilterText(String filterText) {
            this.filterText = filterText;
        }

        public List<EventFilter> getFilterList() {
            return filterList;
        }

        public void setFilterList(List<EventFilter> filterList) {
            this.filterList = filterList;
        }

        /**
         * Page count is the ceiling of the line count divided by 1000, with a minimum of 1. For
         * example, 2500 lines give 3 parts. A requested page 5 is clamped to index 2, and the
         * slice runs from 2000 to 2500. With no lines, the slice is 0 to 0.
         */
        public void update() {
            int pages_size = pages.size();
            parts = (pages_size + this.pageSize - 1) / this.pageSize;
            if (parts == 0) {
                parts = 1;
            }

            if (this.pageNo >= parts) {
                this.pageNo = parts - 1;
            }
            this.pageStart = this.pageNo * this.pageSize;
            if (this.pageStart > pages_size) {
                this.pageStart = pages_size;
            }
            this.pageEnd = this.pageStart + this.pageSize;
            if (this.pageEnd > pages_size) {
                this.pageEnd = pages_size;
            }
        }

        /**
         * Compares the page number and the search text by reference, so equal strings held in
         * different objects count as different.
         */
        public boolean isActual(int pageNo, String filterText) {
            String r = eventFilterToString(this.filterList);
            return this.pageNo == pageNo && this.filterText == filterText;
        }

        /**
         * Additionally requires the same selection flags, compared through their T/F encoding, so
         * a different list object with equal flags still matches.
         */
        public boolean isActual(int pageNo, String filterText, List<EventFilter> efl) {
            String r = eventFilterToString(this.filterList);
            return this.pageNo == pageNo && this.filterText == filterText && r.equalsIgnoreCase(eventFilterToString(efl));
        }

        private String eventFilterToString(List<EventFilter> eventFilterList) {
            StringBuilder sb = new StringBuilder();
            for (EventFilter f : eventFilterList) {
                sb.append(f.isSelected() ? "T" : "F");
            }
            return sb.toString();
        }

        /**
         * Page number is ignored: content is the same when the search text is the same reference
         * and the filter flags encode identically.
         */
        public boolean isTheSamePageContent(PageInfo pi) {
            return pi.filterText == this.filterText &&
                    eventFilterToString(pi.filterList).equalsIgnoreCase(eventFilterToString(this.filterList));
        }

        /**
         * Concatenates the lines from pageStart up to, but not including, pageEnd. update must run
         * first, because the bounds come from it.
         */
        public String getViewPartsString() {
            StringBuilder sb = new StringBuilder();
            for (String p : pages.subList(pageStart, pageEnd)) {
                sb.append(p);
            }
            return sb.toString();
        }
    }
}
