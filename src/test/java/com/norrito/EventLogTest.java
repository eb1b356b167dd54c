/*
 * Reads a Panel's event log through ConfigurationActivity and a service code, then opens
 * EventLogActivity on the intent that activity starts. The main test fills the panel with a known
 * pattern of events. It then checks 1000 line pages, search, an event type filter and saving as
 * TXT, RAW and ELG, and it checks the saved bytes against the panel's image. A second test formats
 * a single packet. A third fills the panel's FIFO past capacity so the oldest pages are dropped.
 * The helpers enter the code and pick the device, save through the format and file picker dialogs,
 * and count substrings.
 */
package com.norrito;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.norrito.controller.activities.EventLogActivity;
import com.norrito.controller.activities.configuration.ConfigurationActivity;
import com.norrito.core.services.DiagnosticPacket;
import com.norrito.host.PanelHost;
import com.norrito.utils.formatter.EventFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.diagnostics.DiagnosticTypes;
import pl.obdafen.cpxlib.filemanagement.ElgFormat;
import standin.Panel;

/** The event log is read from the panel, paged, searched, filtered and saved as TXT, ELG and RAW. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PanelHost.Adapter.class, PanelHost.Device.class, PanelHost.Socket.class})
public class EventLogTest {
    // 24 full FIFO pages of 45 and 3 more events: two screen pages of up to 1000 lines
    private static final int EVENTS = 1083, OUT2 = (EVENTS - 2) / 10;

    // Each save gets its own subfolder in this directory, so each one holds exactly one file.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eventsReadPagedSearchedFilteredAndSaved() throws Exception {
        Panel panel = new Panel(DeviceType.CPX200NWB, "1234", "5678");
        panel.addEvent(DiagnosticTypes.OUTPUT_OFF, 1); // the oldest: "Output OUT1 off"
        for (int i = 1; i < EVENTS - 1; i++) {
            // For i from 1 to 1081, every tenth i (10, 20, ..., 1080) adds 108 events of type 4 at
            // position 2, which show as Output OUT2 on. The other i alternate types 0 and 1 over
            // positions 1 to 8, for 1083 events with the two ends.
            panel.addEvent(i % 10 == 0 ? 4 : i % 2, i % 10 == 0 ? 2 : 1 + i % 8);
        }
        panel.addEvent(DiagnosticTypes.OUTPUT_OFF, 3); // the newest: "Output OUT3 off"
        PanelHost.install(panel);
        ConfigurationActivity config = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        config.findViewById(R.id.btn_events).performClick();

        read(config, "9999");
        // The wrong code is refused and the screen stays open for another try.
        assertTrue(PanelHost.await(() -> Screen.text(config).contains(config.getString(R.string.invalid_service_code))));
        assertFalse(config.isFinishing());

        read(config, "1234");
        assertTrue(PanelHost.await(config::isFinishing));
        Intent next = shadowOf(config).getNextStartedActivity();
        assertEquals(EventLogActivity.class.getName(), next.getComponent().getClassName());
        EventLogActivity log = Robolectric.buildActivity(EventLogActivity.class, next).setup().get();
        TextView title = log.findViewById(R.id.title), lines = log.findViewById(R.id.log_lbl);
        // 1083 events split into 1000 lines on page 1 and 83 on page 2.
        assertTrue(PanelHost.await(() -> title.getText().toString().equals(log.getString(R.string.page, 1, 2))
                && count(lines, "\n") == 1000));
        // The log is shown oldest first.
        assertTrue(lines.getText().toString().split("\n")[0].endsWith("Output OUT1 off"));

        log.findViewById(R.id.btn_next).performClick();
        assertTrue(PanelHost.await(() -> title.getText().toString().equals(log.getString(R.string.page, 2, 2))
                && count(lines, "\n") == EVENTS - 1000));
        assertTrue(lines.getText().toString().trim().endsWith("Output OUT3 off"));
        // Lets page 2's work settle before moving back.
        PanelHost.idle();
        log.findViewById(R.id.btn_prev).performClick();
        assertTrue(PanelHost.await(() -> title.getText().toString().equals(log.getString(R.string.page, 1, 2))));

        SearchView search = log.findViewById(R.id.search);
        // The lowercase query matches OUT2, and the count below shows that only the 108 Output
        // OUT2 on lines match; the input lines at position 2 read Input 2 and do not.
        search.setQuery("out2", true);
        assertTrue(PanelHost.await(() -> title.getText().toString().equals(log.getString(R.string.page, 1, 1))));
        assertEquals(OUT2, count(lines, "Output OUT2 on"));
        assertEquals(OUT2, count(lines, "\n"));
        // Clearing the query brings back both pages.
        search.setQuery("", false);
        assertTrue(PanelHost.await(() -> title.getText().toString().equals(log.getString(R.string.page, 1, 2))));

        log.findViewById(R.id.filter).performClick(); // input events off: the outputs are left
        PanelHost.idle();
        // Unticks the input event type by its label, leaving the 108 OUT2 lines and the two
        // OUTPUT_OFF ends, 110 in all.
        assertTrue(Drive.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), log.getString(R.string.event_input)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(PanelHost.await(() -> title.getText().toString().equals(log.getString(R.string.page, 1, 1))
                && count(lines, "\n") == OUT2 + 2));
        assertEquals(0, count(lines, "Input"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String text = new String(save(log, R.id.radioButtonTxt, "txt"));
        // The TXT file holds all 1083 events, not the 110 shown, so saving ignores the filter.
        assertEquals(EVENTS, count(text, "\n"));
        assertTrue(text.contains("Output OUT1 off") && text.contains("Output OUT3 off"));
        byte[] raw = save(log, R.id.radioButtonRaw, "raw"); // the panel's FIFO pages, 22 bytes an event
        // More than 1083 * 22 = 23826 bytes. ISO-8859-1 maps each byte to one char, so contains
        // checks that the bytes form a contiguous run of the panel image.
        assertTrue(raw.length > EVENTS * 22 && latin(panel.getImage()).contains(latin(raw)));
        ElgFormat elg = new ElgFormat();
        elg.load(save(log, R.id.radioButtonELg, "elg"));
        // The ELG file wraps exactly the same bytes as the RAW file.
        assertArrayEquals(raw, elg.getLogsData());
    }

    /** An event whose position has no name (bearer 6) shows its number. */
    @Test
    public void unnamedPositionShowsItsNumber() {
        DiagnosticPacket event = new DiagnosticPacket();
        event.setBytes(new byte[]{1, 0x10, 6});
        // Formats the packet with the app's resources.
        String text = new EventFormatter(RuntimeEnvironment.getApplication()).formatEvent(event);
        assertTrue(text, text.contains("6") && !text.contains("null"));
    }

    /** A FIFO that went round: its oldest pages are overwritten, and the log is read in two parts, in order. */
    @Test
    public void wrappedLogReadInOrder() {
        Panel panel = new Panel(DeviceType.CPX200NWB, "1234", "5678");
        // With the final event, 1500 events; losing two pages of 45 keeps 1410, shown as 1000
        // lines and then 410.
        for (int i = 0; i < 1499; i++) {
            panel.addEvent(i % 2, 1 + i % 8);
        }
        panel.addEvent(DiagnosticTypes.OUTPUT_OFF, 3);
        PanelHost.install(panel);
        ConfigurationActivity config = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        config.findViewById(R.id.btn_events).performClick();
        read(config, "1234");
        assertTrue(PanelHost.await(config::isFinishing));
        EventLogActivity log = Robolectric.buildActivity(EventLogActivity.class, shadowOf(config).getNextStartedActivity()).setup().get();
        TextView title = log.findViewById(R.id.title), lines = log.findViewById(R.id.log_lbl);
        assertTrue(PanelHost.await(() -> title.getText().toString().equals(log.getString(R.string.page, 1, 2))
                && count(lines, "\n") == 1000));
        // The kept log starts at i = 90: type 90 % 2 = 0 at position 1 + 90 % 8 = 3.
        assertTrue(lines.getText().toString().split("\n")[0].endsWith("Input 3 violated")); // event 90, the oldest kept
        log.findViewById(R.id.btn_next).performClick();
        assertTrue(PanelHost.await(() -> title.getText().toString().equals(log.getString(R.string.page, 2, 2))
                && count(lines, "\n") == 1500 - 2 * 45 - 1000)); // the 32 pages kept lack the first two
        assertTrue(lines.getText().toString().trim().endsWith("Output OUT3 off"));
    }

    /** Enters the code and reads; picks the panel when the app asks for a device. */
    private static void read(ConfigurationActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.service_code_input)).setText(code);
        activity.findViewById(R.id.read_btn).performClick();
        // Lets the device choice dialog appear if the app asks for one.
        PanelHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView devices = dialog.findViewById(R.id.list_items);
        // The latest dialog may be an older, closed one, or one without a device list, so the
        // device is clicked only when that list is present and the dialog is showing.
        if (devices != null && dialog.isShowing()) {
            devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        }
    }

    /** Saves the log in the format of the radio button into the temporary folder; returns the file's content. */
    private byte[] save(EventLogActivity log, int format, String extension) throws Exception {
        File dir = folder.newFolder();
        shadowOf(log).clickMenuItem(R.id.action_save);
        PanelHost.idle();
        // The format dialog opened by the save menu item; the radio button picks the format before
        // confirming.
        AlertDialog type = (AlertDialog) ShadowDialog.getLatestDialog();
        type.findViewById(format).performClick();
        type.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the file picker open.
        PanelHost.idle();
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        picker.markFiles(Collections.singletonList(dir.getPath()));
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        // A file alone could still be half written, so the test also waits until the progress
        // dialog is the latest dialog and is no longer showing.
        assertTrue(PanelHost.await(() -> dir.listFiles().length == 1 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing())); // the progress ends when the file is written
        assertTrue(Screen.text(log).contains(log.getString(R.string.logs_save_success)));
        File file = dir.listFiles()[0];
        assertTrue(file.getName().endsWith("." + extension));
        return Files.readAllBytes(file.toPath());
    }

    private static String latin(byte[] bytes) {
        // One char per byte, so byte runs can be compared as strings.
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    private static int count(TextView view, String part) {
        return count(view.getText().toString(), part);
    }

    private static int count(String text, String part) {
        int n = 0;
        // Search resumes after each match, so matches do not overlap: counting aa in aaa gives 1.
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + part.length())) {
            n++;
        }
        return n;
    }
}
