/*
 * Converts a data section of a memory image into a list of 8-byte event records, and converts the
 * list back into bytes. deserialize reads only the 4-byte big-endian dataAddress.
 * deserializeEventData then uses that offset to find the section inside a full image: it reads an
 * 8-byte length prefix, then a little-endian record count and record size, and fills
 * eventDataList. serializeEventData builds a new section from the list, starting at offset 0.
 * Because of this, setDataAddress or deserialize must run before deserializeEventData.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.utils.Logger;

public class DtaParamsContainer  implements ParamsContainer{

    /**
     * One event record holds six single-byte fields followed by a 16-bit mask. The int fields keep
     * only their low 8 bits when written, so 300 is stored as 44. As an inner class, each instance
     * belongs to an enclosing container.
     */
    public class EventData implements ParamsContainer{

        public int eventType;
        public int eventNumber;
        public int eventPriority;
        public int eventOptions;
        public int eventOutputNotifyMask;
        public int eventSmsTextIndex;
        /**
         * The mask is read as an unsigned 16-bit value and then cast, so 0xFFFF becomes -1.
         * writeShort and putShort emit the low 16 bits, so a round trip still yields 0xFFFF.
         */
        public short eventSmsNumbersBitmask;
        public static final int EVENT_DATA_SIZE = 8;


        @Override
        public String toString() {
            return "EventData{" +
                    "eventType=" + eventType +
                    ", eventNumber=" + eventNumber +
                    ", eventPriority=" + eventPriority +
                    ", eventOptions=" + eventOptions +
                    ", eventOutputNotifyMask=" + eventOutputNotifyMask +
                    ", eventSmsTextIndex=" + eventSmsTextIndex +
                    ", eventSmsNumbersBitmask=" + eventSmsNumbersBitmask +
                    '}';
        }

        @Override
        public void deserialize(byte[] data) {
            // Reads in DataInputStream's big-endian order. Input shorter than 8 bytes ends in an
            // EOFException, which is printed, and the later fields keep their previous values.
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            try {
                eventType = stream.readUnsignedByte();
                eventNumber = stream.readUnsignedByte();
                eventPriority = stream.readUnsignedByte();
                eventOptions = stream.readUnsignedByte();
                eventOutputNotifyMask = stream.readUnsignedByte();
                eventSmsTextIndex = stream.readUnsignedByte();
                eventSmsNumbersBitmask = (short)stream.readUnsignedShort();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public byte[] serialize() {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(stream);
            try {
                dos.writeByte((byte) eventType);
                dos.writeByte((byte) eventNumber);
                dos.writeByte((byte) eventPriority);
                dos.writeByte((byte) eventOptions);
                dos.writeByte((byte) eventOutputNotifyMask);
                dos.writeByte((byte) eventSmsTextIndex);
                dos.writeShort(eventSmsNumbersBitmask);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return stream.toByteArray();
        }

        /**
         * Writes the same 8 bytes as serialize at bb's current position. The mask, however,
         * follows bb's current byte order, which serializeEventData sets to little-endian.
         */
        public void pack(ByteBuffer bb) {
            bb.put((byte)eventType);
            bb.put((byte)eventNumber);
            bb.put((byte)eventPriority);
            bb.put((byte)eventOptions);
            bb.put((byte)eventOutputNotifyMask);
            bb.put((byte)eventSmsTextIndex);
            bb.putShort(eventSmsNumbersBitmask);
        }
    }

    /**
     * Two unsigned 32-bit big-endian length values. They are held in longs so that values above
     * 0x7FFFFFFF stay positive.
     */
    public class DataHeader implements ParamsContainer {
        long dtaSize;
        long dtaLength;

        public final int DTA_HEADER_SIZE = 8;

        public DataHeader() {
        }

        public long getDtaSize() {
            return dtaSize;
        }

        public void setDtaSize(long dtaSize) {
            this.dtaSize = dtaSize;
        }

        public long getDtaLength() {
            return dtaLength;
        }

        public void setDtaLength(long dtaLength) {
            this.dtaLength = dtaLength;
        }

        @Override
        public void deserialize(byte[] data) {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            try {
                // The mask removes sign extension: bytes FF FF FF FF give 4294967295 rather than
                // -1.
                dtaSize = stream.readInt() & 0xFFFFFFFFL;
                dtaLength = stream.readInt() & 0xFFFFFFFFL;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public byte[] serialize() {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(stream);
            try {
                // The cast keeps the low 32 bits, which reproduces the bytes that deserialize
                // read.
                dos.writeInt((int)dtaSize);
                dos.writeInt((int)dtaLength);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return stream.toByteArray();
        }
    }

    /**
     * Offset of the data section within the array later passed to deserializeEventData, held as an
     * unsigned value.
     */
    private long dataAddress;
    private DataHeader dataHeader = new DataHeader();
    private List<EventData> eventDataList = new ArrayList<>();

    public long getDataAddress() {
        return dataAddress;
    }

    public void setDataAddress(long dataAddress) {
        this.dataAddress = dataAddress;
    }

    public DataHeader getDataHeader() {
        return dataHeader;
    }

    public void setDataHeader(DataHeader dataHeader) {
        this.dataHeader = dataHeader;
    }

    public List<EventData> getEventDataList() {
        // Returns the live list, so a caller's changes alter what serializeEventData writes.
        return eventDataList;
    }

    public void setEventDataList(List<EventData> eventDataList) {
        this.eventDataList = eventDataList;
    }


    /**
     * Appends without clearing, so calling it twice with the same list duplicates the entries.
     */
    public void addEvents(List<EventData> events) {
        eventDataList.addAll(events);
    }

    public void deserializeEventData(byte[] data) {
        // The list is reset first so that any rejected section leaves it empty rather than holding
        // stale events.
        eventDataList = new ArrayList<>();
        // The offset must leave room for the 12 fixed bytes (two ints and two shorts). With 100
        // bytes of data, the offset may be at most 88.
        if (dataAddress < 0 || dataAddress > data.length - 12L) {
            Logger.e("SNAP", "Invalid DTA section");
            return;
        }
        // wrap keeps absolute positions, so the buffer starts at position dataAddress. The offsets
        // below are therefore measured against startPos, not zero.
        ByteBuffer bb = ByteBuffer.wrap(data, (int)dataAddress, (int)(data.length - dataAddress));
        bb.order(ByteOrder.BIG_ENDIAN);

        int writtenBytes = bb.getInt();
        // idL limits how far records may extend past startPos, and it may not exceed writtenBytes.
        int idL = bb.getInt();
        if (idL > writtenBytes) {
            Logger.e("SNAP", "Invalid DTA section");
            return;
        }


        int startPos = bb.position();


        // The count and record size are little-endian, unlike the two length fields before them.
        bb.order(ByteOrder.LITTLE_ENDIAN);
        int headReg =  bb.getShort() & 0xFFFF;
        // The record size comes from the data, not from EVENT_DATA_SIZE. For larger records,
        // EventData.deserialize ignores the tail; smaller records leave trailing fields unread. A
        // size of 0 consumes nothing, so headReg all-zero entries are added.
        int ilVar = bb.getShort() & 0xFFFF;
        if (ilVar > bb.remaining()) {
            Logger.e("SNAP", "Invalid DTA section");
            return;
        }

        byte[] s = new byte[ilVar];


        for (int i = 0; i < headReg; i++) {
            // Stops once the bytes consumed since startPos, including the 4-byte count and size,
            // exceed idL. The check runs before each read, so the last record may end past idL.
            if (bb.position() - startPos > idL) {
                break;
            }
            if (bb.remaining() < s.length) {
                break;
            }
            bb.get(s, 0, s.length);
            EventData eventData = new EventData();
            try {
                // A parse failure is logged, but the partly filled record is still added, so list
                // positions stay aligned with record indices.
                eventData.deserialize(s);
            } catch (Exception e) {
                Logger.e("SNAP", "Parse dta", e);
            }
            eventDataList.add(eventData);
        }
    }


    public byte[] serializeEventData() {

        // The count is written as a 16-bit value, so more than 65535 events would wrap.
        int headReg =  eventDataList.size();

        // The array holds 12 header bytes plus 8 per event; for 3 events that is 36 bytes.
        byte[] result = new byte[EventData.EVENT_DATA_SIZE * headReg + 12];

        ByteBuffer bb = ByteBuffer.wrap(result);
        bb.order(ByteOrder.BIG_ENDIAN);
        // Both length fields hold the number of bytes that follow them, 4 + 8n; for 3 events that
        // is 28. Reading this back with dataAddress 0 passes the idL checks.
        bb.putInt(result.length - 8);
        bb.putInt(result.length - 8);

        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort((short) headReg);
        bb.putShort((short) EventData.EVENT_DATA_SIZE);

        // pack advances bb, so the records follow the header in list order.
        for(EventData ed : eventDataList) {
            ed.pack(bb);
        }


        return result;
    }


    @Override
    public void deserialize(byte[] data) {
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
        try {
            // Only the first 4 bytes are used; they form the offset that deserializeEventData
            // consumes.
            dataAddress = stream.readInt() & 0xFFFFFFFFL;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] serialize() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(stream);
        try {
            dos.writeInt((int)dataAddress);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream.toByteArray();
    }
}
