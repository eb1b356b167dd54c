/*
 * Decodes one zone's status record from a byte array. The constructor reads the array in order
 * with a ByteBuffer: eight single-byte fields ending in a wireless status byte that
 * WirelessStatusByte splits into flags, then two unsigned four-byte numbers. All remaining bytes
 * are read as text and split into lines and then into tab-separated key/value pairs. An array
 * shorter than 16 bytes makes ByteBuffer throw BufferUnderflowException before the text is
 * reached.
 */
package pl.obdafen.cpxlib.diagnostics;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ZoneStatus {

    /**
     * Splits one byte into a two-bit low battery level, 0..3, and six one-bit flags. For 0x0D the
     * level is 1 and both tamper and alarm are set. The reserved bit has no getter and appears
     * only in toString.
     */
    public static class WirelessStatusByte {
        // bits 0-1: low battery warning, bit 2: tamper, bit 3: alarm, bit 4: malfunction,
        // bit 5: service time, bit 6: reduced power, bit 7: reserved
        private final byte data;
        private final byte low_battery_warning;
        private final boolean tamper;
        private final boolean alarm;
        private final boolean malfunction;
        private final boolean service_time;
        private final boolean reduced_power;
        private final boolean _reserved_;

        public WirelessStatusByte(byte data) {
            this.data = data;
            this.low_battery_warning = (byte) (data & 0x3);
            this.tamper = getFlag(data, 2);
            this.alarm = getFlag(data, 3);
            this.malfunction = getFlag(data, 4);
            this.service_time = getFlag(data, 5);
            this.reduced_power = getFlag(data, 6);
            this._reserved_ = getFlag(data, 7);
        }

        public byte getLow_battery_warning() {
            return low_battery_warning;
        }

        public boolean isTamper() {
            return tamper;
        }

        public boolean isReduced_power() {
            return reduced_power;
        }

        public boolean isService_time() {
            return service_time;
        }

        public boolean isMalfunction() {
            return malfunction;
        }

        public boolean isAlarm() {
            return alarm;
        }

        @Override
        public String toString() {
            return "WirelessStatusByte{" +
                    "low_battery_warning=" + low_battery_warning +
                    ", tamper=" + tamper +
                    ", reduced_power=" + reduced_power +
                    ", service_time=" + service_time +
                    ", malfunction=" + malfunction +
                    ", alarm=" + alarm +
                    ", _reserved_=" + _reserved_ +
                    '}';
        }

        /**
         * The shift sign-extends a negative byte, but masking with 0x1 keeps only the wanted bit,
         * so bit 7 of 0x80 reads true.
         */
        private boolean getFlag(byte data, int pos) {
            return ((data >> pos) & 0x1) == 1;
        }
    }

    /**
     * Byte layout: 0 zone, 1 mode, 2 type, 3 partitions, 4 options, 5 database_idx, 6 signal
     * strength, 7 wireless status, 8..11 serial number, 12..15 seconds since last update, and text
     * from 16 onward.
     */
    private final int zone;
    private int zoneMode;
    private final int zoneType;
    private final int zonePartitions;
    private final int zoneOptions;
    private final int database_idx;
    private final int signalStrength;
    private final WirelessStatusByte wirelessStatusByte;
    private final long serialNumber;
    private final long seconds_from_last_update;
    private final String[] extra_data;
    private final Map<String, String> extra_dataMap = new HashMap<>();
    private byte[] data;

    public ZoneStatus(byte[] data) {
        this.data = data;
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        int pos = 0;
        // Each single byte is masked to 0..255, so 0xFF reads as 255, not -1.
        zone = 0xFF & byteBuffer.get();
        zoneMode = 0xFF & byteBuffer.get();
        zoneType = 0xFF & byteBuffer.get();
        zonePartitions = 0xFF & byteBuffer.get();
        zoneOptions = 0xFF & byteBuffer.get();
        database_idx = 0xFF & byteBuffer.get();
        signalStrength = 0xFF & byteBuffer.get();
        wirelessStatusByte = new WirelessStatusByte(byteBuffer.get());
        // ByteBuffer reads big-endian by default. The long mask keeps the value unsigned, so FF FF
        // FF FE gives 4294967294, not -2.
        serialNumber = 0xFFFFFFFFL & byteBuffer.getInt();
        seconds_from_last_update = 0xFFFFFFFFL & byteBuffer.getInt();
        StringBuilder sb = new StringBuilder();
        // Each byte becomes one char. Bytes above 0x7F are sign-extended into chars
        // U+FF80..U+FFFF, so only ASCII text comes through unchanged.
        for (pos = byteBuffer.position(); pos < data.length; pos++) {
            sb.append((char) byteBuffer.get());
        }
        // With no text bytes the split yields a single empty string, and trailing empty lines are
        // dropped.
        extra_data = sb.toString().split("\n");
        for (String str : extra_data
        ) {
            String[] v = str.split("\t");
            // Lines without a tab are skipped, fields after the second are ignored, and a repeated
            // key keeps the later value. The text fw, tab, 1.2, newline, id, tab, 7 gives fw=1.2
            // and id=7.
            if (v.length > 1) extra_dataMap.put(v[0], v[1]);
        }
    }

    public int getZoneType() {
        return zoneType;
    }

    public int getZonePartitions() {
        return zonePartitions;
    }

    public int getZoneMode() {
        return zoneMode;
    }

    public WirelessStatusByte getWirelessStatusByte() {
        return wirelessStatusByte;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public int getZone() {
        return zone;
    }

    public int getDatabase_idx() {
        return database_idx;
    }

    public long getSeconds_from_last_update() {
        return seconds_from_last_update;
    }

    public long getSerialNumber() {
        return serialNumber;
    }

    /**
     * Returns the internal array, and the map getter below returns the internal map, so a caller's
     * changes show in this object.
     */
    public String[] getExtra_data() {
        return extra_data;
    }


    public Map<String, String> getExtra_dataMap() {
        return extra_dataMap;
    }

    @Override
    public String toString() {
        return "ZoneStatus{" +
                "zoneType=" + zoneType +
                ", zonePartitions=" + zonePartitions +
                ", zoneOptions=" + zoneOptions +
                ", zoneMode=" + zoneMode +
                ", wirelessStatusByte=" + wirelessStatusByte +
                ", signalStrength=" + signalStrength +
                ", zone=" + zone +
                ", database_idx=" + database_idx +
                ", seconds_from_last_update=" + seconds_from_last_update +
                ", serialNumber=" + serialNumber +
                ", extra_data=" + Arrays.toString(extra_data) +
                ", extra_dataMap=" + extra_dataMap +
                '}';
    }

    public int getZoneOptions() {
        return zoneOptions;
    }
}
