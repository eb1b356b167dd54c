/*
 * Holds the extra-data section: a length-prefixed users block, an optional length-prefixed
 * wireless block and one trailing byte. deserialization fills the fields from little-endian bytes,
 * and serialization writes them back in the same order. Whether wirelessDataLength is null decides
 * if the wireless block exists.
 */
package pl.obdafen.cpxlib.filemanagement;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import pl.obdafen.cpxlib.utils.Common;

public class EmiConfigExtraData {
    int usersDataLength;
    byte[] usersData;
    /**
     * Boxed so that null can mark a section with no wireless block. serialization writes the block
     * only when this is non-null.
     */
    Integer wirelessDataLength;
    byte[] wirelessData;
    byte zeroValue=0;

    /*
Rozmiar użytkownika 4B
Użytkownicy 8 lub 400

progressiveconfig.xml
appl.xml ir11.xml remoteaccounts.xml (dla CPX400, dla 8 chyba losowe rzeczy)
Zero config 1B

ZAŁĄCZNIKI W PLIKU EMI
 */

    public byte[] serialization() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream writer = new DataOutputStream(outputStream);

        try {
            writer.writeInt(usersDataLength);
            writer.write(usersData);
            if (wirelessDataLength!=null) {
                writer.writeInt(wirelessDataLength);
                writer.write(wirelessData);
            }
            writer.write(zeroValue);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return outputStream.toByteArray();
    }

    public void deserialization(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // An empty array leaves every field untouched.
        if (byteBuffer.hasRemaining()) {
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            this.usersDataLength = byteBuffer.getInt();
            // A negative or oversized length throws BufferUnderflowException instead of allocating
            // or reading past the end.
            if (this.usersDataLength < 0 || this.usersDataLength > byteBuffer.remaining()) {
                throw new BufferUnderflowException();
            }
            byte[] usersData = new byte[this.usersDataLength];
            byteBuffer.get(usersData);
            Log.d("deserialization", "User no decode  in hex "+ Common.bytesToHex(data));
            this.usersData = usersData;
            decodeUserDate(usersData);
            // The wireless block is read only when more than four bytes remain. With four or fewer
            // left, no block is read; for example, one remaining byte simply becomes zeroValue.
            if (byteBuffer.remaining() > 4) {
                this.wirelessDataLength = byteBuffer.getInt();
                if (this.wirelessDataLength < 0 || this.wirelessDataLength > byteBuffer.remaining()) {
                    throw new BufferUnderflowException();
                }
                byte[] wirelessData = new byte[this.wirelessDataLength];
                byteBuffer.get(wirelessData);
                this.wirelessData = wirelessData;
            }
            // The trailing byte must be present; an exhausted buffer throws
            // BufferUnderflowException here.
            this.zeroValue = byteBuffer.get();

        }
    }


    private void decodeUserDate(byte[] usersData) {

    }




    @Override
    public String toString() {
        return "EmiConfigExtraData{" +
                "usersDataLength=" + usersDataLength +
                ", usersData=" + Arrays.toString(usersData) +
                ", wirelessDataLength=" + wirelessDataLength +
                ", wirelessData=" + Arrays.toString(wirelessData) +
                ", zeroValue=" + zeroValue +
                '}';
    }

    public byte[] getUsersData() {
        return usersData;
    }

    public void setUsersData(byte[] usersData) {
        this.usersData = usersData;
    }

    public byte[] getWirelessData() {
        return wirelessData;
    }

    public void setWirelessData(byte[] wirelessData) {
        this.wirelessData = wirelessData;
    }
}
