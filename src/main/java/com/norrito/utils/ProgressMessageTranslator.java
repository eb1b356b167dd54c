/*
 * Maps each listed progress stage from the library enum to an Android string resource id, so the
 * screen can show a localised message for the current step.
 */
package com.norrito.utils;

import android.support.annotation.StringRes;

import com.norrito.R;

import pl.obdafen.cpxlib.utils.ProgressMesseageEnume;

public enum ProgressMessageTranslator{
    /**
     * No constants are declared, so the enum cannot be instantiated and serves only as a holder
     * for the static method.
     */
    ;

    @StringRes
    public static int translation(ProgressMesseageEnume progress) {
        // Stays 0 for any stage not listed below, and 0 is not a valid resource id; a null
        // argument makes the switch throw NullPointerException.
        int msg = 0;
        switch (progress) {
            case progress_loading_memmap:
                msg = R.string.progress_loading_memmap;
                break;
            case progress_reading_devinfo:
                msg = R.string.progress_reading_devinfo;
                break;
            case progress_reading_add_data:
                msg = R.string.progress_reading_add_data;
                break;
            case progress_upload_memmap:
                msg = R.string.progress_upload_memmap;
                break;
        }
        return msg;
    }
}
