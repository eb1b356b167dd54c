/*
 * Reads SNAP protocol responses from a device input stream. readPacket polls the stream, drops
 * bytes before the 'T' frame start and grows a frame until RsSnap.checkSnapCompatible stops
 * returning null, then parses it into a SnapPacket64. readPacketExpect builds on it by discarding
 * packets whose first data byte is not the expected command letter until a shared deadline. The
 * public check methods each consume one response and read fixed positions of dta. flush, waitForC
 * and readAck work on raw bytes below the packet layer. All methods consume the same stream, so
 * reads must follow the order in which requests were sent.
 */
package pl.obdafen.cpxlib.deviceapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

import pl.obdafen.cpxlib.devices.UsersFormatType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.snapprotocol.DeviceSaveResponse;
import pl.obdafen.cpxlib.snapprotocol.RsSnap;
import pl.obdafen.cpxlib.snapprotocol.SnapPacket64;
import pl.obdafen.cpxlib.snapprotocol.SnapPacketNakException;
import pl.obdafen.cpxlib.users.CpxUserNew;
import pl.obdafen.cpxlib.users.UserData;
import pl.obdafen.cpxlib.utils.Common;
import pl.obdafen.cpxlib.utils.Logger;

public class MemoryReader {
    private static final String TAG = "SNAP";
    private InputStream stream;

    public MemoryReader(InputStream stream) {
        this.stream = stream;
    }

    /**
     * Waits up to 5 s for a 'P' packet: dta[1] '1' gives full access, '2' restricted access, and
     * any other value a wrong PIN. A timeout returns null instead of WRONG_PIN.
     */
    public DeviceApi.Pincode checkPinResponse() throws InterruptedException, IOException, SnapPacketNakException {
        DeviceApi.Pincode result = DeviceApi.Pincode.WRONG_PIN;
        SnapPacket64 packet = readPacketExpect(5000, (byte) 'P');
        if (packet == null) {
            return null;
        }
        if (packet.dta[1] == '1') {
            result = DeviceApi.Pincode.ACCESS_FULL;
        } else if (packet.dta[1] == '2') {
            result = DeviceApi.Pincode.ACCESS_RESTRICTED;
        }
        return result;
    }

    private SnapPacket64 readPacket() throws InterruptedException, IOException, SnapPacketNakException {
        // Default wait of 12 s for responses that carry no expected command letter.
        return readPacket(12000);
    }

    /**
     * The deadline is fixed once at entry, and each readPacket gets only the remaining time. With
     * 10000 ms, a wrong packet after 3000 ms leaves about 7000 ms for the next read.
     */
    private SnapPacket64 readPacketExpect(long timeoutMs, byte c) throws InterruptedException, IOException, SnapPacketNakException {
        long theTime = System.currentTimeMillis();
        long end = theTime + timeoutMs;
        for (; ; ) {
            SnapPacket64 p = readPacket(end - theTime);
            if (p == null) {
                return null;
            }
            // The length check keeps an empty packet from matching on a stale dta[0].
            if (p.dta_len >= 1 && p.dta[0] == c) {
                return p;
            }
            Logger.e(TAG, "Invalid byte:" + p.dta[0] + "/" + (char) p.dta[0]);
            theTime = System.currentTimeMillis();
            if (theTime > end) {
                break;
            }
        }
        return null;
    }

    private SnapPacket64 readPacket(long timeoutMs) throws InterruptedException, IOException, SnapPacketNakException {
        long startTime = System.currentTimeMillis();
        long stopTime = startTime + timeoutMs;
        int newBytesCnt;
        SnapPacket64 packet = new SnapPacket64();
        ByteArrayOutputStream snapFrame = new ByteArrayOutputStream();
        // Tri-state result: null means the frame is still incomplete, true means complete and
        // valid, false means rejected.
        Boolean packetCheck = null;
        boolean tStart = true;
        while (packetCheck == null) {
            if (stream.available() > 0) {
                // Reads everything currently available in one call instead of byte by byte.
                byte[] data = new byte[stream.available()];
                newBytesCnt = stream.read(data);
                // Until a 'T' is seen, whole chunks without one are logged and discarded; from the
                // 'T' on, all bytes are kept.
                if (tStart) {
                    // skip everything before the frame start marker
                    int i = 0;
                    while (i < newBytesCnt && data[i] != 'T') {
                        Logger.e(TAG, "trash " + Integer.toHexString(data[i] & 0xff));
                        ++i;
                    }
                    if (i < newBytesCnt) {
                        snapFrame.write(data, i, newBytesCnt - i);
                        tStart = false;
                    }
                } else {
                    snapFrame.write(data, 0, newBytesCnt);
                }
                // The checker is run only when new bytes arrived, re-checking the whole
                // accumulated frame each time.
                if (newBytesCnt > 0) {
                    packetCheck = RsSnap.checkSnapCompatible(snapFrame.toByteArray());
                }
            } else {
                // The deadline is checked only while the stream is idle; the 5 ms sleep keeps
                // polling from spinning.
                long theTime = System.currentTimeMillis();
                if (theTime > stopTime) {
                    Logger.e(TAG, "Timeout!" + (theTime - startTime) + "ms");
                    return null;
                }
                Thread.sleep(5);
            }
        }
        long endTime = System.currentTimeMillis();
        if (Logger.isLoggable(3)) {
            Logger.d(TAG, "got packet in " + (endTime - startTime) + "ms");
        }
        // A rejected frame returns null, the same as a timeout, so callers cannot tell the two
        // apart.
        if (!packetCheck) {
            return null;
        }
        packet = RsSnap.parsePacket(snapFrame.toByteArray());
        return packet;
    }

    /**
     * Treats the bytes as a zero-terminated string and decodes UTF-8 up to the first 0. With no
     * zero present, the whole array is decoded.
     */
    private static final String extractString(byte[] data) throws IOException {
        int length = data.length;
        for (int i = 0; i < length; i++) {
            if (data[i] == 0) {
                length = i;
                break;
            }
        }
        return new String(data, 0, length, "UTF-8");
    }

    public String readDeviceInfo() throws InterruptedException, IOException, SnapPacketNakException {
        SnapPacket64 info = readPacket();
        if (info == null) {
            return null;
        }
        String result = null;
        // Needs more than 3 data bytes and returns the text after the first ':'. For example,
        // "X:ABC" gives "ABC"; without a ':', indexOf is -1 and the whole string is returned.
        if (info.dta_len > 3) {
            String s = extractString(info.dta);
            result = s.substring(s.indexOf(':') + 1);
        } else {
            Logger.e(TAG, "packet too short: " + extractString(info.dta));
        }
        return result;
    }

    /**
     * Copies exactly dta_len bytes, including the command byte at position 0.
     */
    public byte[] checkRawDeviceResponse() throws InterruptedException, IOException, SnapPacketNakException {
        SnapPacket64 packet = readPacket();
        if (packet == null) {
            return null;
        }
        byte[] result = new byte[packet.dta_len];
        for (int i = 0; i < result.length; i++) {
            result[i] = packet.dta[i];
        }
        return result;
    }

    /**
     * Waits 10 s for a 'G' packet. The copy starts at index 1, so the result has length dta_len
     * and position 0 is left 0. The 'b' and 'B' readers below follow the same shape.
     */
    public byte[] checkDataDeviceResponse() throws InterruptedException, IOException, SnapPacketNakException {
        SnapPacket64 packet = readPacketExpect(10000, (byte) 'G');
        if (packet == null) {
            return null;
        }
        byte[] result = new byte[packet.dta_len];
        for (int i = 1; i < result.length; i++) {
            result[i] = packet.dta[i];
        }
        return result;
    }

    public byte[] checkBlockWriteResp() throws InterruptedException, IOException, SnapPacketNakException {
        SnapPacket64 packet = readPacketExpect(10000, (byte) 'b');
        if (packet == null) {
            return null;
        }
        byte[] result = new byte[packet.dta_len];
        for (int i = 1; i < result.length; i++) {
            result[i] = packet.dta[i];
        }
        return result;
    }

    public byte[] checkBufferWriteResponse() throws InterruptedException, IOException, SnapPacketNakException {
        SnapPacket64 packet = readPacketExpect(10000, (byte) 'B');
        if (packet == null) {
            return null;
        }
        byte[] result = new byte[packet.dta_len];
        for (int i = 1; i < result.length; i++) {
            result[i] = packet.dta[i];
        }
        return result;
    }

    /**
     * Layout: dta[3] holds the entry count and 12-byte entries start at offset 4. The count is
     * capped by the bytes present, so dta_len 40 allows at most (40-4)/12 = 3 entries.
     */
    public List<WiLessDeviceInfo> checkWiLessInputsListResponse() throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacket();
        if (packet == null) {
            return null;
        }
        List<WiLessDeviceInfo> result = new ArrayList<>();
        if (packet.dta[3] != '0') {
            int count = Math.min(packet.dta[3], (packet.dta_len - 4) / 12);
            for (int i = 0; i < count; i++) {
                byte[] deviceBytes = Arrays.copyOfRange(packet.dta, 4 + 12 * i, 4 + 12 * (i + 1));
                result.add(new WiLessDeviceInfo(packet.dta, 4 + 12 * i, 12));
            }
        }
        return result;
    }

    public boolean checkWiLessInputsAddResponse() throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacket();
        // True only when a packet arrived and dta[3] is '1'; a timeout gives false.
        return packet != null && packet.dta[3] == '1';
    }

    public boolean checkWiLessInputsRemoveResponse() throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacket();
        return packet != null && packet.dta[3] == '1';
    }

    /**
     * Returns dta[3] unless it is '0', in which case the code in dta[4] is returned; null on
     * timeout.
     */
    public Character checkWiLessInputsRemoveResponseWithErrorCode() throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacket();
        if (packet == null) {
            return null;
        }
	    if((char)packet.dta[3] == '0'){
		    return (char)packet.dta[4];
	    } else {
		    return (char)packet.dta[3];
	    }
    }

    /**
     * A timeout and a '0' in dta[1] both map to ERROR; any other value is OK.
     */
    public DeviceSaveResponse checkTempBufferSwap() throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacketExpect(10000, (byte) 's');
        if(packet == null || packet.dta[1] == '0'){
            return DeviceSaveResponse.ERROR;
        }
        return DeviceSaveResponse.OK;
    }

    /**
     * Expects the save command letter echoed back; an 'a' in dta[1] signals the authorization
     * error.
     */
    public DeviceSaveResponse checkDeviceTempBufferSaveResponse(char saveCommand) throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacketExpect(10000, (byte) saveCommand);
        if(packet == null || packet.dta[1] == '0'){
            return DeviceSaveResponse.ERROR;
        }else if(packet.dta[1] == 'a'){
            return DeviceSaveResponse.ERROR_AUTHORIZATION_REST;
        }
        return DeviceSaveResponse.OK;
    }

    /**
     * Accepts only packets with 'r' in dta[1]. It takes blockSize*9 bytes from dta offset 3; the
     * first array is used only for its length. Arrays.copyOfRange pads with zeros past the end of
     * dta.
     */
    public UserData checkGetUsersResponse(UsersFormatType type) throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacket();
        if(packet != null && packet.dta[1] == 'r'){
            UserData userData = new UserData(type);
            byte[] usersBytes = new byte[userData.getUsersFormatType().getBlockSize() * 9];
            usersBytes = Arrays.copyOfRange(packet.dta, 3, usersBytes.length + 3);
            userData.fromByteArray(usersBytes, false);
            return userData;
        }
        return null;
    }

    public BitSet checkGetUserArray(UsersFormatType type) throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacket();
        BitSet bitsSet = new BitSet();
        if(packet.dta[0] == 'j' && packet.dta[1] == 'v'){
            // dta[2] is the byte count, clamped to the bytes actually in the packet and to at
            // least 0.
            int length = Math.max(0, Math.min(packet.dta[2], packet.dta_len - 3));
            byte[] byteArray = Arrays.copyOfRange(packet.dta, 3, length + 3);
            int index = 0;
            for (byte b : byteArray) {
                boolean[] boolArr = Common.byteToBoolArr(b);
                // Bit k of the set is bit i of byte j, where k = j*8 + i in byteToBoolArr order,
                // so 2 bytes fill bits 0..15. A header mismatch leaves the set empty.
                for(int i = 0; i < 8; i++) {
                    bitsSet.set(index++, boolArr[i]);
                }
            }
        }
        return bitsSet;
    }

	public char checkGetUserData(UsersFormatType usersFormatType, CpxUserNew cpxUserNew) throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacket();
        // The id is written as at least two lowercase hex digits (10 becomes "0a") and matched
        // against dta[2] and dta[3].
        String userIdBytes = Integer.toHexString(cpxUserNew.getId());
        if(userIdBytes.length() == 1){
            userIdBytes = "0" + userIdBytes;
        }
        if((packet.dta[0] != 'j' || packet.dta[1] != 'g') || (packet.dta[2] != userIdBytes.charAt(0) || packet.dta[3] != userIdBytes.charAt(1))){
            return 'e';//error
        }
		// Status sits in dta[4]. Only '1' carries user data, 44 bytes in dta[5..48], which are
		// deserialized into the given user. Other statuses are returned as is, and 'e' means the
		// header did not match.
		char status = (char)packet.dta[4];
        if(status == '1'){
            byte[] userByteArray = Arrays.copyOfRange(packet.dta, 5, 49);
            cpxUserNew.deserialize(userByteArray, usersFormatType);
        }
		return status;
    }

    public boolean checkSetUsersResponse() throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacket();
        // Success means 'w' in dta[1].
        return packet.dta[1] == 'w';
    }

    /**
     * With a positive resetAfter, it drains every 300 ms until a drain finds nothing or the sleep
     * is interrupted, and returns false either way.
     */
    public boolean flush(int resetAfter) throws IOException {
        if (resetAfter > 0) {
            boolean keepFlushing = true;
            while (keepFlushing) {
                try {
                    Thread.sleep(300);
                    boolean res = flush();
                    if (!res) {
                        return false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        } else {
            return flush();
        }
    }

    /**
     * Discards all available bytes through a 128-byte scratch buffer and returns true if anything
     * was dropped.
     */
    public boolean flush() throws IOException {
        byte[] data = null;
        boolean result = false;
        while (stream.available() > 0) {
            if (data == null) {
                data = new byte[128];
            }
            result = true;
            stream.read(data);
        }
        return result;
    }

    /**
     * Discards bytes until a 'C' arrives or waitFor ms pass, then throws IOException on timeout.
     * Bytes read after the 'C' in the same chunk are lost from the stream.
     */
    public void waitForC(int waitFor) throws IOException {
        long totalMS = System.currentTimeMillis() + waitFor;
        byte[] buff = new byte[256];
        while (System.currentTimeMillis() < totalMS) {
            if (stream.available() == 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            int br = stream.read(buff);
            for (int i = 0; i < br; i++) {
                if (buff[i] == 'C') {
                    return;
                }
                Logger.e(TAG, "skip byte=" + (buff[i] & 0xff));
            }
        }
        throw new IOException("timeout");
    }

    /**
     * Reads single bytes until an ASCII ACK (0x06) or NAK (0x15) arrives and returns it; other
     * bytes are logged and skipped.
     */
    public int readAck(int timeoutMs) throws IOException {
        long start = System.currentTimeMillis();
        long timeout = start + timeoutMs;

        while (System.currentTimeMillis() < timeout) {
            if (stream.available() == 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            int b = stream.read() & 0xff;
            if (!(b == 0x6 || b == 0x15)) {
                Logger.d(TAG, "got byte=" + b);
                continue;
            }
            return b;
        }
        throw new IOException("timeout");
    }

	/**
	 * Same id echo check as checkGetUserData, but with 'j','s'; it returns dta[4], or 'e' when the
	 * header does not match.
	 */
	public char checkSendSetNewUsersStatus(CpxUserNew cpxUserNew) throws InterruptedException, SnapPacketNakException, IOException {
		SnapPacket64 packet = readPacket();
		String userIdBytes = Integer.toHexString(cpxUserNew.getId());
		if(userIdBytes.length() == 1){
			userIdBytes = "0" + userIdBytes;
		}
		char status = 0;
		if ((packet.dta[0] != 'j' || packet.dta[1] != 's')
				|| packet.dta[2] != (byte) userIdBytes.charAt(0) || packet.dta[3] != (byte) userIdBytes.charAt(1)) {
			status = 'e';//error
		} else {
			status = (char) packet.dta[4];
		}
		return status;
	}
	public char checkDeleteNewUsersUsersStatus() throws InterruptedException, SnapPacketNakException, IOException {
		SnapPacket64 packet = readPacket();
		char status = 0;
		if ((packet.dta[0] != 'j' && packet.dta[1] != 's')) {
			status = 'e';//error
		} else {
			status = (char) packet.dta[4];
		}
		return status;
	}

    /**
     * The index is formatted as two hex digits for the echo check. Status '1' in dta[5] yields a
     * device built from the 12 bytes dta[6..17]; other statuses and a timeout give null.
     */
    public WiLessDeviceInfo checkNewWiLessInputsListResponse(int index) throws InterruptedException, SnapPacketNakException, IOException {
        SnapPacket64 packet = readPacket();
        if (packet == null) {
            return null;
        }
	    String indexString = Integer.toHexString(index);
	    if(indexString.length() == 1){
		    indexString = "0" + indexString;
	    }
	    char command = 'K';
		char subCommand = 'i';
	    if((packet.dta[0] != command && packet.dta[1] != subCommand) || (packet.dta[3] != indexString.charAt(0) && packet.dta[4] != indexString.charAt(1))){
		    return null;
	    }
	    char statusCode = (char)packet.dta[5];
	    if(statusCode == '1'){
            byte[] bytes = Arrays.copyOfRange(packet.dta, 6, 18);
            return new WiLessDeviceInfo(bytes, 0, 12);
        }
        return null;
    }
}
