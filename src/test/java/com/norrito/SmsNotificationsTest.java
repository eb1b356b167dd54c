/*
 * Drives the SMS notifications menu of a newly installed panel through its phones, messages, event
 * options and SMS forwarding screens. Each screen is paused before the NotificationModel or event
 * list is checked. The setup fixes the device type, the model and the menu for most tests. The
 * UTF-8 test replaces them with a different type and reads that installation's model through a new
 * manager. The phones and messages typed in the second test are what the event options list and
 * message spinner then offer, so that test's steps must run in order.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;

import com.norrito.controller.activities.configuration.smsnotifications.EventsActivity;
import com.norrito.controller.activities.configuration.smsnotifications.EventsOptionActivity;
import com.norrito.controller.activities.configuration.smsnotifications.MessagesActivity;
import com.norrito.controller.activities.configuration.smsnotifications.PhonesActivity;
import com.norrito.controller.activities.configuration.smsnotifications.SmsForwardingActivity;
import com.norrito.controller.activities.configuration.smsnotifications.SmsNotificationsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.events.EventCategory;
import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.notification.NotificationModel;
import pl.obdafen.cpxlib.models.notification.SMSForwardModel;

/** SMS notifications - switches, phones, messages, per-event options, SMS forwarding. */
@RunWith(RobolectricTestRunner.class)
public class SmsNotificationsTest {

    /**
     * This field is overwritten by the UTF-8 test so that the menu belongs to the other device
     * type.
     */
    private Activity io;
    /**
     * This is the notifications model of the setup's installation; a test that replaces io cannot
     * read its results here.
     */
    private NotificationModel model;
    private ActivityController<SmsNotificationsActivity> menu;

    @Before
    public void openNotifications() {
        // Sets the debouncing flag before each test, so the first click is handled even if an
        // earlier test left the flag off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        io = Installation.of(DeviceType.CPX230NWB);
        model = Installation.manager(io).getConfiguration().getNotifications();
        menu = Drive.section(io, R.string.sms_notifications, SmsNotificationsActivity.class);
    }

    /** A panel without UTF-8 SMS keeps only the characters it can send. */
    @Test
    public void messageWithoutUtf8KeepsSendableCharacters() {
        // Uses a type that cannot send UTF-8 SMS, replacing the installation and menu made in the
        // setup.
        io = Installation.of(DeviceType.CPX200NW);
        menu = Drive.section(io, R.string.sms_notifications, SmsNotificationsActivity.class);
        Drive.click(menu.get(), R.id.messages_btn);
        ActivityController<MessagesActivity> messages = Drive.next(menu.get(), MessagesActivity.class);
        typeRow(messages.get().findViewById(R.id.messages_list), 0, "Ałarm");
        messages.pause();
        // "Ałarm" is stored as "Aarm": the unsendable character is dropped, not replaced. The
        // result is read through the new installation's manager, because the model field belongs
        // to the setup's installation.
        assertEquals("Aarm", Installation.manager(io).getConfiguration().getNotifications().getMessages().getMessages().get(0));
    }

    /** Types into the edit field of a row of an inputs list (the adapter gives the field its row's position as id). */
    private static void typeRow(ListView list, int row, String text) {
        ((EditText) ((ViewGroup) list.getChildAt(row)).getChildAt(1)).setText(text);
    }

    @Test
    public void phonesAndMessagesReachTheEventOptions() {
        // The phone cooperation button is hidden on this type's menu.
        assertEquals(View.GONE, menu.get().findViewById(R.id.phone_coop_btn).getVisibility());
        Drive.click(menu.get(), R.id.call_before_sms_btn);
        Drive.click(menu.get(), R.id.phones_btn);
        menu.pause();
        assertTrue(model.getCallBeforeSendingSMS());
        // Only call-before-SMS was clicked, so removing unsent messages on disarming stays off.
        assertFalse(model.getRemoveUnsentSMSMessagesOnPartitionsDisarming());

        ActivityController<PhonesActivity> phones = Drive.next(menu.get(), PhonesActivity.class);
        ListView phoneRows = phones.get().findViewById(R.id.phones_list);
        typeRow(phoneRows, 0, "600100100");
        typeRow(phoneRows, 1, "+48600200200");
        phones.pause();
        assertEquals("+48600200200", model.getPhones().getPhoneNumbers().get(1));
        // The phone list always holds ten slots, filled or not; slot 1 holds the second number
        // typed.
        assertEquals(10, model.getPhones().getPhoneNumbers().size());

        Drive.click(menu.get(), R.id.messages_btn);
        ActivityController<MessagesActivity> messages = Drive.next(menu.get(), MessagesActivity.class);
        ListView messageRows = messages.get().findViewById(R.id.messages_list);
        typeRow(messageRows, 0, "Alarm");
        // This type keeps the non-ASCII character that the other test's type drops.
        typeRow(messageRows, 2, "Pożar");
        messages.pause();
        assertEquals("Alarm", model.getMessages().getMessages().get(0));
        assertEquals("Pożar", model.getMessages().getMessages().get(2));

        Drive.click(menu.get(), R.id.events_btn);
        ActivityController<EventsActivity> categories = Drive.next(menu.get(), EventsActivity.class);
        shadowOf((ListView) categories.get().findViewById(R.id.option_list))
                .clickFirstItemContainingText(categories.get().getString(R.string.inputs));
        ActivityController<EventsOptionActivity> options = Drive.next(categories.get(), EventsOptionActivity.class);
        // Page 0 of the view pager is found by the tag that FragmentPagerAdapter gives its
        // fragments, "android:switcher:<pager id>:<position>".
        View page = options.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        Spinner message = page.findViewById(R.id.message_drop);
        // The message spinner has three items, with position 0 selected at first.
        assertEquals(3, message.getCount());
        assertEquals(0, message.getSelectedItemPosition());
        Drive.select(page, R.id.message_drop, 2);
        ListView targets = page.findViewById(R.id.item_list);
        // The target list has ten rows, one per phone slot. Clicking the number typed into slot 1
        // sets sendToNumber at index 1 and leaves index 0 false.
        assertEquals(10, targets.getCount());
        shadowOf(targets).clickFirstItemContainingText("+48600200200");
        options.pause();
        EventModel event = Installation.manager(io).getConfiguration().getEventListModel().getEvents().get(EventCategory.INPUTS).get(0);
        assertEquals(3, event.getIndexOfMessage());
        assertTrue(event.getSendToNumber().get(1));
        assertFalse(event.getSendToNumber().get(0));
    }

    @Test
    public void smsForwarding() {
        Drive.click(menu.get(), R.id.sms_forwarding_btn);
        ActivityController<SmsForwardingActivity> forwarding = Drive.next(menu.get(), SmsForwardingActivity.class);
        Activity screen = forwarding.get();
        Drive.click(screen, R.id.add_btn);
        // The dialog takes a sender and a recipient; an empty recipient is refused with
        // sms_forward_empty_field_error.
        Drive.answer("600100100", "");
        assertTrue(Screen.text(screen).contains(screen.getString(R.string.sms_forward_empty_field_error)));
        Drive.click(screen, R.id.add_btn);
        Drive.answer("600100100", "600200200");
        Drive.click(screen, R.id.add_btn);
        // The same sender and recipient pair a second time is refused with
        // sms_forward_already_exists.
        Drive.answer("600100100", "600200200");
        assertTrue(Screen.text(screen).contains(screen.getString(R.string.sms_forward_already_exists)));
        Drive.click(screen, R.id.add_btn);
        Drive.answer("8080", "600300300");
        Drive.click(screen, R.id.add_btn);
        // After two accepted forwards, another add click shows limit_reached, and the list holds
        // those two rows.
        assertTrue(Screen.text(screen).contains(screen.getString(R.string.limit_reached)));
        ListView rows = screen.findViewById(R.id.item_list);
        assertEquals(2, rows.getCount());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Deleting the first row leaves only the 8080 forward, with its sender and recipient kept.
        assertTrue(Drive.clickText(rows, screen.getString(R.string.delete)));
        forwarding.pause();
        assertEquals(1, model.getSMSForward().getPhoneNumbers().size());
        SMSForwardModel.Forward left = model.getSMSForward().getPhoneNumbers().get(0);
        assertEquals("8080", left.getSender());
        assertEquals("600300300", left.getRecipient());
    }
}
