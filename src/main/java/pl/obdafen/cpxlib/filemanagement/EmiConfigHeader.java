/*
 * Models the header section as four NUL-terminated strings in a fixed order: version, device type,
 * serial number and firmware. serialization writes each string's bytes in the platform default
 * charset, each followed by a zero byte, and deserialization reads them back in that order.
 * findLastIndex gives EmiConfig the offset where the header ends. StartData wraps a header with a
 * four-byte size prefix and is what EmiConfig hands to EmiFormat for user decoding.
 */
package pl.obdafen.cpxlib.filemanagement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import pl.obdafen.cpxlib.utils.Common;
import pl.obdafen.cpxlib.utils.Logger;

public class EmiConfigHeader {

    protected String version;
    protected String type;
    protected String serialNumber;
    protected  String firmware;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public byte[] serialization() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream writer = new DataOutputStream(byteArrayOutputStream);
        try {
            // Every field must be non-null. A null string throws NullPointerException, which the
            // IOException handler does not catch.
            writer.write(this.version.getBytes());
            writer.writeByte(0);

            writer.write(this.type.getBytes());
            writer.writeByte(0);

            writer.write(this.serialNumber.getBytes());
            writer.writeByte(0);

            writer.write(this.firmware.getBytes());
            writer.writeByte(0);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toByteArray();
    }

    public void deserialization(byte[] data) {

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);

        DataInputStream reader = new DataInputStream(new ByteArrayInputStream(data));
        // Strings are read in the same order serialization writes them, so changing either order
        // breaks round trips.
        this.version = Common.readString(byteBuffer);

         this.type = Common.readString(byteBuffer);

        this.serialNumber = Common.readString(byteBuffer);

        this.firmware = Common.readString(byteBuffer);
        Logger.d("EmiConfigHeader",toString());
    }

    public int findLastIndex(byte[] data) {
        // Looks for a zero byte through Common.findlastIndex and adds one, so the result is the
        // offset just past that terminator. EmiConfig treats this offset as the end of the header.
        int lastIndex = Common.findlastIndex(data,(byte)0,0x04,4);
        return lastIndex + 1;
    }

    public StartData getStartData() {
        return new StartData(this);
    }

    @Override
    public String toString() {
        return "EmiConfigHeader{" +
                "version='" + version + '\'' +
                ", type='" + type + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", firmware='" + firmware + '\'' +
                '}';
    }

    public static class StartData {
        private EmiConfigHeader header;
        /**
         * serialization writes this first as a big-endian four-byte int; nothing in this class
         * changes it from 0.
         */
        int size=0;

        public StartData() {

        }

        public StartData(EmiConfigHeader header) {
            this.header = header;
        }

        public EmiConfigHeader getHeader() {
            return header;
        }

        public void setHeader(EmiConfigHeader header) {
            this.header = header;
        }

        public byte[] serialization() throws IOException {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(byteArrayOutputStream);
            writer.writeInt(size);
            writer.write(header.serialization());
            return byteArrayOutputStream.toByteArray();
        }

    }
}
