package com.norrito;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.norrito.controller.activities.LoginActivity;
import com.norrito.host.PanelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pl.obdafen.cpxlib.devices.DeviceType;
import standin.Panel;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. Creates the app from its manifest, launches the launcher
 * activity, logs in with the password it offers, picks the stand-in panel in the main menu's
 * device list and prints what each screen shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PanelHost.Adapter.class, PanelHost.Device.class, PanelHost.Socket.class})
public class Start {

    @Test
    public void start() {
        PanelHost.install(new Panel(DeviceType.CPX200NWB, "1111", "2222"));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        show(login);
        login.findViewById(R.id.login_btn).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(classOf(next), next).setup().get();
        PanelHost.idle();
        Dialog devices = ShadowDialog.getLatestDialog();
        ListView list = devices.findViewById(R.id.list_items);
        android.view.View row = list.getAdapter().getView(0, null, list);
        System.out.println("== Bluetooth devices ==\n" + ((android.widget.TextView) row.findViewById(R.id.title)).getText() + "\n");
        list.performItemClick(row, 0, 0);
        PanelHost.await(() -> Screen.text(main).contains(main.getString(R.string.connection_success)));
        show(main);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.println(Screen.text(activity));
    }
}
