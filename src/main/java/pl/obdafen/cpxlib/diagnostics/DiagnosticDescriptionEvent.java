/*
 * Decodes a device description payload into identity fields and classifies the hardware into a
 * DeviceType. The constructor reads fixed offsets from the payload start, then passes product id,
 * soft modules and product version to getDeviceType. When a type is found, its PC id and name are
 * cached in deviceTypeInt and deviceType; otherwise the name is empty and the id stays 0. Setters
 * change only the stored field and do not redo the classification.
 */
package pl.obdafen.cpxlib.diagnostics;

import android.support.annotation.Nullable;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.utils.Common;

public class DiagnosticDescriptionEvent extends DiagnosticEvent {
    private int part;
    private long serial_number;
    private long product_id;
    private long product_version;
    private long firmware_version;
    private long board_version;
    /**
     * Starts at 0, so a payload without the optional trailing word reads as having the battery bit
     * clear.
     */
    private long soft_modules=0;
    private int deviceTypeInt;
    private String deviceType;

    public String getDeviceTypeString() {
        return deviceType;
    }

    public int getDeviceTypeInt() {
        return deviceTypeInt;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public DiagnosticDescriptionEvent(byte big, byte id, byte len, byte[] buffer, int idx) {
        super(big, id, len, buffer, idx);
        // The base block is 22 bytes: a 2-byte part at idx, then five 4-byte values at idx+2, +6,
        // +10, +14 and +18. If it is shorter, every field stays 0, product_id 0 gives module id 0,
        // and no type is found.
        if (buffer.length >= (idx + 22)) {
            part = Common.getLEUshort(buffer, idx);
            serial_number = Common.getLEUint(buffer, idx + 2);
            product_id = Common.getLEUint(buffer, idx + 6);
            product_version = Common.getLEUint(buffer, idx + 10);
            firmware_version = Common.getLEUint(buffer, idx + 14);
            board_version = Common.getLEUint(buffer, idx + 18);
            // The soft module word is optional and needs four more bytes, up to idx+26.
            if(buffer.length >= (idx + 26)){
            soft_modules = Common.getLEUint(buffer, idx + 22);
            }
        }

        DeviceType type = getDeviceType((int) product_id,(int)soft_modules,(int)product_version);
        if (type != null) {
            deviceTypeInt = type.getPcId();
            deviceType = getDeviceTypeString((int) product_id,(int)soft_modules,(int)product_version);
        } else {
            deviceType = "";
        }
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public long getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(long serial_number) {
        this.serial_number = serial_number;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public long getProduct_version() {
        return product_version;
    }

    public void setProduct_version(long product_version) {
        this.product_version = product_version;
    }

    public long getFirmware_version() {
        return firmware_version;
    }

    public void setFirmware_version(long firmware_version) {
        this.firmware_version = firmware_version;
    }

    public long getBoard_version() {
        return board_version;
    }

    public void setBoard_version(long board_version) {
        this.board_version = board_version;
    }

    public long getSoft_modules() {
        return soft_modules;
    }

    public void setSoft_modules(long soft_modules) {
        this.soft_modules = soft_modules;
    }
    /**
     * Called only after getDeviceType returned non-null for the same arguments, so this second
     * lookup finds the same constant.
     */
    private String getDeviceTypeString(int product_id, int soft_modules, int product_version){

        String deviceType = "";
                        deviceType = getDeviceType( product_id,soft_modules,product_version).getDeviceName();
        return deviceType;
    }

    @Nullable
    private  DeviceType getDeviceType(int product_id,int soft_modules,int product_version) {
        // Narrowing to short keeps only the low 16 bits, so the screen test below reads bit 10 of
        // those.
        short product_id_L = (short) product_id;
        short id_module = (short) (product_id >> 0x14 & 0x003F);          //first 6 bits(21-26)
        short id_board = (short) (product_id >> 0x1A & 0x003F);          //next 6 bits (27-32)


        short module_id = (short) (product_id_L & 0x00FFFFFF);
        boolean screen = (module_id & 0x00000400) != 0;
        // Battery presence is bit 15 (0x8000) of the soft module word.
        boolean battery = (soft_modules & 0x00008000) != 0;

        // Major, minor and build are bytes 2, 1 and 0; for example 0x0002030E gives 2, 3 and 14.
        int verMajor = product_version >> 0x10 & 0x000000FF;
        int verMinor = product_version >> 0x08 & 0x000000FF;      // Minor Version
        int verBuild = product_version >> 0x00 & 0x000000FF;

          // Only module id 6 is classified; any other id returns null. With a screen and a
          // battery, the board id decides, and a board id other than 0 or 1 leaves the switch and
          // returns null.
          if(id_module == 6){

        if (screen) {
            if (!battery)
                return DeviceType.CPX200NW;
              switch (id_board){
                  case 0:
                      return DeviceType.CPX200NWB;
                  // Board 1 gives CPX230NWB only for version 2.3.14 exactly; every other version
                  // gives CPX220NWB.
                  case 1:      return  (verMajor == 2 && verMinor == 03 && verMinor == 03 && verBuild == 14)?
                          DeviceType.CPX230NWB:DeviceType.CPX220NWB;
            }
        } else {
            return battery ? DeviceType.CPX200NB : DeviceType.CPX200N;
        }
        } return null;
    }

    @Override
    public String toString() {
        return "DiagnosticDescriptionEvent{" +
                "part=" + part +
                ", serial_number=" + serial_number +
                ", product_id=" + product_id +
                ", product_version=" + product_version +
                ", firmware_version=" + firmware_version +
                ", board_version=" + board_version +
                ", soft_modules=" + soft_modules +
                ", deviceTypeInt=" + deviceTypeInt +
                ", deviceType='" + deviceType + '\'' +
                "} " + super.toString();
    }
}
