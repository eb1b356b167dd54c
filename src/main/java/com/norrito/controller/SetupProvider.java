/*
 * Injects a SettingsProvider and has it load the stored and asset settings at once, so that
 * creating this object is what starts settings loading.
 */
package com.norrito.controller;

import android.content.Context;
import android.content.ContextWrapper;

import com.norrito.core.application.AvaApplication;

import javax.inject.Inject;

public class SetupProvider extends ContextWrapper {

    @Inject
    protected SettingsProvider settingsProvider;

    public SetupProvider(Context base) {
        super(base);
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);
        // Must come after injection, or settingsProvider would still be null.
        setup();
    }

    private void setup() {
        settingsProvider.loadSettings();
    }
}
