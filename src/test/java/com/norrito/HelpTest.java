/*
 * Stores two support phones in the settings, opens HelpActivity and checks that both manuals and
 * both phones are shown. Tapping a manual starts a PDF view Intent. Tapping a phone first leads to
 * a CALL_PHONE request, and an ACTION_CALL follows once the result is delivered as granted.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.norrito.controller.SettingsProvider;
import com.norrito.controller.activities.HelpActivity;
import com.norrito.model.SupportPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Help lists the manuals and the support phones; a tapped phone is called. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void manualsOpenAndTappedPhoneIsCalled() {
        // The phones are added through SettingsProvider before the activity is built, so its list
        // can show them on creation.
        SettingsProvider settings = new SettingsProvider(RuntimeEnvironment.getApplication());
        settings.addPhone(new SupportPhone("Office", "+48 111 222 333"));
        settings.addPhone(new SupportPhone("Night", "+48 444 555 666"));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = shadowOf(help);
        String shown = Screen.text(help);
        for (String text : new String[]{"User manual", "Installer manual", help.getString(R.string.call_support), "Office", "Night"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // The installer manual row must start an ACTION_VIEW carrying the PDF's URL and the
        // application/pdf type.
        shadowOf((ListView) help.findViewById(R.id.manual_list)).clickFirstItemContainingText("Installer manual");
        Intent manual = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertEquals("https://example.com/manuals/installer.pdf", manual.getDataString());
        assertEquals("application/pdf", manual.getType());

        // without the call permission it is asked for first, and the tapped phone is called once granted
        ListView phones = help.findViewById(R.id.phones_list);
        shadowOf(phones).clickFirstItemContainingText("Night");
        // Robolectric records the permission request as a started activity with this action, so no
        // call Intent exists yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The grant is set on the shadow application and the result is delivered by hand, since no
        // permission dialog is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        help.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The call goes to the phone tapped before the request, with its number in a tel: URI.
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+48 444 555 666", call.getDataString());

        // With the permission already held, the next tap calls at once without another request.
        shadowOf(phones).clickFirstItemContainingText("Office");
        assertEquals("tel:+48 111 222 333", shadow.getNextStartedActivity().getDataString());
    }
}
