/*
 * Drives the users section of a fresh CPX230NWB installation and checks what lands in the shared
 * ConfigurationModel. Each test starts from openUsers, which builds the installation and opens the
 * users section. row clicks an entry of that section and returns the screen it started. page
 * swipes the user pager and returns that page's fragment view, and enterCode types a code and then
 * moves focus away. Values typed on the user pages are asserted on config only after users.pause()
 * or after enterCode leaves the field.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.norrito.controller.activities.configuration.users.UserConfigurationActivity;
import com.norrito.controller.activities.configuration.users.UsersActivity;
import com.norrito.controller.activities.configuration.users.UsersCatalogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.models.user.UserModel;
import pl.obdafen.cpxlib.users.UserCategory;

/** Users behind the administrator code - codes, permissions, categories. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /**
     * The configuration held by the installation's manager. The screens write into this same
     * object, so tests read their results from it directly.
     */
    private ConfigurationModel config;
    /**
     * Controller of the users section list, which row clicks into for both the user list and the
     * categories screen.
     */
    private ActivityController<UserConfigurationActivity> section;

    @Before
    public void openUsers() {
        // ButterKnife's debouncing listener ignores clicks while its static flag is false and
        // resets it only from a posted task. Forcing it to true here stops an earlier test from
        // swallowing this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Activity io = Installation.of(DeviceType.CPX230NWB);
        config = Installation.manager(io).getConfiguration();
        section = Drive.section(io, R.string.users, UserConfigurationActivity.class);
    }

    /** Opens a row of the users section; the user list asks for the administrator code first. */
    private <T extends Activity> ActivityController<T> row(int title, Class<T> type) {
        // Clicks the first list row whose text contains the title string, so the same helper opens
        // both the users entry and the categories entry.
        shadowOf((ListView) section.get().findViewById(R.id.item_list)).clickFirstItemContainingText(section.get().getString(title));
        // Returns the activity that the click started as a controller, so tests can pause it and
        // have its values saved.
        return Drive.next(section.get(), type);
    }

    /** The page of the user, 0 being the administrator. */
    private static View page(UsersActivity users, int index) {
        ((ViewPager) users.findViewById(R.id.viewpager)).setCurrentItem(index);
        // Lets the pager create and attach the fragment for the new page before it is looked up.
        ShadowLooper.idleMainLooper();
        // FragmentPagerAdapter tags its fragments as "android:switcher:" plus the pager id and the
        // position, so index 1 finds the first user's page.
        return users.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView();
    }

    /** Types a code into the user's code field and leaves the field, as the user does. */
    private static void enterCode(View page, String code) {
        EditText input = page.findViewById(R.id.access_code_input);
        // The field must hold focus first, so that moving focus away below counts as leaving it.
        input.requestFocus();
        input.setText(code);
        // The tests rely on this focus change for the screen to check and keep the code.
        // pin_too_short in the next test appears only after it.
        page.findViewById(R.id.permissions_drop).requestFocus();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void wrongAdministratorCodeIsRefused() {
        ActivityController<UsersActivity> gate = row(R.string.users, UsersActivity.class);
        // "2222" is not the administrator code, so the user list closes instead of opening.
        Drive.answer("2222");
        assertTrue(gate.get().isFinishing());
        // Robolectric does not route results between activities, so the closed screen's result
        // code is handed back to the section by hand. The section then shows invalid_admin_code.
        shadowOf(section.get()).receiveResult(gate.get().getIntent(), shadowOf(gate.get()).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertTrue(Screen.text(section.get()).contains(section.get().getString(R.string.invalid_admin_code)));
    }

    @Test
    public void codesPermissionsAndCategories() {
        ActivityController<UsersActivity> users = row(R.string.users, UsersActivity.class);
        Drive.answer("1111");
        assertFalse(users.get().isFinishing());
        // One administrator page at index 0 plus 31 user pages for this panel type.
        assertEquals(1 + 31, ((ViewPager) users.get().findViewById(R.id.viewpager)).getAdapter().getCount());

        View first = page(users.get(), 1);
        enterCode(first, "12");
        // A two-digit code is shorter than the code length and is refused with pin_too_short.
        assertTrue(Screen.text(users.get()).contains(users.get().getString(R.string.pin_too_short)));
        enterCode(first, "5678");
        // Permission entry 2 leaves partition 1 off and turns partition 2 on, and catalog entry 1
        // is NO_DISARM, as asserted below. Entry 3 on the second user turns on both partitions.
        Drive.select(first, R.id.permissions_drop, 2);
        Drive.select(first, R.id.catalog_drop, 1);
        View second = page(users.get(), 2);
        enterCode(second, "2468");
        Drive.select(second, R.id.permissions_drop, 3);
        // Pausing the user list writes both pages into config, so the assertions below check saved
        // values and not just the views.
        users.pause();
        UserModel.User user1 = config.getUsers().getUsers().get(0);
        assertEquals("5678", user1.getAccessCode());
        assertFalse(user1.getPartition1());
        assertTrue(user1.getPartition2());
        assertEquals(UserCategory.NO_DISARM, user1.getUserCategory());
        UserModel.User user2 = config.getUsers().getUsers().get(1);
        assertEquals("2468", user2.getAccessCode());
        assertTrue(user2.getPartition1() && user2.getPartition2());

        // The categories screen opens from the same section list. For this configuration its
        // regular-disarming box is checked and its no-disarm disarming box is not.
        ActivityController<UsersCatalogActivity> categories = row(R.string.categories, UsersCatalogActivity.class);
        CheckBox noDisarmDisarming = categories.get().findViewById(R.id.checkBoxNoDisarmDisarm);
        assertFalse(noDisarmDisarming.isChecked());
        assertTrue(((CheckBox) categories.get().findViewById(R.id.checkBoxRegularDisarming)).isChecked());
    }

    /** A code one off another user's is refused, also when it is one off the user's own code. */
    @Test
    public void codeNextToAnotherUsersCodeIsRefused() {
        ActivityController<UsersActivity> users = row(R.string.users, UsersActivity.class);
        Drive.answer("1111");
        // User 2 gets 5678 first, so that user 1's codes are measured against it.
        enterCode(page(users.get(), 2), "5678");
        View first = page(users.get(), 1);
        // Trace: 5675 is three off 5678 and is taken. 5676 is one off the user's own 5675 but two
        // off 5678, and is taken. 5677 is one off 5678 and is refused, leaving 5676 saved.
        enterCode(first, "5675");
        enterCode(first, "5676");
        assertEquals("5676", config.getUsers().getUsers().get(0).getAccessCode());
        enterCode(first, "5677");
        assertTrue(Screen.text(users.get()).contains(users.get().getString(R.string.invalid_pin_for_user)));
        assertEquals("5676", config.getUsers().getUsers().get(0).getAccessCode());
    }

    @Test
    public void codeIsCutToTheCodeLength() {
        // With a six-digit code length, the administrator code is also answered in six digits.
        config.getSystemOptions().setUserCodeLength(6);
        ActivityController<UsersActivity> users = row(R.string.users, UsersActivity.class);
        Drive.answer("111100");
        enterCode(page(users.get(), 1), "123456");
        users.pause();
        assertEquals("123456", config.getUsers().getUsers().get(0).getAccessCode());

        // a shorter code length (system options) keeps the first digits, as the screen shows them
        config.getSystemOptions().setUserCodeLength(4);
        users = row(R.string.users, UsersActivity.class);
        Drive.answer("1111");
        EditText code = page(users.get(), 1).findViewById(R.id.access_code_input);
        // Four masks for four digits, although six digits were stored.
        assertEquals("****", code.getText().toString());
        users.pause();
        // Pause writes the shortened value back, so the stored "123456" becomes "1234".
        assertEquals("1234", config.getUsers().getUsers().get(0).getAccessCode());
    }
}
