/*
 * Reads a configuration through ConfigurationActivity from a Panel installed in PanelHost, whose
 * shadows replace the app's adapter, device and socket classes. read enters a code, presses read
 * and picks the panel when a device list appears. readAll builds on read: it checks the progress
 * broadcasts and the hand-over to the input/output screen, then returns the model the manager
 * holds. ConfigurationUploadTest reuses both helpers, so a change to their steps affects both test
 * classes.
 */
package com.norrito.controller.activities.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.norrito.R;
import com.norrito.Screen;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.host.PanelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import standin.Panel;

/** The configuration is read from the panel with the service code; a wrong code reads nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PanelHost.Adapter.class, PanelHost.Device.class, PanelHost.Socket.class})
public class ConfigurationReadTest {

    @Test
    public void wrongCodeIsReportedAndRightCodeReadsTheConfiguration() {
        // The panel answers to service code 1234, and 5678 is its restricted users service code,
        // as read back below.
        PanelHost.install(new Panel(DeviceType.CPX200NWB, "1234", "5678"));
        ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();

        read(activity, "9999");
        assertTrue(PanelHost.await(() -> Screen.text(activity).contains(activity.getString(R.string.invalid_service_code))));
        // A refused read leaves no configuration in the manager and keeps the screen open.
        assertNull(activity.configurationManager.getConfiguration());
        assertFalse(activity.isFinishing());

        ConfigurationModel model = readAll(activity, "1234");
        assertEquals("1234", model.getAccess().getServiceCodeAndPIN().getServiceCode());
        assertEquals("5678", model.getAccess().getServiceCodeAndPIN().getRestrictedUsersServiceCode());
        assertEquals(DeviceType.CPX200NWB, activity.configurationManager.getDeviceType());
        // The model holds one input for each input of the panel type.
        assertEquals(DeviceType.CPX200NWB.getInputCount(), model.getInputOutputs().getInputs().getInputs().size());
    }

    /** Enters the code and reads; picks the panel when the app asks for a device. */
    static void read(ConfigurationActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.service_code_input)).setText(code);
        // Clicking read starts the link, and idling lets the device list dialog come up if the app
        // needs a panel picked.
        activity.findViewById(R.id.read_btn).performClick();
        PanelHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView devices = dialog.findViewById(R.id.list_items);
        // The latest dialog may not be the device list, as on a second read in the same test, and
        // then nothing is picked.
        if (devices != null) {
            devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        }
    }

    /** Reads with the right code: progress, then the input/output screen with the drawer open; returns the model. */
    static ConfigurationModel readAll(ConfigurationActivity activity, String code) {
        // Broadcasts already sent are counted, so that only those from this read are checked.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int sent = app.getBroadcastIntents().size();
        read(activity, code);
        assertTrue(PanelHost.await(activity::isFinishing));
        boolean progress = false;
        for (Intent intent : app.getBroadcastIntents().subList(sent, app.getBroadcastIntents().size())) {
            // At least one ConfigurationDownloadBT broadcast must carry a Progress above 0 and a
            // StatusMsg. The default of -1 keeps broadcasts without the extra from counting.
            progress |= "ConfigurationDownloadBT".equals(intent.getAction()) && intent.getIntExtra("Progress", -1) > 0 && intent.getStringExtra("StatusMsg") != null;
        }
        assertTrue(progress);
        // A successful read finishes the activity and starts the input/output screen, which is
        // then built from that same intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputOutputConfigurationActivity.class.getName(), next.getComponent().getClassName());
        InputOutputConfigurationActivity io = Robolectric.buildActivity(InputOutputConfigurationActivity.class, next).setup().get();
        // That screen opens with its drawer open on the start side.
        assertTrue(((DrawerLayout) io.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return activity.configurationManager.getConfiguration();
    }
}
