/*
 * Opens system options from the drawer of a newly installed panel and checks that taps on the
 * option list are written into the configuration's SystemOptionModel. Options are found by their
 * title text rather than by position, because the list changes as options are switched. One option
 * appears only after another is enabled. The model is read after the screen is paused, and it must
 * hold the tapped options as true and leave the others at their defaults.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.norrito.controller.activities.configuration.systemoptions.SystemOptionsActivity;
import com.norrito.model.SelectableTextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.systemoption.SystemOptionModel;

/** System options from the drawer keep what the user switches. */
@RunWith(RobolectricTestRunner.class)
public class SystemOptionsTest {

    /** Position of the option with this title on the list, -1 if not listed. */
    private static int find(Activity activity, int title) {
        ListView list = activity.findViewById(R.id.option_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Titles are compared with the string of the resource, so an option is found only if
            // its shown title matches exactly.
            if (((SelectableTextItem) list.getAdapter().getItem(i)).getTitle().equals(activity.getString(title))) return i;
        }
        return -1;
    }

    private static void tap(Activity activity, int title) {
        ListView list = activity.findViewById(R.id.option_list);
        int i = find(activity, title);
        // A row view is made from the adapter for the click, and the position is passed as the id
        // too. Idling then lets the list rebuild before the next find.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void optionsKeepTheirSwitches() {
        Activity io = Installation.of(DeviceType.CPX230NWB);
        SystemOptionModel model = Installation.manager(io).getConfiguration().getSystemOptions();
        // The screen is opened from position 1 of the drawer's menu list.
        ActivityController<SystemOptionsActivity> options = Installation.open(io, R.id.menu_item_list, 1);
        Activity activity = options.get();
        // The clearing delay option is not listed until alarm history clearing is switched on.
        assertEquals(-1, find(activity, R.string.system_options_alarm_history_clearing_delay));

        tap(activity, R.string.system_options_1);
        tap(activity, R.string.system_options_alarm_history_clearing);
        // After the clearing option is enabled, the delay option appears below the first row.
        assertTrue(find(activity, R.string.system_options_alarm_history_clearing_delay) > 0);
        tap(activity, R.string.system_options_5);
        options.pause();

        assertTrue(model.getIgnoreATSFailure());
        assertTrue(model.getAlarmHistoryClearing());
        // The delay was never set, so it keeps its default of 60.
        assertEquals(60, model.getAlarmHistoryClearingDelay());
        // The untouched options stay off.
        assertFalse(model.getTemporaryKeyboardLockAfterThreeAccessFailures());
        assertFalse(model.getUseDuressCode());
    }
}
