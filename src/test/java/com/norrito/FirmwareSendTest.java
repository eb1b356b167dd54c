/*
 * Connects MainActivity to a Panel served through PanelHost's shadowed adapter, device and socket,
 * stores two random firmware images, opens the firmware library and sends each image from its
 * row's swipe menu. A broadcast receiver on the screen records every progress and status intent.
 * That lets the test assert the exact sequence for the small image and the cancel status for the
 * large one, next to what the panel received. PanelHost.install comes before the activity is
 * built, and PanelHost.idle or await drives the transfer between steps.
 */
package com.norrito;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norrito.controller.activities.MainActivity;
import com.norrito.controller.activities.library.LibraryActivity;
import com.norrito.controller.activities.library.LibraryFirmwareActivity;
import com.norrito.host.PanelHost;
import com.norrito.model.ConfigurationLoadStatus;
import com.norrito.utils.FirmwareStorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import pl.obdafen.cpxlib.devices.DeviceType;
import standin.Panel;

/** A firmware from the library is sent to the panel block by block with progress; a second send is cancelled. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PanelHost.Adapter.class, PanelHost.Device.class, PanelHost.Socket.class})
public class FirmwareSendTest {

    @Test
    public void firmwareSentWithProgressAndCancelled() {
        // The panel is installed before MainActivity starts so the device dialog lists it when it
        // opens.
        Panel panel = new Panel(DeviceType.CPX200NWB, "1234", "5678");
        PanelHost.install(panel);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        PanelHost.idle();
        Dialog devices = ShadowDialog.getLatestDialog();
        ListView list = devices.findViewById(R.id.list_items);
        // Tapping the first device row starts the connection; the test waits until the screen
        // shows the success text.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(PanelHost.await(() -> Screen.text(main).contains(main.getString(R.string.connection_success))));

        // A fixed seed makes both random images identical on every run.
        Random random = new Random(16);
        // small is 3 * 249 + 100 = 847 bytes, three whole blocks plus a partial one; big is
        // exactly 400 whole blocks.
        byte[] small = new byte[3 * 249 + 100], big = new byte[400 * 249]; // the app sends 249-byte blocks
        random.nextBytes(small);
        random.nextBytes(big);
        // blockingSubscribe stores both images before the library screen queries its list.
        new FirmwareStorageUtil(main).saveFirmware("small.efi", small).blockingSubscribe();
        new FirmwareStorageUtil(main).saveFirmware("big.efi", big).blockingSubscribe();
        main.findViewById(R.id.library_btn).performClick();
        LibraryActivity library = Drive.next(main, LibraryActivity.class).get();
        library.findViewById(R.id.firmware_btn).performClick();
        LibraryFirmwareActivity firmware = Drive.next(library, LibraryFirmwareActivity.class).get();
        SwipeMenuListView items = firmware.findViewById(R.id.item_list);
        assertTrue(PanelHost.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2));

        List<String> reports = new ArrayList<>(); // what the screen is told: progress of max, or the status
        firmware.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each intent is recorded as "status N" when it carries ConfigStatus, and
                // otherwise as "progress of max"; -1 marks a missing extra.
                reports.add(intent.hasExtra("ConfigStatus") ? "status " + intent.getIntExtra("ConfigStatus", -1)
                        : intent.getIntExtra("Progress", -1) + " of " + intent.getIntExtra("ProgressMax", -1));
            }
        }, new IntentFilter("FirmwareBT"));
        send(items, "small.efi");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(PanelHost.await(() -> !progress.isShowing()));
        assertArrayEquals(small, panel.getFirmware());
        // The first max follows length / 249 + 2: for small, 847 / 249 = 3, and 3 + 2 = 5. That
        // phase is followed by a second one counting to 3 and then by status 0.
        assertEquals(Arrays.asList("0 of 5", "2 of 5", "3 of 5", "4 of 5", "5 of 5", "0 of 3", "1 of 3", "3 of 3", "status 0"), reports);
        assertFalse(Screen.text(firmware).contains(firmware.getString(R.string.bad_firmware)));

        send(items, "big.efi");
        ProgressDialog cancelled = (ProgressDialog) ShadowDialog.getLatestDialog();
        // For big the max is 99600 / 249 + 2 = 402. Waiting for progress beyond 10 makes the
        // cancel land in the middle of the transfer.
        assertTrue(PanelHost.await(() -> cancelled.getProgress() > 10 && cancelled.getMax() == big.length / 249 + 2));
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        String cancel = "status " + ConfigurationLoadStatus.CANCEL.ordinal();
        // The cancel is reported through the same broadcast as a status carrying CANCEL's ordinal.
        assertTrue(PanelHost.await(() -> reports.get(reports.size() - 1).equals(cancel)));
        int sent = panel.getFirmware().length; // the blocks up to the cancel
        assertTrue(sent < big.length);
        // Only whole blocks are compared. If 2600 bytes arrived, 2600 / 249 = 10, so the first
        // 2490 bytes must match big.
        assertArrayEquals(Arrays.copyOf(big, sent / 249 * 249), Arrays.copyOf(panel.getFirmware(), sent / 249 * 249));
        assertFalse(Screen.text(firmware).contains(firmware.getString(R.string.bad_firmware))); // a cancel is no error
        // Tearing down MainActivity and then idling PanelHost lets the work queued by the teardown
        // run before the test ends.
        controller.pause().stop().destroy();
        PanelHost.idle();
    }

    /** Swipes open the menu of the row showing the name and taps Send. */
    private static void send(SwipeMenuListView list, String name) {
        View row = shadowOf(list).findItemContainingText(name);
        list.smoothOpenMenu(list.getPositionForView(row));
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, list.getContext().getString(R.string.send), View.FIND_VIEWS_WITH_TEXT);
        // The Send item is found by its text inside the opened row, and PanelHost.idle then lets
        // the transfer start.
        found.get(0).performClick();
        PanelHost.idle();
    }
}
