/*
 * Lets the user choose a folder in a file-picker dialog and writes log data there, reporting the
 * outcome through RxJava streams. saveTextFile writes a given string as a timestamped txt file.
 * dialogForExportFile first asks for an export type, then a folder. On an io thread it builds the
 * bytes from bluetoothUtil's pages as an ELG container, raw page bytes or rendered text, emitting
 * GENERATE progress, then SAVE and FINISH. The constructor fills the injected fields and the bound
 * dialog title, and every dialog flow uses them.
 */
package com.norrito.utils;

import android.app.Activity;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Pair;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.norrito.R;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.core.services.DiagnosticPacket;
import com.norrito.core.services.HistoryParser;
import com.norrito.utils.formatter.EventFormatter;
import com.norrito.utils.rx.NullObject;
import com.norrito.view.FilePickerDialogSecured;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.NumericFormat;
import pl.obdafen.cpxlib.filemanagement.ElgFormat;

public class TextFileSaveUtil extends ContextWrapper{

    private static final String FILE_NAME = "NorriToLogs";
    private static final String EXTENTION = "txt";

    /**
     * Must be an Activity, because the picker dialogs are shown on it.
     */
    private Activity activity;
    /**
     * Stays null with the one-argument constructor, so only the two-argument one supports
     * dialogForExportFile.
     */
    private BluetoothUtil bluetoothUtil;

    @Inject
    protected FileLoader fileLoader;
    @Inject
    protected DateUtil dateUtil;
    @Inject
    protected ViewUtil viewUtil;
    @Inject
    protected DiagnosticsManager diagnosticsManager;

    /**
     * Filled from resources by the binding during ButterKnife.bind and used as the title of both
     * folder dialogs.
     */
    @BindString(R.string.select_folder) protected String selectFolder;

    public TextFileSaveUtil(Activity base, BluetoothUtil bluetoothUtil) {
        super(base);
        this.activity = base;
        this.bluetoothUtil = bluetoothUtil;

        ButterKnife.bind(this, base);
        // Sets the four @Inject fields; this has to happen here, because every public method
        // relies on them.
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(TextFileSaveUtil.this);
    }

    public TextFileSaveUtil(Activity base) {
        super(base);
        this.activity = base;

        ButterKnife.bind(this, base);
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(TextFileSaveUtil.this);
    }

    public Observable<Object> saveTextFile(String content) {
        // Exceptions thrown while building the dialog go to onError. The success item arrives
        // later, from the dialog's selection callback.
        return Observable.create(subscriber -> {
            try {
                saveData(content, subscriber);
            } catch (Exception ex) {
                subscriber.onError(ex);
            }
        });
    }

    private void saveData(String content, ObservableEmitter<? super Object> subscriber){
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.DIR_SELECT;
        properties.root = getFileBrower();
        properties.error_dir = new File("/mnt");
        properties.extensions = null;
        FilePickerDialogSecured dialog = new FilePickerDialogSecured(activity, properties);
        dialog.setTitle(selectFolder);
        // The emitter is captured, so the save starts only when the user picks a folder.
        dialog.setDialogSelectionListener((String[] files) -> onFolderSelected(files, subscriber, content));
        dialog.show();
    }

    /**
     * Starts the picker at /sdcard when that path exists, otherwise at the filesystem root.
     */
    private static File getFileBrower(){
        File sdCard = new File("/sdcard");
        if(sdCard.exists()){
            return sdCard;
        }
        return new File("/");
    }

    private void onFolderSelected(String[] files, ObservableEmitter<? super Object> subscriber, String content){
        // An empty or null selection means no folder was chosen, and it is reported as an error
        // with a localised message.
        if (files != null && files.length != 0) {
            String filename = createSaveFileName();
            // For example, choosing /sdcard/Download gives
            // /sdcard/Download/NorriToLogs_<date>.txt.
            String path = files[0] + "/" + filename;
            // The save runs on an io thread, with results delivered on the main thread. concatWith
            // starts the media scan only after the save completes, and each item from either
            // stream is forwarded as a NullObject.
            fileLoader
                    .saveFile(path, content)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .concatWith(fileLoader.scanFile(activity, path))
                    .subscribe(ok -> subscriber.onNext(NullObject.instance()),
                            error -> subscriber.onError(error));
        } else {
            subscriber.onError(new Throwable(getString(R.string.no_such_file_or_folder_error)));
        }
    }

    /**
     * Chains the type dialog and the folder dialog into one (type, folder) pair. If either dialog
     * completes without a value, the Maybe completes empty, and errors from either are passed on.
     */
    private Maybe<Pair<EventTypeText, String>> dialogForExportFileTypePath() {
        return Maybe.create((emitter) -> {
            viewUtil.createSelectFileTypeDialog(activity)
                    .subscribe((type) -> {
                        getFolderToSaveMaybe()
                                .subscribe(
                                        folder -> emitter.onSuccess(new Pair<EventTypeText, String>(type, folder)),
                                        e -> emitter.onError(e),
                                        () -> emitter.onComplete()
                                );
                    }, e -> emitter.onError(e), () -> emitter.onComplete());
        });
    }

    /**
     * Signalled when bluetoothUtil holds no pages for the chosen export type, so nothing is
     * written.
     */
    public static class EmptyLogsException extends RuntimeException {

    }

    public enum SaveProgressStage {
        /**
         * dialogForExportFile emits GENERATE, SAVE and FINISH; NONE is never emitted in this
         * class.
         */
        NONE, GENERATE, SAVE, FINISH,
    }

    /**
     * Emits GENERATE with a percentage for ELG and TXT, then (SAVE, 0), then (FINISH, 0), then
     * completes. If the user cancels a dialog, it completes without items.
     */
    public Observable<Pair<SaveProgressStage, Integer>> dialogForExportFile() {
        return Observable.<Pair<SaveProgressStage, Integer>>create((sub) -> {
            dialogForExportFileTypePath()
                    .observeOn(Schedulers.io())
                    .subscribe(
                            d -> saveFile(sub, d.first, d.second),
                            e -> sub.onError(e),
                            () -> sub.onComplete()
                    );
        });
    }

    private void saveFile(ObservableEmitter<Pair<SaveProgressStage, Integer>> sub, EventTypeText type, String path) {
        // Each handled branch either assigns data or returns after onError; only a type missing
        // from the switch would leave it empty and write an empty file.
        byte data[] = new byte[0];
        switch (type) {
            case ELG:
                byte[] pagesRaw = bluetoothUtil.getPagesRaw();
                if(pagesRaw == null) {
                    sub.onError(new EmptyLogsException());
                    return;
                } else {
                    ElgFormat raw = new ElgFormat();
                    // Joins the device type and serial with a slash, e.g. type and serial as
                    // "<type>/<serial>".
                    raw.setDeviceTypeAndSN(bluetoothUtil.getLastDeviceType() + "/" + bluetoothUtil.getLastDeviceSerial());
                    raw.setDeviceTypeNamae(bluetoothUtil.getLastDeviceType());
                    raw.setFirmawareAndHardware(bluetoothUtil.getLastFirmwareVersion(), bluetoothUtil.getLastHardwareVersion());
                    raw.setFifotype(bluetoothUtil.gettLastEfifoVersion());
                    raw.setLogsData(pagesRaw);
                    // Rendering the text part emits the GENERATE progress before the container is
                    // packed.
                    String logsTextString = getLogsTextString(sub);
                    raw.setRtfString(logsTextString);

                    try {
                        // If packing fails, the error is logged and sent to onError, and no file
                        // is written.
                        data = raw.save();
                    } catch (Exception e) {
                        e.printStackTrace();
                        sub.onError(e);
                        return;
                    }
                }
                break;
            case RAW:
                data = bluetoothUtil.getPagesRaw();
                if(data == null) {
                    sub.onError(new EmptyLogsException());
                    return;
                }
                break;
            case TXT:
                // TXT is built from the parsed pages rather than the raw bytes, so this checks
                // getPages.
                if(bluetoothUtil.getPages() == null) {
                    sub.onError(new EmptyLogsException());
                    return;
                }
                data = getLogsTextByte(sub);
                break;
        }

        saveDataToFile(sub, type, path, data);
    }

    private void saveDataToFile(ObservableEmitter<Pair<SaveProgressStage, Integer>> sub,
                                EventTypeText type, String path, byte[] data) {
        // Uses the type's own extension instead of the txt default.
        String filename = createSaveFileName(type.getExtension());
        sub.onNext(new Pair<>(SaveProgressStage.SAVE, 0));
        String listPath = path + "/" + filename;

        // FINISH is emitted only after the write completes, and completion follows it; a write
        // error ends the stream with onError.
        fileLoader.saveFileCompletable(listPath, data).subscribe(
                () -> {
                    sub.onNext(new Pair<>(SaveProgressStage.FINISH, 0));
                    sub.onComplete();
                },
                (e) -> sub.onError(e)
        );
    }

    private byte[] getLogsTextByte(ObservableEmitter<Pair<SaveProgressStage, Integer>> sub) {
        // Uses the platform default charset, which is UTF-8 on Android.
        return getLogsTextString(sub).getBytes();
    }

    @NonNull
    private String getLogsTextString(ObservableEmitter<Pair<SaveProgressStage, Integer>> sub) {
        StringBuilder logsBuilder = new StringBuilder();
        // An empty list skips the loop, emits no progress and yields an empty string.
        List<HistoryParser.HistoryPage> pages = bluetoothUtil.getPages();
        int cntr = 0;
        for (HistoryParser.HistoryPage page : pages) {
            // A fresh formatter for each page keeps packets from different pages apart, and the
            // number format is re-read from the current device type every time.
            EventFormatter formatter = new EventFormatter(activity);
            updateEventFormatterNumberFormat(formatter, diagnosticsManager);
            for(DiagnosticPacket packet : page.getPackets()){
                formatter.append(packet);
            }

            cntr++;
            // Multiplying before dividing keeps the integer result from dropping to 0; with 3
            // pages this gives 33, 66, then 100.
            int progress = (cntr * 100) / pages.size();
            sub.onNext(new Pair<>(SaveProgressStage.GENERATE, progress));
            // The formatter's HTML is parsed and flattened to plain text, with no markup left in
            // the output.
            logsBuilder.append(Html.fromHtml(formatter.html()).toString());
        }

        return logsBuilder.toString();
    }

    /**
     * Emits the first selected folder path. Dismissing the dialog completes the Maybe empty, and
     * after a success that later completion is ignored by the Maybe emitter.
     */
    public Maybe<String> getFolderToSaveMaybe() {
        return Maybe.create((emitter) -> {
            DialogProperties properties = new DialogProperties();
            properties.selection_mode = DialogConfigs.SINGLE_MODE;
            properties.selection_type = DialogConfigs.DIR_SELECT;
            properties.root = getFileBrower();
            properties.error_dir = new File("/mnt");
            properties.extensions = null;
            FilePickerDialogSecured dialog = new FilePickerDialogSecured(activity, properties);
            dialog.setTitle(selectFolder);
            dialog.setDialogSelectionListener((files) -> emitter.onSuccess(files[0]));
            dialog.setOnDismissListener(dialogInterface -> emitter.onComplete());
            dialog.show();
        });
    }

    private static void updateEventFormatterNumberFormat(EventFormatter eventFormatter, DiagnosticsManager diagnosticsManager) {
        DeviceType deviceType = DeviceType.getDeviceTypeByID(
                diagnosticsManager.getStatusModel().getDeviceTypeInt());
        // An unknown device type id returns null and falls back to NORMAL.
        eventFormatter.setNumericFormat(deviceType == null ? NumericFormat.NORMAL : deviceType.getNumericFormat());
    }

    private String createSaveFileName() {
        return createSaveFileName(EXTENTION);
    }

    /**
     * Builds prefix, underscore, formatted current time and extension, e.g. "NorriToLogs_" + date
     * + ".txt"; dateUtil decides the date format.
     */
    private String createSaveFileName(String extension) {
        String filename = FILE_NAME + "_";
        filename += dateUtil.parseFileDate(Calendar.getInstance().getTimeInMillis());
        filename += ("." + extension);
        return filename;
    }
}
