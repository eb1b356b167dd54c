/*
 * Runs LoginActivity with its prefilled default password. A wrong password leaves the screen open
 * with an error text; the default one starts MainActivity and finishes the login screen.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.norrito.controller.activities.LoginActivity;
import com.norrito.controller.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The login screen checks the app password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void wrongPasswordStaysAndDefaultOpensMainMenu() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        EditText password = activity.findViewById(R.id.password_input);
        // The field opens prefilled with the default, so pressing login straight away would pass.
        assertEquals("0000", password.getText().toString());

        password.setText("1234");
        activity.findViewById(R.id.login_btn).performClick();
        // The looper is idled so the click's result is on screen before the text is read.
        ShadowLooper.idleMainLooper();
        assertTrue(Screen.text(activity).contains(activity.getString(R.string.wrong_password)));
        assertFalse(activity.isFinishing());

        password.setText("0000");
        activity.findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing being true shows the login screen finished itself after starting the main
        // menu.
        assertTrue(activity.isFinishing());
    }
}
