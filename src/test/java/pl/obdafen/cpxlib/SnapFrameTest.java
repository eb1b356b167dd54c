package pl.obdafen.cpxlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.obdafen.cpxlib.deviceapi.DeviceApi;
import pl.obdafen.cpxlib.deviceapi.MemoryReader;
import pl.obdafen.cpxlib.deviceapi.MemoryWriter;
import pl.obdafen.cpxlib.snapprotocol.RsSnap;
import pl.obdafen.cpxlib.snapprotocol.SnapPacket64;

/** SNAP frames as MemoryWriter sends and MemoryReader takes them. */
@RunWith(RobolectricTestRunner.class)
public class SnapFrameTest {

    @Test
    public void pinRequestFrame() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new MemoryWriter(out).sendCheckPinRequest("1111");
        assertArrayEquals(bytes(0x54, 0x51, 0x36, 0x03, 0x01, 0x50, 0x31, 0x31, 0x31, 0x31, 0x00, 0x4B), out.toByteArray());
    }

    @Test
    public void replyWithWrongCrcIsRefused() throws Exception {
        byte[] reply = bytes(0x00, 0x54, 0x52, 0x32, 0x01, 0x03, 0x50, 0x31, 0xBB);
        assertEquals(DeviceApi.Pincode.ACCESS_FULL, new MemoryReader(new ByteArrayInputStream(reply)).checkPinResponse());
        reply[8] ^= 1;
        assertNull(new MemoryReader(new ByteArrayInputStream(reply)).checkPinResponse());
        reply[3] = 0x3F; // noise: a size code past the table
        assertNull(new MemoryReader(new ByteArrayInputStream(reply)).checkPinResponse());
    }

    /** A firmware the panel never confirms with 'u' is not taken as good. */
    @Test
    public void unconfirmedFirmwareIsRefused() throws Exception {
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
        assertThrows(IOException.class, api::checkUpdateFirmware);
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }
}
