/*
 * Opens the monitoring section of a new CPX230NWB installation before each test. The tests check
 * that the power-loss field, the per-category event report flags and the Contact-ID modifiers
 * reach the shared ConfigurationModel. Drive helpers move between screens. Typed field values are
 * read from the model only after the controller pauses, while checkbox and menu changes on event
 * rows show in the EventModel at once.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.norrito.controller.activities.configuration.monitoring.MonitoringActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringEventsActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringModifiersActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringOptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.monitroring.MonitoringModel;

/** Monitoring - power-loss delay, reported events, modifiers with Contact-ID. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest {

    /**
     * The configuration behind the installation. The screens here write into it, so the assertions
     * read it instead of the views.
     */
    private ConfigurationModel config;
    private ActivityController<MonitoringActivity> menu;

    @Before
    public void openMonitoring() {
        // ButterKnife's static debounce flag is reset so that a click left pending by an earlier
        // test cannot swallow this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Activity io = Installation.of(DeviceType.CPX230NWB);
        config = Installation.manager(io).getConfiguration();
        // Drive.section opens the section named by the string resource from the I/O screen.
        menu = Drive.section(io, R.string.monitoring, MonitoringActivity.class);
    }

    @Test
    public void powerLossAndReportedEvents() {
        EditText powerLoss = menu.get().findViewById(R.id.power_loss_input);
        // The field starts at the installation's default of 300.
        assertEquals("300", powerLoss.getText().toString());
        powerLoss.setText("600");
        // The click on Events comes before the pause that stores 600, and its started Intent is
        // picked up by Drive.next afterwards.
        Drive.click(menu.get(), R.id.events_btn);
        menu.pause();
        assertEquals(600, config.getMonitoring().getPowerLoss());

        ActivityController<MonitoringEventsActivity> categories = Drive.next(menu.get(), MonitoringEventsActivity.class);
        ListView rows = categories.get().findViewById(R.id.option_list);
        // The events screen lists nine categories; the inputs row opens that category's events.
        assertEquals(9, rows.getCount());
        shadowOf(rows).clickFirstItemContainingText(categories.get().getString(R.string.inputs));
        ActivityController<MonitoringOptionActivity> inputs = Drive.next(categories.get(), MonitoringOptionActivity.class);
        ListView events = inputs.get().findViewById(R.id.option_list);
        assertTrue(events.getCount() > 1);
        EventModel first = (EventModel) events.getItemAtPosition(0);
        EventModel last = (EventModel) events.getItemAtPosition(events.getCount() - 1);
        assertTrue(first.getReportGPRS());
        // A row's GPRS check flips the EventModel directly, so no pause is needed before the
        // assertion.
        events.getChildAt(0).findViewById(R.id.gprs_check).performClick();
        assertFalse(first.getReportGPRS());

        // These menu items set or clear one channel across every event in the category and leave
        // the other channel as it was.
        shadowOf(inputs.get()).clickMenuItem(R.id.select_all_sms);
        shadowOf(inputs.get()).clickMenuItem(R.id.deselect_all_gprs);
        assertTrue(first.getReportSMS() && last.getReportSMS());
        assertFalse(last.getReportGPRS());
        // The rows redraw only after the looper runs, so the SMS check's selected state is read
        // after the idle.
        ShadowLooper.idleMainLooper();
        assertTrue(events.getChildAt(0).findViewById(R.id.sms_check).isSelected());
        shadowOf(inputs.get()).clickMenuItem(R.id.deselect_all_sms);
        assertFalse(last.getReportSMS());
    }

    @Test
    public void clearedPowerLossKeepsItsValue() {
        ((EditText) menu.get().findViewById(R.id.power_loss_input)).setText("");
        menu.pause();
        assertEquals(300, config.getMonitoring().getPowerLoss());
    }

    @Test
    public void contactIdModifiers() {
        Drive.click(menu.get(), R.id.modifiers_btn);
        ActivityController<MonitoringModifiersActivity> modifiers = Drive.next(menu.get(), MonitoringModifiersActivity.class);
        Activity screen = modifiers.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contact_id_layout).getVisibility());
        EditText cid1 = screen.findViewById(R.id.cid1_relative_layout_edit_text);
        // The cid1 field starts disabled; clicking the cid23 row enables it.
        assertFalse(cid1.isEnabled());
        Drive.click(screen, R.id.cid0_relative_layout);
        // Text typed as lowercase hex is stored as its value, so 1a2b becomes 0x1A2B.
        Drive.type(screen.getWindow().getDecorView(), R.id.cid0_relative_layout_edit_text, "1a2b");
        Drive.click(screen, R.id.cid23_relative_layout);
        assertTrue(cid1.isEnabled());
        cid1.setText("ff");
        // The field rewrites ff as four uppercase hex digits, 00FF, and the model holds 0xFF.
        assertEquals("00FF", cid1.getText().toString());
        Drive.click(screen, R.id.test_battery_voltage_btn);
        modifiers.pause();
        MonitoringModel model = config.getMonitoring();
        // After these clicks the model reports both cid0 and cid12 as enabled.
        assertTrue(model.isCid0Enable() && model.isCid12Enable());
        assertEquals(0x1A2B, model.getCid0());
        assertEquals(0xFF, model.getCid1());
        // The test battery voltage button sets its own flag without setting the other battery
        // voltage flag.
        assertTrue(model.isTestBatteryVoltage());
        assertFalse(model.isOtherBatteryVoltage());
    }
}
