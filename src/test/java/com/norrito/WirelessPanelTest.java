package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norrito.controller.activities.configuration.inputoutput.AddWirelessSensorActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.host.PanelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;
import standin.Panel;

/** A sensor and a remote controller are detected by tamper, added to the panel and deleted from it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PanelHost.Adapter.class, PanelHost.Device.class, PanelHost.Socket.class})
public class WirelessPanelTest {

    @Test
    public void sensorAndRemoteDetectedAddedAndDeletedOnThePanel() {
        Panel panel = new Panel(DeviceType.CPX200NWB, "1234", "5678");
        PanelHost.install(panel);
        InputOutputConfigurationActivity io = Installation.of(DeviceType.CPX200NWB);
        List<WirelessDetectorModel.WirelessDetector> detectors =
                Installation.manager(io).getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors();
        Activity sensors = Installation.open(io, R.id.item_list, 2).get();
        ListView list = sensors.findViewById(R.id.item_list);

        panel.tamper(0, 0x1012345); // a PIR-10 in tamper state
        sensors.findViewById(R.id.detect_wireless_btn).performClick();
        pickPanel();
        assertTrue(PanelHost.await(() -> started(sensors) != null));
        Intent detected = started(sensors);
        assertEquals(AddWirelessSensorActivity.class.getName(), detected.getComponent().getClassName());
        assertEquals("1012345", detected.getStringExtra(AddWirelessSensorActivity.SERIAL_EXTRA));
        confirm(sensors, R.id.confirm_btn); // kept in the configuration only
        assertEquals(1, list.getAdapter().getCount());

        menu(list, 2); // deleting it from the panel, which does not have it, is refused
        assertTrue(PanelHost.await(() -> Screen.text(sensors).contains(sensors.getString(R.string.device_no_existen_with_id))));
        assertEquals(1, detectors.size());

        menu(list, 0); // edit, then send to the panel
        confirm(sensors, R.id.upload_btn);
        List<WiLessDeviceInfo> onPanel = panel.getWireless();
        assertEquals(1, onPanel.size());
        assertEquals(0x1012345, onPanel.get(0).serialNumber);
        assertEquals(detectors.get(0).getNumberOfInput() - 1, onPanel.get(0).id); // the panel counts lines from 0

        menu(list, 2);
        assertTrue(PanelHost.await(() -> detectors.isEmpty()));
        assertTrue(panel.getWireless().isEmpty());
        assertEquals(0, list.getAdapter().getCount());

        Activity pilots = Installation.open(io, R.id.item_list, 4).get();
        panel.tamper(0, 0x3112345); // an RC-10
        pilots.findViewById(R.id.detect_wireless_btn).performClick();
        assertTrue(PanelHost.await(() -> text(pilots, R.id.serial_number_text).equals("3112345")));
        assertEquals("RC-10", text(pilots, R.id.pilot_type_lbl));
        pilots.findViewById(R.id.upload_btn).performClick();
        assertTrue(PanelHost.await(() -> !ShadowDialog.getLatestDialog().isShowing())); // the progress ends with the reply
        assertEquals(1, panel.getRemotes().size());
        assertEquals(0x3112345, panel.getRemotes().get(0).serialNumber);
        assertEquals(0, panel.getRemotes().get(0).id);
        pilots.findViewById(R.id.delete_remote_btn).performClick();
        assertTrue(PanelHost.await(() -> panel.getRemotes().isEmpty() && text(pilots, R.id.serial_number_text).isEmpty()));
    }

    /** Picks the panel on the device list the app shows the first time it needs the link. */
    private static void pickPanel() {
        PanelHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView devices = dialog.findViewById(R.id.list_items);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Opens the sensor screen the list started, presses the button and hands its result back to the list. */
    private static void confirm(Activity sensors, int button) {
        Intent intent = started(sensors);
        ActivityController<Activity> controller = Installation.next(sensors);
        Activity add = controller.get();
        add.findViewById(button).performClick();
        assertTrue(PanelHost.await(add::isFinishing));
        controller.pause().stop().destroy();
        shadowOf(sensors).receiveResult(intent, shadowOf(add).getResultCode(), null);
        PanelHost.idle();
    }

    /** Opens the swipe menu of the first row and clicks its item (0 edit, 1 delete, 2 delete from the panel). */
    private static void menu(ListView list, int item) {
        ((SwipeMenuListView) list).smoothOpenMenu(0);
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(item).performClick();
        PanelHost.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
