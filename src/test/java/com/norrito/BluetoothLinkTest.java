/*
 * Robolectric test of the main menu's Bluetooth link to a CPX200NWB panel object installed through
 * PanelHost, whose shadow classes take the place of the adapter, device and socket. The test picks
 * the panel from the device dialog, waits for the green icon and the success text, then toggles
 * the link with the Bluetooth button and checks the icon, the status broadcasts and how often the
 * device list is offered. The helpers read the icon's source resource and scan the broadcast
 * intents Robolectric records over the whole test.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norrito.controller.activities.MainActivity;
import com.norrito.host.PanelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pl.obdafen.cpxlib.devices.DeviceType;
import standin.Panel;

/** The main menu finds, pairs and connects the panel; the Bluetooth button drops and restores the link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PanelHost.Adapter.class, PanelHost.Device.class, PanelHost.Socket.class})
public class BluetoothLinkTest {

    @Test
    public void panelFoundPairedConnectedAndToggled() {
        PanelHost.install(new Panel(DeviceType.CPX200NWB, "1234", "5678"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        PanelHost.idle();

        // The latest dialog after setup is the device list, and its row 0 must be titled
        // PanelHost.NAME.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView devices = dialog.findViewById(R.id.list_items);
        View row = devices.getAdapter().getView(0, null, devices);
        assertEquals(PanelHost.NAME, ((TextView) row.findViewById(R.id.title)).getText().toString());
        devices.performItemClick(row, 0, 0);
        // A connection is judged by the icon turning green and by the success text on screen.
        assertTrue(PanelHost.await(() -> icon(main) == R.drawable.bluetooth_green_pressable));
        assertTrue(Screen.text(main).contains(main.getString(R.string.connection_success)));

        controller.pause().resume(); // back on the main menu it asks the service for the status
        PanelHost.idle();
        // The status read is the extra of the latest status broadcast, not the first.
        assertEquals(8, lastStatus());

        main.findViewById(R.id.bluetooth_btn).performClick();
        assertTrue(PanelHost.await(() -> icon(main) == R.drawable.bluetooth_red_pressable));
        assertEquals(0, lastStatus());

        // Counted before reconnecting, so an equal count afterwards shows no new device list was
        // offered.
        int offered = lists();
        main.findViewById(R.id.bluetooth_btn).performClick(); // the paired panel is connected again without the list
        assertTrue(PanelHost.await(() -> icon(main) == R.drawable.bluetooth_green_pressable));
        assertEquals(offered, lists());

        main.findViewById(R.id.bluetooth_btn).performClick();
        assertTrue(PanelHost.await(() -> icon(main) == R.drawable.bluetooth_red_pressable));
        PanelHost.install(null); // out of range: connecting fails and the device list is offered again
        main.findViewById(R.id.bluetooth_btn).performClick();
        // Both must hold together: a new list offer and the icon still red.
        assertTrue(PanelHost.await(() -> lists() > offered && icon(main) == R.drawable.bluetooth_red_pressable));
        // The activity goes through pause, stop and destroy, and PanelHost is idled once more
        // after it.
        controller.pause().stop().destroy();
        PanelHost.idle();
    }

    private static int icon(MainActivity main) {
        Drawable icon = main.findViewById(R.id.bluetooth_img).getBackground();
        // Gives the resource id the background was created from, or 0 when there is no background,
        // so it can be compared with R.drawable ids.
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    // Scans every recorded broadcast in order and keeps the status extra of the last matching one;
    // -1 means no status broadcast was found or it had no extra.
    private static int lastStatus() {
        int status = -1;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("BluetoothConnectionStateBroadcast".equals(intent.getAction())) {
                status = intent.getIntExtra("ExtraBtStatus", -1);
            }
        }
        return status;
    }

    /** How many times the app offered the device list. */
    private static int lists() {
        int n = 0;
        // Each ShowBluetoothDeviceDialog broadcast counts once; the recorded list keeps earlier
        // broadcasts, so the count adds up over the whole test.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            n += "ShowBluetoothDeviceDialog".equals(intent.getAction()) ? 1 : 0;
        }
        return n;
    }
}
