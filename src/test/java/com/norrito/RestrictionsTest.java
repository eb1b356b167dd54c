/*
 * Drives the restrictions menu of a newly installed panel and checks that each sub-screen writes
 * into the one RestrictionModel taken from the installation's configuration. The setup opens the
 * section from the I/O screen. Each test then clicks a menu button, builds the screen that button
 * started, acts on it and pauses it. It reads the model only after that pause. The first test
 * covers remote user management and the SMS and GSM authorized numbers; the second covers SMS
 * expiration periods and SMS limits.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;

import com.norrito.controller.activities.configuration.restrictions.GsmAuthorizationActivity;
import com.norrito.controller.activities.configuration.restrictions.RestrictionsActivity;
import com.norrito.controller.activities.configuration.restrictions.SmsAuthorizationActivity;
import com.norrito.controller.activities.configuration.restrictions.SmsExpirationActivity;
import com.norrito.controller.activities.configuration.restrictions.SmsRestrictionsActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.restriction.RestrictionModel;

/** Restrictions - remote user management, SMS/GSM authorization, SMS expiration, SMS limits. */
@RunWith(RobolectricTestRunner.class)
public class RestrictionsTest {

    /**
     * This is the restrictions part of the configuration, which every screen in both tests writes
     * to and every assertion reads from.
     */
    private RestrictionModel model;
    /**
     * The menu stays alive while its sub-screens are opened from it, so tests click its buttons
     * again after earlier sub-screens have been paused.
     */
    private ActivityController<RestrictionsActivity> menu;

    @Before
    public void openRestrictions() {
        // Sets the debouncing flag before each test, so the first click is handled even if an
        // earlier test left the flag off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Activity io = Installation.of(DeviceType.CPX230NWB);
        model = Installation.manager(io).getConfiguration().getRestrictions();
        menu = Drive.section(io, R.string.restrictions, RestrictionsActivity.class);
    }

    /**
     * Clicks the screen's add button and answers the dialog it opens with one number.
     */
    private static void addNumber(Activity screen, String number) {
        Drive.click(screen, R.id.add_btn);
        Drive.answer(number);
    }

    @Test
    public void remoteManagementAndAuthorizedNumbers() {
        assertFalse(menu.get().findViewById(R.id.user_management_enabled_check).isSelected());
        Drive.click(menu.get(), R.id.user_management_enabled_btn);
        Drive.click(menu.get(), R.id.sms_authorization_btn);
        // The menu is paused before its switch is read back from the model, and the SMS
        // authorization screen it started is built afterwards.
        menu.pause();
        assertTrue(model.getUsersRemoteManagementEnable());

        ActivityController<SmsAuthorizationActivity> sms = Drive.next(menu.get(), SmsAuthorizationActivity.class);
        View list = sms.get().findViewById(R.id.list_container);
        assertEquals(View.GONE, list.getVisibility());
        Drive.select(list.getRootView(), R.id.option_drop, 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        addNumber(sms.get(), "+48600100200");
        addNumber(sms.get(), "600300400");
        addNumber(sms.get(), "600300400");
        assertTrue(Screen.text(sms.get()).contains(sms.get().getString(R.string.phone_number_exists)));
        sms.pause();
        assertEquals(1, model.getSmsAuthorized().getWhoAllow());
        assertEquals(Arrays.asList("+48600100200", "600300400"), model.getSmsAuthorized().getPhoneNumbers());

        // GSM: a number deleted from its row's swipe menu leaves the model
        Drive.click(menu.get(), R.id.gsm_authorization_btn);
        ActivityController<GsmAuthorizationActivity> gsm = Drive.next(menu.get(), GsmAuthorizationActivity.class);
        Drive.select(gsm.get().findViewById(R.id.list_container).getRootView(), R.id.option_drop, 1);
        addNumber(gsm.get(), "500100100");
        addNumber(gsm.get(), "500200200");
        ListView numbers = gsm.get().findViewById(R.id.item_list);
        // Tapping the first row opens its swipe menu; clickText reports whether a view showing the
        // Delete text was found and clicked.
        numbers.performItemClick(numbers.getChildAt(0), 0, 0);
        assertTrue(Drive.clickText(numbers, gsm.get().getString(R.string.delete)));
        gsm.pause();
        assertEquals(Collections.singletonList("500200200"), model.getGsmAuthorized().getPhoneNumbers());
        assertEquals(1, model.getGsmAuthorized().getWhoAllow());
    }

    @Test
    public void smsExpirationAndLimits() {
        Drive.click(menu.get(), R.id.sms_expiration_btn);
        ActivityController<SmsExpirationActivity> expiration = Drive.next(menu.get(), SmsExpirationActivity.class);
        Spinner tests = expiration.get().findViewById(R.id.sms_tests_drop);
        // The tests spinner defaults to "24 h" before being changed.
        assertEquals("24 h", tests.getSelectedItem());
        tests.setSelection(5);
        Drive.select(tests.getRootView(), R.id.command_answers_drop, 0);
        expiration.pause();
        assertEquals("23", model.getSmsValidityPeriod().getCyclicSMSTestsSendToServer());
        assertEquals("0", model.getSmsValidityPeriod().getCommandAnswers());
        assertEquals("167", model.getSmsValidityPeriod().getSMSEventsSentToUser());

        Drive.click(menu.get(), R.id.sms_restrictions_btn);
        ActivityController<SmsRestrictionsActivity> limits = Drive.next(menu.get(), SmsRestrictionsActivity.class);
        EditText max = limits.get().findViewById(R.id.max_amount_input);
        // The maximum field stays disabled until the restriction switch is on, and then it shows
        // "10".
        assertFalse(max.isEnabled());
        Drive.click(limits.get(), R.id.enable_restriction_btn);
        assertTrue(max.isEnabled());
        assertEquals("10", max.getText().toString());
        Drive.click(limits.get(), R.id.sms_events_user_btn);
        max.setText("20");
        Drive.type(max.getRootView(), R.id.sms_counter_input, "120");
        limits.pause();
        assertTrue(model.getSmsLimits().getTurnOnSMSLimits());
        assertTrue(model.getSmsLimits().getSMSEventsSentToUser());
        assertFalse(model.getSmsLimits().getCommandAnswers());
        assertEquals(20, model.getSmsLimits().getMaxSMSQuantity());
        // The typed counter reset is stored scaled: 120 typed becomes 120 × 60 × 100 = 720000.
        assertEquals(120 * 60 * 100, model.getSmsLimits().getSMSCounterReset());
    }
}
