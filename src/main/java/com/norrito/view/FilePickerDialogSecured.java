package com.norrito.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

/**
 * A file picker that also makes sure of write access when a folder is picked to save into: while
 * it is missing, the storage permissions are asked for instead of showing the picker (the picker
 * itself asks for read access the same way).
 */
public class FilePickerDialogSecured extends FilePickerDialog {

    private final Activity activity;

    public FilePickerDialogSecured(Activity activity, DialogProperties properties) {
        super(activity, properties);
        this.activity = activity;
    }

    @Override
    public void show() {
        if (getProperties().selection_type == DialogConfigs.DIR_SELECT
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_READ_PERMISSION_GRANT);
            return;
        }
        super.show();
    }
}
