/*
 * Extracts framed packets from a byte stream. pullData appends whatever the InputStream yields to
 * a fixed 1024-byte buffer. parsePacket then resynchronises on the 'T' sync byte, checks the
 * length code and CRC-8, and removes at most one complete packet per call. Callers alternate the
 * two, calling parsePacket until it returns null before pulling more. offset counts the valid
 * bytes at the front of buffer and is shared by both methods, while Packet and PacketType are
 * plain value types kept alongside the reader.
 */
package pl.obdafen.cpxlib.deviceapi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import pl.obdafen.cpxlib.snapprotocol.SnapConfig;
import pl.obdafen.cpxlib.snapprotocol.SnapPacketNakException;
import pl.obdafen.cpxlib.utils.Common;

public class StreamSnapReader {

    /**
     * Data lengths indexed by the length code read from header byte 2. Codes 0 to 8 map to
     * themselves and 9 to 14 map to 16 up to 512, so a code of 15 or more has no entry and is
     * rejected below.
     */
    private static final int[] SNAP_DATA_SIZE = { 0, 1, 2, 3, 4, 5, 6, 7, 8,
            16, 32, 64, 128, 256, 512};

    private final byte SNAP_SYNC=(byte) 'T';
    private final byte[] buffer;
    private int offset;
    private boolean broken;
    private final InputStream inputStream;


    public StreamSnapReader(InputStream inputStream) {
        buffer = new byte[1024];
        offset = 0;
        broken = false;
        this.inputStream = inputStream;
    }


    public void pullData() throws IOException {
        // Fills only the free tail after offset, so unparsed bytes already held stay in place; a
        // read that returns zero or end of stream marks the reader broken instead.
        final int len = inputStream.read(buffer, offset, buffer.length - offset);
        if (len > 0) {
            offset += len;
        } else
            broken = true;
    }

    public byte[] parsePacket() throws SnapPacketNakException {
        byte[] ret = null;
        int i;
        // Finds the first sync byte; bytes before it cannot start a packet.
        for (i = 0; i < offset && buffer[i] != SNAP_SYNC; i++) ;
        // No sync byte anywhere, so the whole buffer is junk and is discarded.
        if (i == offset) {
            offset = 0;
        } else if (i > 0) {
            // skip to the start
            for (int sth = i; offset - sth > 0; sth++) {
                buffer[sth - i] = buffer[sth];
            }
            offset -= i;
        }
        // Below the header size the length code is not yet readable, so null is returned and the
        // bytes wait for more data.
        if (offset >= SnapConfig.SNAP_HEADER_SIZE.getValue()) {
            if ((buffer[2] & SnapConfig.SNAP_LEN_MASK.getValue()) >= SNAP_DATA_SIZE.length) {
                // unknown size code, drop this sync byte and resync later
                System.arraycopy(buffer, 1, buffer, 0, offset - 1);
                offset--;
                return null;
            }
            // Full packet length is the data length plus the fixed framing size, e.g. code 9 gives
            // 16 data bytes plus SNAP_MIN_PACKET_SIZE. If fewer bytes are buffered, null is
            // returned and nothing is consumed.
            int commandLength = SNAP_DATA_SIZE[(buffer[2] & SnapConfig.SNAP_LEN_MASK.getValue())];
            commandLength+=SnapConfig.SNAP_MIN_PACKET_SIZE.getValue();
            if (commandLength<=offset) {
                // The CRC-8 starts at byte 1, after the sync byte, and is compared with the last
                // byte of the packet read as unsigned 0 to 255.
                final int crc = Common.crc_8(buffer, 1, commandLength - 2, SnapConfig.SNAP_CRC8_POLY.getValue(), 0x00);

                if (crc == (buffer[commandLength - 1] & 0x000000FF)) {
                    // Payload is bytes 5 up to but not including the CRC byte; the rest of the
                    // buffer is shifted down so a following packet starts at index 0.
                    ret = Arrays.copyOfRange(buffer, 5, commandLength - 1);
                    System.arraycopy(buffer, commandLength, buffer, 0, offset - commandLength);
                    offset -= commandLength;
                }else {
                    // Crc error

                    offset = 0;
                    throw new SnapPacketNakException("CRC");
                }
            }
        }

        return ret;
    }




    public static enum PacketType {
        DATA, ACK, NACK, TRASH, BADCRC;

    }

    /**
     * Holds final fields; equals and hashCode compare the data array by content, so two packets
     * with equal bytes, type and addresses are equal.
     */
    public static class Packet {
        private final PacketType type;
        private final int src;
        private final int dst;
        private final byte[] data;

        public Packet(PacketType type, int src, int dst, byte[] data) {
            this.type = type;
            this.src = src;
            this.dst = dst;
            this.data = data;
        }

        public PacketType getType() {
            return type;
        }

        public int getSrc() {
            return src;
        }

        public int getDst() {
            return dst;
        }

        public byte[] getData() {
            return data;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Packet packet = (Packet) o;

            if (src != packet.src) return false;
            if (dst != packet.dst) return false;
            if (type != packet.type) return false;
            return Arrays.equals(data, packet.data);
        }

        @Override
        public int hashCode() {
            int result = type.hashCode();
            result = 31 * result + src;
            result = 31 * result + dst;
            result = 31 * result + Arrays.hashCode(data);
            return result;
        }

        @Override
        public String toString() {
            return "Packet{" +
                    "type=" + type +
                    ", src=" + src +
                    ", dst=" + dst +
                    ", data=" + Arrays.toString(data) +
                    '}';
        }


    }
}
