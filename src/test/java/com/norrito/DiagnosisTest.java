/*
 * Drives the diagnosis screens against a Panel object built in the test. @Config registers
 * PanelHost's Adapter, Device and Socket shadows, and PanelHost.install hands them that panel.
 * MainActivity connects to the first device listed; diagnosis then opens StatusActivity, and the
 * drawer leads on to the input and output grids and then to the live log. Events added to the
 * panel while the screens run must appear in the grids and the log. PanelHost.idle runs pending
 * work, and PanelHost.await waits for a condition; each check waits this way because data arrives
 * asynchronously.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.norrito.controller.activities.MainActivity;
import com.norrito.controller.activities.diagnosis.InputOutputDiagnosisActivity;
import com.norrito.controller.activities.diagnosis.LogActivity;
import com.norrito.controller.activities.diagnosis.StatusActivity;
import com.norrito.host.PanelHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.diagnostics.DiagnosticDescriptionEvent;
import pl.obdafen.cpxlib.diagnostics.DiagnosticTypes;
import standin.Panel;

/** Diagnosis shows the panel's status and inputs, and its live log, which is saved to a text file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PanelHost.Adapter.class, PanelHost.Device.class, PanelHost.Socket.class})
public class DiagnosisTest {

    // A fresh directory for the saved log.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void statusInputsAndLiveLogSaved() throws Exception {
        Panel panel = new Panel(DeviceType.CPX200NWB, "1234", "5678");
        PanelHost.install(panel);
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Lets the device choice dialog open before it is read.
        PanelHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView devices = dialog.findViewById(R.id.list_items);
        // Chooses the first device in the dialog's list.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        assertTrue(PanelHost.await(() -> Screen.text(main).contains(main.getString(R.string.connection_success))));
        main.findViewById(R.id.diagnosis_btn).performClick();
        PanelHost.idle();

        StatusActivity status = Drive.next(main, StatusActivity.class).get();
        // Type and serial arrive asynchronously, so the test waits for both before reading any
        // label.
        assertTrue(PanelHost.await(() -> text(status, R.id.type_lbl).equals("CPX200NWB") && !text(status, R.id.serial_lbl).isEmpty()));
        assertEquals(String.valueOf(0x123400 + DeviceType.CPX200NWB.getPcId()), text(status, R.id.serial_lbl));
        assertEquals("2.3.5", text(status, R.id.firmware_version)); // 0x020385: 2.3, release 5
        assertEquals("0.0.RC1", text(status, R.id.hardware_version));
        assertEquals("18V", text(status, R.id.ac_lbl)); // 17.8 V
        assertEquals("14V", text(status, R.id.batery_lbl)); // 13.6 V
        // Integer percentages: 20 * 100 / 32 = 62 and 20 * 100 / 31 = 64, so either divisor
        // passes.
        assertTrue(text(status, R.id.gsm_progress_lbl).matches("6[24]%")); // quality 20 of 32 or of 31

        InputOutputDiagnosisActivity io = Drive.section(status, R.string.input_output, InputOutputDiagnosisActivity.class).get();
        GridView inputs = io.findViewById(R.id.inputs_grid), outputs = io.findViewById(R.id.outputs_grid);
        assertTrue(PanelHost.await(() -> inputs.getAdapter() != null)); // the panel streams its status
        // Input 2 appears at grid position 1, because positions start at 0 while titles start at
        // 1, as the title check below shows.
        panel.addEvent(DiagnosticTypes.INPUT_ON, 2); // input 2 violated
        assertTrue(PanelHost.await(() -> on(inputs, 1)));
        // One cell for each input of the device type.
        assertEquals(DeviceType.CPX200NWB.getInputCount(), inputs.getAdapter().getCount());
        assertFalse(on(inputs, 0) || on(inputs, 2));
        assertEquals("2", ((TextView) inputs.getAdapter().getView(1, null, inputs).findViewById(R.id.title_lbl)).getText().toString());
        // No output event was added, so the first output stays off.
        assertTrue(outputs.getAdapter().getCount() > 0 && !on(outputs, 0));

        LogActivity log = Drive.section(io, R.string.logs, LogActivity.class).get();
        // The INPUT_ON event added earlier appears in the log as text.
        assertTrue(PanelHost.await(() -> text(log, R.id.log_lbl).contains("Input 2 violated")));
        panel.addEvent(DiagnosticTypes.INPUT_OFF, 2);
        assertTrue(PanelHost.await(() -> text(log, R.id.log_lbl).contains("Input 2 restored")));

        shadowOf(log).clickMenuItem(R.id.action_save); // no storage permission yet: the app asks for it first
        // The first permission requested is the write permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(log).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests itself, so the result, with both
        // permissions granted, is delivered by hand.
        log.onRequestPermissionsResult(shadowOf(log).getLastRequestedPermission().requestCode,
                shadowOf(log).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Lets the file picker open after the permission result.
        PanelHost.idle();
        File dir = folder.newFolder();
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        // Marks the folder directly instead of browsing to it.
        picker.markFiles(Collections.singletonList(dir.getPath()));
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        assertTrue(PanelHost.await(() -> Screen.text(log).contains(log.getString(R.string.logs_save_success))));
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".txt"));
        String content = new String(Files.readAllBytes(saved[0].toPath()));
        // Log lines are written with CRLF endings.
        assertTrue(content.contains("Input 2 violated\r\n") && content.contains("Input 2 restored"));
        // Tearing the activity down and idling lets the connection close before the test ends.
        controller.pause().stop().destroy();
        PanelHost.idle();
    }

    /** A description from a board the app does not know gives no type instead of ending the link. */
    @Test
    public void unknownBoardDescription() {
        assertEquals("", new DiagnosticDescriptionEvent((byte) 0, (byte) 0, (byte) 0, new byte[36], 10).getDeviceTypeString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The grid cell at position shows its input or output on. */
    private static boolean on(GridView grid, int position) {
        // Builds a new cell view from the adapter; its title being selected means the input or
        // output is on.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.title_lbl).isSelected();
    }
}
