/*
 * Holds the wireless detectors of a device as a list, which starts empty. Each detector records a
 * name, a hexadecimal serial text, an input number and a description name. hasLine asks whether
 * any detector is assigned to a given input. The serial-number factory fills a new detector from
 * WiLessDeviceInfo.DeviceModel lookups on the numeric serial.
 */
package pl.obdafen.cpxlib.models.inputoutput;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;

/**
 * Model of detector.
 */
public class WirelessDetectorModel {

    private List<WirelessDetector> wirelessDetectors;

    public WirelessDetectorModel() {
        this.wirelessDetectors = new ArrayList<>(0);
    }

    /**
     * Scans in order and stops at the first detector whose input number equals line. A null or
     * empty list gives false. Because new detectors default to input 0, hasLine(0) matches any
     * detector never given an input.
     */
    public boolean hasLine(int line){
        if(wirelessDetectors != null){
            for(WirelessDetector wirelessDetector:wirelessDetectors)
                if(wirelessDetector.getNumberOfInput() == line)
                    return true;
        }
        return false;
    }

    public WirelessDetector getWirelessDetectorInstance() {
        return new WirelessDetector();
    }

    /**
     * Only the low 32 bits of the serial are kept. 0x1A2B becomes "1A2B", and a value whose low 32
     * bits are all set becomes "FFFFFFFF". Like the plain factory, it does not add the detector to
     * the list.
     */
    public WirelessDetector getWirelessDetectorInstance(long serialNumber) {
        WirelessDetector wd = new WirelessDetector();
        wd.setSerialNumber(Integer.toHexString((int) serialNumber).toUpperCase());
        wd.setName(WiLessDeviceInfo.DeviceModel.getTypeFromString(serialNumber));
        WiLessDeviceInfo.DeviceModel model = WiLessDeviceInfo.DeviceModel.fromSerialNumber(serialNumber);
        // The description stays the empty default when no model matches the serial.
        if (model != null) {
            wd.setDescriptionIdentificationName(model.getDescriptionIdentificationName());
        }
        return wd;
    }

    public List<WirelessDetector> getWirelessDetectors() {
        return wirelessDetectors;
    }

    public void setWirelessDetectors(List<WirelessDetector> wirelessDetectors) {
        this.wirelessDetectors = wirelessDetectors;
    }

    public static void getDevice(WiLessDeviceInfo wiLessDeviceInfo, WirelessDetector wirelessDetector) {
    }

    /**
     * Non-static inner class, so instances are made through the model's factory methods. toString
     * leaves out the description name.
     */
    public class WirelessDetector {
        private String name = "";
        private String serialNumber = "";
        private int numberOfInput = 0;
        private String descriptionIdentificationName = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumberOfInput() {
            return numberOfInput;
        }

        public void setNumberOfInput(int numberOfInput) {
            this.numberOfInput = numberOfInput;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        @Override
        public String toString() {
            return "WirelessDetector{" +
                    "name='" + name + '\'' +
                    ", serialNumber='" + serialNumber + '\'' +
                    ", numberOfInput=" + numberOfInput +
                    '}';
        }

        public String getDescriptionIdentificationName() {
            return descriptionIdentificationName;
        }

        public void setDescriptionIdentificationName(String descriptionIdentificationName) {
            this.descriptionIdentificationName = descriptionIdentificationName;
        }

    }

}
