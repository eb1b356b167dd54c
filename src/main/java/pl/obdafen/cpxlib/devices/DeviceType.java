/*
 * Describes each supported controller model: its display name, optional HTML label, input count,
 * capability flags, pcId, DeviceParams row, user format, block size and the wireless device models
 * it accepts. The lookup methods map a name, enum name or pcId back to a constant by scanning
 * values() in declaration order and return null on no match. Other queries derive their answer
 * from the constant's identity or from comparing its pcId with that of CPX230NWB, not from stored
 * fields.
 */
package pl.obdafen.cpxlib.devices;

import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import pl.obdafen.cpxlib.devices.WiLessDeviceInfo.DeviceModel;

public enum DeviceType {

    /**
     * Built with the constructor that takes neither an HTML label nor a wireless device list, so
     * both stay null for this model.
     */
    CPX200N("CPX200N", 7, false, false, false, false, false, 0x10, DeviceParams.CPX200N, UsersFormatType.CRC, 0x1E00,false,false),
    /**
     * Argument order throughout: name, optional HTML label, input count, five capability flags
     * (wireless, mixed, extended diagnostics, remote controllers, emergency buttons), pcId,
     * params, user format, block size, edit-name flag, global quick arming flag, optional wireless
     * model list.
     */
    CPX200NW("CPX200NW", 16, true, false, false, true, false, 0x11, DeviceParams.CPX200NW,  UsersFormatType.CRC, 0x1E00,false,false,new DeviceModel[]{DeviceModel.PIR_10,DeviceModel.PIR_11,DeviceModel.MC_10,DeviceModel.SD_10,DeviceModel.P300,DeviceModel.RC_10}),
    CPX200NWB("CPX200NWB", 16, true, true, true, true, true, 0x16, DeviceParams.CPX200NWB, UsersFormatType.NOCRC, 0x1E00,true,false,new DeviceModel[]{DeviceModel.PIR_10,DeviceModel.PIR_11,DeviceModel.MC_10,DeviceModel.GS_10,DeviceModel.SD_10,DeviceModel.SD_20,DeviceModel.FL_10,DeviceModel.P300,DeviceModel.RC_10}),
    /**
     * Has an HTML label but no wireless model list, which stays null.
     */
    CPX200NB("CPX200NB", "CPX200NB <br/><small><small>CPXwired</small></small>", 7, false, false, true, false, true, 0x17, DeviceParams.CPX200NB, UsersFormatType.NOCRC, 0x1E00,true,false),
    CPX220NWB("CPX220NWB", "CPX220NWB <br/><small><small>Callisto 16</small></small>", 16, true, true, true, true, true, 0x1C, DeviceParams.CPX220NWB, UsersFormatType.NOCRC, 0x1E00,true,false,new DeviceModel[]{DeviceModel.PIR_10,DeviceModel.PIR_11,DeviceModel.MC_10,DeviceModel.MC_11,DeviceModel.GS_10,DeviceModel.GS_11,DeviceModel.GS_12,DeviceModel.GS_21,DeviceModel.GS_22,DeviceModel.SD_10,DeviceModel.SD_20,DeviceModel.FL_10,DeviceModel.P300,DeviceModel.RC_10,DeviceModel.KP1W}),
    /**
     * Only model with 32 inputs, block size 0x3E00 and global quick arming; its pcId 0x1D is the
     * highest here, which the pcId threshold checks below rely on.
     */
    CPX230NWB("CPX230NWB", "CPX230NWB <br/><small><small>Callisto 32</small></small>", 32, true, true, true, true, true, 0x1D, DeviceParams.CPX230NWB, UsersFormatType.NOCRC, 0x3E00,true,true,new DeviceModel[]{DeviceModel.PIR_10,DeviceModel.PIR_11,DeviceModel.MC_10,DeviceModel.MC_11,DeviceModel.GS_10,DeviceModel.GS_11,DeviceModel.GS_12,DeviceModel.GS_21,DeviceModel.GS_22,DeviceModel.MD_10,DeviceModel.SD_10,DeviceModel.SD_20,DeviceModel.FL_10,DeviceModel.P300,DeviceModel.RC_10,DeviceModel.KP2W,DeviceModel.GB_10});


    private String cfgVersion;
    private int userCounts;

    private final String deviceName;
    private final int inputCount;
    private final boolean isWirelessInputsCompatible;
    private final boolean isMixedInputsCompatible;
    private final boolean isExtendedDiagnosticsCompatible;
    private final boolean isRemoteControllersCompatible;
    private final boolean isEmergencyButtonsCompatible;
    private final int pcId;
    private final DeviceParams params;
    private final UsersFormatType usersFormatType;
    private  int blockSize;
    private final boolean isEditInputEnable;
    private final boolean isGlobalQuickArmingEnable;
    private DeviceModel[] supportedWirelessDevices;
    private String htmlDetailName;

    /**
     * Returns null for CPX200N, CPX200NW and CPX200NWB, whose constants pass no HTML label.
     */
    public String getHtmlDetailName() {
        return htmlDetailName;
    }

    /**
     * The four constructors differ only in whether htmlDetailName and supportedWirelessDevices are
     * passed; a field not passed keeps its default of null.
     */
    DeviceType(String deviceName, String htmlDetailName, int inputCount, boolean isWirelessInputsCompatible, boolean isMixedInputsCompatible, boolean isExtendedDiagnosticsCompatible, boolean isRemoteControllersCompatible, boolean isEmergencyButtonsCompatible, int pcId, DeviceParams params, UsersFormatType usersFormatType, int blockSize,boolean isEditInputEnable,boolean isGlobalQuickArmingEnable) {
        this.deviceName = deviceName;
        this.htmlDetailName = htmlDetailName;
        this.inputCount = inputCount;
        this.isWirelessInputsCompatible = isWirelessInputsCompatible;
        this.isMixedInputsCompatible = isMixedInputsCompatible;
        this.isExtendedDiagnosticsCompatible = isExtendedDiagnosticsCompatible;
        this.isRemoteControllersCompatible = isRemoteControllersCompatible;
        this.isEmergencyButtonsCompatible = isEmergencyButtonsCompatible;
        this.pcId = pcId;
        this.params = params;
        this.usersFormatType = usersFormatType;
        this.blockSize = blockSize;
        this.isEditInputEnable=isEditInputEnable;
        this.isGlobalQuickArmingEnable=isGlobalQuickArmingEnable;
    }

    DeviceType(String deviceName, int inputCount, boolean isWirelessInputsCompatible, boolean isMixedInputsCompatible, boolean isExtendedDiagnosticsCompatible, boolean isRemoteControllersCompatible, boolean isEmergencyButtonsCompatible, int pcId, DeviceParams params, UsersFormatType usersFormatType, int blockSize,boolean isEditInputEnable,boolean isGlobalQuickArmingEnable,DeviceModel[] supportedWirelessDevices) {
        this.deviceName = deviceName;
        this.inputCount = inputCount;
        this.isWirelessInputsCompatible = isWirelessInputsCompatible;
        this.isMixedInputsCompatible = isMixedInputsCompatible;
        this.isExtendedDiagnosticsCompatible = isExtendedDiagnosticsCompatible;
        this.isRemoteControllersCompatible = isRemoteControllersCompatible;
        this.isEmergencyButtonsCompatible = isEmergencyButtonsCompatible;
        this.pcId = pcId;
        this.params = params;
        this.usersFormatType = usersFormatType;
        this.blockSize = blockSize;
        this.isEditInputEnable=isEditInputEnable;
        this.isGlobalQuickArmingEnable=isGlobalQuickArmingEnable;
        this.supportedWirelessDevices=supportedWirelessDevices;
    }

    DeviceType(String deviceName, int inputCount, boolean isWirelessInputsCompatible, boolean isMixedInputsCompatible, boolean isExtendedDiagnosticsCompatible, boolean isRemoteControllersCompatible, boolean isEmergencyButtonsCompatible, int pcId, DeviceParams params, UsersFormatType usersFormatType,int blockSize,boolean isEditInputEnable,boolean isGlobalQuickArmingEnable) {
        this.deviceName = deviceName;
        this.inputCount = inputCount;
        this.isWirelessInputsCompatible = isWirelessInputsCompatible;
        this.isMixedInputsCompatible = isMixedInputsCompatible;
        this.isExtendedDiagnosticsCompatible = isExtendedDiagnosticsCompatible;
        this.isRemoteControllersCompatible = isRemoteControllersCompatible;
        this.isEmergencyButtonsCompatible = isEmergencyButtonsCompatible;
        this.pcId = pcId;
        this.params = params;
        this.usersFormatType = usersFormatType;
        this.blockSize = blockSize;
        this.isEditInputEnable=isEditInputEnable;
        this.isGlobalQuickArmingEnable=isGlobalQuickArmingEnable;
    }

    DeviceType(String deviceName, String htmlDetailName, int inputCount, boolean isWirelessInputsCompatible, boolean isMixedInputsCompatible, boolean isExtendedDiagnosticsCompatible, boolean isRemoteControllersCompatible, boolean isEmergencyButtonsCompatible, int pcId, DeviceParams params, UsersFormatType usersFormatType, int blockSize, boolean isEditInputEnable,boolean isGlobalQuickArmingEnable,DeviceModel[] supportedWirelessDevices) {
        this.deviceName = deviceName;
        this.htmlDetailName = htmlDetailName;
        this.inputCount = inputCount;
        this.isWirelessInputsCompatible = isWirelessInputsCompatible;
        this.isMixedInputsCompatible = isMixedInputsCompatible;
        this.isExtendedDiagnosticsCompatible = isExtendedDiagnosticsCompatible;
        this.isRemoteControllersCompatible = isRemoteControllersCompatible;
        this.isEmergencyButtonsCompatible = isEmergencyButtonsCompatible;
        this.pcId = pcId;
        this.params = params;
        this.usersFormatType = usersFormatType;
        this.blockSize = blockSize;
        this.isEditInputEnable = isEditInputEnable;
        this.isGlobalQuickArmingEnable = isGlobalQuickArmingEnable;
        this.supportedWirelessDevices=supportedWirelessDevices;
    }

    /**
     * Exact, case-sensitive match on deviceName; a null or unknown name returns null because
     * equals(null) is false.
     */
    @Nullable
    public static DeviceType getDeviceTypeByName(String name) {
        for (DeviceType deviceType : DeviceType.values()) {

            if (deviceType.getDeviceName().equals(name)) {
                return deviceType;
            }
        }
        return null;
    }

    public int getPcId() {
        return pcId;
    }


    public int getInputCount() {
        return inputCount;
    }

    public boolean isWirelessInputsCompatible() {
        return isWirelessInputsCompatible;
    }

    public boolean isMixedInputsCompatible() {
        return isMixedInputsCompatible;
    }

    public boolean isExtendedDiagnosticsCompatible() {
        return isExtendedDiagnosticsCompatible;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isRemoteControllersCompatible() {
        return isRemoteControllersCompatible;
    }

    public boolean isEmergencyButtonsCompatible() {
        return isEmergencyButtonsCompatible;
    }

    public DeviceParams getParams() {
        return params;
    }

    public UsersFormatType getUsersFormatType() {
        return usersFormatType;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public boolean isEditNameInputEnable() {
        return isEditInputEnable;
    }


    public boolean isGlobalQuickArmingEnable() {
        return isGlobalQuickArmingEnable;
    }

    /**
     * The six pcId values are distinct, so at most one constant matches.
     */
    public static @Nullable DeviceType getDeviceTypeByID(int deviceTypeID) {
        for (DeviceType deviceType : DeviceType.values()) {

            if (deviceType.getPcId()==deviceTypeID) {
                return deviceType;
            }
        }

        return null;
    }

    /**
     * Returns a new 14-entry array on each call, so callers may change it freely. The first eight
     * entries are true for every model, and later models enable more of the rest, up to all
     * fourteen for CPX230NWB. Every constant has its own case, so the default branch is reached
     * only by a constant added without one.
     */
    public boolean[] getReactionModelFilter() {
        switch (this) {
            case CPX200N:
                 return new boolean[]{true,true,true,true,true,true,true,true,false,false,false,false,false,false};
            case CPX200NW:
                return new boolean[]{true,true,true,true,true,true,true,true,false,false,true,false,false,false};
            case CPX200NWB:
                return new boolean[]{true,true,true,true,true,true,true,true,true,true,true,false,false,false};
            case CPX200NB:
                return new boolean[]{true,true,true,true,true,true,true,true,true,true,false,false,false,false};
            case CPX220NWB:
                return new boolean[]{true,true,true,true,true,true,true,true,true,true,true,true,false,false};
            case CPX230NWB:
                return new boolean[]{true,true,true,true,true,true,true,true,true,true,true,true,true,true};
            default:
                return new boolean[]{true,true,true,true,true,true,true,true,true,true,true,true,false,false};
        }
    }

    /**
     * Wraps the stored array as a fixed-size list backed by it. For CPX200N and CPX200NB the array
     * is null, and Arrays.asList throws NullPointerException.
     */
    public List<DeviceModel> getSupportedWirelessDevices() {
        return Arrays.asList(supportedWirelessDevices);
    }

    /**
     * True only for the two models that use UsersFormatType.CRC.
     */
    public boolean isHiddenUser() {
        return this == DeviceType.CPX200N || this == DeviceType.CPX200NW;
    }

    /**
     * True for the three NWB models.
     */
    public boolean supportedWirelessInputLossTimeout() {
        return this == DeviceType.CPX200NWB || this == DeviceType.CPX220NWB || this == DeviceType.CPX230NWB;
    }

    /**
     * True for the four models with UsersFormatType.NOCRC; CPX200N and CPX200NW return false.
     */
    public boolean isUTF8SmsSupported() {
        return this == CPX220NWB || this == CPX230NWB || this == CPX200NB || this == DeviceType.CPX200NWB;
    }

    /**
     * Accepts either the constant name or deviceName, which are identical for every constant here.
     * Unlike getDeviceTypeByName, a null argument throws NullPointerException because equals is
     * called on it.
     */
    public static DeviceType getDeviceTypeByTypeString(String deviceType) {
        for (DeviceType deviceType1 : values()) {
            if (deviceType.equals(deviceType1.name()) || deviceType.equals(deviceType1.deviceName))
                return deviceType1;
        }
        return null;
    }

    public boolean isA1Type() {
        return this==CPX230NWB;
    }

    /**
     * Returns 31 for CPX230NWB and 8 otherwise, decided by identity alone.
     */
    public int getUserCounts() {
        return this==CPX230NWB?31:8;
    }
    /**
     * Likewise 32 for CPX230NWB and 9 for every other model.
     */
    public int getRemoteControllerCounts() {
        return this==CPX230NWB?32:9;
    }

    /**
     * Threshold on pcId: CPX230NWB at 0x1D is the highest, so only it qualifies now, e.g.
     * CPX220NWB at 0x1C returns false. A constant added with a larger pcId would qualify too.
     */
    public boolean isNewUserFormatType() {
        return pcId>=CPX230NWB.pcId;
    }

    /**
     * The same pcId threshold as isNewUserFormatType chooses between the two configuration version
     * strings.
     */
    public String getCfgVersion() {
        return pcId>=CPX230NWB.pcId?"1.3.73.7":"1.3.66.7";
    }

    /**
     * CPX230NWB shows numbers as A1-style letter-digit text; every other model uses plain
     * decimals.
     */
    public NumericFormat getNumericFormat() {
        return isA1Type() ? NumericFormat.A1_A8_D8_FORMAT:NumericFormat.NORMAL;
    }
}
