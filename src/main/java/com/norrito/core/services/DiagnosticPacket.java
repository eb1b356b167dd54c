/*
 * Holds one diagnostic record (a host timestamp, a device timestamp, signal quality, BER, a format
 * code and a raw payload) and passes it between Android components as a Parcelable. The payload is
 * decoded only on request, into a typed view picked by the format code. Each hasX method tests the
 * format, and sometimes a minimum length. Each asX method then gets a fresh little-endian
 * ByteBuffer from getByteBuffer and hands it to a nested class whose constructor reads fields in
 * order. For formats 16 to 31 that buffer starts after a 12-byte status prefix. Fragments carry a
 * sequence byte that canAggregateTo uses to chain consecutive packets, and ExtendedStatus records
 * can be merged with supplement.
 */
package com.norrito.core.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import pl.obdafen.cpxlib.diagnostics.DiagnosticMultiStatusSysinfo;
import pl.obdafen.cpxlib.diagnostics.ZoneStatus;
import pl.obdafen.cpxlib.utils.Common;

public class DiagnosticPacket implements Parcelable {
    /**
     * A StateChange body is a 1-byte category, a 1-byte state and a 4-byte int value, so 1 + 1 + 4
     * = 6 bytes.
     */
    private static final int STATE_CHANGE_MINSIZE = 6;

    /**
     * Values that StateChange.getCategory may be compared with; nothing inside this class reads
     * them.
     */
    public static final int STATE_CATEGORY_GENERAL = 0;
    public static final int STATE_CATEGORY_PSTN = 1;
    public static final int STATE_CATEGORY_INHAS = 2;

    /**
     * Field ids inside an ExtendedStatus record. getServerConn reads SYSINFO_SERVER_CONN (15). Ids
     * must stay below 100 to land in ExtendedStatus.data.
     */
    public static final int SYSINFO_UNKNOWN = 0;
    public static final int SYSINFO_INPUTS_ALARMS = 1;
    public static final int SYSINFO_INPUTS_TEMP_LOCK = 2;
    public static final int SYSINFO_INPUTS_TAMPER = 3;
    public static final int SYSINFO_INPUTS_TIMEOUTS = 4;
    public static final int SYSINFO_OUTPUTS_ALARMS = 5;
    public static final int SYSINFO_PARTITIONS_STATE = 6;
    public static final int SYSINFO_BATTERY_VOLTAGE = 7;
    public static final int SYSINFO_AC_VOLTAGE = 8;
    public static final int SYSINFO_PSTN_VOLTAGE = 9;
    public static final int SYSINFO_PSTN_THRESHOLD = 10;
    public static final int SYSINFO_FAILURES = 11;
    public static final int SYSINFO_INPUTS_WIRELESS = 12;
    public static final int SYSINFO_WIRELESS_SIGNAL_STRENGTH = 13;
    public static final int SYSINFO_MOBILE_TECH = 14;
    public static final int SYSINFO_SERVER_CONN = 15;
    public static final int SYSINFO_PARTITION_STATUS = 16;
    public static final int SYSINFO_INPUTS_SERVICE = 17;
    public static final int SYSINFO_INPUTS_MAFUNCTION = 18;
    public static final int SYSINFO_WIRELESS_DEVICE = 19;

    private long ts;
    private long devTs;
    /**
     * signalQuality, signalBER and format each travel through the parcel as one byte, so only
     * 0..255 round-trips unchanged; 300 comes back as 44.
     */
    private int signalQuality;
    private int signalBER;
    private int format;
    /**
     * writeToParcel reads bytes.length, so a payload must be set before the packet is parcelled.
     */
    private byte[] bytes;

    public DiagnosticPacket() {
    }

    /**
     * Reached only through CREATOR.
     */
    private DiagnosticPacket(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (two longs, three bytes, a length, the array) must match readFromParcel
        // exactly, or every later field is misread.
        dest.writeLong(ts);
        dest.writeLong(devTs);
        dest.writeByte((byte) signalQuality);
        dest.writeByte((byte) signalBER);
        dest.writeByte((byte) format);
        // The explicit length lets readFromParcel size its array before readByteArray, which
        // expects a destination of the stored length.
        dest.writeInt(bytes.length);
        dest.writeByteArray(bytes);
    }

    public void readFromParcel(Parcel in) {
        ts = in.readLong();
        devTs = in.readLong();
        // Masking undoes sign extension, so a byte written from 200 reads back as 200 and not -56.
        signalQuality = in.readByte() & 0xFF;
        signalBER = in.readByte() & 0xFF;
        format = in.readByte() & 0xFF;
        int size = in.readInt();
        bytes = new byte[size];
        in.readByteArray(bytes);
    }

    /**
     * Android needs this public static CREATOR to rebuild packets from a Parcel.
     */
    public static final Parcelable.Creator<DiagnosticPacket> CREATOR
            = new Parcelable.Creator<DiagnosticPacket>() {

        @Override
        public DiagnosticPacket createFromParcel(Parcel in) {
            return new DiagnosticPacket(in);
        }

        @Override
        public DiagnosticPacket[] newArray(int size) {
            return new DiagnosticPacket[size];
        }
    };

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public long getDevTs() {
        return devTs;
    }

    public void setDevTs(long devTs) {
        this.devTs = devTs;
    }

    public int getSignalQuality() {
        return signalQuality;
    }

    public void setSignalQuality(int signalQuality) {
        this.signalQuality = signalQuality;
    }

    public int getSignalBER() {
        return signalBER;
    }

    public void setSignalBER(int signalBER) {
        this.signalBER = signalBER;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    @Override
    public String toString() {
        // A format can pass several has-checks, and every matching view is appended. For example,
        // 0x18 (24) lies in 16..31 and is also in the fragment list, so both StatusPrefix and
        // Fragment are printed.
        StringBuilder sb = new StringBuilder("DiagnosticPacket{");
        sb.append("ts=").append(ts);
        sb.append(", devTs=").append(devTs);
        sb.append(", signalQuality=").append(signalQuality);
        sb.append(", signalBER=").append(signalBER);
        sb.append(", format=").append(getFormatName());
        sb.append(", data=").append(Arrays.toString(bytes));
        if (hasStatusPrefix()) {
            sb.append(", ").append(asStatusPrefix());
        }
        if (hasEvent()) {
            sb.append(", ").append(asEvent());
        }
        if (hasStatus()) {
            sb.append(", ").append(asStatus());
        }
        if (hasDescription()) {
            sb.append(", ").append(asDescription());
        }
        if (hasStateChange()) {
            sb.append(", ").append(asStateChange());
        }
        if (hasFragment()) {
            sb.append(", ").append(asFragment());
        }
        if (hasExtendedStatus()) {
            sb.append(", ").append(asExtendedStatus());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Gson serialises the instance fields reflectively and skips static ones by default, so the
     * JSON holds ts, devTs, signalQuality, signalBER, format and bytes, not the decoded views.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Unlisted codes come back as UNK with the number; 36, which is decoded as ExtendedStatus, is
     * shown as "UNK[36]".
     */
    public String getFormatName() {
        switch (format) {
            case 0:
                return "EVENT";
            case 3:
                return "STATUS";
            case 4:
                return "REPORT_VOICE";
            case 5:
                return "REPORT_GPRS";
            case 6:
                return "REPORT_SMS";
            case 7:
                return "COMMUNICATION";
            case 11:
                return "MODEM_RESP";
            case 13:
                return "STATE_CHANGE";
            case 14:
                return "DESC";
            case 32:
                return "WIRELESS_INPUT_EVENT";
            default:
                return "UNK["+format+"]";
        }
    }

    /**
     * Format 32 is the wireless variant; asEvent reads an extra signal byte for it.
     */
    public boolean hasEvent() {
        return format == 0 || format == 32;
    }

    /**
     * Codes 16 through 31 carry a 12-byte StatusPrefix before the body, which getByteBuffer and
     * asEvent step over.
     */
    public boolean hasStatusPrefix() {
        return format >= 16 && format < 32;
    }

    /**
     * StatusPrefix wraps the first 12 bytes, so the payload must hold at least that many; a
     * shorter one makes ByteBuffer.wrap throw IndexOutOfBoundsException.
     */
    public StatusPrefix asStatusPrefix() {
        if (hasStatusPrefix()) {
            return new StatusPrefix(bytes);
        } else {
            return null;
        }
    }

    /**
     * Lists the indices of set bits among the low `bits` bits, lowest first. bitMask(0b1010, 16)
     * skips bit 0, appends "1 ", skips bit 2, appends "3 ", and gives "[1 3 ]".
     */
    private static String bitMask(int n, int bits) {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        // Only `bits` iterations run, so the sign bits an arithmetic shift would bring in beyond
        // that width are never looked at.
        for (int i = 0; i < bits; i++, n>>=1) {
            if ((n & 1) == 1) {
                sb.append(i).append(' ');
            }
        }
        return sb.append(']').toString();
    }

    /**
     * Every call builds a new buffer over the same array, so one parser's reads never move
     * another's position.
     */
    private ByteBuffer getByteBuffer() {
        ByteBuffer buf;
        if (hasStatusPrefix()) {
            // Wrapping with an offset sets the position to 12 and the limit to bytes.length, so
            // relative reads begin right after the prefix.
            buf = ByteBuffer.wrap(bytes, 12, bytes.length - 12);
            buf.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        }
        return buf;
    }

    public boolean hasStatus() {
        return format == 3;
    }

    /**
     * Status needs ten shorts (20 bytes) after any prefix; a shorter body throws
     * BufferUnderflowException, which is not caught here.
     */
    public Status asStatus() {
        if (hasStatus()) {
            ByteBuffer buf = getByteBuffer();
            return new Status(buf);
        } else {
            return null;
        }
    }

    /**
     * An Event header is index, type and position bytes, plus a signal byte for format 32;
     * whatever follows becomes the Event's data.
     */
    public Event asEvent() {
        if (hasEvent()) {
            // Array indices are absolute here, so the 12-byte prefix is skipped by hand rather
            // than through getByteBuffer.
            int pos = 0;
            if (hasStatusPrefix()) {
                pos = 12;
            }
            // At least three header bytes must follow the offset, or no Event is built and null is
            // returned.
            if (bytes != null && pos + 3 <= bytes.length) {
                if (format == 32) {
                    //wireless header
                    if (pos + 4 <= bytes.length) {
                        byte[] tail = new byte[0];
                        // When the header fills the payload the tail stays a zero-length array,
                        // never null.
                        if (pos + 4 < bytes.length) {
                            tail = Arrays.copyOfRange(bytes, pos + 4, bytes.length);
                        }
                        return new Event(bytes[pos] & 0xFF, bytes[pos + 1] & 0xFF, bytes[pos + 2] & 0xFF,
                                bytes[pos + 2 + 1] & 0xFF, tail);
                    }
                }
                byte[] tail = new byte[0];
                if (pos + 3 < bytes.length) {
                    tail = Arrays.copyOfRange(bytes, pos + 3, bytes.length);
                }
                return new Event(bytes[pos] & 0xFF, bytes[pos + 1] & 0xFF, bytes[pos + 2] & 0xFF, tail);
            }
        }
        return null;
    }

    public boolean hasDescription() {
        // 22 bytes covers part (2), serial, product id, product version and firmware (4 each) plus
        // board version (4): 2 + 16 + 4. Only softModules is then optional.
        return bytes != null && bytes.length >= 22 && format == 14;
    }

    public Description asDescription() {
        return hasDescription() ? new Description(getByteBuffer()) : null;
    }

    public boolean hasStateChange() {
        return bytes != null && bytes.length >= STATE_CHANGE_MINSIZE && format == 13;
    }

    public StateChange asStateChange() {
        return hasStateChange() ? new StateChange(getByteBuffer()) : null;
    }

    /**
     * Consumes the buffer and renders it as text. Printable ASCII is kept, CR and LF become
     * escapes and other bytes become \xHH, and a zero byte ends the text. The bytes
     * 'O','K',0x0D,0x0A,0x01 give "OK\r\n\x01".
     */
    private static String tailToDisplayable(ByteBuffer buf) {
        StringBuilder sb = new StringBuilder();
        while (buf.hasRemaining()) {
            int b = buf.get() & 0xFF;
            if (isPrint(b)) {
                sb.append((char) b);
            } else if (b == '\r') {
                sb.append("\\r");
            } else if (b == '\n'){
                sb.append("\\n");
            } else if (b == 0) {
                break;
            } else {
                // OR-ing 0x100 forces three hex digits, and dropping the first leaves a
                // zero-padded pair: 0x05 becomes "105", then "05".
                sb.append('\\').append('x').append(Integer.toHexString(b | 0x100).substring(1));
            }
        }
        return sb.toString();
    }

    public final boolean hasCommunicationEvent() {
        return format == 7;
    }

    /**
     * Reads a selector byte, then turns the rest of the body into display text.
     */
    public final CommunicationEvent asCommunicationEvent() {
        return new CommunicationEvent(getByteBuffer());
    }

    /**
     * Fragment-carrying codes. 0x18 and 0x1B also fall in the status-prefix range, so their
     * fragment byte comes after the 12-byte prefix.
     */
    public final boolean hasFragment() {
        return  format == 5
                || format == 4
                || format == 0x22
                || format == 0x08
                || format == 0x18
                || format == 0x0B
                || format == 0x1B
                || format == 0x09;
    }

    public Fragment asFragment() {
        return new Fragment(getByteBuffer());
    }

    /**
     * Format 5 also passes hasFragment, so the same payload can be read as a Report or as a
     * Fragment.
     */
    public final boolean hasReport() {
        return format == 6 || format == 5;
    }

    public Report asReport() {
        return Report.parse(getByteBuffer());
    }

    public boolean canAggregate() {
        return hasFragment();
    }

    /**
     * The formats must match and this packet's fragment number must be exactly one less than
     * head's: this 2 and head 3 gives true, this 3 and head 2 gives false. hasFragment is tested
     * first, so asFragment runs only for fragment formats.
     */
    public boolean canAggregateTo(DiagnosticPacket head) {
        return hasFragment() && format == head.format && asFragment().fragment + 1 == head.asFragment().fragment;
    }

    public boolean hasExtendedStatus() {
        return format == 36;
    }

    /**
     * A truncated record yields null instead of an exception; other exceptions from ZoneStatus or
     * Common still propagate.
     */
    public ExtendedStatus asExtendedStatus() {
        try {
            return new ExtendedStatus(getByteBuffer());
        } catch (BufferUnderflowException e) {
            return null;
        }
    }

    /**
     * Fixed little-endian layout: two signed shorts (batt, power), then two ints (acceleration,
     * status), 12 bytes in all.
     */
    public static class StatusPrefix {
        private final int batt;
        private final int power;
        private final int acceleration;
        private final int status;

        private StatusPrefix(byte[] data) {
            ByteBuffer buf = ByteBuffer.wrap(data, 0, 12);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            this.batt = buf.getShort();
            this.power = buf.getShort();
            this.acceleration = buf.getInt();
            this.status = buf.getInt();
        }

        public int getBatt() {
            return batt;
        }

        public int getPower() {
            return power;
        }

        public int getAcceleration() {
            return acceleration;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("StatusPrefix{");
            sb.append("batt=").append(batt);
            sb.append(", power=").append(power);
            sb.append(", acceleration=").append(acceleration);
            sb.append(", status=").append(status);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * A signal of -1 means the header had no signal byte; a value read from a byte is masked to
     * 0..255 and so never negative.
     */
    public static class Event {
        private final int index;
        private final int type;
        private final int position;
        private final int signal;
        private byte[] data = new byte[0];

        /**
         * Used by Report and by the data-only constructor; both leave the signal absent.
         */
        private Event(int index, int type, int position) {
            this.index = index;
            this.type = type;
            this.position = position;
            this.signal = -1;
        }

        public Event(int index, int type, int position, int signal) {
            this.index = index;
            this.type = type;
            this.position = position;
            this.signal = signal;
        }

        public Event(int index, int type, int position, byte[] data) {
            // Chains to the three-argument constructor, so these events report hasSignal false.
            this(index, type, position);
            this.data = data;
        }


        public Event(int index, int type, int position, int signal, byte[] data) {
            this(index, type, position, signal);
            this.data = data;
        }

        public int getIndex() {
            return index;
        }

        public int getType() {
            return type;
        }

        public int getPosition() {
            return position;
        }

        public int getSignal () {
            return this.signal;
        }

        public boolean hasSignal() {
            return this.signal >= 0;
        }

        public byte[] getData() {
            return data;
        }

        @Override
        public String toString() {
            return "Event{" +
                    "index=" + index +
                    ", type=" + type +
                    ", position=" + position +
                    ", signal=" + signal +
                    ", data=" + Arrays.toString(data) +
                    '}';
        }
    }

    /**
     * A Report keeps an empty data array and no signal; only its four header bytes are decoded.
     */
    public static class Report extends Event {
        private boolean oldProto;

        private Report(boolean oldProto, int index, int type, int position) {
            super(index, type, position);
            this.oldProto = oldProto;
        }

        /**
         * Any non-zero first byte sets oldProto. Index, type and position follow, so four bytes
         * must remain, or BufferUnderflowException is thrown.
         */
        private static Report parse(ByteBuffer buf) {
            boolean oldProto = (buf.get() & 0xFF) != 0;
            int index = buf.get() & 0xFF;
            int type = buf.get() & 0xFF;
            int position = buf.get() & 0xFF;
            return new Report(oldProto, index, type, position);
        }

        public boolean isOldProto() {
            return oldProto;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Report{");
            sb.append("oldProto=").append(oldProto);
            sb.append("} ").append(super.toString());
            return sb.toString();
        }
    }

    public static class Status {
        private final int inputs;
        private final int locks;
        private final int outputs;
        private final int partitions;
        private final int batVoltage;
        private final int acVoltage;
        private final int pstnVoltage;
        private final int pstnThreshold;
        private final int failures;
        private final int timeouts;
        private final int inputTampers;

        /**
         * The bitmask fields are masked to unsigned 16-bit values, while the four voltage fields
         * keep their sign, so 0xFFFF reads as 65535 for inputs but as -1 for batVoltage.
         */
        private Status(ByteBuffer buf) {
            this.inputs = buf.getShort() & 0xFFFF;
            this.locks = buf.getShort() & 0xFFFF;
            this.outputs = buf.getShort() & 0xFFFF;
            this.partitions = buf.getShort() & 0xFFFF;
            this.batVoltage = buf.getShort();
            this.acVoltage = buf.getShort();
            this.pstnVoltage = buf.getShort();
            this.pstnThreshold = buf.getShort();
            this.failures = buf.getShort() & 0xFFFF;
            this.timeouts = buf.getShort() & 0xFFFF;
            // The tamper mask is an optional trailing short; a 20-byte body leaves it at 0.
            if (buf.hasRemaining()) {
                this.inputTampers = buf.getShort() & 0xFFFF;
            } else {
                this.inputTampers = 0;
            }
        }

        public int getInputs() {
            return inputs;
        }

        public int getLocks() {
            return locks;
        }

        public int getOutputs() {
            return outputs;
        }

        public int getPartitions() {
            return partitions;
        }

        public int getBatVoltage() {
            return batVoltage;
        }

        public int getAcVoltage() {
            return acVoltage;
        }

        public int getPstnVoltage() {
            return pstnVoltage;
        }

        public int getPstnThreshold() {
            return pstnThreshold;
        }

        public int getFailures() {
            return failures;
        }

        public int getTimeouts() {
            return timeouts;
        }

        public int getInputTampers() {
            return inputTampers;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Status{");
            sb.append("inputs=").append(bitMask(inputs, 16));
            sb.append(", locks=").append(bitMask(locks, 16));
            sb.append(", outputs=").append(bitMask(outputs, 16));
            sb.append(", partitions=").append(bitMask(partitions, 16));
            sb.append(", batVoltage=").append(batVoltage);
            sb.append(", acVoltage=").append(acVoltage);
            sb.append(", pstnVoltage=").append(pstnVoltage);
            sb.append(", pstnThreshold=").append(pstnThreshold);
            sb.append(", failures=").append(bitMask(failures, 16));
            sb.append(", timeouts=").append(bitMask(timeouts, 16));
            sb.append(", inputTampers=").append(bitMask(inputTampers, 16));
            sb.append('}');
            return sb.toString();
        }
    }

    public static class Description {
        private int part;
        private int serialNumber;
        private long productId;
        private long productVersion;
        private long firmwareVersion;
        private long boardVersion;
        private int softModules;

        /**
         * The three version and id ints are masked into longs to read as unsigned, so 0xFFFFFFFF
         * becomes 4294967295; serialNumber stays a signed int.
         */
        private Description(ByteBuffer buf) {
            this.part = buf.getShort() & 0xFFFF;
            this.serialNumber = buf.getInt();
            this.productId = buf.getInt() & 0xFFFFFFFFL;
            this.productVersion = buf.getInt() & 0xFFFFFFFFL;
            this.firmwareVersion = buf.getInt() & 0xFFFFFFFFL;

            // Integer.SIZE/Byte.SIZE is 32/8 = 4, so each trailing field is read only when a whole
            // int remains, and is otherwise 0.
            this.boardVersion = buf.remaining() >= Integer.SIZE/Byte.SIZE ? buf.getInt() : 0;
            this.softModules = buf.remaining() >= Integer.SIZE/Byte.SIZE ? buf.getInt() : 0;
        }

        public int getPart() {
            return part;
        }

        public int getSerialNumber() {
            return serialNumber;
        }

        public long getProductId() {
            return productId;
        }

        public long getProductVersion() {
            return productVersion;
        }

        public long getFirmwareVersion() {
            return firmwareVersion;
        }

        public long getBoardVersion() {
            return boardVersion;
        }

        public int getSoftModules() {
            return softModules;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Description{");
            sb.append("part=").append(part);
            sb.append(", serialNumber=").append(serialNumber);
            sb.append(", productId=").append(productId);
            sb.append(", productVersion=").append(productVersion);
            sb.append(", firmwareVersion=").append(firmwareVersion);
            sb.append(", boardVersion=").append(boardVersion);
            sb.append(", softModules=").append(softModules);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Keeps fields 0..99 in parallel views: data holds the int value for 1-, 2- and 4-byte fields,
     * bigData the raw bytes, and objectData a Number, a ZoneStatus or the raw Byte[]. Wireless
     * device entries are also indexed by zone.
     */
    public static class ExtendedStatus {
        private Integer[] data = new Integer[100];
        private Map<Integer, Byte[]> bigData = new HashMap<>();
        private Map<Integer, Object> objectData = new HashMap<>();
        private Map<Integer, ZoneStatus> zoneStatusMap = new HashMap<>();

        private ExtendedStatus(ByteBuffer buf) {
            // The first byte counts entries; each entry is an id byte, a size byte and that many
            // value bytes. For example 01 0F 01 01 is one entry, field 15 of size 1 with value 1,
            // which makes getServerConn return true.
            for (int n = buf.get() & 0xFF; n > 0; n--) {
                int field = buf.get() & 0xFF;
                int fieldSize = buf.get() & 0xFF;
                // Ids of 100 or more are skipped by reading and discarding fieldSize bytes, which
                // keeps the buffer lined up with the next entry.
                if (field < data.length) {
                    // Sizes 1 and 2 are stored unsigned and size 4 as a signed int. Any other
                    // size, including 0 or 3, keeps only raw bytes and leaves data[field] null.
                    switch (fieldSize) {
                        case 1:
                            data[field] = buf.get() & 0xFF;
                            bigData.put(field, new Byte[] {data[field].byteValue()});
                            objectData.put(field, data[field]);
                            break;
                        case 2:
                            short short2 = buf.getShort();
                            bigData.put(field, Common.toBytes(Common.ConvertWordToBytes(short2)));
                            data[field] = short2 & 0xFFFF;
                            objectData.put(field, data[field]);
                            break;
                        case 4:
                            data[field] = buf.getInt();
                            bigData.put(field, Common.toBytes(Common.ConvertDWordToBytes(data[field])));
                            objectData.put(field, data[field].intValue());
                            break;
                        default:
                            byte[] buff = new byte[fieldSize];
                            buf.get(buff);
                            Byte[] b = Common.toBytes(buff);
                            bigData.put(field, b);
                            // A repeated field id overwrites the earlier entry in bigData and
                            // objectData, while zoneStatusMap keeps one ZoneStatus per zone, so
                            // several wireless device entries in one record all stay reachable
                            // there.
                            if (field == DiagnosticMultiStatusSysinfo.SYSINFO_WIRELESS_DEVICE.getVaule()) {
                                ZoneStatus zoneSts = new ZoneStatus(buff);
                                zoneStatusMap.put(zoneSts.getZone(), zoneSts);
                                objectData.put(field, zoneSts);
                            } else {
                                objectData.put(field, b);
                            }
                    }
                } else {
                    buf.get(new byte[fieldSize]);
                }
            }
        }

        /**
         * Returns ZoneStatus map for wireless inputs
         */
        public Map<Integer, ZoneStatus> getZoneStatusMap() {
            return zoneStatusMap;
        }

        /**
         * Fills only gaps: a field or zone already present here keeps its value, and only ids
         * missing from this record's bigData are copied from update. A null update is ignored.
         */
        public void supplement(ExtendedStatus update) {
            if (update != null) {
                for (Map.Entry<Integer, Byte[]> entry : update.bigData.entrySet()) {
                    if (bigData.get(entry.getKey()) == null) {
                        bigData.put(entry.getKey(), entry.getValue());
                        objectData.put(entry.getKey(), update.objectData.get(entry.getKey()));
                        data[entry.getKey()] = update.data[entry.getKey()];
                    }
                }
                for (Map.Entry<Integer, ZoneStatus> entry : update.zoneStatusMap.entrySet()) {
                    if (zoneStatusMap.get(entry.getKey()) == null) {
                        zoneStatusMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }

        /**
         * Numeric entries come from objectData. Anything else falls back to data, which is null
         * for raw-sized or absent fields. Ids outside 0..99 give null.
         */
        public Integer getData(int field) {
            if (objectData.get(field) instanceof Number)
                return ((Number)objectData.get(field)).intValue();
            else
                return  field >= 0 && field < data.length ? data[field] : null;
        }

        public Byte[] getBigData(int field) {
            return field >= 0 && field < data.length ? bigData.get(field) : null;
        }

        /**
         * Each stored byte is expanded by Common.byteToBooleanArr and the results are joined in
         * byte order. An absent field gives null.
         */
        public Boolean[] getBigDataBoolArray(int field) {
            Byte[] bigData = this.getBigData(field);
            ArrayList<Boolean> rList = new ArrayList<>();
            if (bigData == null) {
                return null;
            } else {
                for (Byte bt : bigData) {
                    rList.addAll(Arrays.asList(Common.byteToBooleanArr(bt.byteValue())));
                }
            }

            // ArrayList.toArray fills the supplied 8-slot array when the list fits and sets the
            // slot after the last element to null; a longer list gets a new array of its own size.
            return rList.toArray(new Boolean[8]);
        }

        /**
         * Three-state result: null when field 15 is absent or not numeric, otherwise true only for
         * a value above zero.
         */
        public Boolean getServerConn() {
            Integer sysInfo = getData(SYSINFO_SERVER_CONN);
            return sysInfo == null ? null : sysInfo > 0;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ExtendedStatus{");
            sb.append("objectData=").append(objectData);
            sb.append(", zoneStatusMap=").append(zoneStatusMap);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class StateChange {
        private final int category;
        private final int state;
        private final int value;

        /**
         * Reads a 6-byte body (two unsigned bytes and a little-endian int), which hasStateChange
         * checks before this runs.
         */
        private StateChange(ByteBuffer buf) {
            this.category = buf.get() & 0xFF;
            this.state = buf.get() & 0xFF;
            this.value = buf.getInt();
        }

        public int getCategory() {
            return category;
        }

        public int getState() {
            return state;
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("StateChange{");
            sb.append("category=").append(category);
            sb.append(", state=").append(state);
            sb.append(", value=").append(value);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class CommunicationEvent {
        private final int what;
        private final String info;

        /**
         * An empty body gives what 0 and info null; otherwise the first byte is the selector and
         * the rest becomes display text.
         */
        private CommunicationEvent(ByteBuffer buf) {
            if (!buf.hasRemaining()) {
                this.what = 0;
                this.info = null;
            } else {
                this.what = buf.get() & 0xFF;
                byte[] b = new byte[buf.remaining()];
                this.info = tailToDisplayable(buf);
            }
        }

        public int getWhat() {
            return what;
        }

        public String getInfo() {
            return info;
        }
    }

    /**
     * Being non-static, each Fragment belongs to the enclosing packet instance; canAggregateTo
     * reads its private fragment field directly.
     */
    public class Fragment {
        private final int fragment;
        private final String info;

        private Fragment(ByteBuffer buf) {
            // An empty body gives fragment -1, which can never be one less than another packet's
            // 0..255 number.
            if (!buf.hasRemaining()) {
                this.fragment = -1;
                this.info = null;
            } else {
                this.fragment = buf.get() & 0xFF;
                this.info = tailToDisplayable(buf);
            }
        }

        public int getFragment() {
            return fragment;
        }

        public String getInfo() {
            return info;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Fragment{");
            sb.append("fragment=").append(fragment);
            sb.append(", info='").append(info).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Printable ASCII runs from space (0x20) to tilde (0x7E).
     */
    private static boolean isPrint(int c) {
        return 0x20 <= c && c <= 0x7e;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

}
