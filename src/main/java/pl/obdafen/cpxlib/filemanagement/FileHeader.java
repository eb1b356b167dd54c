/*
 * Parses and builds a file header: a four-byte CRC offset, four NUL-terminated strings, a
 * length-prefixed block encrypted with a chained XOR, and a CRC32. deserialize reads these fields,
 * rebuilds the XOR key from the header bytes it has seen and decrypts the block in place.
 * headerDataLength then tells FileReader where the remaining data begins. serialize builds the key
 * from the bytes it writes, encrypts extraData in place and computes the CRC over everything
 * before the CRC.
 */
package pl.obdafen.cpxlib.filemanagement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.utils.Common;

public class FileHeader {

    /*
Zawartość pliku:
1.	4B przesunięcie CRC
2.	Wersja jako C string
3.	Model Urządzenia jako C string
4.	Numer Seryjny jako C string
5.	Wersja Firmy jako C string
6.	4B Rozmiar sekcji Enkryptowanej XOR R
7.	R bajów danych
8.	4B liczone CRC32
9.	Reszta danych
Szyfrowanie XOR data[x] = data[x] ^ data[x-1]
 */

    long crcOffset;
    /**
     * serialize writes these defaults when no setter is called. deserialize assigns a parsed
     * string only to a field that is null.
     */
    String configVersion ="0.0.0.0";
    String deviceType="CPX200NWB";
    String serialNumber="";
    String firmwareVersion ="/";
    /**
     * The XOR key: the header bytes that precede the encrypted block, as rebuilt by deserialize or
     * written by serialize.
     */
    byte[] keyArray;
    long extraDataLength;
    byte[] extraData;
    long crc;
    /**
     * Offset where the data after the CRC starts, which is crcOffset plus the four CRC bytes.
     */
    int headerDataLength;



    public long getCrcOffset() {
        return crcOffset;
    }

    public void setCrcOffset(long crcOffset) {
        this.crcOffset = crcOffset;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public byte[] getKeyArray() {
        return keyArray;
    }

    public void setKeyArray(byte[] keyArray) {
        this.keyArray = keyArray;
    }

    public long getExtraDataLength() {
        return extraDataLength;
    }

    public void setExtraDataLength(long extraDataLength) {
        this.extraDataLength = extraDataLength;
    }

    public byte[] getExtraData() {
        return extraData;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    public long getCrc() {
        return crc;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    public int getHeaderDataLength() {
        return headerDataLength;
    }

    public void setHeaderDataLength(int headerDataLength) {
        this.headerDataLength = headerDataLength;
    }

    /**
     * Reverses encryptData by walking backwards, so data[i - 1] is still ciphertext when byte i is
     * restored. Byte 0 is restored last, when the final byte already holds plaintext. This matches
     * encryptData, where byte 0 used the final byte before that byte changed.
     */
    private void decryptData(byte[] data, byte[] key) {
        for (int i = data.length - 1; i >= 0; i--) {
            if (i!=0) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key[i % key.length] );
            } else {
                data[i] = (byte) ((data[i] ^ data[data.length - 1]) ^ key[i % key.length] );
                break;
            }
        }
    }

    /**
     * Each byte is XORed with the previous output byte and with key[i % key.length], while byte 0
     * uses the last byte, still plaintext at that point. Example: data {1,2,3} with key {5}
     * becomes {7,0,6}, and decryptData turns {7,0,6} back into {1,2,3}. An empty key throws
     * ArithmeticException for non-empty data.
     */
    private void encryptData(byte[] data, byte[] key) {
        for (int i = 0; i < data.length; i++) {
            if (i!=0) {
                data[i] = (byte) ((data[i]) ^ data[(i - 1)] ^ key[i % key.length]);
            } else {
                data[i] = (byte) (data[i] ^ data[data.length - 1] ^ key[i % key.length]);
            }
        }
    }

    public void deserialize(byte[] byteArray) {
        DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(byteArray));
        List<Byte> keyList = new ArrayList<Byte>();
        try {
            // Masked to keep the unsigned 32-bit value.
            crcOffset = inputStream.readInt() & 0xFFFFFFFFL;
            // Four zero bytes stand in for the offset bytes in the key, matching the four zero
            // bytes that serialize writes at the start.
            keyList.add((byte) 0);
            keyList.add((byte) 0);
            keyList.add((byte) 0);
            keyList.add((byte) 0);

            String value = "";
            for ( int i=0; i< byteArray.length - 4;  i++) {
                int v = inputStream.readUnsignedByte();
                keyList.add((byte) v);
                // A zero byte ends a string, which goes to the first of the four fields that is
                // still null. Filling firmwareVersion ends the scan, and terminators are kept in
                // the key.
                if (v == 0) {
                    if (configVersion==null) {
                        configVersion=value;
                    } else if (deviceType==null) {
                        deviceType = value;
                    } else if (serialNumber==null) {
                        serialNumber = value;
                    } else if (firmwareVersion==null) {
                        firmwareVersion=value;
                        break;
                    }
                    value = "";
                } else {
                    value += (char)v;
                }
            }
            keyList.add((byte) 0);
            this.keyArray = new byte[keyList.size()];
            for (int i=0; i < keyList.size(); i++) {
                this.keyArray[i] = keyList.get(i).byteValue();
            }

            this.extraDataLength = inputStream.readInt() & 0xFFFFFFFFL;
            // A length beyond the remaining bytes raises EOFException, which is caught below,
            // leaving extraData unread and undecrypted.
            if (this.extraDataLength > inputStream.available()) {
                throw new EOFException();
            }
            this.extraData = new byte[(int)extraDataLength];
            inputStream.read(this.extraData);

            decryptData(this.extraData,this.keyArray);

            this.crc = inputStream.readInt() & 0xFFFFFFFFL;
            // For example, a crcOffset of 60 puts the CRC at bytes 60..63, so the rest of the file
            // starts at 64.
            this.headerDataLength = (int)(this.crcOffset & 0xFFFFFFFFL )  + 4;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] serialize() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(byteArrayOutputStream);
        try {
            dos.writeByte(0);
            dos.writeByte(0);
            dos.writeByte(0);
            dos.writeByte(0);
            // getBytes with ASCII turns characters outside that charset into '?'.
            dos.write(configVersion.getBytes("ASCII"));
            dos.writeByte(0);
            dos.write(deviceType.getBytes("ASCII"));
            dos.writeByte(0);
            dos.write(serialNumber.getBytes("ASCII"));
            dos.writeByte(0);
            dos.write(firmwareVersion.getBytes("ASCII"));
            dos.writeByte(0);
            // extraDataLength is written exactly as the caller set it; it is not taken from
            // extraData.length.
            dos.writeInt((int) extraDataLength);
        } catch (IOException e) {
            e.printStackTrace();
        }
        keyArray = byteArrayOutputStream.toByteArray();
        // Encrypts the extraData field's own array, so after serialize the object holds the
        // encrypted bytes, and a second call encrypts them again.
        encryptData(extraData, keyArray);

        try {
            dos.write(extraData);
            dos.writeByte(0);

            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // The count of bytes written before the CRC, including the four placeholder bytes at
            // the start.
            crcOffset = byteArray.length;

            crc = Common.CalculateCRC32(byteArray, byteArray.length);

            dos.writeInt((int) crc);

            byte[] crcData = byteArrayOutputStream.toByteArray();
            dos.flush();

            dos.writeInt((int)crcOffset);

            dos.write(crcData,4,crcData.length-4);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toByteArray();

    }

}
