/*
 * Checks that UploadConfigurationActivity writes the model held after a read to a Panel installed
 * in PanelHost. Each test first reads through ConfigurationReadTest.readAll and changes the
 * returned model in place. It then types a service code and presses upload, and awaits the result
 * on the panel's users, wireless devices, remotes and raw image, or on the messages the screen
 * shows. A second read after the upload checks that the changes survive the round trip.
 */
package com.norrito.controller.activities.configuration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.Screen;
import com.norrito.host.PanelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;
import pl.obdafen.cpxlib.users.CpxUser;
import standin.Panel;

/** What is changed in the model reaches the panel; the lists go as their toggles say; a wrong code or panel type writes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PanelHost.Adapter.class, PanelHost.Device.class, PanelHost.Socket.class})
public class ConfigurationUploadTest {

    @Test
    public void changesReachThePanelAndListsFollowTheirToggles() {
        // Service code 2468 and restricted users code 1357.
        Panel panel = new Panel(DeviceType.CPX200NWB, "2468", "1357");
        ConfigurationModel model = read(panel, "2468");
        model.getInputOutputs().getInputs().getInputs().get(0).setDelay(45);
        model.getAccess().getServiceCodeAndPIN().setServiceCode("8642");
        WirelessDetectorModel detectors = model.getInputOutputs().getWirelessDetectors();
        // A detector built for this serial and set to input 3 reaches the panel with id 2, since
        // the panel counts lines from 0.
        WirelessDetectorModel.WirelessDetector detector = detectors.getWirelessDetectorInstance(0x10A2B3C4L);
        detector.setNumberOfInput(3);
        detectors.getWirelessDetectors().add(detector);
        // This remote change should not reach the panel, which ends with no remotes below.
        model.getInputOutputs().getRemoteControllers().getRemoteControllers().get(0).setSerialNumber("10B2C3D4");
        model.getUsers().getUsers().get(0).setAccessCode("4321");

        UploadConfigurationActivity upload = Robolectric.buildActivity(UploadConfigurationActivity.class).setup().get();
        upload.findViewById(R.id.remotes_btn).performClick(); // remotes off: the panel keeps its own
        // Lets the toggle's change settle before the upload is sent.
        PanelHost.idle();
        send(upload, "2468");
        assertTrue(succeeded(upload));
        // Panel user id 1 holds the code of the model's first user.
        assertTrue(PanelHost.await(() -> user(panel, 1).equals("4321")));
        assertEquals(1, panel.getWireless().size());
        WiLessDeviceInfo sensor = panel.getWireless().get(0);
        assertEquals(2, sensor.id);
        assertEquals(0x10A2B3C4L, sensor.serialNumber);
        assertEquals(0, panel.getRemotes().size());
        // The upload also sets the panel's clock to the device's time, within three seconds.
        assertEquals(System.currentTimeMillis(), panel.getDate().getTime(), 3000);

        // The service code 8642 set above was uploaded, so it now opens a read of the same panel.
        ConfigurationModel back = read(null, "8642");
        assertEquals(45, back.getInputOutputs().getInputs().getInputs().get(0).getDelay());
        assertEquals("4321", back.getUsers().getUsers().get(0).getAccessCode());
        assertEquals(1, back.getInputOutputs().getWirelessDetectors().getWirelessDetectors().size());
    }

    @Test
    public void newerPanelTakesTheConfigurationBlockAndUsers() {
        Panel panel = new Panel(DeviceType.CPX230NWB, "2468", "1357");
        ConfigurationModel model = read(panel, "2468");
        model.getInputOutputs().getInputs().getInputs().get(31).setName("Gate");
        model.getUsers().getUsers().get(0).setAccessCode("4321");

        UploadConfigurationActivity upload = Robolectric.buildActivity(UploadConfigurationActivity.class).setup().get();
        // The raw image is kept so the refused upload can be shown to change no byte.
        byte[] image = panel.getImage();
        send(upload, "1111");
        assertTrue(PanelHost.await(() -> Screen.text(upload).contains(upload.getString(R.string.invalid_service_code))));
        assertArrayEquals(image, panel.getImage());

        send(upload, "2468");
        assertTrue(succeeded(upload));
        assertTrue(PanelHost.await(() -> user(panel, 1).equals("4321")));
        // Input 31 exists on this type, and its new name survives the upload.
        assertEquals("Gate", read(null, "2468").getInputOutputs().getInputs().getInputs().get(31).getName());
    }

    @Test
    public void configurationOfAnotherTypeIsRefused() {
        read(new Panel(DeviceType.CPX200NWB, "2468", "1357"), "2468");
        Panel other = new Panel(DeviceType.CPX230NWB, "2468", "1357");
        // The model read from a CPX200NWB is sent to a CPX230NWB.
        PanelHost.install(other); // another panel answers at the paired address
        byte[] image = other.getImage();

        UploadConfigurationActivity upload = Robolectric.buildActivity(UploadConfigurationActivity.class).setup().get();
        send(upload, "2468");
        assertTrue(PanelHost.await(() -> Screen.text(upload).contains(upload.getString(R.string.wrong_device_type))));
        // The refused upload leaves the other panel's image unchanged.
        assertArrayEquals(image, other.getImage());
    }

    /** Reads the configuration; with a panel, it is put in range first and picked. */
    private static ConfigurationModel read(Panel panel, String code) {
        // With null, the panel already installed keeps answering, so a read after an upload sees
        // the written data.
        if (panel != null) {
            PanelHost.install(panel);
        }
        return ConfigurationReadTest.readAll(Robolectric.buildActivity(ConfigurationActivity.class).setup().get(), code);
    }

    private static void send(UploadConfigurationActivity upload, String code) {
        ((EditText) upload.findViewById(R.id.service_code_input)).setText(code);
        // The upload screen reuses the read_btn id for its send button.
        upload.findViewById(R.id.read_btn).performClick();
    }

    /** Waits for the dialog that reports a successful upload. */
    private static boolean succeeded(UploadConfigurationActivity upload) {
        // Polls until the latest dialog shows the success message. A message view of null means
        // the latest dialog is not that one yet.
        return PanelHost.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            return dialog.isShowing() && message != null && message.getText().toString().equals(upload.getString(R.string.upload_configuration_success));
        });
    }

    private static String user(Panel panel, int id) {
        for (CpxUser user : panel.getUsers()) {
            if (user.getId() == id) {
                return user.getCode();
            }
        }
        // A missing user yields an empty code, so the awaits keep polling instead of failing on
        // null.
        return "";
    }
}
