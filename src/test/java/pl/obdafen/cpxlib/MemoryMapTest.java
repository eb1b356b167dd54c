/*
 * Round-trips a configuration model through the panel memory map. edited builds a model by reading
 * back a blank Memory and then changes inputs, codes, an option and a phone number. The tests save
 * that model into a fresh Memory with SaveConfiguration and merge the map, then read rebuilds a
 * model from slices of the map. json compares whole models. EmiFileTest reuses edited, read and
 * json, and one test here also covers a missing remote list and KeyswitchButtons byte packing.
 */
package pl.obdafen.cpxlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.obdafen.cpxlib.controllers.ConfigurationController;
import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.memory.paramscontainers.ConfigChoice;
import pl.obdafen.cpxlib.memory.paramscontainers.DWordParamsContainer;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;

/** A configuration model written to the panel's memory map and read back as DeviceApi does. */
@RunWith(RobolectricTestRunner.class)
public class MemoryMapTest {

    @Test
    public void olderTypeKeepsValues() throws Exception {
        roundTrip(DeviceType.CPX200NWB);
    }

    @Test
    public void cpx230KeepsValuesAndInputNames() throws Exception {
        ConfigurationModel back = roundTrip(DeviceType.CPX230NWB);
        // Input 31 is renamed in edited only for CPX230NWB, so only this type's round trip checks
        // a name.
        assertEquals("Garage", back.getInputOutputs().getInputs().getInputs().get(31).getName());
    }

    /** A panel that gave no remote list still reads, and button bytes of 0x80 and up go back unchanged. */
    @Test
    public void noRemoteListAndHighButtonBytes() throws Exception {
        Memory memory = new Memory(DeviceType.CPX200NWB);
        new ConfigurationController(edited(DeviceType.CPX200NWB)).SaveConfiguration(memory);
        memory.mergeMemoryMap(true);
        // The list is cleared after the merge, so read passes null to setRemoteDeviceInfoList; the
        // test passes if loading does not throw.
        memory.setRemoteDeviceInfoList(null);
        read(DeviceType.CPX200NWB, memory);

        DWordParamsContainer.KeyswitchButtons buttons = memory.getDwordParams().getKeyswitchButtons()[0];
        // 0x00FF00FF puts 0xFF, a byte of 0x80 and up, in two of the four byte places with zero
        // bytes between them; merge must give back exactly this long, so a byte widened with its
        // sign would fill the zero bytes and fail the check.
        buttons.split(0x00FF00FFL);
        assertEquals(0x00FF00FFL, buttons.merge());
    }

    private static ConfigurationModel roundTrip(DeviceType type) throws Exception {
        ConfigurationModel model = edited(type);
        Memory memory = new Memory(type);
        new ConfigurationController(model).SaveConfiguration(memory);
        memory.setSerialNumber(777);
        memory.mergeMemoryMap(true);
        ConfigurationModel back = read(type, memory);
        List<InputModel.Input> inputs = back.getInputOutputs().getInputs().getInputs();
        // The list read back must hold one entry per input of the type, not a fixed count.
        assertEquals(type.getInputCount(), inputs.size());
        assertEquals(3, inputs.get(0).getResponseTypeInt());
        assertEquals(7, inputs.get(1).getDelay());
        assertEquals("4321", back.getAccess().getServiceCodeAndPIN().getServiceCode());
        assertEquals("8765", back.getAccess().getServiceCodeAndPIN().getRestrictedUsersServiceCode());
        assertTrue(back.getSystemOptions().getUseDuressCode());
        // Besides the named checks above, the json comparison requires every other field to
        // survive the map as well.
        assertEquals(json(model), json(back));
        return back;
    }

    /** A model as read from a blank panel, then edited on the screens. */
    static ConfigurationModel edited(DeviceType type) {
        Memory blank = new Memory(type);
        // Indexes 0 and 1 of both schedule arrays get a time before the merge, so the blank map
        // read below carries these times.
        for (int i = 0; i < 2; i++) {
            blank.getDwordParams().getAutoarmSched()[i].setTime("00:00");
            blank.getDwordParams().getAutodisarmSched()[i].setTime("00:00");
        }
        blank.mergeMemoryMap(true);
        // Empty lists rather than null, so the model starts with no wireless devices or remotes;
        // the null case is covered by noRemoteListAndHighButtonBytes.
        blank.setWiLessDeviceInfoList(new ArrayList<>());
        blank.setRemoteDeviceInfoList(new ArrayList<>());
        ConfigurationModel model = read(type, blank);
        List<InputModel.Input> inputs = model.getInputOutputs().getInputs().getInputs();
        inputs.get(0).setResponseTypeInt(3);
        inputs.get(1).setDelay(7);
        if (type == DeviceType.CPX230NWB) {
            inputs.get(31).setName("Garage"); // older blocks hold no input names
        }
        model.getAccess().getServiceCodeAndPIN().setServiceCode("4321");
        model.getAccess().getServiceCodeAndPIN().setRestrictedUsersServiceCode("8765");
        model.getSystemOptions().setUseDuressCode(true);
        // set, not add: the phone list read from the blank map must already have a slot at index
        // 0.
        model.getNotifications().getPhones().getPhoneNumbers().set(0, "+48600100200");
        return model;
    }

    /** DeviceApi's read: ConfigChoice at 0, the block at its primary address, users and lists apart. */
    static ConfigurationModel read(DeviceType type, Memory panel) {
        byte[] map = panel.getMemoryMap();
        Memory memory = new Memory(type);
        // The choice buffer must be set before GetPrimaryConfigHeader is asked, since the block's
        // primary address comes from ConfigChoice.
        memory.setConfigChoiceBuffer(Arrays.copyOf(map, ConfigChoice.CONFIG_CHOICE_LEN));
        int at = (int) memory.GetPrimaryConfigHeader();
        // Takes blockSize bytes starting at the primary address; if the map is shorter,
        // Arrays.copyOfRange pads the copy with zeros.
        memory.setBlockBuffer(Arrays.copyOfRange(map, at, at + type.getBlockSize()));
        // Users and the two device lists are handed over as objects rather than taken from the map
        // bytes.
        memory.setUsersData(panel.getUsersData());
        memory.setWiLessDeviceInfoList(panel.getWiLessDeviceInfoList());
        memory.setRemoteDeviceInfoList(panel.getRemoteDeviceInfoList());
        // Splitting comes last, once the choice, block, users and lists are all set on the new
        // Memory.
        memory.splitMemoryMap(true);
        ConfigurationModel model = new ConfigurationModel(type);
        new ConfigurationController(model).LoadConfiguration(memory);
        return model;
    }

    /** The whole model as the app stores it, without the copy of the block it was read from. */
    static String json(ConfigurationModel model) {
        // origMap is cleared only for serializing and then put back, so the caller's model is left
        // as it was; enableComplexMapKeySerialization writes map keys that are not strings as JSON
        // instead of their toString.
        String origMap = model.getOrigMap();
        model.setOrigMap(null);
        String json = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(model);
        model.setOrigMap(origMap);
        return json;
    }
}
