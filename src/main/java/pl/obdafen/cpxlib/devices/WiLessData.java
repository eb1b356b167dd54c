/*
 * Holds one packet as three 32-bit words kept in longs, plus a status byte, and converts it to and
 * from a 13-byte array that stores each word least significant byte first. The accessors read and
 * write bit fields inside these words. The decrypted word packs a counter, a discrimination value
 * and encrypted key bits, the fixed word holds a serial and key bits, and the status byte holds
 * two flags.
 */
package pl.obdafen.cpxlib.devices;

import java.nio.ByteBuffer;

public class WiLessData {
    private int counter;
    private int discriminationValue;
    private int encryptedKeys;
    private int serial;
    private int keys;
    private boolean voltageLow;
    private boolean repeatedTransmission;
    private int packetLength = 13;
    private long encryptedData = 0;
    private long decryptedData = 0;
    private long fixedData = 0;
    private byte statusData = 0;

    public int getCounter() {
        return (int) (decryptedData & 0xFFFF);
    }

    /**
     * Clears bits 0–15 and adds the counter without masking it, so the counter must be within
     * 0..0xFFFF. A wider or negative value spills into the fields above.
     */
    public void setCounter(int counter) {
        decryptedData &= ~((long) 0xFFFF);
        decryptedData += counter;
    }

    public int getDiscriminationValue() {
        // Reads bits 16–27. For example, a decrypted word of 0x3ABC1234 gives counter 0x1234,
        // discrimination 0xABC and encrypted keys 0x3.
        return (int) ((decryptedData & ((long) 0xFFF0000)) >> 16);
    }

    public void setDiscriminationValue(int discriminationValue) {
        decryptedData &= ~((long) 0xFFF0000);
        decryptedData += ((discriminationValue & 0xFFF) << 16);
    }

    public int getEncryptedKeys() {
        // The int mask sign-extends to cover bits 28–63, so the result stays in 0..15 only while
        // the word fits in 32 bits.
        return (byte) ((decryptedData & ((long) 0xF0000000)) >> 28);
    }

    public void setEncryptedKeys(int encryptedKeys) {
        decryptedData &= ~0xF0000000L;
        decryptedData += ((long) (encryptedKeys & 0xF) << 28);
    }

    public int getSerial() {
        return (int) (fixedData & 0x0FFFFFFF);
    }

    public void setSerial(int serial) {
        fixedData &= ~((long) 0x0FFFFFFF);
        fixedData += (serial & 0x0FFFFFFF);
    }

    public int getKeys() {
        return (byte) ((fixedData & ((long) 0xF0000000)) >> 28);
    }

    public void setKeys(int keys) {
        fixedData &= ~0xF0000000L;
        fixedData += ((long) (keys & 0xF) << 28);
    }

    public boolean isVoltageLow() {
        return (statusData & 0x01) == 1;
    }

    public void setVoltageLow(boolean b) {
        if (b) {
            statusData |= (0x01);
        } else {
            // The compound assignment narrows back to byte, so 0xFE clears bit 0 alone and leaves
            // the other flag set as it was.
            statusData &= (0xFE);
        }
    }

    public boolean isRepeatedTransmission() {
        return (statusData & 0x02) == 0x02;
    }

    public void setRepeatedTransmission(boolean b) {
        if (b) {
            statusData |= (0x02);
        } else {
            statusData &= (0xFD);
        }
    }


    /**
     * Writes the encrypted, decrypted and fixed words at offsets 0, 4 and 8, and the status at 12,
     * the inverse of FromByteArray. For example, a decrypted word of 0x3ABC1234 lands as 34 12 BC
     * 3A.
     */
    public byte[] ToByteArray() {
        byte[] result = new byte[packetLength];
        ByteBuffer bb = ByteBuffer.wrap(result);
        long tmp;
        int i;
        for (i = 0; i < 4; i++) {
            tmp = (0xFF & (encryptedData >> (i * 8)));
            bb.put((byte) tmp);
        }
        for (i = 0; i < 4; i++) {
            tmp = (decryptedData >> (i * 8));
            tmp = tmp & 0xFF;
            bb.put((byte) tmp);
        }
        for (i = 0; i < 4; i++) {
            tmp = (fixedData >> (i * 8));
            tmp = tmp & 0xFF;
            bb.put((byte) tmp);
        }
        bb.put(statusData);
        return result;
    }

    /**
     * Needs at least 13 bytes. i carries on across the loops while j restarts the shift, and
     * masking with 0xFF keeps negative bytes from sign-extending.
     */
    public void FromByteArray(byte[] array) {
        int i;
        int j;
        // The words must be reset first because the loops add bytes into them rather than assign.
        encryptedData = 0;
        decryptedData = 0;
        fixedData = 0;
        for (i = 0; i < 4; i++) {
            long z = ((long) (array[i] & 0xFF) << (i * 8));
            encryptedData += z;
        }
        for (j = 0; j < 4; j++, i++) {
            long z = ((long) (array[i] & 0xFF) << (j * 8));
            decryptedData += z;
        }
        for (j = 0; j < 4; j++, i++) {
            long z = ((long) (array[i] & 0xFF) << (j * 8));
            fixedData += z;
        }
        statusData = (array[i]);
    }
}
