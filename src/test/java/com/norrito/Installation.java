package com.norrito;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.controller.activities.instalation.NewInstalationActivity;
import com.norrito.core.managers.ConfigurationManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;

import pl.obdafen.cpxlib.devices.DeviceType;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app with a new installation: picks a device type on the list and opens the screen it leads to. */
public final class Installation {
    private Installation() {}

    /** The I/O screen a new installation of this type opens, once its defaults are loaded. */
    public static InputOutputConfigurationActivity of(DeviceType type) {
        NewInstalationActivity list = Robolectric.buildActivity(NewInstalationActivity.class).setup().get();
        return Robolectric.buildActivity(InputOutputConfigurationActivity.class, pick(list, type)).setup().get();
    }

    /** Clicks the type on the device list and waits for the Intent the loaded defaults start. */
    public static Intent pick(NewInstalationActivity list, DeviceType type) {
        ListView items = list.findViewById(R.id.item_list);
        int position = Arrays.asList(DeviceType.values()).indexOf(type);
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        Intent next = null;
        for (int i = 0; next == null && i < 2000; i++) {
            sleep(10);
            ShadowLooper.idleMainLooper();
            next = shadowOf(list).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("no defaults loaded for " + type);
        return next;
    }

    /** Clicks row position of the list with this id (the I/O sections, the drawer menu) and opens what it starts. */
    public static <T extends Activity> ActivityController<T> open(Activity from, int listId, int position) {
        ListView list = from.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(from);
    }

    /** Creates, starts and resumes the activity the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks the view and lets the main looper run. ButterKnife takes one click a frame: its flag
     * is static, so a click an earlier test left unanswered would drop this one; it is set first.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types text into the dialog on screen and presses its positive button. */
    public static void answer(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        edit(dialog.getWindow().getDecorView()).setText(text);
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The app's ConfigurationManager, as the activity got it injected. */
    public static ConfigurationManager manager(Activity activity) {
        try {
            for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() == ConfigurationManager.class) {
                        f.setAccessible(true);
                        return (ConfigurationManager) f.get(activity);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no ConfigurationManager in " + activity);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
