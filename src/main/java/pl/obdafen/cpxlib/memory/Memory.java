package pl.obdafen.cpxlib.memory;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import pl.obdafen.cpxlib.controllers.ConfigurationController;
import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.filemanagement.EmiConfigHeader;
import pl.obdafen.cpxlib.memory.paramscontainers.ByteParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.ConfigChoice;
import pl.obdafen.cpxlib.memory.paramscontainers.ConfigHeader;
import pl.obdafen.cpxlib.memory.paramscontainers.DWordParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.DtaParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.DynamicStrParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.ParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.Str128ParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.Str16ParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.Str256ParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.Str32ParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.Str64ParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.Str8ParamsContainer;
import pl.obdafen.cpxlib.memory.paramscontainers.WordParamsContainer;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.users.UserData;
import pl.obdafen.cpxlib.utils.AccessException;
import pl.obdafen.cpxlib.utils.Common;

/**
 * The panel's memory map: ConfigChoice at address 0 and, at its primary address, the
 * configuration block. The block starts with a ConfigHeader that gives each parameter type its
 * section (addresses relative to the block); the event data follow at the header's pool. Besides
 * the map it keeps what the panel holds outside it: users, wireless inputs and remotes.
 */
public class Memory {
    private DeviceType deviceType;
    private long serialNumber;
    private boolean restrictedUser;

    private ConfigChoice configChoice = new ConfigChoice();
    private ConfigHeader header;
    private byte[] blockBuffer;
    private byte[] memoryMap;
    private String origMap;

    private ByteParamsContainer byteParams;
    private WordParamsContainer wordParams;
    private DWordParamsContainer dwordParams;
    private Str8ParamsContainer str8Params;
    private Str16ParamsContainer str16Params;
    private Str32ParamsContainer str32Params;
    private DtaParamsContainer dtaParams;
    // indexed by Param.ParamType.getType()
    private ParamsContainer[] containers;

    private UserData usersData;
    private List<WiLessDeviceInfo> wiLessDeviceInfoList;
    private List<WiLessDeviceInfo> remoteDeviceInfoList;

    public Memory() {
        newContainers();
    }

    public Memory(DeviceType deviceType) {
        this();
        setDeviceType(deviceType);
    }

    private void newContainers() {
        byteParams = new ByteParamsContainer();
        wordParams = new WordParamsContainer();
        dwordParams = new DWordParamsContainer();
        str8Params = new Str8ParamsContainer();
        str16Params = new Str16ParamsContainer();
        str32Params = new Str32ParamsContainer();
        dtaParams = new DtaParamsContainer();
        containers = new ParamsContainer[]{byteParams, wordParams, dwordParams, str8Params, str16Params, str32Params,
                new Str64ParamsContainer(), new Str128ParamsContainer(), new Str256ParamsContainer(), dtaParams,
                new DynamicStrParamsContainer()};
        wordParams.setDeviceType(deviceType);
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
        wordParams.setDeviceType(deviceType);
    }

    /** Sets the type from its name as an .emi header gives it. */
    public void setDeviceType(String deviceType) {
        setDeviceType(DeviceType.getDeviceTypeByTypeString(deviceType));
    }

    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean isRestrictedUser() {
        return restrictedUser;
    }

    public void setRestrictedUser(boolean restrictedUser) {
        this.restrictedUser = restrictedUser;
    }

    public ByteParamsContainer getByteParams() {
        return byteParams;
    }

    public WordParamsContainer getWordParams() {
        return wordParams;
    }

    public DWordParamsContainer getDwordParams() {
        return dwordParams;
    }

    public Str8ParamsContainer getStr8Params() {
        return str8Params;
    }

    public Str16ParamsContainer getStr16Params() {
        return str16Params;
    }

    public Str32ParamsContainer getStr32Params() {
        return str32Params;
    }

    public DtaParamsContainer getDtaParams() {
        return dtaParams;
    }

    public UserData getUsersData() {
        return usersData;
    }

    public void setUsersData(UserData usersData) {
        this.usersData = usersData;
    }

    public List<WiLessDeviceInfo> getWiLessDeviceInfoList() {
        return wiLessDeviceInfoList;
    }

    public void setWiLessDeviceInfoList(List<WiLessDeviceInfo> wiLessDeviceInfoList) {
        this.wiLessDeviceInfoList = wiLessDeviceInfoList;
    }

    public List<WiLessDeviceInfo> getRemoteDeviceInfoList() {
        return remoteDeviceInfoList;
    }

    public void setRemoteDeviceInfoList(List<WiLessDeviceInfo> remoteDeviceInfoList) {
        this.remoteDeviceInfoList = remoteDeviceInfoList;
    }

    /** The 16 bytes read from address 0. */
    public void setConfigChoiceBuffer(byte[] buffer) {
        configChoice.deserialize(buffer);
    }

    public long GetPrimaryConfigHeader() {
        return configChoice.getPrim_conf_header();
    }

    /** The configuration block, from its start (the ConfigHeader). */
    public void setBlockBuffer(byte[] blockBuffer) {
        this.blockBuffer = blockBuffer;
    }

    /** After a merge or split: the device's map from address 0, or the block alone. */
    public byte[] getMemoryMap() {
        return memoryMap;
    }

    /** The block as it was split, kept in the model so a later merge starts from it. */
    public String getOrigMap() {
        return origMap;
    }

    public void initFromOrigMap(String origMap) {
        setBlockBuffer(Base64.decode(origMap, Base64.NO_WRAP));
        splitMemoryMap(false);
    }

    /**
     * Fills every container from its section of the block buffer, and the events from the pool.
     * @param deviceMap true when the block came from the device with its ConfigChoice: the memory
     *                  map is then laid out as in the device, else it is the block alone
     */
    public void splitMemoryMap(boolean deviceMap) {
        newContainers();
        header = new ConfigHeader();
        header.deserialize(blockBuffer);
        TypeSection[] sections = header.getTypeSections();
        for (int i = 0; i < containers.length; i++) {
            long begin = sections[i].getBegin();
            long end = sections[i].getEnd();
            if (begin < end && end <= blockBuffer.length) {
                containers[i].deserialize(Arrays.copyOfRange(blockBuffer, (int) begin, (int) end));
            }
        }
        dtaParams.deserializeEventData(blockBuffer);
        if (deviceType == null) {
            deviceType = wordParams.getDeviceType();
        }
        wordParams.setDeviceType(deviceType);
        if (deviceType != null) {
            byteParams.complement(deviceType);
            dwordParams.complement(deviceType);
        }
        origMap = Base64.encodeToString(blockBuffer, Base64.NO_WRAP);
        memoryMap = deviceMap ? deviceMap(blockBuffer) : blockBuffer;
    }

    /** Splits a block read from a file; the device type, when not set, is the block's own. */
    public void splitFileMemoryMap() throws NoSupportedDeviceException {
        splitMemoryMap(false);
        if (deviceType == null) {
            throw new NoSupportedDeviceException("");
        }
    }

    /**
     * Writes every container into its section (cut to it), the event data at the pool and the
     * header into a new block, which starts from the split one when there is one.
     * @param deviceMap true: the memory map is the device's, with ConfigChoice at address 0 and
     *                  the block at EFlash.FIRST_BLOCK_ADDR; false: the block alone
     * @return used length of the block (the header's end)
     */
    public int mergeMemoryMap(boolean deviceMap) {
        byte[] block = new byte[deviceType.getBlockSize()];
        Arrays.fill(block, (byte) EFlash.DEFAULT_MAP_MEMORY_EMPTY_VALUE);
        if (blockBuffer != null) {
            System.arraycopy(blockBuffer, 0, block, 0, Math.min(blockBuffer.length, block.length));
        }
        if (header == null) {
            header = new ConfigHeader();
            header.setDefaultHeader(deviceType);
        }
        dtaParams.setDataAddress(header.getPool());
        TypeSection[] sections = header.getTypeSections();
        for (int i = 0; i < containers.length; i++) {
            int begin = (int) sections[i].getBegin();
            byte[] data = containers[i].serialize();
            System.arraycopy(data, 0, block, begin, Math.min(data.length, (int) sections[i].getEnd() - begin));
        }
        byte[] events = dtaParams.serializeEventData();
        System.arraycopy(events, 0, block, (int) header.getPool(), events.length);
        header.setEnd(header.getPool() + events.length);
        byte[] head = header.serialize();
        System.arraycopy(head, 0, block, 0, head.length);
        blockBuffer = block;
        if (deviceMap) {
            configChoice.setPrim_conf_header(EFlash.FIRST_BLOCK_ADDR);
            configChoice.setSec_conf_header(EFlash.FIRST_BLOCK_ADDR + block.length);
        }
        memoryMap = deviceMap ? deviceMap(block) : block;
        return (int) header.getEnd();
    }

    private byte[] deviceMap(byte[] block) {
        int at = (int) configChoice.getPrim_conf_header();
        byte[] map = new byte[at + block.length];
        Arrays.fill(map, (byte) EFlash.DEFAULT_MAP_MEMORY_EMPTY_VALUE);
        System.arraycopy(configChoice.serialize(), 0, map, 0, ConfigChoice.CONFIG_CHOICE_LEN);
        System.arraycopy(block, 0, map, at, block.length);
        return map;
    }

    /**
     * The .emi file of a configuration: size of the part the CRC covers (LE), the header C strings
     * (version, type, serial, firmware), users (length LE, XOR chained with the header), the
     * extra data XML (length LE, XOR chained), a zero, CRC32 (LE) of all that, then the used part
     * of the block and its CRC32 (BE), AES encrypted.
     */
    public static byte[] getFileData(ConfigurationModel model, DeviceType deviceType) throws AccessException, GeneralSecurityException {
        Memory memory = new Memory(deviceType);
        new ConfigurationController(model).SaveConfiguration(memory);
        DeviceType type = memory.getDeviceType();
        int used = memory.mergeMemoryMap(false);
        byte[] config = Arrays.copyOf(memory.getMemoryMap(), (used + 4 + 15) / 16 * 16);
        ByteBuffer.wrap(config).putInt(used, (int) Common.CalculateCRC32(config, used));
        EmiFormat.encrypt(config, 0, config.length);

        EmiConfigHeader header = new EmiConfigHeader();
        header.setVersion(type.getCfgVersion());
        header.setType(type.getDeviceName());
        header.setSerialNumber(String.valueOf(memory.serialNumber));
        header.setFirmware("/");
        byte[] head = header.serialization();
        byte[] users = EmiFormat.encodeUsers(memory.usersData.toByteArray(type), header.getStartData());
        byte[] xml = null;
        if (type.isWirelessInputsCompatible() || type.isRemoteControllersCompatible()) {
            xml = EmiFormat.extraDataXml(memory.wiLessDeviceInfoList, memory.remoteDeviceInfoList);
            EmiFormat.encrypt2(xml, 0, xml.length);
        }

        int size = 4 + head.length + 4 + users.length + (xml == null ? 0 : 4 + xml.length) + 1;
        ByteBuffer file = ByteBuffer.allocate(size + 4 + config.length).order(ByteOrder.LITTLE_ENDIAN);
        file.putInt(size).put(head).putInt(users.length).put(users);
        if (xml != null) {
            file.putInt(xml.length).put(xml);
        }
        file.put((byte) 0);
        file.putInt((int) Common.CalculateCRC32(file.array(), size));
        file.put(config);
        return file.array();
    }
}
