/*
 * Copies wireless detectors between the memory's wireless device info list and a
 * WirelessDetectorModel. Each detector's input number equals the stored device id plus an offset
 * that depends on the device type. Load adds that offset and save subtracts it.
 */
package pl.obdafen.cpxlib.controllers.inputoutput;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;

public class WirelessInputsController implements IController {

    private WirelessDetectorModel model;

    public  WirelessInputsController (WirelessDetectorModel wirelessDetectorModel ){
        model = wirelessDetectorModel;
    }

    @Override
    public void LoadConfiguration(Memory memory) {

        // Cleared first so a repeated load does not append duplicates.
        model.getWirelessDetectors().clear();

        // Input numbers start at 8 on a CPX200NW and at 1 otherwise, so id 0 becomes input 8 or
        // input 1.
        int offset = memory.getDeviceType() == DeviceType.CPX200NW ? 8 : 1;

        if( memory.getWiLessDeviceInfoList()!= null ) {
            for (WiLessDeviceInfo wLessInputsInfo : memory.getWiLessDeviceInfoList()) {

                WirelessDetectorModel.WirelessDetector wirelessInput = model.getWirelessDetectorInstance(wLessInputsInfo.serialNumber);

                wirelessInput.setNumberOfInput( (int)(wLessInputsInfo.id + offset) );

                model.getWirelessDetectors().add(wirelessInput);
            }
        }

    }

    @Override
    public void SaveConfiguration(Memory memory) {

        List<WiLessDeviceInfo> wLessInputsInfoList = new ArrayList<WiLessDeviceInfo>();

        int offset = memory.getDeviceType() == DeviceType.CPX200NW ? 8 : 1;

        for( WirelessDetectorModel.WirelessDetector wirelessDetector : model.getWirelessDetectors() ){

            WiLessDeviceInfo device = new WiLessDeviceInfo();

            // Detectors missing a name or serial are left out of the saved list; the device object
            // built for them is discarded.
            if( wirelessDetector.getName() != null && wirelessDetector.getSerialNumber() != null ) {
                device.id = (wirelessDetector.getNumberOfInput() - offset);
                // The serial is held as a hex string in the model, e.g. "FF" is stored as 255.
                device.serialNumber = Long.parseLong(wirelessDetector.getSerialNumber(), 16);
                device.syncCounter = 0;
                wLessInputsInfoList.add(device);
            }
        }

        // The rebuilt list replaces the stored one, so detectors removed from the model disappear
        // from memory.
        memory.setWiLessDeviceInfoList(wLessInputsInfoList);
    }
}
