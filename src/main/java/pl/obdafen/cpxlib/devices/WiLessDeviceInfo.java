/*
 * Represents one device as three numbers: an id, a serial number and a sync counter. They can come
 * from a little-endian device record, an XML element or a WiLessData packet, and ToByteArray
 * writes them back in the record's layout. equals and hashCode both use all three numbers. The
 * nested DeviceModel enum maps a tag taken from bits 20–31 of a serial number to a model's type
 * and names.
 */
package pl.obdafen.cpxlib.devices;

import android.support.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WiLessDeviceInfo {

    /**
     * Three 4-byte words: the id at 0, the serial at 4 and the sync counter at 8.
     */
    public static final int deviceInfoLength = 12;

    public long id = 0;
    public long serialNumber = 0;
    public long syncCounter = 0;

    public WiLessDeviceInfo() {
    }

    public WiLessDeviceInfo(byte[] array, int offset, int length) {
        this.parseFromDevice(array, offset, length);
    }

    /**
     * The id stays 0 here. The serial is the packet's 28-bit field and the counter its 16-bit
     * field, so both are non-negative.
     */
    public WiLessDeviceInfo(WiLessData wiLessData) {
        serialNumber = wiLessData.getSerial();
        syncCounter = wiLessData.getCounter();
    }

    /**
     * Writes only the low 32 bits of each field, so a negative id read by parseFromDevice turns
     * back into the same bytes.
     */
    public byte[] ToByteArray() {
        byte[] result = new byte[deviceInfoLength];
        ByteBuffer bb = ByteBuffer.wrap(result);
        long tmp;
        int i;
        for (i = 0; i < 4; i++) {
            tmp = (0xFF & (id >> (i * 8)));
            bb.put((byte) tmp);
        }
        for (i = 0; i < 4; i++) {
            tmp = (serialNumber >> (i * 8));
            tmp = tmp & 0xFF;
            bb.put((byte) tmp);
        }
        for (i = 0; i < 4; i++) {
            tmp = (syncCounter >> (i * 8));
            tmp = tmp & 0xFF;
            bb.put((byte) tmp);
        }

        return result;
    }

    /**
     * Needs at least 8 bytes from offset. getInt is signed, so FF FF FF FF reads as -1. The sync
     * counter is read only when bytes remain, and otherwise keeps its prior value. One to three
     * leftover bytes make getInt throw BufferUnderflowException.
     */
    protected void parseFromDevice(byte[] array, int offset, int length) {
        ByteBuffer bb = ByteBuffer.wrap(array, offset, length);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        this.id = bb.getInt();
        this.serialNumber = bb.getInt();
        if (bb.hasRemaining()) {
            this.syncCounter = bb.getInt();
        }
    }

    /**
     * Returns null when LineNum, Sn or SyncCounter is missing. Non-numeric text makes
     * Long.parseLong throw NumberFormatException instead.
     */
    public static WiLessDeviceInfo fromXml(Element deviceElement) {
        Long id = extractNode(deviceElement, "LineNum");
        Long sn = extractNode(deviceElement, "Sn");
        Long sc = extractNode(deviceElement, "SyncCounter");

        if (id == null || sn == null || sc == null) {
            return null;
        }

        WiLessDeviceInfo info = new WiLessDeviceInfo();
        info.serialNumber = sn;
        info.syncCounter = sc;
        info.id = id;

        return info;
    }

    private static Long extractNode(Element deviceElement, String tag) {
        // Searches all descendants, not only direct children, and takes the first match in
        // document order.
        NodeList nodes = deviceElement.getElementsByTagName(tag);

        if (nodes.getLength() < 1) {
            return null;
        }

        return Long.parseLong(nodes.item(0).getTextContent().trim());
    }

    @Override
    public String toString() {
        return "WiLessDeviceInfo{" +
                "id=" + id +
                ", serialNumber=" + serialNumber +
                ", syncCounter=" + syncCounter +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WiLessDeviceInfo that = (WiLessDeviceInfo) o;

        if (id != that.id) return false;
        if (serialNumber != that.serialNumber) return false;
        return syncCounter == that.syncCounter;
    }

    @Override
    public int hashCode() {
        // Folds each long's high and low halves together as Long.hashCode does, then combines the
        // three results with the multiplier 31.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (serialNumber ^ (serialNumber >>> 32));
        result = 31 * result + (int) (syncCounter ^ (syncCounter >>> 32));
        return result;
    }

    /**
     * Each model carries its device type, a tag matched against serial-number bits, a tagName, a
     * typeName and a description identification name that is empty for some models.
     */
    public enum DeviceModel {
        PIR_10(DeviceType.WIRELESS_INPUT, 0x10, "Pir10DeviceInfo", "PIR-10", "pir_10_decryption"),
        PIR_11(DeviceType.WIRELESS_INPUT, 0x11, "Pir11DeviceInfo", "PIR-11 (PET)", "pir_11_decryption"),
        MC_10(DeviceType.WIRELESS_INPUT, 0x20, "Mc10DeviceInfo", "MC-10", "mc_10_decryption"),
        MC_11(DeviceType.WIRELESS_INPUT, 0x21, "Mc11DeviceInfo", "MC-11", "mc_11_decryption"),
        P300(DeviceType.REMOTE_CONTROLLER, 0x30, "P300DeviceInfo", "P300", ""),
        RC_10(DeviceType.REMOTE_CONTROLLER, 0x31, "Rc10DeviceInfo", "RC-10", ""),
        GS_10(DeviceType.WIRELESS_INPUT, 0x40, "Gs10DeviceInfo", "GS-10", "gs_10_decryption"),
        GS_11(DeviceType.WIRELESS_INPUT, 0x41, "Gs10DeviceInfo", "GS-11", "gs_11_decryption"),
        GS_12(DeviceType.WIRELESS_INPUT, 0x42, "Gs10DeviceInfo", "GS-12", "gs_12_decryption"),
        GS_21(DeviceType.WIRELESS_INPUT, 0x43, "Gs10DeviceInfo", "GS-21", "gs_21_decryption"),
        GS_22(DeviceType.WIRELESS_INPUT, 0x44, "Gs10DeviceInfo", "GS-22", "gs_22_decryption"),
        SD_10(DeviceType.WIRELESS_INPUT, 0x50, "Sd10DeviceInfo", "SD-10", ""),
        SD_20(DeviceType.WIRELESS_INPUT, 0x51, "Sd20DeviceInfo", "SD-20", "sd_20_decryption"),
        FL_10(DeviceType.WIRELESS_INPUT, 0x60, "Fl10DeviceInfo", "FL-10", "fl_10_decryption"),
        MD_10(DeviceType.WIRELESS_INPUT, 0x70, "Md10DeviceInfo", "MD-10", "md_10_decryption"),
        GB_10(DeviceType.WIRELESS_INPUT, 0x80, "GB10DeviceInfo", "GB-10", "gb_10_decryption"),
        KP1W(DeviceType.WIRELESS_INPUT, 0x90, "Kp1wDeviceInfo", "KP1W", ""),
        KP2W(DeviceType.WIRELESS_INPUT, 0x91, "Kp2wDeviceInfo", "KP2W", ""),
        /**
         * None has tag 0 and a null type and tagName. The static block leaves it out of modelMap,
         * so fromSerialNumber never returns it.
         */
        None(null, 0x00, null, "_decryption", "");

        private final DeviceType type;
        private final int tag;
        private final String tagName;
        private final String typeName;
       private String descriptionIdentificationName;

        private static final Map<Integer, DeviceModel> modelMap = new HashMap<>();

        static {
            for (DeviceModel it : DeviceModel.values()) {
                if (it.tag != 0)
                    modelMap.put(it.tag, it);
            }
        }


        public String getDescriptionIdentificationName() {
            return descriptionIdentificationName;
        }

        /**
         * Keeps bits 16–31, and the shift by 4 leaves bits 20–31 as the tag. For example,
         * 0x01023456 gives data 0x0102 and tag 0x010, which matches PIR_10 and returns PIR-10. The
         * short cast makes the tag negative when bit 31 is set, so such serials match no model.
         */
        @Nullable
        public static String getTypeFromString(long serialNumber) {
            int data = (int) ((serialNumber >> 16) & 0xFFFF);
            short tag = (short) (((short) data) >> 4);
            // Falls back to the text None when no tag matches. The loop has no break, but distinct
            // tags allow at most one match.
            String type = "None";
            for (DeviceModel t : DeviceModel.values()) {
                if (t.getTag() == tag) {
                    type = t.getTypeName();
                }
            }
            return type;
        }

        DeviceModel(DeviceType type, int tag, String tagName, String typeName, String descriptionIdentificationName) {
            this.type = type;
            this.tag = tag;
            this.tagName = tagName;
            this.typeName = typeName;
            this.descriptionIdentificationName = descriptionIdentificationName;
        }

        public DeviceType getType() {
            return type;
        }

        public int getTag() {
            return tag;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTypeName() {
            return typeName;
        }

        public static DeviceModel fromSerialNumber(long serialNumber) {
            // Masks bits 20–31 into 0..0xFFF, so a set bit 31 still gives a positive key. For
            // example, 0x01023456 gives 0x010, which maps to PIR_10; unknown tags give null.
            return modelMap.get((int) ((serialNumber >> 20) & 0xFFF));
        }
    }

    public enum DeviceType {
        WIRELESS_INPUT,
        REMOTE_CONTROLLER,
    }
}
