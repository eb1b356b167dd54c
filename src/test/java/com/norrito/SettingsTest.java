/*
 * Drives the settings screens by hand with Robolectric's shadows instead of a running task stack.
 * A settings row is tapped, the started intent is taken, the target activity is built from it, and
 * its result is fed back with receiveResult. Screen.text then confirms what the user sees. The
 * tests cover support phones kept across screens, changing the login code and logging in with it,
 * switching language with recreation, the about screen, and the logout intent.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.norrito.controller.activities.LoginActivity;
import com.norrito.controller.activities.MainActivity;
import com.norrito.controller.activities.settings.AboutActivity;
import com.norrito.controller.activities.settings.AddSupportPhoneActivity;
import com.norrito.controller.activities.settings.LanguageActivity;
import com.norrito.controller.activities.settings.LoginCodesActivity;
import com.norrito.controller.activities.settings.SettingsActivity;
import com.norrito.controller.activities.settings.SupportPhonesActivity;
import com.norrito.utils.LocaleUtil;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Settings - support phones, login codes, language, about, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** A test that ends on a click leaves ButterKnife's debouncing shut: its re-enabling post dies with the looper. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Taps the settings row with the given text and returns the intent it starts. */
    private static ShadowActivity.IntentForResult open(SettingsActivity settings, int row) {
        // Runs posted main-thread work first, so rows added since the last action are in the list
        // before its text is searched.
        ShadowLooper.idleMainLooper();
        shadowOf((ListView) settings.findViewById(R.id.item_list)).clickFirstItemContainingText(settings.getString(row));
        // The intent is taken from the shadow's record of started activities, so each call
        // consumes the intent of the row just tapped.
        return shadowOf(settings).getNextStartedActivityForResult();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() moves the activity through create, start and resume; idling afterwards runs
        // whatever it posted while starting, before the caller reads the screen.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Performs the add round trip by hand: the intent from the add button builds
     * AddSupportPhoneActivity, confirming must finish it, and its result code and data are passed
     * back to the phones screen through receiveResult with the same request intent.
     */
    private static void addPhone(SupportPhonesActivity phones, String name, String number) {
        Drive.click(phones, R.id.add_btn);
        ShadowActivity.IntentForResult request = shadowOf(phones).getNextStartedActivityForResult();
        AddSupportPhoneActivity add = start(AddSupportPhoneActivity.class, request.intent);
        type(add, R.id.name, name);
        type(add, R.id.phone, number);
        Drive.click(add, R.id.confirm_btn);
        assertTrue(add.isFinishing());
        shadowOf(phones).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void supportPhonesAreAddedCheckedAndDeleted() {
        SettingsActivity settings = start(SettingsActivity.class, null);
        ShadowActivity.IntentForResult request = open(settings, R.string.support_phones);
        SupportPhonesActivity phones = start(SupportPhonesActivity.class, request.intent);
        assertTrue(Screen.text(phones).contains(phones.getString(R.string.call_support)));

        addPhone(phones, "Office", "+48 111 222 333");
        addPhone(phones, "Night", "+48 444 555 666");
        // An empty number is refused. The error name_or_phone_empty is shown, and "Nobody" never
        // reaches the list.
        addPhone(phones, "Nobody", "");
        String shown = Screen.text(phones);
        // Screen.text puts each text on its own line, so "Office\n+48 111 222 333" proves the name
        // is followed directly by its own number.
        assertTrue(shown, shown.contains("Office\n+48 111 222 333") && shown.contains("Night\n+48 444 555 666"));
        assertFalse(shown.contains("Nobody"));
        assertTrue(shown.contains(phones.getString(R.string.name_or_phone_empty)));

        ListView list = phones.findViewById(R.id.item_list);
        // The row is found by text, and its position is taken from the list, so the tap opens that
        // row's menu.
        View row = shadowOf(list).findItemContainingText("Office");
        list.performItemClick(row, list.getPositionForView(row), 0);
        ArrayList<View> delete = new ArrayList<>();
        // The Delete view is searched only inside the Office row, so the delete action of no other
        // row can be clicked.
        row.findViewsWithText(delete, phones.getString(R.string.delete), View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();
        // Idling lets the removal reach the list before the screen text is read again.
        ShadowLooper.idleMainLooper();
        shown = Screen.text(phones);
        assertTrue(shown, shown.contains("Night"));
        assertFalse(shown.contains("Office"));

        // kept in the preferences: a new screen shows the same phones
        SupportPhonesActivity again = start(SupportPhonesActivity.class, request.intent);
        assertTrue(Screen.text(again).contains("Night"));
        assertFalse(Screen.text(again).contains("Office"));
    }

    @Test
    public void loginCodeChangeChecksOldAndRepeatAndNewCodeLogsIn() {
        SettingsActivity settings = start(SettingsActivity.class, null);
        ShadowActivity.IntentForResult request = open(settings, R.string.login_codes);
        LoginCodesActivity codes = start(LoginCodesActivity.class, request.intent);

        type(codes, R.id.old_access_code_input, "1111");
        type(codes, R.id.new_access_code_input, "2468");
        type(codes, R.id.repeat_access_code_input, "2468");
        Drive.click(codes, R.id.confirm_btn);
        assertTrue(Screen.text(codes).contains(codes.getString(R.string.wrong_old_login_code)));

        type(codes, R.id.old_access_code_input, "0000");
        type(codes, R.id.repeat_access_code_input, "2469");
        Drive.click(codes, R.id.confirm_btn);
        assertTrue(Screen.text(codes).contains(codes.getString(R.string.new_login_codes_dont_match)));
        // A repeat that does not match keeps the screen open, so no result is returned yet.
        assertFalse(codes.isFinishing());

        type(codes, R.id.repeat_access_code_input, "2468");
        Drive.click(codes, R.id.confirm_btn);
        assertTrue(codes.isFinishing());
        // Settings gets only the result code, with no data, and that is enough for it to show
        // login_code_change_success.
        shadowOf(settings).receiveResult(request.intent, shadowOf(codes).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertTrue(Screen.text(settings).contains(settings.getString(R.string.login_code_change_success)));

        // A new login screen starts with an empty field. The old code "0000" is now refused, and
        // "2468" succeeds, shown by MainActivity being the next activity started.
        LoginActivity login = start(LoginActivity.class, null);
        EditText password = login.findViewById(R.id.password_input);
        assertEquals("", password.getText().toString());
        password.setText("0000");
        Drive.click(login, R.id.login_btn);
        assertTrue(Screen.text(login).contains(login.getString(R.string.wrong_password)));
        password.setText("2468");
        Drive.click(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageIsStoredAndAppliedOnRecreate() {
        // A controller is kept here, not start(), because controller.get() must return the
        // activity recreated after the language change.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ShadowActivity.IntentForResult request = open(controller.get(), R.string.language);
        LanguageActivity language = start(LanguageActivity.class, request.intent);
        ListView list = language.findViewById(R.id.item_list);
        // Exactly two languages are offered.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).clickFirstItemContainingText("Polski");
        assertTrue(language.isFinishing());
        // Choosing a language finishes the picker and stores "pl" before the settings screen has
        // been told anything.
        assertEquals("pl", LocaleUtil.getLanguage(language));

        SettingsActivity before = controller.get();
        // The result goes to the old instance; after idling, the controller holds a different
        // instance whose locale is "pl", and whose texts are in Polish.
        shadowOf(before).receiveResult(request.intent, shadowOf(language).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        SettingsActivity after = controller.get();
        assertTrue(after != before);
        assertEquals("pl", after.getResources().getConfiguration().getLocales().get(0).getLanguage());
        String shown = Screen.text(after);
        assertTrue(shown, shown.contains("Język") && shown.contains("Telefony wsparcia"));

        // English brings English back
        request = open(after, R.string.language);
        // The second round trip starts from the recreated instance "after", and the text is read
        // from controller.get() again, not from "after".
        language = start(LanguageActivity.class, request.intent);
        shadowOf((ListView) language.findViewById(R.id.item_list)).clickFirstItemContainingText("English");
        shadowOf(after).receiveResult(request.intent, shadowOf(language).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        shown = Screen.text(controller.get());
        assertTrue(shown, shown.contains("Language") && shown.contains("Support phones"));
    }

    @Test
    public void aboutShowsVersionAndLogoutReturnsToLogin() {
        SettingsActivity settings = start(SettingsActivity.class, null);
        AboutActivity about = start(AboutActivity.class, open(settings, R.string.about).intent);
        // The about screen must show this version text.
        assertTrue(Screen.text(about).contains("1.03.029"));

        Intent logout = open(settings, R.string.logout).intent;
        assertEquals(LoginActivity.class.getName(), logout.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK | CLEAR_TASK, so login starts a new task and the
        // settings stack is cleared; any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, logout.getFlags());
    }
}
