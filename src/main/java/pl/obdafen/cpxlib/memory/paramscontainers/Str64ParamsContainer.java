/*
 * Maps two 64-byte text slots, 128 bytes in all, to gprsKey and smsKey, which are read and written
 * in that order through Common helpers.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import pl.obdafen.cpxlib.utils.Common;

public class Str64ParamsContainer implements ParamsContainer {
    /**
     * Both keys start with the same built-in string, which serialize uses until deserialize or a
     * setter replaces it.
     */
    private String gprsKey = "000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1";
    private String smsKey = "000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1";

    public String getGprsKey() {
        return gprsKey;
    }

    public void setGprsKey(String gprsKey) {
        this.gprsKey = gprsKey;
    }

    public String getSmsKey() {
        return smsKey;
    }

    public void setSmsKey(String smsKey) {
        this.smsKey = smsKey;
    }

    @Override
    public void deserialize(byte[] data) {
        // Needs at least 128 bytes. Shorter data throws a BufferUnderflowException that is not
        // caught, possibly after gprsKey has already been replaced.
        ByteBuffer bb = ByteBuffer.wrap(data);
        byte[] result = new byte[64];
        bb.get(result);
        gprsKey = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        smsKey = Common.ConvertBytesToString(result, result.length);
    }

    @Override
    public byte[] serialize() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(Common.ConvertStringToBytes(gprsKey,64));
            outputStream.write(Common.ConvertStringToBytes(smsKey,64));

        } catch (IOException e) {
            e.printStackTrace();
        }


        return outputStream.toByteArray();
    }
}
