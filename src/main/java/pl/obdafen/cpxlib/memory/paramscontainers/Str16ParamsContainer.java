/*
 * Maps a block of fixed 16-byte text slots to single strings and string arrays. deserialize reads
 * the slots in a fixed order and serialize writes them back in the same order, so the two methods
 * must always change together. Each slot goes through Common helpers with 16 as its width. The
 * array fields are filled in place, and their lengths decide how many slots are read or written.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import pl.obdafen.cpxlib.utils.Common;

public class Str16ParamsContainer implements ParamsContainer {
    /**
     * The fields start empty so that serialize works before any deserialize. The array lengths 2,
     * 2, 2, 5, 5, 2 and 10, plus the four single strings, give 32 slots, or 512 bytes.
     */
    private String pinCode = "";
    private String []dns = {"",""};
    private String smsServer = "";
    private String smsC = "";
    private String []smsForwardDst = {"",""};
    private String []smsForwardSrc = {"",""};
    private String []smsAllowedNumbers = {"","","","",""};
    private String []csdAllowedNumbers = {"","","","",""};
    private String configuratorVersion = "";
    private String []partType = {"",""};
    private String []usersSmsTelNumbers ={"","","","","","","","","",""};

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String[] getDns() {
        return dns;
    }

    /**
     * Stores the caller's array itself. An array of a different length changes how many slots
     * deserialize reads and serialize writes, which shifts every later slot.
     */
    public void setDns(String[] dns) {
        this.dns = dns;
    }

    public String getSmsServer() {
        return smsServer;
    }

    public void setSmsServer(String smsServer) {
        this.smsServer = smsServer;
    }

    public String getSmsC() {
        return smsC;
    }

    public void setSmsC(String smsC) {
        this.smsC = smsC;
    }

    public String[] getSmsForwardDst() {
        return smsForwardDst;
    }

    public void setSmsForwardDst(String[] smsForwardDst) {
        this.smsForwardDst = smsForwardDst;
    }

    public String[] getSmsForwardSrc() {
        return smsForwardSrc;
    }

    public void setSmsForwardSrc(String[] smsForwardSrc) {
        this.smsForwardSrc = smsForwardSrc;
    }

    public String[] getSmsAllowedNumbers() {
        return smsAllowedNumbers;
    }

    public void setSmsAllowedNumbers(String[] smsAllowedNumbers) {
        this.smsAllowedNumbers = smsAllowedNumbers;
    }

    public String[] getCsdAllowedNumbers() {
        return csdAllowedNumbers;
    }

    public void setCsdAllowedNumbers(String[] csdAllowedNumbers) {
        this.csdAllowedNumbers = csdAllowedNumbers;
    }

    public String getConfiguratorVersion() {
        return configuratorVersion;
    }

    public void setConfiguratorVersion(String configuratorVersion) {
        this.configuratorVersion = configuratorVersion;
    }

    public String[] getPartType() {
        return partType;
    }

    public void setPartType(String[] partType) {
        this.partType = partType;
    }

    public String[] getUsersSmsTelNumbers() {
        return usersSmsTelNumbers;
    }

    public void setUsersSmsTelNumbers(String[] usersSmsTelNumbers) {
        this.usersSmsTelNumbers = usersSmsTelNumbers;
    }

    @Override
    public void deserialize(byte[] data) {

        // Needs at least 512 bytes. With shorter data, bb.get throws a BufferUnderflowException
        // that is not caught, after earlier fields have already been overwritten.
        ByteBuffer bb = ByteBuffer.wrap(data);
        // One buffer is reused for every slot. Each get overwrites all 16 bytes, so nothing
        // carries over from the previous slot.
        byte[] result = new byte[16];
        bb.get(result);
        pinCode = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        dns[0] = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        dns[1] = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        smsServer = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        smsC = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        // The two forwarding pairs are interleaved: each destination is followed by its source,
        // rather than all destinations coming first.
        smsForwardDst[0] = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        smsForwardSrc[0] = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        smsForwardDst[1] = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        smsForwardSrc[1] = Common.ConvertBytesToString(result, result.length);
        // Fills the existing arrays, so arrays already returned by the getters see the new values.
        for (int i = 0; i < smsAllowedNumbers.length; i++) {
            bb.get(result);
            smsAllowedNumbers[i] = Common.ConvertBytesToString(result, result.length);
        }
        for (int i = 0; i < csdAllowedNumbers.length; i++) {
            bb.get(result);
            csdAllowedNumbers[i] = Common.ConvertBytesToString(result, result.length);
        }
        bb.get(result);
        configuratorVersion = Common.ConvertBytesToString(result, result.length);
        for (int i = 0; i < partType.length; i++) {
            bb.get(result);
            partType[i] = Common.ConvertBytesToString(result, result.length);
        }
        for (int i = 0; i < usersSmsTelNumbers.length; i++) {
            bb.get(result);
            usersSmsTelNumbers[i] = Common.ConvertBytesToString(result, result.length);
        }

    }

    @Override
    public byte[] serialize() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // The order must match deserialize slot for slot, and each call passes 16, the same
            // width that deserialize reads per slot.
            outputStream.write(Common.ConvertStringToBytes(pinCode,16));
            outputStream.write(Common.ConvertStringToBytes(dns[0],16));
            outputStream.write(Common.ConvertStringToBytes(dns[1],16));
            outputStream.write(Common.ConvertStringToBytes(smsServer,16));
            outputStream.write(Common.ConvertStringToBytes(smsC,16));
            // Mirrors the interleaved destination/source layout that deserialize reads.
            outputStream.write(Common.ConvertStringToBytes(smsForwardDst[0],16));
            outputStream.write(Common.ConvertStringToBytes(smsForwardSrc[0],16));
            outputStream.write(Common.ConvertStringToBytes(smsForwardDst[1],16));
            outputStream.write(Common.ConvertStringToBytes(smsForwardSrc[1],16));
            for (int i = 0; i < smsAllowedNumbers.length; i++) {
                outputStream.write(Common.ConvertStringToBytes(smsAllowedNumbers[i],16));
            }
            for (int i = 0; i < csdAllowedNumbers.length; i++) {
                outputStream.write(Common.ConvertStringToBytes(csdAllowedNumbers[i],16));
            }
            outputStream.write(Common.ConvertStringToBytes(configuratorVersion,16));
            for (int i = 0; i < partType.length; i++) {
                outputStream.write(Common.ConvertStringToBytes(partType[i],16));
            }
            for (int i = 0; i < usersSmsTelNumbers.length; i++) {
                outputStream.write(Common.ConvertStringToBytes(usersSmsTelNumbers[i],16));
            }
        } catch (IOException e) {
            // The error is printed, and whatever bytes were written so far are still returned.
            e.printStackTrace();
        }


        return outputStream.toByteArray();
    }

}
