/*
 * Exercises the wireless-device screens of an installation that has no panel: sensors added by a
 * typed serial or a scanned code, edited and deleted from the list's swipe menu, and remote
 * controllers added by serial. Each test builds an installation with Installation.of, opens a
 * screen from its item list and checks the live lists of its InputOutputModel, which the screens
 * change in place. The sensor list updates only from the add screen's result, which confirm hands
 * back by hand. Uploads are observed as services started on the application.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norrito.controller.activities.configuration.BarCodeActivity;
import com.norrito.controller.activities.configuration.inputoutput.AddWirelessSensorActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.controller.adapters.pager.PilotsConfigurationPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.inputoutput.InputOutputModel;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;
import pl.obdafen.cpxlib.models.inputoutput.RemoteControllerModel;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;

/** Wireless sensors and remote controllers added by serial, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class WirelessModelTest {

    /** The sensor screen takes back what AddWirelessSensorActivity returns. */
    private static void confirm(ActivityController<?> add, Activity caller) {
        // Confirm closes the add screen with a result code.
        Installation.click(add.get().findViewById(R.id.confirm_btn));
        // Robolectric does not deliver results between activities, so the add screen's result code
        // is passed to the caller by hand, with no data.
        shadowOf(caller).receiveResult(add.getIntent(), shadowOf(add.get()).getResultCode(), null);
        // Runs what the caller posted while handling the result, such as refreshing its list.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the swipe menu of a row and clicks its item (0 edit, 1 delete). */
    private static void menu(ListView list, int row, int item) {
        ((com.baoyz.swipemenulistview.SwipeMenuListView) list).smoothOpenMenu(row);
        // Once the menu is open, the row's second child holds the menu buttons, and item picks one
        // of them.
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(1);
        Installation.click(menu.getChildAt(item));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sensorBySerialOnItsLineThenEditedAndDeleted() {
        InputOutputConfigurationActivity io = Installation.of(DeviceType.CPX220NWB);
        List<WirelessDetectorModel.WirelessDetector> detectors =
                Installation.manager(io).getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors();
        // Entry 2 of the item list is the wireless sensor screen.
        Activity sensors = Installation.open(io, R.id.item_list, 2).get();
        Installation.click(sensors.findViewById(R.id.add_btn));
        Installation.answer("1012345");
        // The typed serial starts the add screen, which shows the serial unchanged.
        ActivityController<?> add = Installation.next(sensors);
        assertEquals("1012345", text(add.get(), R.id.serial_lbl));
        Spinner lines = add.get().findViewById(R.id.input_nr_drop);
        assertEquals(9, lines.getCount()); // the wireless lines 8..16
        lines.setSelection(2);
        // what goes to the panel is the detector the serial names
        Installation.click(add.get().findViewById(R.id.upload_btn));
        // Upload starts a service instead of reaching a panel. Its DeviceData extra is text
        // carrying the detector's name, which here comes from the serial alone.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(upload.getStringExtra("DeviceData"), upload.getStringExtra("DeviceData").contains("\"name\":\"PIR-10\""));
        // Only the returned result, not the upload, puts the detector into the model list.
        confirm(add, sensors);

        // The list fetched before the screens opened now shows the new entry, so the screens add
        // to that same list.
        assertEquals(1, detectors.size());
        assertEquals("PIR-10", detectors.get(0).getName());
        assertEquals("1012345", detectors.get(0).getSerialNumber());
        assertEquals(10, detectors.get(0).getNumberOfInput());
        ListView list = sensors.findViewById(R.id.item_list);
        assertEquals(1, list.getAdapter().getCount());

        // Item 0 edits the row: the add screen reopens with the detector's line preselected.
        menu(list, 0, 0);
        add = Installation.next(sensors);
        lines = add.get().findViewById(R.id.input_nr_drop);
        assertEquals(2, lines.getSelectedItemPosition());
        lines.setSelection(0);
        confirm(add, sensors);
        assertEquals(8, detectors.get(0).getNumberOfInput());

        // Item 1 deletes the row from both the model list and the adapter.
        menu(list, 0, 1);
        assertEquals(0, detectors.size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void noFreeWirelessLineUploadsNothing() {
        InputOutputConfigurationActivity io = Installation.of(DeviceType.CPX220NWB);
        // Mode 0 on every input leaves no free wireless line for a new detector.
        for (InputModel.Input input : Installation.manager(io).getConfiguration().getInputOutputs().getInputs().getInputs()) {
            input.setMode(0);
        }
        Activity sensors = Installation.open(io, R.id.item_list, 2).get();
        Installation.click(sensors.findViewById(R.id.add_btn));
        Installation.answer("1012345");
        ActivityController<?> add = Installation.next(sensors);
        Installation.click(add.get().findViewById(R.id.upload_btn));
        // With no line to assign, pressing upload starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void scannedCodeReachesTheSensorScreen() {
        InputOutputConfigurationActivity io = Installation.of(DeviceType.CPX230NWB);
        Activity sensors = Installation.open(io, R.id.item_list, 2).get();
        // Without the camera permission, the scan button would ask for it instead of starting
        // BarCodeActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View scan = sensors.findViewById(R.id.add_btn_qr);

        Installation.click(scan);
        Intent camera = shadowOf(sensors).getNextStartedActivity();
        assertEquals(BarCodeActivity.class.getName(), camera.getComponent().getClassName());
        // A scanned code of 123 is not recognised as a device serial, so the screen only shows
        // qr_code_unrecognized.
        shadowOf(sensors).receiveResult(camera, 3242, new Intent().putExtra("DataCode", "123"));
        ShadowLooper.idleMainLooper();
        assertTrue(Screen.text(sensors).contains(sensors.getString(R.string.qr_code_unrecognized)));

        Installation.click(scan);
        camera = shadowOf(sensors).getNextStartedActivity();
        // A recognised serial goes straight to the add screen as SERIAL_EXTRA, with no typed
        // answer.
        shadowOf(sensors).receiveResult(camera, 3242, new Intent().putExtra("DataCode", "4012345"));
        Intent add = shadowOf(sensors).getNextStartedActivity();
        assertEquals(AddWirelessSensorActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("4012345", add.getStringExtra(AddWirelessSensorActivity.SERIAL_EXTRA));
    }

    @Test
    public void remoteControllerBySerial() {
        InputOutputConfigurationActivity io = Installation.of(DeviceType.CPX200NWB);
        InputOutputModel model = Installation.manager(io).getConfiguration().getInputOutputs();
        // Entry 4 opens the remote controller pager. Its controller is kept so that pause can save
        // the pages.
        ActivityController<?> pilots = Installation.open(io, R.id.item_list, 4);
        Activity activity = pilots.get();
        Installation.click(activity.findViewById(R.id.add_btn));
        Installation.answer("3112345");
        assertEquals("3112345", text(activity, R.id.serial_number_text));
        // the same serial on remote 2, right after the first swipe, is refused
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Page 1 is remote 2. Idling creates its fragment, which the adapter then returns.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        View second = ((PilotsConfigurationPagerAdapter) pager.getAdapter()).getFragment(1).getView();
        Installation.click(second.findViewById(R.id.add_btn));
        Installation.answer("3112345");
        assertTrue(Screen.text(activity).contains(activity.getString(R.string.bar_code_alredy_on_list)));
        // The refused serial never reaches the second page's field.
        assertEquals("", ((TextView) second.findViewById(R.id.serial_number_text)).getText().toString());
        // Pausing saves the first remote into the model, and its type RC-10 follows from the
        // serial.
        pilots.pause();

        RemoteControllerModel.RemoteControllerBasic remote = model.getRemoteControllers().getRemoteControllers().get(0);
        assertEquals("3112345", remote.getSerialNumber());
        assertEquals("RC-10", remote.getType());
    }
}
