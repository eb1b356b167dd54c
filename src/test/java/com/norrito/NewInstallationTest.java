/*
 * Creates a new installation for each DeviceType and checks that the I/O configuration screen it
 * returns matches that type. The screen checks come first: the drawer must be open, and the
 * wireless sensors label must appear exactly when the type supports wireless inputs. The model
 * checks follow, read through the ConfigurationManager, covering the counts of inputs, partition
 * lines and users, input names and reactions, and event support. The last step hands the finished
 * model to the library's memory export, so any default that the memory map cannot take fails here.
 */
package com.norrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.core.managers.ConfigurationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.ReactionMode;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;

/** A new installation of each device type opens the I/O screen with that type's defaults. */
@RunWith(RobolectricTestRunner.class)
public class NewInstallationTest {

    @Test
    public void everyTypeOpensWithItsDefaults() throws Exception {
        // Looping over DeviceType.values() means a newly added type is checked without editing
        // this test.
        for (DeviceType type : DeviceType.values()) {
            InputOutputConfigurationActivity io = Installation.of(type);
            assertTrue(type.name(), ((DrawerLayout) io.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
            // Both sides are booleans, so the label must also be absent for types without wireless
            // inputs, not just present for those with them.
            assertEquals(type.isWirelessInputsCompatible(), Screen.text(io).contains(io.getString(R.string.wireless_sensors)));

            ConfigurationManager manager = Installation.manager(io);
            ConfigurationModel model = manager.getConfiguration();
            assertEquals(type, manager.getDeviceType());
            assertEquals(type, model.getDeviceType());
            List<InputModel.Input> inputs = model.getInputOutputs().getInputs().getInputs();
            assertEquals(type.name(), type.getInputCount(), inputs.size());
            // The partition at index 1, named "Partition 2" below, holds as many lines as the type
            // has inputs.
            assertEquals(type.getInputCount(), model.getInputOutputs().getPartitions().getPartitions().get(1).getLines().size());
            assertEquals(type.getUserCounts(), model.getUsers().getUsers().size());
            // The first input's default name depends only on isA1Type.
            assertEquals(type.isA1Type() ? "Zone A1" : "Zone 1", inputs.get(0).getName());
            assertEquals(1, inputs.get(0).getResponseTypeInt()); // "delay"
            for (InputModel.Input input : inputs) {
                // The stored response type int is turned back into a ReactionMode, whose list of
                // device types must include this type for every input.
                assertTrue(type.name(), Arrays.asList(ReactionMode.valueOf(input.getResponseTypeInt()).getDeviceTypes()).contains(type));
            }
            assertEquals("Partition 2", model.getInputOutputs().getPartitions().getPartitions().get(1).getName());
            // Events of every category, not just one, must list this type among their supported
            // devices.
            for (List<EventModel> events : model.getEventListModel().getEvents().values()) {
                for (EventModel event : events) {
                    assertTrue(event.getEventType().getSupportedDevices().contains(type));
                }
            }
            // the library's memory map takes the defaults: the .emi export runs
            assertTrue(Memory.getFileData(model, type).length > 0);
        }
    }
}
