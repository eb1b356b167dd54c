/*
 * Robolectric tests that drive the access configuration screens for a CPX230NWB panel and check
 * that each edit reaches the configuration's AccessModel. Before each test, openAccess installs
 * the panel, takes the access model from its configuration and opens the access menu. Each test
 * types or clicks in a screen, pauses that screen, and only then asserts on the model. The first
 * test covers work mode, general parameters and service codes; the second covers the primary and
 * backup server pages and the first access point.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;

import com.norrito.controller.activities.configuration.access.AccessActivity;
import com.norrito.controller.activities.configuration.access.AccessPointActivity;
import com.norrito.controller.activities.configuration.access.GeneralParamsActivity;
import com.norrito.controller.activities.configuration.access.ServerParamsActivity;
import com.norrito.controller.activities.configuration.access.ServiceCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.access.AccessModel;
import pl.obdafen.cpxlib.models.access.DeviceMode;

/** Access - work mode, general parameters, primary and backup server, APN, service codes. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    private AccessModel model;
    private ActivityController<AccessActivity> menu;

    @Before
    public void openAccess() {
        // ButterKnife ignores clicks while this static flag is false, so forcing it true lets the
        // test's back-to-back clicks through.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Activity io = Installation.of(DeviceType.CPX230NWB);
        // Both tests assert against this model object after the screens that edit it are paused.
        model = Installation.manager(io).getConfiguration().getAccess();
        menu = Drive.section(io, R.string.access, AccessActivity.class);
    }

    /**
     * Reads the current text of the EditText with the given id under root.
     */
    private static String text(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    /** The view of the pager's page: 0 primary server / first access point, 1 backup server. */
    private static View page(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void workModeGeneralParametersAndServiceCodes() {
        View root = menu.get().findViewById(R.id.options_container);
        // A fresh configuration starts at work mode position 0, where the general and server
        // buttons are hidden.
        assertEquals(0, ((Spinner) menu.get().findViewById(R.id.work_mode_drop)).getSelectedItemPosition());
        assertEquals(View.GONE, root.findViewById(R.id.general_params_btn).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.server_params_btn).getVisibility());
        // Picking position 3 shows the server button, and after the pause the model holds
        // GPRS_SMS, so position 3 maps to that mode.
        Drive.select(root.getRootView(), R.id.work_mode_drop, 3);
        assertEquals(View.VISIBLE, root.findViewById(R.id.server_params_btn).getVisibility());
        Drive.click(menu.get(), R.id.general_params_btn);
        menu.pause();
        assertEquals(DeviceMode.GPRS_SMS, model.getParameters().getDeviceMode());

        ActivityController<GeneralParamsActivity> general = Drive.next(menu.get(), GeneralParamsActivity.class);
        View params = general.get().findViewById(R.id.gprs_test_period_btn).getRootView();
        // The GPRS test period defaults to 600; typing 900 gives getGprsTestTime() == 900, so this
        // value is stored as typed.
        assertEquals("600", text(params, R.id.gprs_test_period_input));
        assertEquals(View.VISIBLE, params.findViewById(R.id.send_sms_events_btn).getVisibility());
        Drive.type(params, R.id.gprs_test_period_input, "900");
        // After this click the SMS field shows 10, yet the model holds 10 * 60 * 100 = 60000, so
        // the shown 10 is scaled by 6000 when saved.
        Drive.click(general.get(), R.id.sms_test_duration_btn);
        assertEquals("10", text(params, R.id.sms_test_period_input));
        Drive.click(general.get(), R.id.send_sms_events_btn);
        Drive.type(params, R.id.server_phone_input, "+48600700800");
        general.pause();
        assertEquals(900, model.getParameters().getGprsTestTime());
        assertEquals(10 * 60 * 100, model.getParameters().getSmsTestTime());
        assertTrue(model.getParameters().isSendEventsViaSmsImmediately());
        assertEquals("+48600700800", model.getParameters().getServerPhone());

        Drive.click(menu.get(), R.id.service_codes_btn);
        ActivityController<ServiceCodeActivity> codes = Drive.next(menu.get(), ServiceCodeActivity.class);
        View fields = codes.get().findViewById(R.id.service_code_input).getRootView();
        // The service code defaults to 1111; both the code and the SIM PIN end up in the model as
        // the typed strings.
        assertEquals("1111", text(fields, R.id.service_code_input));
        Drive.type(fields, R.id.service_code_input, "2580");
        Drive.type(fields, R.id.sim_card_pin_input, "4321");
        codes.pause();
        assertEquals("2580", model.getServiceCodeAndPIN().getServiceCode());
        assertEquals("4321", model.getServiceCodeAndPIN().getSIMCardPIN());
    }

    @Test
    public void serversAndAccessPoint() {
        // Selects work mode position 2 before the server parameters are opened.
        Drive.select(menu.get().findViewById(R.id.work_mode_drop).getRootView(), R.id.work_mode_drop, 2);
        Drive.click(menu.get(), R.id.server_params_btn);
        menu.pause();
        ActivityController<ServerParamsActivity> servers = Drive.next(menu.get(), ServerParamsActivity.class);
        View primary = page(servers.get(), 0);
        View backup = page(servers.get(), 1);
        // The primary server page shows a connection delay of 70 by default.
        assertEquals("70", text(primary, R.id.connection_delay_input));
        // without a backup address the backup's port and the primary's fallback options are hidden
        assertEquals(View.GONE, backup.findViewById(R.id.server_port_btn).getVisibility());
        assertEquals(View.GONE, primary.findViewById(R.id.try_default_server_btn).getVisibility());
        Drive.type(primary, R.id.server_ip_input, "10.0.0.1");
        Drive.type(primary, R.id.server_port_input, "5000");
        Drive.type(backup, R.id.server_ip_input, "backup.example.com");
        // Typing only a backup address is enough to show both the backup port and the primary's
        // try-default-server option, so their visibility follows the backup address text.
        assertEquals(View.VISIBLE, backup.findViewById(R.id.server_port_btn).getVisibility());
        assertEquals(View.VISIBLE, primary.findViewById(R.id.try_default_server_btn).getVisibility());
        Drive.type(backup, R.id.server_tries_input, "5");
        servers.pause();
        // The port stays a string in the model, while the backup tries field becomes the int count
        // of attempts before switching, 5.
        assertEquals("10.0.0.1", model.getPrimaryServerParameters().getServerAdress());
        assertEquals("5000", model.getPrimaryServerParameters().getServerPort());
        assertEquals("backup.example.com", model.getBackupServerParameters().getServerAdress());
        assertEquals(5, model.getBackupServerParameters().getNumberOfConnectionAttemptsBeforeSwitchingToBackupServer());

        Drive.click(menu.get(), R.id.access_point_btn);
        ActivityController<AccessPointActivity> apn = Drive.next(menu.get(), AccessPointActivity.class);
        View point = page(apn.get(), 0);
        // The APN defaults to internet; edits land in entry 0 of the list, the entry
        // APNParametersModel creates in its constructor.
        assertEquals("internet", text(point, R.id.apn_input));
        Drive.type(point, R.id.apn_input, "plus");
        Drive.type(point, R.id.user_id_input, "guest");
        apn.pause();
        assertEquals("plus", model.getAPNParameters().getAccessPoints().get(0).getAPN());
        assertEquals("guest", model.getAPNParameters().getAccessPoints().get(0).getUserID());
    }
}
