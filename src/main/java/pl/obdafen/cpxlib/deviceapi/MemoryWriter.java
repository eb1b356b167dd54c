/*
 * Builds SNAP requests with RsSnap factory methods and writes them to the device output stream.
 * Most methods create a SnapPacket64 and pass it to sendPacket, which serializes it and writes it
 * without flushing. The diagnostic mode, config mode and writeRaw paths write raw bytes directly,
 * and only config mode and writeRaw flush. Replies are read separately by MemoryReader from the
 * matching input stream.
 */
package pl.obdafen.cpxlib.deviceapi;

import java.io.IOException;
import java.io.OutputStream;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.UsersFormatType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.snapprotocol.RsSnap;
import pl.obdafen.cpxlib.snapprotocol.SnapDeviceInfo;
import pl.obdafen.cpxlib.snapprotocol.SnapPacket64;
import pl.obdafen.cpxlib.users.CpxUserNew;
import pl.obdafen.cpxlib.users.UserData;
import pl.obdafen.cpxlib.utils.Logger;

public class MemoryWriter {
    private static final String TAG = "SNAP";
    private OutputStream stream;

    public MemoryWriter(OutputStream stream) {
        this.stream = stream;
    }

    /**
     * No flush here, so on a buffered stream the bytes may wait until a later flush.
     */
    public void sendPacket(SnapPacket64 packet) throws IOException, InterruptedException {
        byte[] raw = RsSnap.serializePacket(packet);
        stream.write(raw);
    }

    public void sendDeviceInfoRequest(SnapDeviceInfo deviceInfo) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_C(deviceInfo.getValue());
        sendPacket(request);
    }

    public void sendResetDeviceRequest() throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_Z();
        sendPacket(request);
    }

    public void sendCheckPinRequest(String pin) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_PIN(pin);
        sendPacket(request);
    }

    /**
     * Sends prebuilt raw bytes instead of a packet and, unlike config mode, does not flush.
     */
    public void sendSetDiagnosticModeCommand() throws IOException {
        byte[] raw = RsSnap.GetPacket_DiagnosticMode();
        stream.write(raw);
    }

    /**
     * Flushing at once gets the mode switch to the device before any reply is awaited.
     */
    public void sendSetConfigModeCommand() throws IOException {
        byte[] raw = RsSnap.GetPacket_ConfigMode();
        stream.write(raw);
        stream.flush();
        Logger.i(TAG, "send config mode");
    }

    /**
     * The 'G' read request; MemoryReader.checkDataDeviceResponse waits for the matching 'G' reply.
     */
    public void sendDeviceMapPacketReadRequest(int offset, int rsCount, String MAPId) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_G(offset, rsCount, MAPId);
        sendPacket(request);
    }

    /**
     * Its reply is read by checkBufferWriteResponse, which expects 'B'.
     */
    public void sendDeviceMapPacketSendRequest(int offset, int packetSeq, byte[] data, int from) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_B(offset, packetSeq, data, from);
        sendPacket(request);
    }

    /**
     * Its reply is read by checkBlockWriteResp, which expects 'b'.
     */
    public void sendDeviceTempBufferCheckRequest(byte[] data, int from, int datalen) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_b(data, from, datalen);
        sendPacket(request);
    }

    public void sendDeviceTempBufferSaveRequest(int offset, int packetSeq, int datalen) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_W(offset, packetSeq, datalen);
        sendPacket(request);
    }

    public void sendWiLessInputsListRequest() throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_Kld();
        sendPacket(request);
    }

    public void sendRemoveAllRemote() throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_Kek();
        sendPacket(request);
    }

    public void sendRemoveAllWirelessInput() throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_Ked();
        sendPacket(request);
    }

    /**
     * 'c' selects the c packet and any other character falls back to W, the same as the
     * three-argument overload. checkDeviceTempBufferSaveResponse expects this same character
     * echoed.
     */
    public void sendDeviceTempBufferSaveRequest(char saveCmdByte, int offset, int packetSeq, int datalen) throws IOException, InterruptedException {
        SnapPacket64 request = null;
        if(saveCmdByte == 'c'){
            request = RsSnap.GetPacket_c(offset, packetSeq, datalen);
        } else {
            request = RsSnap.GetPacket_W(offset, packetSeq, datalen);
        }
        sendPacket(request);
    }

    /**
     * checkTempBufferSwap reads the 's' reply.
     */
    public void sendSwapTempBuffer() throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_s();
        sendPacket(request);
    }

    public void sendNewWiLessInputsListRequest(int offset) throws IOException, InterruptedException {
        // The 'd' selector asks for wireless inputs; sendNewRemotesLisRequest uses 'k' for remotes
        // with the same offset paging.
        SnapPacket64 request = RsSnap.GetPacket_Ki_('d', offset);
        sendPacket(request);
    }

    public void sendNewRemotesLisRequest(int offset) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_Ki_('k', offset);
        sendPacket(request);
    }

    public void sendWiLessInputAddRequest(WiLessDeviceInfo wiLessDeviceInfo) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_Kad(wiLessDeviceInfo);
        sendPacket(request);
    }

    public void sendWiLessInputRemoveRequest(byte wdid) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_Kdd(wdid);
        sendPacket(request);
    }

    public void sendRemotesListRequest() throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_Klk();
        sendPacket(request);
    }

    public void sendRemoteAddRequest(WiLessDeviceInfo wiLessDeviceInfo) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_Kak(wiLessDeviceInfo);
        sendPacket(request);
    }

    public void sendRemoteRemoveRequest(byte wdid) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetPacket_Kdk(wdid);
        sendPacket(request);
    }

    public void sendGetUsersRequest(UsersFormatType type) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetCpxUsers(type);
        sendPacket(request);
    }

    public void sendGetUsersListRequest(UsersFormatType type) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetCpxUsersMap(type);
        sendPacket(request);
    }

    /**
     * The user id comes from the user object and the code is passed through to the request.
     */
    public void sendGetUsersDataRequest(UsersFormatType usersFormatType, CpxUserNew cpxUserNew, String code) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.GetCpxUserData(usersFormatType, cpxUserNew.getId(), code);
        sendPacket(request);
    }

    public void sendSetUsersRequest(UserData userData) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.SetCpxUsers(userData);
        sendPacket(request);
    }

    public void writeRaw(byte[] rawData) throws IOException {
        stream.write(rawData);
        stream.flush();
    }

    public void sendDeleteNewUsersRequest(int id, String code) throws IOException, InterruptedException {
        // Always uses the CPX230NWB users format, whatever device is connected.
        SnapPacket64 request = RsSnap.setDeleteCpxUserData(DeviceType.CPX230NWB.getUsersFormatType(),id, code);
        sendPacket(request);
    }

    public void sendSetNewUsersRequest(CpxUserNew user, String code) throws IOException, InterruptedException {
        SnapPacket64 request = RsSnap.setCpxUserData(DeviceType.CPX230NWB.getUsersFormatType(), user, code);
        sendPacket(request);
    }
}
