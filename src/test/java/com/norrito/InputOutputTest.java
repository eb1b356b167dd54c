/*
 * Exercises the I/O configuration screens for three device types. Installation builds a new
 * installation and returns its I/O activity, whose section list opens inputs, outputs, partitions
 * or alarm buttons, and the test edits views on the visible ViewPager page. After pausing each
 * controller the test reads the ConfigurationManager's model, so every change must reach the model
 * by the time the screen pauses. page finds the page on screen so that edits go to the intended
 * input or output.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.inputoutput.EmergencyButtonModel;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;
import pl.obdafen.cpxlib.models.inputoutput.InputOutputModel;
import pl.obdafen.cpxlib.models.inputoutput.OutputModel;
import pl.obdafen.cpxlib.models.inputoutput.PartitionModel;

/** Inputs, outputs with chirp, partitions and alarm buttons keep what the user changes. */
@RunWith(RobolectricTestRunner.class)
public class InputOutputTest {

    /**
     * Returns the pager child whose left edge sits at the pager's scroll position, which is the
     * page on screen. The looper is idled first so that a page selected by setCurrentItem is laid
     * out before the search.
     */
    private static View page(ViewPager pager) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) return child;
        }
        // Throws, naming the current item, when no child is aligned with the scroll position.
        throw new IllegalStateException("no page " + pager.getCurrentItem());
    }

    @Test
    public void inputTabsEditTheirInputs() {
        InputOutputConfigurationActivity io = Installation.of(DeviceType.CPX220NWB);
        InputOutputModel model = Installation.manager(io).getConfiguration().getInputOutputs();
        // Row 0 of the section list opens the inputs screen.
        ActivityController<?> inputs = Installation.open(io, R.id.item_list, 0);
        ViewPager pager = inputs.get().findViewById(R.id.viewpager);
        SmartTabLayout tabs = inputs.get().findViewById(R.id.tabs);
        // The tab strip's first child holds one tab per input: sixteen for this device type.
        assertEquals(16, ((ViewGroup) tabs.getChildAt(0)).getChildCount());

        View first = page(pager);
        ((EditText) first.findViewById(R.id.name_input)).setText("Front door");
        ((Spinner) first.findViewById(R.id.reaction_type_drop)).setSelection(7); // 24h fire
        // Installation.click resets ButterKnife's debounce flag first, so consecutive clicks in
        // one test are not dropped.
        Installation.click(first.findViewById(R.id.blocking_btn));
        ((EditText) first.findViewById(R.id.violations_input)).setText("3");
        Installation.click(first.findViewById(R.id.ignore_disarm_btn));
        // With smoothScroll false the pager moves at once, so page() finds the ninth input without
        // waiting for an animation.
        pager.setCurrentItem(8, false);
        View ninth = page(pager);
        ((EditText) ninth.findViewById(R.id.delay_input)).setText("45");
        ((Spinner) ninth.findViewById(R.id.reaction_type_drop)).setSelection(1); // delay
        // The assertions below rely on this pause to find the edits in the model.
        inputs.pause();

        InputModel.Input one = model.getInputs().getInputs().get(0);
        assertEquals("Front door", one.getName());
        // Position 7 of the reaction list is stored both as its index and as its key.
        assertEquals(7, one.getResponseTypeInt());
        assertEquals("24h_fire", one.getResponseType());
        // The blocking button makes getOn true, and ignore_disarm sets getIgnoreDuringArming.
        assertTrue(one.getOn());
        assertEquals(3, one.getDisruptions());
        assertTrue(one.getIgnoreDuringArming());
        InputModel.Input nine = model.getInputs().getInputs().get(8);
        assertEquals(45, nine.getDelay());
        assertEquals(6, nine.getMode()); // stays wireless
    }

    @Test
    public void outputsAndChirp() {
        InputOutputConfigurationActivity io = Installation.of(DeviceType.CPX200NWB);
        OutputModel model = Installation.manager(io).getConfiguration().getInputOutputs().getOutputs();
        // Row 1 of the section list opens the outputs screen.
        ActivityController<?> outputs = Installation.open(io, R.id.item_list, 1);
        ViewPager pager = outputs.get().findViewById(R.id.viewpager);

        View first = page(pager);
        // An untouched output is named "Output" followed by its number, counted from one.
        assertEquals("Output 1", ((EditText) first.findViewById(R.id.name_input)).getText().toString());
        ((Spinner) first.findViewById(R.id.output_type_drop)).setSelection(7); // siren
        ((EditText) first.findViewById(R.id.stand_time_input)).setText("300");
        Installation.click(first.findViewById(R.id.partition_two_btn));
        // The last page of the outputs pager holds the chirp settings, which are stored on
        // OutputModel itself rather than on one output.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        View chirp = page(pager);
        ((EditText) chirp.findViewById(R.id.sensitivity_input)).setText("150");
        ((EditText) chirp.findViewById(R.id.delay_input)).setText("900");
        outputs.pause();

        OutputModel.Output one = model.getOutputs().get(0);
        assertEquals(7, one.getOutputTypeIndex());
        assertEquals(300, one.getDuration());
        assertTrue(one.getPartition1());
        assertFalse(one.getPartition2());
        assertEquals(150, model.getSignalDuration());
        assertEquals(900, model.getDelayBetweenSignals());
    }

    @Test
    public void partitionsAndAlarmButtons() {
        InputOutputConfigurationActivity io = Installation.of(DeviceType.CPX200NB);
        InputOutputModel model = Installation.manager(io).getConfiguration().getInputOutputs();
        // Row 2 of the section list opens the partitions screen.
        ActivityController<?> partitions = Installation.open(io, R.id.item_list, 2);
        View first = page(partitions.get().findViewById(R.id.viewpager));
        ((EditText) first.findViewById(R.id.partition_name_input)).setText("Shop");
        ((EditText) first.findViewById(R.id.time_for_output_input)).setText("45");
        // Checking auto-arm also leaves an arm time in the model, asserted below as 22:00.
        Installation.click(first.findViewById(R.id.auto_arm_check));
        ListView lines = first.findViewById(R.id.line_list);
        // The partition shows seven lines. Tapping row 2 leaves line index 2 cleared, while index
        // 3 stays set.
        assertEquals(7, lines.getAdapter().getCount());
        lines.performItemClick(lines.getAdapter().getView(2, null, lines), 2, 2);
        partitions.pause();

        PartitionModel.Partition shop = model.getPartitions().getPartitions().get(0);
        assertEquals("Shop", shop.getName());
        assertEquals(45, shop.getTimeToExit());
        assertTrue(shop.getAutoArm());
        assertEquals("22:00", shop.getAutoArmDate());
        assertFalse(shop.getLines().get(2));
        assertTrue(shop.getLines().get(3));

        // The model is shared, so the alarm-button section, opened after the partitions, writes
        // into the same InputOutputModel.
        ActivityController<?> buttons = Installation.open(io, R.id.item_list, 3);
        View fire = buttons.get().findViewById(R.id.fire_outputs_container);
        View panic = buttons.get().findViewById(R.id.panic_outputs_container);
        // Fire outputs are shown for this device type, and fire stays on because only help is
        // toggled.
        assertEquals(View.VISIBLE, fire.getVisibility());
        Installation.click(buttons.get().findViewById(R.id.help_btn));
        Installation.click(panic.findViewById(R.id.output_two_check));
        buttons.pause();

        EmergencyButtonModel alarm = model.getEmergencyButtons();
        assertFalse(alarm.getHelpOn());
        // Clicking the second panic output sets index 1, while index 0 stays set.
        assertTrue(alarm.getPanicOutputs().get(0));
        assertTrue(alarm.getPanicOutputs().get(1));
        assertTrue(alarm.getFireOn());
    }
}
