/*
 * Checks SNAP frames at byte level: the PIN request MemoryWriter writes, PIN replies MemoryReader
 * accepts or refuses, a firmware check that fails when the panel never confirms, and the CRC32 at
 * the head of a user record. All streams are in-memory byte arrays, so no link is needed. bytes
 * turns int literals into the byte arrays the frames are compared with.
 */
package pl.obdafen.cpxlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.obdafen.cpxlib.deviceapi.DeviceApi;
import pl.obdafen.cpxlib.deviceapi.MemoryReader;
import pl.obdafen.cpxlib.deviceapi.MemoryWriter;
import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.UsersFormatType;
import pl.obdafen.cpxlib.snapprotocol.RsSnap;
import pl.obdafen.cpxlib.snapprotocol.SnapPacket64;
import pl.obdafen.cpxlib.users.CpxUserNew;
import pl.obdafen.cpxlib.users.UserData;

/** SNAP frames as MemoryWriter sends and MemoryReader takes them. */
@RunWith(RobolectricTestRunner.class)
public class SnapFrameTest {

    @Test
    public void pinRequestFrame() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new MemoryWriter(out).sendCheckPinRequest("1111");
        // The frame is compared byte for byte, so any change to its header, PIN bytes or last byte
        // fails here.
        assertArrayEquals(bytes(0x54, 0x51, 0x36, 0x03, 0x01, 0x50, 0x31, 0x31, 0x31, 0x31, 0x00, 0x4B), out.toByteArray());
    }

    @Test
    public void replyWithWrongCrcIsRefused() throws Exception {
        byte[] reply = bytes(0x00, 0x54, 0x52, 0x32, 0x01, 0x03, 0x50, 0x31, 0xBB);
        assertEquals(DeviceApi.Pincode.ACCESS_FULL, new MemoryReader(new ByteArrayInputStream(reply)).checkPinResponse());
        // Flipping the lowest bit of the last byte must give null from checkPinResponse rather
        // than an exception.
        reply[8] ^= 1;
        assertNull(new MemoryReader(new ByteArrayInputStream(reply)).checkPinResponse());
        // reply[8] is still flipped here, so this read sees both the damaged last byte and the bad
        // size code.
        reply[3] = 0x3F; // noise: a size code past the table
        assertNull(new MemoryReader(new ByteArrayInputStream(reply)).checkPinResponse());
    }

    /** A firmware the panel never confirms with 'u' is not taken as good. */
    @Test
    public void unconfirmedFirmwareIsRefused() throws Exception {
        // A valid packet whose payload is 'b' '1'; three copies give the API three replies to
        // read, none of them 'u'.
        byte[] reply = RsSnap.serializePacket(new SnapPacket64(new byte[]{'b', '1'}));
        ByteArrayOutputStream three = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            three.write(reply);
        }
        InputStream replies = new ByteArrayInputStream(three.toByteArray()) {
            @Override
            public synchronized int available() { // one reply a read, as the link gives them
                return Math.min(super.available(), reply.length);
            }
        };
        DeviceApi api = new DeviceApi(replies, new ByteArrayOutputStream(), null);
        // checkUpdateFirmware must end in IOException rather than return as if the firmware were
        // confirmed.
        assertThrows(IOException.class, api::checkUpdateFirmware);
    }

    /** A user record with a CRC starts with the CRC32 of the rest of the record, and reads back. */
    @Test
    public void userRecordsCarryTheirCrc() throws Exception {
        UserData users = new UserData(DeviceType.CPX200NW.getUsersFormatType());
        users.setUsers(UserData.DEFAULT_USERS);
        byte[] frame = RsSnap.SetCpxUsers(users).dta; // 'j' 'w', then the records
        CRC32 crc = new CRC32();
        // The CRC covers the first record after its own 4 bytes: from offset 6 (2 command bytes
        // plus 4 CRC bytes) for blockSize minus 4 bytes, and is compared with the little-endian
        // int at offset 2; the cast keeps the low 32 bits of getValue's unsigned long.
        crc.update(frame, 2 + 4, UsersFormatType.CRC.getBlockSize() - 4);
        assertEquals((int) crc.getValue(), ByteBuffer.wrap(frame, 2, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());

        CpxUserNew user = new CpxUserNew();
        user.setCode("4321");
        user.setName("Anna");
        CpxUserNew back = new CpxUserNew();
        // The record goes through serialize and deserialize in the CRC format, and code and name
        // must come back unchanged.
        back.deserialize(user.serialize(UsersFormatType.CRC), UsersFormatType.CRC);
        assertEquals("4321", back.getCode());
        assertEquals("Anna", back.getName());
    }

    /**
     * Each int is cast to byte and keeps only its low 8 bits, so 0xBB is stored as -69 and
     * literals above 0x7F can be written as they appear on the line.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }
}
