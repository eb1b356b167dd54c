/*
 * Exposes high-level operations for one device connected through an input/output stream pair.
 * Requests go out through a MemoryWriter and replies are parsed by a MemoryReader, while a
 * DiagnosticReader reads diagnostic reports from the same input stream. The shared Memory object
 * is the image that reads fill in and writes consume. getConfigFromDevice rebuilds it from the
 * device, and sendConfigToDevice rebuilds it from a model, so one of them must run before
 * sendUsersData, sendRemotesData or sendWirelessInputs push its user and wireless lists. Most
 * exchanges retry a fixed number of times and end in IOException("timeout"). Long transfers report
 * progress through an RxJava emitter, and a disposed emitter aborts them with LongOpCanceled.
 */
package pl.obdafen.cpxlib.deviceapi;

import io.reactivex.ObservableEmitter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.List;

import pl.obdafen.cpxlib.controllers.ConfigurationController;
import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.UsersFormatType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.diagnostics.DiagnosticDataListener;
import pl.obdafen.cpxlib.diagnostics.DiagnosticReader;
import pl.obdafen.cpxlib.memory.EFlash;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.models.diagnostics.DiagnosticModel;
import pl.obdafen.cpxlib.models.events.ProgressEvent;
import pl.obdafen.cpxlib.snapprotocol.AuthorizationExecption;
import pl.obdafen.cpxlib.snapprotocol.DeviceSaveResponse;
import pl.obdafen.cpxlib.snapprotocol.RsSnap;
import pl.obdafen.cpxlib.snapprotocol.SnapConfig;
import pl.obdafen.cpxlib.snapprotocol.SnapDeviceInfo;
import pl.obdafen.cpxlib.snapprotocol.SnapPacket64;
import pl.obdafen.cpxlib.snapprotocol.SnapPacketNakException;
import pl.obdafen.cpxlib.users.CpxUser;
import pl.obdafen.cpxlib.users.CpxUserNew;
import pl.obdafen.cpxlib.users.UserData;
import pl.obdafen.cpxlib.utils.AccessException;
import pl.obdafen.cpxlib.utils.CanceledTaskException;
import pl.obdafen.cpxlib.utils.Common;
import pl.obdafen.cpxlib.utils.InvalidDeviceType;
import pl.obdafen.cpxlib.utils.Logger;
import pl.obdafen.cpxlib.utils.LongOpCanceled;
import pl.obdafen.cpxlib.utils.ProgressMesseageEnume;
import pl.obdafen.cpxlib.utils.StatusWarpper;

public class DeviceApi {

    /**
     * Retry budget shared by most request/response loops below, including the device-info queries,
     * list reads, error-code requests and the programming-mode handshake counter.
     */
    private static final int REPEAT_COUNT_ON_FAIL = 3;
    /**
     * Records the last mode this object asked for. It becomes true only when setProgrammingModeOn
     * finishes its loop and false after setDiagnosticModeOn, and it is not confirmed by any device
     * reply.
     */
    private boolean isProgrammingEnabled = false;

    // header (3) + data block (128) + CRC (2)
    byte[] xmodemBuf = new byte[3 + 128 + 2];
    /**
     * memoryReader and diagnosticReader are both built on the single input stream passed to the
     * constructor, while memoryWriter owns the output stream.
     */
    private MemoryReader memoryReader;
    private DiagnosticReader diagnosticReader;
    private MemoryWriter memoryWriter;
    /**
     * Current device memory image. It is replaced wholesale by getMemoryMapFromDevice and
     * getMemoryMapFromModel, and the send methods for users, remotes and wireless inputs read
     * their data from whichever image was built last.
     */
    private Memory memory;

    /**
     * Wires the readers to the input stream and the writer to the output stream, and starts with
     * an empty Memory until a read or model conversion replaces it.
     */
    public DeviceApi(InputStream inputStream, OutputStream outputStream, DiagnosticDataListener diagnosticDataListener) {
        this.memoryReader = new MemoryReader(inputStream);
        this.diagnosticReader = new DiagnosticReader(inputStream, diagnosticDataListener);
        this.memoryWriter = new MemoryWriter(outputStream);
        this.memory = new Memory();
    }


    public void setDiagnosticModeOn() throws IOException {
        memoryWriter.sendSetDiagnosticModeCommand();
        isProgrammingEnabled = false;
    }

    /**
     * Sends the config-mode command, then loops. Each pass waits 100 ms, flushes, and resends the
     * command. While flush reports true the counter drops from 3 towards 0, and the first false
     * result ends the loop at once. The command therefore goes out 2 to 4 times, and the flag is
     * set afterwards in every case.
     */
    public void setProgrammingModeOn() throws IOException {
        memoryWriter.sendSetConfigModeCommand();

        int counter = REPEAT_COUNT_ON_FAIL;
        do {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (memoryReader.flush())
                counter--;
            else
                counter = 0;

            memoryWriter.sendSetConfigModeCommand();
        } while (counter > 0);

        isProgrammingEnabled = true;
    }

    public boolean isProgrammingEnabled() {
        return isProgrammingEnabled;
    }

    /**
     * Sets the flag directly without sending anything to the device.
     */
    @Deprecated
    public void setProgrammingEnabled(boolean isEnabled) {
        this.isProgrammingEnabled = isEnabled;
    }


    /**
     * Blocks in readData until the diagnostic reader has consumed input, then returns its most
     * recent report lines.
     */
    public List<String> readDiagnosticPacket() throws IOException {

        diagnosticReader.readData();

        return diagnosticReader.getLastReport();
    }

    public DiagnosticModel getDiagnosticModel() {
        return diagnosticReader.getDiagnosticModel();
    }

    public DeviceType getDeviceType() {
        return memory.getDeviceType();
    }

    public String getDeviceName() {
        return memory.getDeviceType().getDeviceName();
    }

    /**
     * Decodes the three hex-parsed info words by bit field: description is bits 20–25 and submodel
     * bits 26–31 of prodId. module_no keeps the low 16 bits after the short cast, and its bit 10
     * sets GSMHW. inetGSM, wirelessHW and subproductHW are bytes 2, 1 and 0 of prodVer, and bit 15
     * of snapSoftVer sets GSMSoft. For example, prodId 0x00600400 gives description 6, submodel 0
     * and GSMHW true.
     */
    private DeviceType getDeviceType(int prodId, int snapSoftVer, int prodVer) {
        short description = (short) (0xff & ((prodId >> 20) & 0x3f));
        short submodel = (short) ((prodId >> 26) & 0x3f);
        short module_no = (short) (0xffffff & prodId);
        boolean GSMHW = (module_no & 0x400) != 0;
        int inetGSM = (0xff) & (prodVer >> 16);
        int wirelessHW = (0xff) & (prodVer >> 8);
        int subproductHW = (0xff) & (prodVer);

        boolean GSMSoft = (snapSoftVer & (1 << 15)) != 0;

        // Only description 6 is mapped. The tests run in order, so hardware without the GSM bit is
        // decided first, then missing software support, then the exact prodVer bytes, then
        // submodel.
        if (description == 0x6) {

            if (!GSMHW)
                return GSMSoft ? DeviceType.CPX200NB : DeviceType.CPX200N;

            if (!GSMSoft)
                return DeviceType.CPX200NW;

            if (inetGSM == 0x2 && wirelessHW == 0x3 && wirelessHW == 0x3 && subproductHW == 0xe)
                return DeviceType.CPX230NWB;

            if (submodel == 0)
                return DeviceType.CPX200NWB;

            if (submodel == 1)
                return DeviceType.CPX220NWB;
        }

        // Reached for any other description, or for description 6 with a submodel other than 0 or
        // 1, so callers can receive null.
        Logger.w("SNAP", "unknown dev type: " + prodId + "/" + snapSoftVer);
        return null;
    }

    /**
     * Queries product id, product version and SNAP software modules in that order. Each query gets
     * up to three attempts with a flush first so stale bytes are not taken as the reply. All three
     * strings are parsed as hex before decoding, and any value still missing raises IOException.
     */
    public DeviceType checkDeviceType() throws IOException, SnapPacketNakException, InterruptedException {
        String prodId, prodVer, snapVer;

        prodId = null;
        for (int repeat = 0; repeat < REPEAT_COUNT_ON_FAIL; ++repeat) {
            memoryReader.flush();
            memoryWriter.sendDeviceInfoRequest(SnapDeviceInfo.SCMD_ID_PROD_ID);
            prodId = memoryReader.readDeviceInfo();
            if (prodId != null)
                break;
        }

        prodVer = null;

        for (int repeat = 0; repeat < REPEAT_COUNT_ON_FAIL; ++repeat) {
            memoryReader.flush();
            memoryWriter.sendDeviceInfoRequest(SnapDeviceInfo.SCMD_ID_PROD_VER);
            prodVer = memoryReader.readDeviceInfo();
            if (prodVer != null)
                break;
        }

        snapVer = null;
        for (int repeat = 0; repeat < REPEAT_COUNT_ON_FAIL; ++repeat) {
            memoryReader.flush();
            memoryWriter.sendDeviceInfoRequest(SnapDeviceInfo.SCMD_ID_SNAP_SOFT_MODULES);
            snapVer = memoryReader.readDeviceInfo();
            if (snapVer != null)
                break;
        }

        if ((prodId != null) && (snapVer != null) && (prodVer != null)) {
            return getDeviceType(Integer.parseInt(prodId, 16), Integer.parseInt(snapVer, 16), Integer.parseInt(prodVer, 16));

        } else
            throw new IOException("unable to read device info");
    }

    /**
     * Check if apge is in programming mode and  device pin is correct
     */
    public Pincode checkDevicePin(String pin) throws IOException, SnapPacketNakException, InterruptedException {
        Pincode pause = null;
        for (int a = 0; a < 15; a++) {

            if (a > 0 && a % 5 == 0) {
                memoryWriter.sendSetConfigModeCommand();
                Thread.sleep(1500);
            }
            while (memoryReader.flush()) {
                Thread.sleep(1500);
            }
            memoryWriter.sendCheckPinRequest(pin);
            pause = memoryReader.checkPinResponse();
            if (pause != null) {
                break;
            }
        }
        // The trailing 0.5 s pause and flush discard anything the device sends after the pin
        // reply, so the next exchange starts clean.
        Thread.sleep(500);
        memoryReader.flush();
        return pause;
    }

    /**
     * Flushes first so the wait only sees output that follows the reset request; the limit passed
     * to waitForC is 15000.
     */
    public void resetAndWaitForC() throws IOException, InterruptedException {
        memoryReader.flush();
        memoryWriter.sendResetDeviceRequest();
        memoryReader.waitForC(15000);

    }

    /**
     * After the reset, polls the serial number up to 20 times and returns on the first reply. If
     * all 20 fail it returns silently without throwing.
     */
    public void resetAndWait() throws IOException, InterruptedException, SnapPacketNakException {
        memoryReader.flush();
        memoryWriter.sendResetDeviceRequest();
        for (int r = 0; r < 20; ++r) {
            memoryWriter.sendDeviceInfoRequest(SnapDeviceInfo.SCMD_ID_SERIAL);
            String serial = memoryReader.readDeviceInfo();
            if (serial != null) {
                return;
            }
        }
    }

    /**
     * Sends the y packet and reads the raw reply. A missing reply throws, otherwise the second
     * reply byte is only logged.
     */
    public void ackFirmware() throws IOException, InterruptedException, SnapPacketNakException {
        short error;
        SnapPacket64 snapPacket64 = RsSnap.GetPacket_y();
        memoryWriter.sendPacket(snapPacket64);
        byte[] data = memoryReader.checkRawDeviceResponse();
        if (data == null)
            throw new IOException("timeout");
        error = data[1];

        Logger.i("SNAP", "y='" + error);
    }


    /**
     * Single attempt with no flush or retry; the reply string is parsed as a hex long.
     */
    public long checkDeviceSerial() throws IOException, InterruptedException, SnapPacketNakException {
        memoryWriter.sendDeviceInfoRequest(SnapDeviceInfo.SCMD_ID_SERIAL);
        return Long.parseLong(memoryReader.readDeviceInfo(), 16);
    }

    /**
     * Up to three attempts, each passing the attempt index to flush before the request. The reply
     * is parsed as hex, and three empty replies throw IOException.
     */
    public long readDeviceInfo(SnapDeviceInfo devInfo) throws IOException, InterruptedException, SnapPacketNakException {
        for (int r = 0; r < 3; ++r) {
            memoryReader.flush(r);
            memoryWriter.sendDeviceInfoRequest(devInfo);
            String data = memoryReader.readDeviceInfo();
            if (data != null) {
                return Long.parseLong(data, 16);
            }
        }
        throw new IOException("timeout");
    }

    /**
     * Order matters: getMemoryMapFromDevice replaces and fills memory, and only then can
     * getModelFromMemoryMap split it into the model. The restricted-user flag is true when the
     * given pin equals the restricted users' service code in the loaded model.
     */
    public ConfigurationModel getConfigFromDevice(final String Pin, ConfigurationModel configurationModel, ObservableEmitter<? super ProgressEvent> emitter) throws InterruptedException, IOException, SnapPacketNakException {
        getMemoryMapFromDevice(Pin, emitter);

        getModelFromMemoryMap(configurationModel);
        configurationModel.setRestrictedUser(Pin.equals(configurationModel.getAccess().getServiceCodeAndPIN().getRestrictedUsersServiceCode()));

        return configurationModel;
    }

    /**
     * The length sent is size minus blockAdreddres narrowed to a byte, so size acts as an end
     * address. For example, 0x100 and 0x140 request 0x40 bytes.
     */
    public byte[] getMemoryBlock(long blockAdreddres, long size, final String Pin) throws Exception {
        memoryWriter.sendDeviceMapPacketReadRequest((int) blockAdreddres, (byte) (size - blockAdreddres), Pin);
        return memoryReader.checkDataDeviceResponse();
    }

    /**
     * Splits the raw memory image into its sections before the controller reads them into the
     * model.
     */
    private void getModelFromMemoryMap(ConfigurationModel configurationModel) {
        ConfigurationController controller = new ConfigurationController(configurationModel);
        memory.splitMemoryMap(true);
        controller.LoadConfiguration(memory);
    }

    /**
     * Unlike readDeviceInfo, checkDeviceType and checkDeviceSerial, this reply is parsed as
     * decimal. A non-numeric or null reply fails in Integer.parseInt.
     */
    private int getUsersBeginAddress() throws InterruptedException, SnapPacketNakException, IOException {
        memoryWriter.sendDeviceInfoRequest(SnapDeviceInfo.SCMD_ID_USERS_BEGIN);
        String info = memoryReader.readDeviceInfo();
        return Integer.parseInt(info);
    }

    private int getUsersEndAddress() throws IOException, SnapPacketNakException, InterruptedException {
        memoryWriter.sendDeviceInfoRequest(SnapDeviceInfo.SCMD_ID_USERS_END);
        String info = memoryReader.readDeviceInfo();
        return Integer.parseInt(info);
    }

    /**
     * Reads the device in stages. First type and serial, which create a fresh Memory. Then the
     * 16-byte config-choice area at address 0, which locates the primary config block. Then that
     * block in chunks. Finally the wireless inputs, remotes and users, when the device type
     * supports them. Each updateProgress call is also a cancellation point.
     */
    private void getMemoryMapFromDevice(String Pin, ObservableEmitter<? super ProgressEvent> emitter) throws InterruptedException,
            SnapPacketNakException, IOException {

        int beginBlock;
        int blockSize;
        int originalBlockLen = 0;
        int alignedBlockLen;
        int tries;
        ByteArrayOutputStream blockBuffer = new ByteArrayOutputStream();
        byte[] receivedData = new byte[0];


        updateProgress(emitter, ProgressMesseageEnume.progress_reading_devinfo, 1, 4);

        memory = new Memory(checkDeviceType());

        updateProgress(emitter, ProgressMesseageEnume.progress_reading_devinfo, 2, 4);
        long snapSerial = checkDeviceSerial();
        memory.setSerialNumber(snapSerial);

        updateProgress(emitter, ProgressMesseageEnume.progress_reading_devinfo, 3, 4);


        // Up to three attempts with the attempt index passed to flush, and the last null result
        // raises a timeout.
        for (tries = 0; tries < 3; ++tries) {
            memoryReader.flush(tries);
            memoryWriter.sendDeviceMapPacketReadRequest(0, (byte) 16, Pin);
            receivedData = memoryReader.checkDataDeviceResponse();
            if (receivedData != null) {
                break;
            }
        }
        if (receivedData == null)
            throw new IOException("timeout");
        // The first six reply bytes are skipped and the next 16 kept. A reply of six bytes or
        // fewer leaves the config-choice buffer empty.
        if (receivedData.length > 6)
            blockBuffer.write(receivedData, 6, 16);
        memory.setConfigChoiceBuffer(blockBuffer.toByteArray());

        updateProgress(emitter, ProgressMesseageEnume.progress_loading_memmap, 0, 100);
        blockBuffer.reset();
        // Chunk size is the maximum SNAP data size minus the six header bytes stripped from each
        // reply.
        blockSize = SnapConfig.SNAP_MAX_DTA_SIZE.getValue() - 6;
        // The header location is read from the config-choice buffer stored just above, so that
        // buffer must be set before this call.
        beginBlock = (int) memory.GetPrimaryConfigHeader();
        originalBlockLen = memory.getDeviceType().getBlockSize();
        alignedBlockLen = originalBlockLen;

        for (int blockAddress = beginBlock; blockAddress < (beginBlock + alignedBlockLen); blockAddress += blockSize) {

            updateProgress(emitter, ProgressMesseageEnume.progress_loading_memmap, blockAddress - beginBlock, (beginBlock + alignedBlockLen) - beginBlock);

            // the last packet is shortened so it does not read past the end of the block
            int blockSizeCont = blockSize;
            // For example, with a 58-byte chunk and a 200-byte block the reads start at offsets 0,
            // 58, 116 and 174. At 174 the chunk would end at 232, so it is cut by 32 to 26 bytes
            // and stops exactly at 200.
            if(blockAddress + blockSize >= beginBlock + originalBlockLen){
                blockSizeCont = blockSize - ((blockAddress + blockSize) - (beginBlock + originalBlockLen));
            }

            // Up to five attempts per chunk. After that, a still-null reply aborts the whole read,
            // and any chunks gathered so far are not stored.
            for (tries = 0; tries < 5; ++tries) {
                memoryReader.flush(tries);
                Logger.i("SNAP", "READ MEM " + tries + "::" + blockAddress + ":" + blockSizeCont + ":" + Pin);
                memoryWriter.sendDeviceMapPacketReadRequest(blockAddress, (byte) blockSizeCont   , Pin);
                receivedData = memoryReader.checkDataDeviceResponse();
                if (receivedData != null) {
                    break;
                }
            }
            if (receivedData == null)
                throw new IOException("timeout");
            // Only the payload after the six header bytes is appended, so blockBuffer holds the
            // chunks back to back in address order.
            if (receivedData.length > 6)
                blockBuffer.write(receivedData, 6, receivedData.length - 6);
        }
        memory.setBlockBuffer(blockBuffer.toByteArray());


        updateProgress(emitter, ProgressMesseageEnume.progress_reading_add_data, 1, 4);
        // CPX230NWB uses the per-index list protocol and needs the pin; other compatible types
        // fetch the whole list in one request.
        if (memory.getDeviceType().isWirelessInputsCompatible()) {
            if (memory.getDeviceType() == DeviceType.CPX230NWB) {
                getNewWiLessInputsList(Pin);
            } else {
                getWILessInputsList();
            }
        }


        updateProgress(emitter, ProgressMesseageEnume.progress_reading_add_data, 2, 4);
        if (memory.getDeviceType().isRemoteControllersCompatible()) {
            if (memory.getDeviceType() == DeviceType.CPX230NWB) {
                getNewRemotesList();
            } else {
                getRemotesList();
            }
        }

        updateProgress(emitter, ProgressMesseageEnume.progress_reading_add_data, 3, 4);

        // Users are read only when the type's user format is NOCRC; within that, CPX230NWB uses
        // the per-user protocol.
        if (UsersFormatType.NOCRC.equals(memory.getDeviceType().getUsersFormatType())) {
            if (memory.getDeviceType() == DeviceType.CPX230NWB) {
                getNewUserFromDevice(Pin);
            } else {
                getUserFromDevice();
            }


        }
    }

    /**
     * Builds the list by index from 0 up to the type's remote controller count, skipping indices
     * with no reply. The break ends the outer loop after its first pass, so the list is stored
     * even if some entries were missing.
     */
    private void getNewRemotesList() throws IOException, InterruptedException, SnapPacketNakException {
        List<WiLessDeviceInfo> list;
        for (int r = 0; r < 3; ++r) {
            list = new ArrayList<>();

            for (int i = 0; i < memory.getDeviceType().getRemoteControllerCounts(); i++) {
                WiLessDeviceInfo inputs = getRemotes(i);
                if (inputs != null)
                    list.add(inputs);
            }
            memory.setRemoteDeviceInfoList(list);
            break;
        }
    }

    /**
     * Single request and reply for one index; returns whatever the reader yields, including null
     * when there is no reply.
     */
    public WiLessDeviceInfo getRemotes(final int i) throws IOException, InterruptedException, SnapPacketNakException {
        memoryWriter.sendNewRemotesLisRequest(i);
        return memoryReader.checkNewWiLessInputsListResponse(i);
    }



    /**
     * Up to three attempts for one index; returns null rather than throwing when every attempt
     * fails.
     */
    public WiLessDeviceInfo getWiLessDeviceInfo(final int i) throws IOException, InterruptedException, SnapPacketNakException {
        WiLessDeviceInfo info = null;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            memoryWriter.sendNewWiLessInputsListRequest(i);
            info = memoryReader.checkNewWiLessInputsListResponse(i);
            if (info != null){
                break;
            }
        }
        return info;
    }

    /**
     * Up to three whole-list attempts. If none succeeds, memory keeps its previous remote list and
     * no exception is raised.
     */
    private void getRemotesList() throws IOException, InterruptedException, SnapPacketNakException {
        List<WiLessDeviceInfo> list;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            memoryWriter.sendRemotesListRequest();
            list = memoryReader.checkWiLessInputsListResponse();
            if (list != null) {
                memory.setRemoteDeviceInfoList(list);
                break;
            }
        }
    }



    /**
     * The index range comes from getRemoteControllerCounts. Indices without a reply are skipped,
     * and as in getNewRemotesList the break limits this to a single pass.
     */
    private void getNewWiLessInputsList(final String Pin) throws IOException, InterruptedException, SnapPacketNakException {
        List<WiLessDeviceInfo> list;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            list = new ArrayList<>();

            for (int i = 0; i < memory.getDeviceType().getRemoteControllerCounts(); i++) {
                memoryWriter.sendNewWiLessInputsListRequest(i);
                WiLessDeviceInfo inputs = memoryReader.checkNewWiLessInputsListResponse(i);
                if (inputs != null)
                    list.add(inputs);
            }
            memory.setWiLessDeviceInfoList(list);
            break;
        }
    }

    /**
     * Same retry pattern as getRemotesList, but it stores the result as the wireless input list.
     */
    private void getWILessInputsList() throws IOException, InterruptedException, SnapPacketNakException {
        List<WiLessDeviceInfo> list;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            memoryWriter.sendWiLessInputsListRequest();
            list = memoryReader.checkWiLessInputsListResponse();
            if (list != null) {
                memory.setWiLessDeviceInfoList(list);
                break;
            }
        }
    }



    /**
     * Up to three attempts using the type's user format for both request and parse; unlike the
     * list reads, failing all three throws a timeout.
     */
    private void getUserFromDevice() throws IOException, InterruptedException, SnapPacketNakException {
        UserData user = null;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            memoryWriter.sendGetUsersRequest(memory.getDeviceType().getUsersFormatType());
            user = memoryReader.checkGetUsersResponse(memory.getDeviceType().getUsersFormatType());
            if (user != null) {
                memory.setUsersData(user);
                break;
            }
        }
        if (user == null)
            throw new IOException("timeout");

    }

    /**
     * Get users from a CPX230 device.
     */
    private void getNewUserFromDevice(final String Pin) throws IOException, InterruptedException, SnapPacketNakException {

        // The device first returns a bitset of occupied user slots. One CpxUserNew is created for
        // every index below arr.length(), the highest set bit plus one, but data is fetched only
        // for set bits. The list is then padded with blank users to 32. For example, bits {0, 2}
        // give slots 0–2, fetch data for 0 and 2, and append 29 blanks. An empty bitset yields 32
        // blanks.
        memoryWriter.sendGetUsersListRequest(memory.getDeviceType().getUsersFormatType());
        BitSet arr = memoryReader.checkGetUserArray(memory.getDeviceType().getUsersFormatType());
        List<CpxUser> userList;
        userList = new ArrayList<>();
        for(int i = 0; i < arr.length(); i++){
            CpxUserNew user = new CpxUserNew();
            user.setId(i);
            userList.add(user);
            if(arr.get(i)){
                memoryWriter.sendGetUsersDataRequest(memory.getDeviceType().getUsersFormatType(), user, Pin);
                memoryReader.checkGetUserData(memory.getDeviceType().getUsersFormatType(), user);
            }
        }

        for(int i = userList.size(); i < 32; ++i){
            userList.add(new CpxUserNew());
        }
        UserData newData = new UserData(memory.getDeviceType().getUsersFormatType());
        newData.setUsers(userList);
        memory.setUsersData(newData);
    }

    /**
     * The disposed check makes every progress report a cancellation point: once the subscriber
     * disposes, the long operation stops by throwing LongOpCanceled instead of emitting.
     */
    private void updateProgress(ObservableEmitter<? super ProgressEvent> emitter, ProgressMesseageEnume event, int val, int max) {
        if (emitter.isDisposed()) {
            throw new LongOpCanceled();
        }
        emitter.onNext(ProgressEvent.message(event, val, max));
    }

    /**
     * Same as the overload above, for callers that pass a numeric event code instead of the enum.
     */
    private void updateProgress(ObservableEmitter<? super ProgressEvent> emitter, int event, int val, int max) {
        if (emitter.isDisposed()) {
            throw new LongOpCanceled();
        }
        emitter.onNext(ProgressEvent.message(event, val, max));
    }


    /**
     * Reads serial and type from the connected device before converting anything. A null type or a
     * type different from the model's raises InvalidDeviceType, so a configuration is never built
     * for the wrong hardware.
     */
    public void sendConfigToDevice(ConfigurationModel model, ObservableEmitter<? super ProgressEvent> emitter) throws Exception {
        int newMapLen;

        long snapSerial = checkDeviceSerial();
        DeviceType deviceType = checkDeviceType();

        if (deviceType == null || !deviceType.equals(model.getDeviceType())) {
            throw new InvalidDeviceType();
        }

        newMapLen = getMemoryMapFromModel(snapSerial, deviceType, model);

        sendMemoryMap(emitter, deviceType, newMapLen);
    }

    /**
     * @param snapSerial   device serial number
     * @param deviceType   device type
     * @param configModel configuration model
     * @return actual memory map length
     */
    private int getMemoryMapFromModel(long snapSerial, DeviceType deviceType, ConfigurationModel configModel) throws AccessException {
        // Replaces memory with a fresh image for the device type, lets the controller write the
        // model into it, stamps the serial, and merges the sections. mergeMemoryMap returns the
        // length actually used. Any Throwable is logged and rethrown unchanged.
        int actualMemoryMapLen;
        try {
            memory = new Memory(deviceType);
            ConfigurationController controller = new ConfigurationController(configModel);
            controller.SaveConfiguration(memory);
            memory.setSerialNumber(snapSerial);

            actualMemoryMapLen = memory.mergeMemoryMap(true);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.e("SNAP", "get memory map", e);
            throw e;


        }
        return actualMemoryMapLen;
    }

    /**
     * Streams the whole memory map in chunks of the SNAP data size minus three. sended counts
     * bytes in the device buffer. When the next chunk would reach the buffer size, a 'W' save
     * request is issued before that chunk and the counter resets. A final save covers the
     * remainder. Save errors become IOException, or AuthorizationExecption for the
     * restricted-authorization reply.
     */
    private void sendMemoryMapOld(ObservableEmitter<? super ProgressEvent> emitter, DeviceType deviceType, int newMapLen) throws IOException, InterruptedException, SnapPacketNakException, AuthorizationExecption {
        int sent = 0;
        int len;
        DeviceSaveResponse response;

        int deviceBufferSize = EFlash.CONST_DEVICE_BUFFER_SIZE;
        int maxDataLen = SnapConfig.SNAP_MAX_DTA_SIZE.getValue() - 3;

        int mapLen = memory.getMemoryMap().length;
        len = maxDataLen;

        int sended = 0;
        int lastBlockLen = 0;
        boolean saveBuffer = false;


        while (sent < mapLen) {

            updateProgress(emitter, ProgressMesseageEnume.progress_upload_memmap, sent, mapLen);


            // The last chunk is shortened to what remains. For example, with 61-byte chunks and a
            // 150-byte map the lengths are 61, 61 and 28.
            if (sent + maxDataLen > mapLen)
                len = maxDataLen - ((sent + maxDataLen) - mapLen);
            else
                len = maxDataLen;


            if (len > 0) {
                if (sended + len >= deviceBufferSize) {
                    saveBuffer = true;

                }
                if (saveBuffer) {

                    memoryWriter.sendDeviceTempBufferSaveRequest(lastBlockLen, 0, sent - lastBlockLen);
                    response = memoryReader.checkDeviceTempBufferSaveResponse('W');
                    if (response == DeviceSaveResponse.ERROR) {
                        Logger.e("[MAP]", "Problem saving temp device buffer!");
                        throw new IOException("unable to save configuration block");
                    }
                    if (response == DeviceSaveResponse.ERROR_AUTHORIZATION_REST) {
                        Logger.e("[MAP]", "AUTHORIZATION Problem saving temp device buffer!");
                        throw new AuthorizationExecption();
                    }

                    lastBlockLen = sent;

                    sended = 0;
                    saveBuffer = false;

                }

                memoryWriter.sendDeviceMapPacketSendRequest(sended, len, memory.getMemoryMap(), sent);
                memoryReader.checkBufferWriteResponse();
                sended += len;
                sent += len;
            }
        }
        if (len > 0) {
            memoryWriter.sendDeviceTempBufferSaveRequest(lastBlockLen, 0, sent - lastBlockLen);
            response = memoryReader.checkDeviceTempBufferSaveResponse('W');
            // Check error codes
            if (response == DeviceSaveResponse.ERROR) {
                Logger.e("[MAP]", "Problem saving temp device buffer!");
                throw new IOException("unable to save configuration block");
            }
            if (response == DeviceSaveResponse.ERROR_AUTHORIZATION_REST) {
                Logger.e("[MAP]", "missing  AUTHORIZATION to save");
                throw new AuthorizationExecption();
            }
        }
    }

    /**
     * Device types whose pcId is below CPX230NWB's use the older accumulate-then-save transfer;
     * CPX230NWB and above save every chunk and finish with a buffer swap.
     */
    private void sendMemoryMap(ObservableEmitter<? super ProgressEvent> emitter, DeviceType deviceType, int newMapLen) throws IOException, InterruptedException, SnapPacketNakException, AuthorizationExecption {
        if(deviceType.getPcId() < DeviceType.CPX230NWB.getPcId()){
            sendMemoryMapOld(emitter, deviceType, newMapLen);
        }else {
            sendMemoryMapNew(emitter, deviceType, newMapLen);
        }
    }



    /**
     * Sends only newMapLen bytes, so the merged length rather than the full array decides how much
     * is uploaded. Each chunk is written to the device buffer at FIRST_BLOCK_ADDR plus offset,
     * then committed with a 'c' section save for that offset and size. The chunk size is the
     * device buffer size, capped at the SNAP data size minus three.
     */
    private void sendMemoryMapNew(ObservableEmitter<? super ProgressEvent> emitter, DeviceType deviceType, int newMapLen) throws IOException, InterruptedException, SnapPacketNakException, AuthorizationExecption {
        int deviceBufferSize = EFlash.CONST_DEVICE_BUFFER_SIZE;
        int maxDataLen = SnapConfig.SNAP_MAX_DTA_SIZE.getValue() - 3;
        byte[] memoryMap = memory.getMemoryMap();


        int blockAddress = EFlash.FIRST_BLOCK_ADDR;
        int offset = 0;
        if(deviceBufferSize > maxDataLen){
            deviceBufferSize =  maxDataLen;
        }
        Logger.d("[MEM]", "Memory length to send to device: " + String.format("%04x" , newMapLen));
        DeviceSaveResponse response  = DeviceSaveResponse.OK;
        char section = 'c';
        int uploadSize = 0;
        while (offset < newMapLen){
            updateProgress(emitter, ProgressMesseageEnume.progress_upload_memmap, offset, newMapLen);
            // For example, with a 61-byte cap and 300 bytes to send, the offsets are 0, 61, 122,
            // 183 and 244, and the last upload is 56 bytes.
            uploadSize = (offset + deviceBufferSize) > newMapLen ? newMapLen - offset : deviceBufferSize;
            // 3 = debug log level
            if(Logger.isLoggable(3)) {
                Logger.d("[snap]", String.format("B address:%04x size:%04x", blockAddress + offset, uploadSize));
            }
            memoryWriter.sendDeviceMapPacketSendRequest(0, uploadSize, memoryMap, blockAddress + offset);
            memoryReader.checkBufferWriteResponse();
            Logger.d("[snap]", String.format("c address:%04x size:%04x", offset, uploadSize));
            memoryWriter.sendDeviceTempBufferSaveRequest(section, offset, 0, uploadSize);
            DeviceSaveResponse saveResponse = memoryReader.checkDeviceTempBufferSaveResponse('c');
            if(saveResponse == DeviceSaveResponse.ERROR){
                Logger.e("[MAP]", "Problem saving temp device buffer!");
                throw new IOException("unable to save configuration block");
            }
            if(saveResponse == DeviceSaveResponse.ERROR_AUTHORIZATION_REST){
                Logger.i("[MAP]", "AUTHORIZATION Problem saving temp device buffer!");
                throw new AuthorizationExecption();
            }
            offset += uploadSize;
        }

        // The swap is requested only after every chunk has been saved. An ERROR reply means the
        // device rejected the new configuration and throws, and any other reply is treated as
        // success.
        memoryWriter.sendSwapTempBuffer();
        DeviceSaveResponse response1 = memoryReader.checkTempBufferSwap();
        if(response1 == DeviceSaveResponse.ERROR){
            Logger.e("[MAP]", "Problem with verification of new configuration, not swapped!");
            throw new IOException("configuration not swapped");
        }else {
            Logger.e("[MAP]", "New configuration SWAPPED OK!");
        }
    }

    /**
     * Replaces the device's remotes with memory's remote list. It reads the current list, removes
     * each entry, sends a remove-all, and then adds every remote from memory. Individual failures
     * are only logged, so the method can finish with some entries left unchanged.
     */
    public void sendRemotesData() throws IOException, InterruptedException, SnapPacketNakException {
        memoryWriter.sendRemotesListRequest();
        List<WiLessDeviceInfo> remotes = memoryReader.checkWiLessInputsListResponse();
        for (WiLessDeviceInfo inputsList : remotes != null ? remotes : new ArrayList<WiLessDeviceInfo>()) {
            if (!removeRemote(inputsList)) {
                Logger.w("ConfWrite", "Problem removing detector" + inputsList.id);
            }
        }

        memoryWriter.sendRemoveAllRemote();
        if (!memoryReader.checkWiLessInputsRemoveResponse()) {
            Logger.w("ConfWrite", "Problem removing all detector");
        }

        for (WiLessDeviceInfo inputs : memory.getRemoteDeviceInfoList()) {
            memoryWriter.sendRemoteAddRequest(inputs);
            if (!memoryReader.checkWiLessInputsAddResponse()) {
                Logger.w("ConfWrite", "Problem adding detector" + inputs.id);
            }
        }
    }

    /**
     * Sends the request up to three times and returns the error code of the response.
     */
    public char wiLessAddRequest(WiLessDeviceInfo info) throws IOException, InterruptedException, SnapPacketNakException {
        // Parses the reply with the same error-code reader used by the remove requests.
        Character errorCode = null;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            memoryWriter.sendWiLessInputAddRequest(info);

            errorCode = memoryReader.checkWiLessInputsRemoveResponseWithErrorCode();
            if (errorCode != null)
                break;
        }
        if (errorCode == null)
            throw new IOException("timeout");
        return errorCode;
    }

    /**
     * Sends the request up to three times and returns the error code of the response.
     */
    public char remoteAddRequest(WiLessDeviceInfo info) throws IOException, InterruptedException, SnapPacketNakException {
        Character errorCode = null;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            memoryWriter.sendRemoteAddRequest(info);
            errorCode = memoryReader.checkWiLessInputsRemoveResponseWithErrorCode();
            if (errorCode != null)
                break;
        }
        if (errorCode == null)
            throw new IOException("timeout");
        return errorCode;

    }

    /**
     * Sends the request up to three times and returns the error code of the response.
     */
    public char removeRemoteWithErrorCode(WiLessDeviceInfo info) throws IOException, InterruptedException, SnapPacketNakException {
        Character errorCode = null;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            // Only the low 8 bits of the id are sent; for example, id 0x1A3 goes out as 0xA3.
            memoryWriter.sendRemoteRemoveRequest((byte) (info.id & 0xFF));

            errorCode = memoryReader.checkWiLessInputsRemoveResponseWithErrorCode();
            if (errorCode != null)
                break;
        }
        if (errorCode == null)
            throw new IOException("timeout");
        return errorCode;
    }

    /**
     * Sends the request up to three times and returns the error code of the response.
     */
    public char removeRemoteWithErrorCode(final int index) throws IOException, InterruptedException, SnapPacketNakException {
        Character errorCode = null;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            // The index is narrowed to its low 8 bits, so 256 addresses the same slot as 0.
            memoryWriter.sendRemoteRemoveRequest((byte) (index & 0xFF));

            errorCode = memoryReader.checkWiLessInputsRemoveResponseWithErrorCode();
            if (errorCode != null)
                break;
        }
        if (errorCode == null)
            throw new IOException("timeout");
        return errorCode;
    }

    /**
     * @return true only if device remove
     */
    public boolean removeRemote(WiLessDeviceInfo info) throws IOException, InterruptedException, SnapPacketNakException {
        // Single attempt with no retry; the reader's boolean is returned directly.
        memoryWriter.sendRemoteRemoveRequest((byte) (info.id & 0xFF));
        return memoryReader.checkWiLessInputsRemoveResponse();
    }

    /**
     * For CPX230NWB, deletes the users starting from index 0 and then sends each user from memory
     * with its own status check. Other types get the whole user data in one request, with no reply
     * read here. Either way, memory must already hold users from a device read or model
     * conversion.
     */
    public void sendUsersData(String pin) throws IOException, InterruptedException, SnapPacketNakException {
        if(memory.getDeviceType() == DeviceType.CPX230NWB) {
            List<CpxUserNew> users = memory.getUsersData().getNewUsers();
            memoryWriter.sendDeleteNewUsersRequest(0, pin);
            memoryReader.checkDeleteNewUsersUsersStatus();
            for ( CpxUserNew u: users) {
                memoryWriter.sendSetNewUsersRequest(u, pin);
                memoryReader.checkSendSetNewUsersStatus(u);
            }
        }
        else
            memoryWriter.sendSetUsersRequest(memory.getUsersData());
    }

    /**
     * Fire-and-forget: no reply is read after sending the date packet.
     */
    public void sendDate(Date d) throws IOException, InterruptedException, SnapPacketNakException {
        memoryWriter.sendPacket(RsSnap.GetPacket_d(d));
    }

    /**
     * Same replace sequence as sendRemotesData, applied to memory's wireless input list: remove
     * the existing entries, remove all, then add each one, logging failures.
     */
    public void sendWirelessInputs() throws IOException, InterruptedException, SnapPacketNakException {
        memoryWriter.sendWiLessInputsListRequest();
        List<WiLessDeviceInfo> wirelessInputs = memoryReader.checkWiLessInputsListResponse();
        for (WiLessDeviceInfo inputsList : wirelessInputs != null ? wirelessInputs : new ArrayList<WiLessDeviceInfo>()) {
            if (!removeWiLessInput(inputsList)) {
                Logger.w("ConfWrite", "Problem removing detector" + inputsList.id);
            }
        }

        memoryWriter.sendRemoveAllWirelessInput();
        if (!memoryReader.checkWiLessInputsRemoveResponse()) {
            Logger.w("ConfWrite", "Problem removing all detector");
        }

        for (WiLessDeviceInfo inputs : memory.getWiLessDeviceInfoList()) {
            memoryWriter.sendWiLessInputAddRequest(inputs);
            if (!memoryReader.checkWiLessInputsAddResponse()) {
                Logger.w("ConfWrite", "Problem adding detector" + inputs.id);
            }
        }
    }

    /**
     * @return true only if device remove
     */
    public boolean removeWiLessInput(WiLessDeviceInfo info) throws IOException, InterruptedException, SnapPacketNakException {
        // Single attempt; only the low 8 bits of the id are sent.
        memoryWriter.sendWiLessInputRemoveRequest((byte) (info.id & 0xFF));
        return memoryReader.checkWiLessInputsRemoveResponse();
    }

    /**
     * Sends the request up to three times and returns the error code of the response.
     */
    public char removeWiLessInputWithErrorCode(WiLessDeviceInfo info) throws IOException, InterruptedException, SnapPacketNakException {
        Character errorCode = null;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            // Narrows the id to 8 bits on every attempt, as in the remote variant.
            memoryWriter.sendWiLessInputRemoveRequest((byte) (info.id & 0xFF));

            errorCode = memoryReader.checkWiLessInputsRemoveResponseWithErrorCode();
            if (errorCode != null)
                break;
        }
        if (errorCode == null)
            throw new IOException("timeout");
        return errorCode;

    }

    /**
     * Sends the request up to three times and returns the error code of the response.
     */
    public char removeWiLessInputWithErrorCode(final int index) throws IOException, InterruptedException, SnapPacketNakException {
        Character errorCode = null;
        for (int r = 0; r < REPEAT_COUNT_ON_FAIL; ++r) {
            // The index is narrowed to its low 8 bits before each attempt.
            memoryWriter.sendWiLessInputRemoveRequest((byte) (index & 0xFF));

            errorCode = memoryReader.checkWiLessInputsRemoveResponseWithErrorCode();
            if (errorCode != null)
                break;
        }
        if (errorCode == null)
            throw new IOException("timeout");
        return errorCode;
    }

    /**
     * Method used to send block of firmware data in non snap protocol.
     *
     * @param xmodemBlock block number
     * @param data        all data
     * @param addr        address on buffer
     * @throws IOException
     */
    public void sendBlockXMODEM(int xmodemBlock, byte[] data, int addr) throws IOException {
        // Builds a standard XMODEM-CRC frame in the reused 133-byte buffer: SOH, the block number
        // and its ones' complement, up to 128 data bytes starting at addr, and a CRC-16 with
        // polynomial 0x1021 and initial value 0 over the 128 data bytes.
        xmodemBuf[0] = SOH;
        xmodemBuf[1] = (byte) (xmodemBlock & 0xFF);
        xmodemBuf[2] = (byte) ((~xmodemBlock) & 0xFF);
        System.arraycopy(data, addr, xmodemBuf, 3, Math.min(XMODEM_BLOCK_SIZE, data.length - addr));
        int crc = Common.crc16(xmodemBuf, 3, XMODEM_BLOCK_SIZE, 0x1021, 0);
        // The CRC is stored high byte first, at index 131 for the high byte and 132 for the low
        // byte.
        xmodemBuf[XMODEM_BLOCK_SIZE + 3 + 1] = (byte) crc;
        xmodemBuf[XMODEM_BLOCK_SIZE + 3] = (byte) (crc >> 8);

        memoryWriter.writeRaw(xmodemBuf);
        // Any reply byte other than ACK within the 15000 limit is treated as a rejected block.
        if (memoryReader.readAck(15000) != ACK)
            throw new IOException("NACK");
    }

    /**
     * Packet layout is the letter 'b', the address as a 4-byte big-endian int (ByteBuffer's
     * default order), the length as a 2-byte short, and then the data. For example, 64 data bytes
     * give a 71-byte packet. The same bytes are resent up to three times until checkBlockWriteResp
     * returns non-null.
     */
    public void sendBlock(byte[] data, int offset, int length, int address) throws IOException, InterruptedException, SnapPacketNakException {
        int snapBlockSize = 1 + 4 + 2 + length;
        ByteBuffer byteBuffer;
        SnapPacket64 pkt;

        byte[] snapBlock = new byte[snapBlockSize];
        byteBuffer = ByteBuffer.wrap(snapBlock);
        byteBuffer.put((byte) 'b');
        byteBuffer.putInt(address);
        byteBuffer.putShort((short) length);
        byteBuffer.put(data, offset, length);
        for (int r = 0; r < 3; ++r) {
            pkt = new SnapPacket64(snapBlock);
            memoryWriter.sendPacket(pkt);

            if (memoryReader.checkBlockWriteResp() != null)
                return;
        }
        throw new IOException("timeout");
    }


    /**
     * Only replies starting with 'u' count. The second byte '1' means accepted, any other value
     * throws BadFirmwareException at once, and three replies that are missing or not 'u' end in a
     * timeout.
     */
    public void checkUpdateFirmware() throws IOException, InterruptedException, SnapPacketNakException {
        byte[] data;
        SnapPacket64 pkt;
        for (int r = 0; r < 3; ++r) {
            pkt = RsSnap.GetPacket_u();
            memoryWriter.sendPacket(pkt);
            data = memoryReader.checkRawDeviceResponse();

            if (data != null && data[0] == 'u') {
                if (data[1] != '1')
                    throw new BadFirmwareException();
                else
                    return;
            }
        }
        throw new IOException("timeout");
    }

    /**
     * @return ID of device which is in tamper state.
     */
    public String getWirelessByTamper(StatusWarpper status) throws IOException, InterruptedException, SnapPacketNakException, CanceledTaskException {
        // Each of three outer attempts sends Ks. A reply with '1' in its third byte starts up to
        // ten Kg polls spaced 500 ms apart. The first positive Kg reply is parsed from offset 7
        // with length 8, and its serial number masked to the low 28 bits is returned as hex.
        // Cancellation is checked between every step.
        for (int r = 0; r < 3; ++r) {
            try {
                memoryWriter.sendPacket(RsSnap.GetPacket_Ks());
                memoryReader.flush();
                checkIfIsCancel(status);
                byte[] data = memoryReader.checkRawDeviceResponse();
                checkIfIsCancel(status);
                if (data != null && data[2] == '1') {
                    for (int repeat = 0; repeat < 10; ++repeat) {
                        checkIfIsCancel(status);
                        memoryWriter.sendPacket(RsSnap.GetPacket_Kg());
                        data = memoryReader.checkRawDeviceResponse();
                        if (data != null && data[2] == '1') {
                            WiLessDeviceInfo wiLessDeviceInfo = new WiLessDeviceInfo(data, 7, 8);
                            checkIfIsCancel(status);
                            return Long.toHexString(wiLessDeviceInfo.serialNumber & 0xfffffff);
                        } else {
                            checkIfIsCancel(status);
                            Thread.sleep(500);
                            checkIfIsCancel(status);
                        }
                    }
                }
            } catch (NullPointerException e) {
                // incomplete response, try again
            }
        }
        throw new IOException("timeout");
    }

    /**
     * A null status is never treated as cancelled.
     */
    public static void checkIfIsCancel(StatusWarpper status) throws CanceledTaskException {
        if (status != null) {
            if (status.getStatus() == StatusWarpper.Status.CANCEL) {
                throw new CanceledTaskException();
            }
        }
    }

    /**
     * Result of checkPinResponse; checkDevicePin returns null instead of a value when no attempt
     * got a reply.
     */
    public enum Pincode {
        ACCESS_FULL,
        ACCESS_RESTRICTED,
        WRONG_PIN
    }

    /**
     * Subclasses IOException, so callers catching IOException also receive it. As a non-static
     * inner class it can only be created through a DeviceApi instance.
     */
    public class BadFirmwareException extends IOException {
        BadFirmwareException() {
            super("bad firmware");
        }
    }

    /**
     * XMODEM control characters with their standard values. sendBlockXMODEM uses SOH to open each
     * frame, ACK to judge the reply and XMODEM_BLOCK_SIZE for the data length.
     */
    final int CAN = 0x18;
    final int SOH = 0x01;
    final int STX = 0x02;
    final int ACK = 0x06;
    final int NAK = 0x15;
    final int EOT = 0x04;
    final int SUB = 0x1A;
    final int START = 'C';
    final int XMODEM_BLOCK_SIZE = 128;
}
