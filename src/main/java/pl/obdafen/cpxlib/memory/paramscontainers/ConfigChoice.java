/*
 * Encodes and decodes a 16-byte block of four big-endian 32-bit values, the last of them a CRC.
 * deserialize stores each value as an unsigned long; serialize recomputes the CRC over the first
 * 12 bytes it wrote and appends it.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import pl.obdafen.cpxlib.utils.Common;

public class ConfigChoice implements ParamsContainer {
    public static int CONFIG_CHOICE_LEN = 16;

    private long prim_conf_header;
    private long sec_conf_header;
    private long flags;
    private long crc;

    public long getPrim_conf_header() {
        return prim_conf_header;
    }

    public void setPrim_conf_header(long prim_conf_header) {
        this.prim_conf_header = prim_conf_header;
    }

    public long getSec_conf_header() {
        return sec_conf_header;
    }

    public void setSec_conf_header(long sec_conf_header) {
        this.sec_conf_header = sec_conf_header;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public long getCrc() {
        return crc;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    @Override
    public void deserialize(byte[] dataBuffer) {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(dataBuffer));
        try {
            // The mask keeps the unsigned value, so bytes FF FF FF FF give 4294967295 rather than
            // -1.
            prim_conf_header = dis.readInt() & 0xFFFFFFFFL;
            sec_conf_header = dis.readInt() & 0xFFFFFFFFL;
            flags = dis.readInt() & 0xFFFFFFFFL;
            crc = dis.readInt() & 0xFFFFFFFFL;

        } catch (IOException e) {
            // On a buffer under 16 bytes the EOFException is only printed, and unread fields keep
            // their previous values.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] serialize() {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt((int)prim_conf_header);
            dos.writeInt((int)sec_conf_header);
            dos.writeInt((int)flags);
            // Holds the 12 bytes written so far; the crc field is replaced by their CRC, so a
            // value set through setCrc is not what gets written.
            byte[] test = baos.toByteArray();
            crc = Common.CalculateCRC32(test, test.length);
            dos.writeInt((int)crc);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return baos.toByteArray();
    }
}
