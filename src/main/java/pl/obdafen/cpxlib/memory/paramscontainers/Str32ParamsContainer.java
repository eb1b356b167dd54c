/*
 * Maps a block of 32-byte text slots to strings. The block holds five leading slots and 32 smsType
 * slots, and a longer block adds a tamper slot, output names, user names, a system name, a second
 * tamper slot and up to 32 input names. deserialize picks its layout from the number of whole
 * slots in the data, while serialize always writes the full 85-slot layout. Slots go through
 * Common helpers with 32 as their width, in the same order in both methods.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import pl.obdafen.cpxlib.utils.Common;

public class Str32ParamsContainer  implements ParamsContainer {
    private String apn = "";
    private String un = "";
    private String pw = "";
    private String []server = {"",""};
    /**
     * smsType, outputName and inputName start filled with nulls until deserialize or a setter
     * supplies values; the other fields start as empty strings.
     */
    private String []smsType = new String[32];
    private String outputTamper = "";
    private String []outputName = new String[3];
    private String []userName = {"","","","","","","","","",""};
    private String systemName = "";
    private String inputTamper = "";
    private String []inputName = new String[32];

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getUn() {
        return un;
    }

    public void setUn(String un) {
        this.un = un;
    }

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public String[] getServer() {
        return server;
    }

    public void setServer(String[] server) {
        this.server = server;
    }

    public String[] getSmsType() {
        return smsType;
    }

    public void setSmsType(String[] smsType) {
        this.smsType = smsType;
    }

    public String[] getOutputName() {
        return outputName;
    }

    public void setOutputName(String[] outputName) {
        this.outputName = outputName;
    }

    public String[] getUserName() {
        return userName;
    }

    public void setUserName(String[] userName) {
        this.userName = userName;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String[] getInputName() {
        return inputName;
    }

    public void setInputName(String[] inputName) {
        this.inputName = inputName;
    }

    @Override
    public void deserialize(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        // Counts only whole 32-byte slots; a trailing partial slot is ignored, so 1200 bytes give
        // 37.
        int c = data.length / 32;
        byte[] result = new byte[32];
        // The first 37 slots (1184 bytes) are always read. Shorter data throws a
        // BufferUnderflowException, which is not caught.
        bb.get(result);
        apn = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        un = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        pw = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        server[0] = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        server[1] = Common.ConvertBytesToString(result, result.length);
        for (int i = 0; i < smsType.length; i++) {
            bb.get(result);
            smsType[i] = Common.ConvertBytesToString(result, result.length);
        }
        // A block of 37 or fewer strings holds no output, user or input names
        if(c <= 0x25) {
            for (int i = 0; i < (outputName.length); i++) {
                outputName[i] = "";
            }
            for (int i = 0; i < userName.length; i++) {
                userName[i] = "";
            }
            systemName = "";
            for (int i = 0; i < inputName.length; i++) {
                inputName[i] = "";
            }
            return;
        }
        // The longer layout needs 16 more fixed slots, so c must be at least 53 (1696 bytes). With
        // 38 to 52 slots, a get runs out of data and throws.
        bb.get(result);
        outputTamper = Common.ConvertBytesToString(result, result.length);
        for (int i = 0; i < outputName.length; i++) {
            bb.get(result);
            outputName[i] = Common.ConvertBytesToString(result, result.length);
        }
        for (int i = 0; i < userName.length; i++) {
            bb.get(result);
            userName[i] = Common.ConvertBytesToString(result, result.length);
        }
        bb.get(result);
        systemName = Common.ConvertBytesToString(result, result.length);
        bb.get(result);
        inputTamper = Common.ConvertBytesToString(result, result.length);
        for (int i = 0; i < inputName.length; i++) {
            // Each input name is read only if a full slot remains. Names past the end of the data
            // keep their previous values, which are null on a fresh object; for example, 60 slots
            // leave room for 7 input names.
            if(bb.remaining() >= result.length) {
                bb.get(result);
                inputName[i] = Common.ConvertBytesToString(result, result.length);
            } else break;
        }

    }

    @Override
    public byte[] serialize() {
        // Always writes all 85 slots, whatever layout deserialize saw, so a short block that was
        // read in comes back in the long layout.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(Common.ConvertStringToBytes(apn,32));
            outputStream.write(Common.ConvertStringToBytes(un,32));
            outputStream.write(Common.ConvertStringToBytes(pw,32));
            outputStream.write(Common.ConvertStringToBytes(server[0],32));
            outputStream.write(Common.ConvertStringToBytes(server[1],32));
            for (int i = 0; i < smsType.length; i++) {
                outputStream.write(Common.ConvertStringToBytes(smsType[i],32));
            }
            // outputTamper and inputTamper have no accessors, so only deserialize sets them.
            outputStream.write(Common.ConvertStringToBytes(outputTamper,32));
            for (int i = 0; i < outputName.length; i++) {
                outputStream.write(Common.ConvertStringToBytes(outputName[i],32));
            }
            for (int i = 0; i < userName.length; i++) {
                outputStream.write(Common.ConvertStringToBytes(userName[i],32));
            }
            outputStream.write(Common.ConvertStringToBytes(systemName,32));
            outputStream.write(Common.ConvertStringToBytes(inputTamper,32));
            for (int i = 0; i < inputName.length; i++) {
                outputStream.write(Common.ConvertStringToBytes(inputName[i],32));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        return outputStream.toByteArray();
    }
}
