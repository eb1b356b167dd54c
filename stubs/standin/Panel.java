/*
 * Stand-in for the alarm panel, a device that is not at hand. It answers the app's SNAP requests on a
 * pair of streams the way the panel does, from its own state: a memory map image made by the library's
 * Memory for its device type (the service and installer codes are in it), wireless inputs and remotes,
 * users, the date, firmware blocks and an event log; in diagnostic mode it streams diagnostic frames.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.CRC32;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.UsersFormatType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.diagnostics.DiagnosticTypes;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.memory.paramscontainers.ConfigChoice;
import pl.obdafen.cpxlib.memory.paramscontainers.ConfigHeader;
import pl.obdafen.cpxlib.snapprotocol.RsSnap;
import pl.obdafen.cpxlib.snapprotocol.SnapConfig;
import pl.obdafen.cpxlib.snapprotocol.SnapPacket64;
import pl.obdafen.cpxlib.users.CpxUser;
import pl.obdafen.cpxlib.users.CpxUserNew;
import pl.obdafen.cpxlib.users.UserData;
import pl.obdafen.cpxlib.utils.Common;

public class Panel {
    private static final int FIFO_VERSION = 0, PAGE = 1024, PAGES = 32, FIRMWARE_VERSION = 0x020385, BATTERY_MV = 13600, AC_MV = 17800, GSM_QUALITY = 20;
    private static final long TIME_BASE = new Date(100, 0, 2).getTime();

    private final DeviceType type;
    private final long serial;
    private byte[] image;
    private final int fifo;
    private int page = -1, first, pos, events, inputs;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private byte[] newBlock;
    private final WiLessDeviceInfo[] wireless, remotes;
    private final byte[] users = new byte[UserData.USERS_SIZE * UsersFormatType.NOCRC.getBlockSize()];
    private final byte[][] newUsers = new byte[CpxUserNew.MAX_USER_SIZE][];
    private long clock;
    private byte[] firmware = new byte[0];
    private WiLessDeviceInfo tamper;
    private int access;
    private boolean diagnostic;
    private final List<byte[]> stream = new ArrayList<>();

    public Panel(DeviceType type, String serviceCode, String installerCode) {
        this.type = type;
        serial = 0x123400L + type.getPcId();
        Memory memory = new Memory(type);
        ConfigHeader header = new ConfigHeader();
        header.setDefaultHeader(type);
        memory.setBlockBuffer(Arrays.copyOf(header.serialize(), type.getBlockSize())); // a blank block
        memory.splitMemoryMap(true);
        memory.getStr8Params().setServiceCode(serviceCode);
        memory.getStr8Params().setInstallerCode(installerCode);
        memory.setSerialNumber(serial);
        memory.mergeMemoryMap(true);
        image = memory.getMemoryMap();
        ConfigChoice choice = choice();
        long end = Math.max(choice.getPrim_conf_header(), choice.getSec_conf_header()) + type.getBlockSize();
        fifo = (int) ((end + PAGE - 1) / PAGE * PAGE); // the event log lies past both blocks
        image = Arrays.copyOf(image, fifo + PAGES * PAGE);
        UserData defaults = new UserData(UsersFormatType.NOCRC);
        defaults.setUsers(UserData.DEFAULT_USERS);
        byte[] b = defaults.toByteArray(false);
        System.arraycopy(b, 0, users, 0, b.length);
        CpxUserNew admin = new CpxUserNew();
        admin.setCode(CpxUser.DEFAULT_ADMIN.getCode());
        admin.setPart1permissions(true);
        admin.setPart2permissions(true);
        newUsers[0] = admin.serialize(UsersFormatType.NOCRC);
        wireless = new WiLessDeviceInfo[type.getInputCount()];
        remotes = new WiLessDeviceInfo[type.getRemoteControllerCounts()];
    }

    /** Answers the app on its own daemon thread until the line fails. */
    public void serve(InputStream fromApp, OutputStream toApp) {
        Thread thread = new Thread(() -> run(fromApp, toApp), "panel");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized byte[] getImage() {
        return image.clone();
    }

    public synchronized List<WiLessDeviceInfo> getWireless() {
        return list(wireless);
    }

    public synchronized List<WiLessDeviceInfo> getRemotes() {
        return list(remotes);
    }

    public synchronized List<CpxUser> getUsers() {
        List<CpxUser> result = new ArrayList<>();
        if (type.isNewUserFormatType()) {
            for (int i = 0; i < newUsers.length; i++) {
                if (newUsers[i] != null) {
                    CpxUserNew user = new CpxUserNew();
                    user.setId(i);
                    user.deserialize(newUsers[i], UsersFormatType.NOCRC);
                    result.add(user);
                }
            }
        } else {
            UserData data = new UserData(UsersFormatType.NOCRC);
            data.fromByteArray(users, false);
            result.addAll(data.getUsers());
        }
        return result;
    }

    public synchronized Date getDate() {
        return new Date(System.currentTimeMillis() + clock);
    }

    public synchronized byte[] getFirmware() {
        return firmware.clone();
    }

    /** A sensor in tamper state, reported once to the app's detection. */
    public synchronized void tamper(long id, long serialNumber) {
        tamper = new WiLessDeviceInfo();
        tamper.id = id;
        tamper.serialNumber = serialNumber;
    }

    /** Logs an event (type as in the diagnostic events, e.g. 0 input on, 1 off) and streams it in diagnostic mode. */
    public synchronized void addEvent(int eventType, int position) {
        if (eventType == DiagnosticTypes.INPUT_ON || eventType == DiagnosticTypes.INPUT_OFF) {
            inputs = eventType == DiagnosticTypes.INPUT_ON ? inputs | 1 << position : inputs & ~(1 << position);
        }
        byte[] frame = frame(DiagnosticTypes.DBG_FORMAT_EVENT, new byte[]{(byte) ++events, (byte) eventType, (byte) position});
        if (diagnostic) {
            stream.add(frame);
        }
        byte[] entry = new byte[frame.length + 7];
        entry[0] = (byte) 0xA5;
        le(entry, 5, frame.length - 2);
        System.arraycopy(frame, 2, entry, 9, frame.length - 2);
        CRC32 crc = new CRC32();
        crc.update(entry, 5, entry.length - 5);
        le(entry, 1, (int) crc.getValue());
        if (page < 0 || pos + entry.length + 1 > PAGE) {
            first = ++page < PAGES ? 0 : page - PAGES + 1;
            int at = fifo + page % PAGES * PAGE;
            Arrays.fill(image, at, at + PAGE, (byte) 0);
            le(image, at, 0xAA5555AA);
            le(image, at + 4, page);
            le(image, at + 8, ~page);
            pos = 12;
        }
        int at = fifo + page % PAGES * PAGE + pos;
        System.arraycopy(entry, 0, image, at, entry.length);
        image[at + entry.length] = (byte) 0xF5;
        pos += entry.length;
    }

    private void run(InputStream in, OutputStream out) {
        byte[] rx = new byte[2048];
        int n = 0, turn = 0;
        long next = 0;
        try {
            while (true) {
                int available = in.available();
                if (available > 0) {
                    int read = in.read(rx, n, Math.min(available, rx.length - n));
                    if (read < 0) {
                        return;
                    }
                    n = requests(rx, n + read, out);
                } else if (diagnostic && System.currentTimeMillis() >= next) {
                    byte[] frame = diagnosticFrame(turn++);
                    for (int i = 0; i < frame.length; i++) {
                        frame[i] = (byte) (Integer.reverse(frame[i]) >>> 24);
                    }
                    out.write(frame);
                    next = System.currentTimeMillis() + 100;
                } else {
                    Thread.sleep(5);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the line is gone
        }
    }

    /** Answers the complete frames in rx[0..n) and returns how many bytes are left over. */
    private int requests(byte[] rx, int n, OutputStream out) throws IOException, InterruptedException {
        int i = 0;
        while (true) {
            while (i < n && rx[i] != 'T') {
                i++;
            }
            if (n - i < SnapConfig.SNAP_HEADER_SIZE.getValue()) {
                break;
            }
            int size = rx[i + 2] & SnapConfig.SNAP_LEN_MASK.getValue();
            int len = size < RsSnap.DATA_SIZE.length ? RsSnap.DATA_SIZE[size] + SnapConfig.SNAP_MIN_PACKET_SIZE.getValue() : 0;
            if (len > 6 && n - i < len) {
                break;
            }
            if (len <= 6 || Common.crc_8(rx, i + 1, len - 2, SnapConfig.SNAP_CRC8_POLY.getValue(), 0) != (rx[i + len - 1] & 0xFF)) {
                i++;
                continue;
            }
            byte[] reply = answer(Arrays.copyOfRange(rx, i + 5, i + len - 1));
            if (reply != null) {
                out.write(RsSnap.serializePacket(new SnapPacket64(reply)));
                out.flush();
            }
            i += len;
        }
        System.arraycopy(rx, i, rx, 0, n - i);
        return n - i;
    }

    private byte[] answer(byte[] d) throws InterruptedException {
        if (d[0] == 'K' && d[1] == 's') {
            Thread.sleep(100); // detection starts; the app flushes its input right after asking
        }
        synchronized (this) {
            switch (d[0]) {
                case 0x0C:
                    diagnostic = false;
                    return null;
                case 0x03:
                    diagnostic = true;
                    access = 0;
                    return null;
                case 'C': {
                    String id = text(d, 1).substring(0, 2);
                    return ("C" + id + ":" + Long.toHexString(info(Integer.parseInt(id, 16))) + "\0").getBytes();
                }
                case 'P':
                    access = access(text(d, 1));
                    return new byte[]{'P', (byte) ("012".charAt(access))};
                case 'G': {
                    int count = d[5] & 0xFF;
                    byte[] r = new byte[6 + count];
                    System.arraycopy(d, 0, r, 0, 6);
                    int addr = ByteBuffer.wrap(d, 1, 4).getInt();
                    if (access(text(d, 6)) > 0 && addr >= 0 && addr < image.length) {
                        System.arraycopy(image, addr, r, 6, Math.min(count, image.length - addr));
                    }
                    return r;
                }
                case 'B':
                    if (d[1] == 0) {
                        buffer.reset();
                    }
                    buffer.write(d, 3, d[2] & 0xFF);
                    return new byte[]{'B', '1'};
                case 'W':
                case 'c':
                    return new byte[]{d[0], commit(ByteBuffer.wrap(d, 1, 4).getInt(), ByteBuffer.wrap(d, 6, 2).getShort() & 0xFFFF, d[0] == 'c')};
                case 's':
                    return new byte[]{'s', swap()};
                case 'K':
                    return wireless(d);
                case 'j':
                    return users(d);
                case 'd':
                    try {
                        clock = new SimpleDateFormat("yy-MM-dd,HH:mm:ss").parse(text(d, 1)).getTime() - System.currentTimeMillis();
                    } catch (ParseException e) {
                        // not a date: the clock stays
                    }
                    return null;
                case 'b': {
                    int addr = ByteBuffer.wrap(d, 1, 4).getInt(), len = ByteBuffer.wrap(d, 5, 2).getShort() & 0xFFFF;
                    if (firmware.length < addr + len) {
                        firmware = Arrays.copyOf(firmware, addr + len);
                    }
                    System.arraycopy(d, 7, firmware, addr, len);
                    return new byte[]{'b', '1'};
                }
                case 'u':
                    return new byte[]{'u', (byte) (firmware.length > 0 ? '1' : '0')};
                case 'Z':
                    access = 0;
                    diagnostic = false;
                    return null;
                case 'y':
                    return new byte[]{'y', '1'};
                default:
                    return null;
            }
        }
    }

    private long info(int id) {
        switch (id) {
            case 0x00:
                return FIRMWARE_VERSION;
            case 0x03:
                return serial;
            case 0x06:
                return productId();
            case 0x07:
                return productVersion();
            case 0x0b:
                return 1;
            case 0x18:
                return softModules();
            case 0x1b:
                return page < 0 ? 0 : fifo;
            case 0x1c:
                return page < 0 ? 0 : fifo + PAGES * PAGE;
            case 0x21:
                return page < 0 ? 0 : fifo + first % PAGES * PAGE;
            case 0x22:
                return page < 0 ? 0 : fifo + page % PAGES * PAGE + pos + 1;
            case 0x27:
                return FIFO_VERSION;
            default:
                return 0;
        }
    }

    private int productId() {
        return 0x600000 | (type.getDeviceName().contains("W") ? 0x400 : 0) | (type.getPcId() >= DeviceType.CPX220NWB.getPcId() ? 1 << 26 : 0);
    }

    private int productVersion() {
        return type == DeviceType.CPX230NWB ? 0x2030E : 0x20200;
    }

    private int softModules() {
        return type.getDeviceName().endsWith("B") ? 0x8000 : 0;
    }

    /** 1 for the service code, 2 for the installer code, else 0. */
    private int access(String pin) {
        Memory memory = new Memory(type);
        int at = (int) choice().getPrim_conf_header();
        memory.setBlockBuffer(Arrays.copyOfRange(image, at, at + type.getBlockSize()));
        memory.splitMemoryMap(true);
        return pin.equals(memory.getStr8Params().getServiceCode()) ? 1 : pin.equals(memory.getStr8Params().getInstallerCode()) ? 2 : 0;
    }

    private ConfigChoice choice() {
        ConfigChoice choice = new ConfigChoice();
        choice.deserialize(Arrays.copyOf(image, ConfigChoice.CONFIG_CHOICE_LEN));
        return choice;
    }

    /** Writes the buffered bytes at a map address (W) or at an offset of the new block (c). */
    private byte commit(int addr, int len, boolean block) {
        if (access == 0) {
            return 'a';
        }
        byte[] data = buffer.toByteArray();
        if (len > data.length || addr < 0) {
            return '0';
        }
        if (block) {
            if (newBlock == null) {
                int at = (int) choice().getPrim_conf_header();
                newBlock = Arrays.copyOfRange(image, at, at + type.getBlockSize());
            }
            if (addr + len > newBlock.length) {
                return '0';
            }
            System.arraycopy(data, 0, newBlock, addr, len);
        } else {
            if (addr + len > fifo) {
                return '0';
            }
            System.arraycopy(data, 0, image, addr, len);
        }
        return '1';
    }

    /** Takes the new block when its header checks out. */
    private byte swap() {
        byte[] block = newBlock;
        newBlock = null;
        if (block == null || Common.CalculateCRC32(block, 4, 16) != (ByteBuffer.wrap(block).getInt(0) & 0xFFFFFFFFL)) {
            return '0';
        }
        System.arraycopy(block, 0, image, (int) choice().getPrim_conf_header(), block.length);
        return '1';
    }

    private byte[] wireless(byte[] d) {
        WiLessDeviceInfo[] list = d[2] == 'k' ? remotes : wireless;
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        char error = 0;
        switch (d[1]) {
            case 'l':
                List<WiLessDeviceInfo> all = list(list);
                r.write(new byte[]{'K', 'l', d[2], (byte) all.size()}, 0, 4);
                for (WiLessDeviceInfo w : all) {
                    r.write(w.ToByteArray(), 0, 12);
                }
                return r.toByteArray();
            case 'i': {
                int i = Integer.parseInt(new String(d, 3, 2), 16);
                WiLessDeviceInfo w = i < list.length ? list[i] : null;
                r.write(new byte[]{'K', 'i', d[2], d[3], d[4], (byte) (w != null ? '1' : '0')}, 0, 6);
                if (w != null) {
                    r.write(w.ToByteArray(), 0, 12);
                }
                return r.toByteArray();
            }
            case 'a': {
                WiLessDeviceInfo w = new WiLessDeviceInfo(d, 3, 12);
                error = w.id < 0 || w.id >= list.length ? 'F' : list[(int) w.id] != null ? 'I' : 0;
                for (WiLessDeviceInfo other : list) {
                    if (error == 0 && other != null && other.serialNumber == w.serialNumber) {
                        error = 'S';
                    }
                }
                if (error == 0) {
                    list[(int) w.id] = w;
                }
                break;
            }
            case 'd': {
                int i = d[3] & 0xFF;
                error = i >= list.length || list[i] == null ? 'N' : 0;
                if (error == 0) {
                    list[i] = null;
                }
                break;
            }
            case 'e':
                Arrays.fill(list, null);
                break;
            case 's':
                return new byte[]{'K', 's', '1'};
            case 'g': {
                if (tamper == null) {
                    return new byte[]{'K', 'g', '0'};
                }
                byte[] g = Arrays.copyOf(new byte[]{'K', 'g', '1'}, 15);
                System.arraycopy(tamper.ToByteArray(), 0, g, 7, 8);
                tamper = null;
                return g;
            }
            default:
                return null;
        }
        return error == 0 ? new byte[]{'K', d[1], d[2], '1'} : new byte[]{'K', d[1], d[2], '0', (byte) error};
    }

    private byte[] users(byte[] d) {
        int id = d[1] == 'r' || d[1] == 'w' || d[1] == 'v' ? 0 : Integer.parseInt(new String(d, 2, 2), 16);
        boolean ok;
        switch (d[1]) {
            case 'r': {
                byte[] r = Arrays.copyOf(new byte[]{'j', 'r', '1'}, 3 + users.length);
                System.arraycopy(users, 0, r, 3, users.length);
                return r;
            }
            case 'w':
                System.arraycopy(d, 2, users, 0, users.length);
                return new byte[]{'j', 'w'};
            case 'v': {
                byte[] r = {'j', 'v', (byte) (newUsers.length / 8), 0, 0, 0, 0};
                for (int i = 0; i < newUsers.length; i++) {
                    r[3 + i / 8] |= newUsers[i] != null ? 1 << i % 8 : 0;
                }
                return r;
            }
            case 'g': {
                ok = access(text(d, 4)) > 0 && id < newUsers.length && newUsers[id] != null;
                byte[] r = Arrays.copyOf(new byte[]{'j', 'g', d[2], d[3], (byte) (ok ? '1' : '0')}, ok ? 5 + CpxUserNew.CPX230_USER_FORMAT_SIZE : 5);
                if (ok) {
                    System.arraycopy(newUsers[id], 0, r, 5, CpxUserNew.CPX230_USER_FORMAT_SIZE);
                }
                return r;
            }
            case 'd':
                ok = access(text(d, 4)) > 0 && id < newUsers.length;
                if (ok) {
                    newUsers[id] = null;
                }
                break;
            case 's': {
                byte[] user = Arrays.copyOfRange(d, 4, 4 + CpxUserNew.CPX230_USER_FORMAT_SIZE);
                ok = access(text(d, 4 + user.length)) > 0 && id < newUsers.length;
                if (ok) {
                    newUsers[id] = user[4] != 0 ? user : null;
                }
                break;
            }
            default:
                return null;
        }
        return new byte[]{'j', d[1], d[2], d[3], (byte) (ok ? '1' : '0')};
    }

    /** In turn: queued events, description (format 14), status (3), multi-status (36). */
    private synchronized byte[] diagnosticFrame(int turn) {
        if (!stream.isEmpty()) {
            return stream.remove(0);
        }
        ByteBuffer p = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        int format;
        switch (turn % 3) {
            case 0:
                format = DiagnosticTypes.DBG_FORMAT_DESC;
                p.putShort((short) 0).putInt((int) serial).putInt(productId()).putInt(productVersion()).putInt(FIRMWARE_VERSION).putInt(1).putInt(softModules());
                break;
            case 1:
                format = DiagnosticTypes.DBG_FORMAT_STATUS;
                p.putShort((short) inputs).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) BATTERY_MV).putShort((short) AC_MV)
                        .putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
                break;
            default:
                format = DiagnosticTypes.DBG_FORMAT_MULTI_STATUS;
                p.put((byte) 4).put((byte) 1).put((byte) 4).putInt(inputs).put((byte) 7).put((byte) 2).putShort((short) BATTERY_MV)
                        .put((byte) 8).put((byte) 2).putShort((short) AC_MV).put((byte) 15).put((byte) 1).put((byte) 0);
        }
        return frame(format, Arrays.copyOf(p.array(), p.position()));
    }

    /** 5A A5 CRC LEN time(4) ticks quality ber format payload. */
    private byte[] frame(int format, byte[] payload) {
        long now = System.currentTimeMillis() + clock;
        byte[] f = new byte[12 + payload.length];
        f[0] = 0x5A;
        f[1] = (byte) 0xA5;
        f[3] = (byte) (f.length - 2);
        le(f, 4, (int) ((now - TIME_BASE) / 1000));
        f[8] = (byte) (now % 1000 / 10);
        f[9] = GSM_QUALITY;
        f[11] = (byte) format;
        System.arraycopy(payload, 0, f, 12, payload.length);
        f[2] = (byte) Common.crc_8(f, 3, f.length - 3, 0x18, 0);
        return f;
    }

    private static void le(byte[] b, int at, int v) {
        ByteBuffer.wrap(b, at, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(v);
    }

    private static String text(byte[] d, int from) {
        int end = from;
        while (end < d.length && d[end] != 0) {
            end++;
        }
        return new String(d, from, end - from);
    }

    private static List<WiLessDeviceInfo> list(WiLessDeviceInfo[] slots) {
        List<WiLessDeviceInfo> result = new ArrayList<>();
        for (WiLessDeviceInfo w : slots) {
            if (w != null) {
                result.add(w);
            }
        }
        return result;
    }
}
