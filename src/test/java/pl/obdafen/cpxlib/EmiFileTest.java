/*
 * Builds an edited configuration, turns it into .emi file bytes with Memory.getFileData and parses
 * them back with EmiFormat. One test checks that the round trip keeps the device type, both codes
 * and the whole model. The other checks that changing a single byte makes parsing throw CRCError.
 * Both reuse MemoryMapTest's edited and json helpers.
 */
package pl.obdafen.cpxlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.obdafen.cpxlib.controllers.ConfigurationController;
import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.memory.EmiFormat;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.utils.CRCError;

/** Export and import of an .emi file as ImportExportUtil does them. */
@RunWith(RobolectricTestRunner.class)
public class EmiFileTest {

    @Test
    public void exportedFileImportsBack() throws Exception {
        ConfigurationModel model = MemoryMapTest.edited(DeviceType.CPX230NWB);
        Memory memory = EmiFormat.parseMapObjectBase("a.emi", Memory.getFileData(model, DeviceType.CPX230NWB));
        memory.splitFileMemoryMap();
        // The model is built for the type the parsed file reports, so a wrong type read from the
        // file would show in the comparison at the end as well as in the type check.
        ConfigurationModel back = new ConfigurationModel(memory.getDeviceType());
        new ConfigurationController(back).LoadConfiguration(memory);
        assertEquals(DeviceType.CPX230NWB, memory.getDeviceType());
        assertEquals("4321", memory.getStr8Params().getServiceCode());
        assertEquals("8765", memory.getStr8Params().getInstallerCode());
        // The json comparison covers every field of the model except its origMap copy, so values
        // not asserted by name are checked too.
        assertEquals(MemoryMapTest.json(model), MemoryMapTest.json(back));
    }

    @Test
    public void damagedFileIsRefused() throws Exception {
        byte[] file = Memory.getFileData(MemoryMapTest.edited(DeviceType.CPX200NWB), DeviceType.CPX200NWB);
        // One byte near the start (offset 5) and the last byte are damaged in turn, so damage at
        // either end of the file must be caught; each pass flips bit 0x40 in its own clone,
        // leaving file intact for the next pass.
        for (int at : new int[]{5, file.length - 1}) {
            byte[] bad = file.clone();
            bad[at] ^= 0x40;
            assertThrows(CRCError.class, () -> EmiFormat.parseMapObjectBase("bad.emi", bad));
        }
    }
}
