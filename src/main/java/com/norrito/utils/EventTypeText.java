/*
 * Maps each export-format radio button id to a file extension; getEvent looks up the entry for a
 * clicked button id.
 */
package com.norrito.utils;

import android.support.annotation.IdRes;

import com.norrito.R;

enum EventTypeText {
    TXT(R.id.radioButtonTxt, "txt"),
    ELG(R.id.radioButtonELg, "elg"),
    RAW(R.id.radioButtonRaw, "raw");

    private @IdRes int id;
    private String ext;

    EventTypeText(@IdRes int id, String ext) {
        this.id = id;
        this.ext = ext;
    }

    /**
     * Returns the first entry whose id equals the given one, or null when no entry uses that id.
     */
    public static EventTypeText getEvent(@IdRes int id){
        for (EventTypeText item :
                EventTypeText.values()) {
            if(id == item.id) return item;
        }
        return null;
    }


    public String getExtension() {
        return ext;
    }
}
