/*
 * Builds and checks SNAP frames. Most factory methods fill a SnapPacket64 payload and set dta_len.
 * A payload is a command letter or prefix followed by ASCII hex digits, binary fields or
 * zero-terminated strings. serializePacket or serializePacketN then wraps that payload in a
 * five-byte header and a trailing CRC8. On receipt, checkSnapCompatible validates the sync byte,
 * size index, length and CRC, and parsePacket copies the payload back into a SnapPacket64. Header
 * bytes, masks and the CRC polynomial come from SnapConfig, and DATA_SIZE maps the 4-bit size
 * index to a payload length. The two mode methods instead return complete fixed frames as byte
 * arrays.
 */
package pl.obdafen.cpxlib.snapprotocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.obdafen.cpxlib.devices.UsersFormatType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.users.CpxUserNew;
import pl.obdafen.cpxlib.users.UserData;
import pl.obdafen.cpxlib.utils.Common;
import pl.obdafen.cpxlib.utils.Logger;

public class RsSnap {

    /**
     * Produces 17 characters, two-digit year first with a comma between date and time; GetPacket_d
     * sends this text as ASCII.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd,HH:mm:ss");
	/**
	 * Number of data bytes in each linear packet.
	 */
	public static final int DATA_SIZE[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 16, 32, 64, 128, 256, 512 };

	/*
	 * Linear Packet
	 * ----------------------------------------
	 * | 'T' | HDB2 | HDB1 | Dest_Addr | Src_Addr | Data0 | ... | Data n | CRC |
	 * ----------------------------------------
	 */

    /**
     * Converts a SNAP packet to a byte frame.
     *
     * @param _packet SnapPacket object
     * @return byte array pre-formated bytes from SnapPacket object
     */
    public static byte[] serializePacket(SnapPacket64 _packet) {
        // SnapDataSize turns dta_len into the size index for header byte 2 and into the data
        // length of the frame; the frame is header + that length + CRC, so a data length of 16
        // gives a 22-byte frame.
        int index = SnapDataSize.adjustSnapIndex(_packet.dta_len);
        int length = SnapDataSize.adjustSnapSize(_packet.dta_len)
                + SnapConfig.SNAP_HEADER_SIZE.getValue() + 1; //1 - CRC

        byte[] data = new byte[length];
        ByteBuffer bb = ByteBuffer.wrap(data);

        //HEADER
        bb.put((byte) SnapConfig.SNAP_SYNC.getValue());   //HEADER BYTE 0
        // Byte 1 merges the fixed HDB2 bits with the ack-request frame type bits.
        bb.put((byte) (SnapConfig.SNAP_HDB2.getValue()
                | SnapFrameType.SNAP_ACK_REQUEST.getValue())); //HEADER BYTE 1
        // Upper nibble from HDB1 (0x30 & 0xF0 = 0x30), lower nibble the size index, so index 9
        // produces 0x39; checkSnapCompatible reads the index back from this nibble.
        bb.put((byte) (SnapConfig.SNAP_HDB1.getValue() & SnapConfig.SNAP_HDB1_MASK.getValue()
                | (index & SnapConfig.SNAP_LEN_MASK.getValue())));//HEADER BYTE 2
        // Addresses are fixed constants; checkSnapCompatible does not compare them on receipt.
        bb.put((byte) SnapConfig.SNAP_DESTINATION_ADDRESS.getValue()); //HEADER BYTE 3
        bb.put((byte) SnapConfig.SNAP_SOURCE_ADDRESS.getValue()); //HEADER BYTE 4

        //DATA
        try {
            // Only dta_len payload bytes are copied; any bytes left between them and the CRC slot
            // stay zero from array allocation, which pads the data to the SNAP size.
            bb.put(_packet.dta, 0, _packet.dta_len);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        //FOOTER
        data[length - 1] = (byte) Common.crc_8(data, 1, length - 2, SnapConfig.SNAP_CRC8_POLY.getValue(), 0); //FOOTER CRC

        // bb wraps data, so this is the same array that already holds the CRC written through
        // data[length - 1]; that CRC uses the same start and length arguments that
        // checkSnapCompatible recomputes with, so the two must change together.
        byte[] ret = bb.array();

        // The hex dump is built only when the logger accepts this level, which skips the string
        // work otherwise.
        if (_packet != null && Logger.isLoggable(3)) {
            Logger.d("[SEND] SNAP", "data size=" + _packet.dta_len + ", pkt= " + bytesToHex(ret));
        }

        return ret;
    }

    /**
     * Converts a SNAP packet to a byte frame, padding the data with zeros
     * up to the SNAP data size.
     *
     * @param _packet SnapPacket object
     * @return byte array with header, padded data and CRC
     */
    public static byte[] serializePacketN(SnapPacket64 _packet) {
        // Same header as serializePacket, but the frame is filled by index and the zero padding is
        // written explicitly instead of relying on array initialisation.
        int index = SnapDataSize.adjustSnapIndex(_packet.dta_len);
        int len = SnapDataSize.adjustSnapSize(_packet.dta_len);

        int length = SnapConfig.SNAP_HEADER_SIZE.getValue()
                + len + 1; //1 - CRC

        byte[] ret = new byte[length];

        //HEADER
        ret[0] = (byte) SnapConfig.SNAP_SYNC.getValue();	//HEADER BYTE 0
        ret[1] = (byte) (SnapConfig.SNAP_HDB2.getValue()
                | SnapFrameType.SNAP_ACK_REQUEST.getValue());//HEADER BYTE 1
        ret[2] = (byte) (SnapConfig.SNAP_HDB1.getValue() & SnapConfig.SNAP_HDB1_MASK.getValue()
                | (index & SnapConfig.SNAP_LEN_MASK.getValue()));	//HEADER BYTE 2
        ret[3] = (byte) SnapConfig.SNAP_DESTINATION_ADDRESS.getValue();	//HEADER BYTE 3
        ret[4] = (byte) SnapConfig.SNAP_SOURCE_ADDRESS.getValue();//HEADER BYTE 4

        //DATA
        int di = SnapConfig.SNAP_HEADER_SIZE.getValue();
        int i = 0;
        try {
            // di walks the frame from offset 5: first the dta_len payload bytes, then zeros until
            // i reaches len, leaving di at the CRC slot; with dta_len 10 and len 16, six zeros are
            // written and di ends at 21, the last index of a 22-byte frame.
            for (i = 0; i < _packet.dta_len; i++) {
                ret[di++] = _packet.dta[i];
            }
            while (i < len) {
                ret[di++] = 0;
                i++;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        //FOOTER
        ret[di] = (byte) Common.crc_8(ret, 1, ret.length - 2, SnapConfig.SNAP_CRC8_POLY.getValue(), 0); //FOOTER CRC

        if (_packet != null && Logger.isLoggable(3)) {
            Logger.d("[SEND]", "PKTsize:" + String.format("%3d", length)
                    + ", DATAsize:" + String.format("%3d", _packet.dta_len)
                    + ", pkt: " + bytesToHex(ret));
        }

        // The frame ends in the CRC stored at ret[di], computed over the same range that
        // checkSnapCompatible rechecks.
        return ret;
    }

    /**
     * Maps a 4-bit size index to a payload length through DATA_SIZE: indexes 0 to 8 mean that many
     * bytes, 9 to 14 mean 16, 32, 64, 128, 256 and 512. Index 15 fits SNAP_LEN_MASK but has no
     * entry and throws ArrayIndexOutOfBoundsException here.
     */
    public static int snapSize(int index) {
        return DATA_SIZE[index];
    }

	/* Check SNAP packet
	 * HeaderBuf[0]: 'T'
	 * HeaderBuf[2]: lower 4 bits hold the data size index
	 * HeaderBuf[3]: Destination address byte
	 * HeaderBuf[4]: Source address byte
	 * HeaderBuf[5:n]: message body
	 * HeaderBuf[n]:  CRC8 checksum byte
	 * Returns null when the packet is too short to be checked.
	*/
    public static Boolean checkSnapCompatible(byte[] snapPacket) {

        // Tri-state result: null when more bytes are needed to judge the frame (shorter than the
        // header or than the declared size), FALSE for a wrong sync byte, an unknown size index or
        // a CRC mismatch, TRUE otherwise.
        if (snapPacket == null || snapPacket.length < SnapConfig.SNAP_HEADER_SIZE.getValue()) {
            return null;
        }

        if (snapPacket[0] != SnapConfig.SNAP_SYNC.getValue()) {
            return Boolean.FALSE;
        }

        int sizeIndex = snapPacket[2] & SnapConfig.SNAP_LEN_MASK.getValue();
        // Guards snapSize: a nibble of 15 has no DATA_SIZE entry and is rejected instead of
        // indexing past the table.
        if (sizeIndex >= DATA_SIZE.length) {
            return Boolean.FALSE;
        }
        int size = snapSize(sizeIndex);
        // Expected length is payload plus SNAP_MIN_PACKET_SIZE (6, matching the 5 header bytes and
        // 1 CRC byte); index 9 gives 16 + 6 = 22, so a 20-byte buffer returns null.
        int sizeToCompare = size + SnapConfig.SNAP_MIN_PACKET_SIZE.getValue();
        if (sizeToCompare > snapPacket.length) {
            return null;
        }

        // Get the expected (calculated) CRC value
        int calcCRC = Common.crc_8(snapPacket, 1, snapPacket.length - 2, SnapConfig.SNAP_CRC8_POLY.getValue(), 0);
        // Masking with 0xFF makes the stored byte 0 to 255 before it is compared with the computed
        // value.
        int pktCRC = snapPacket[snapPacket.length - 1] & 0xFF;

        // A frame longer than expected is only logged with a hex dump; the result still depends on
        // the CRC, which is computed over the whole received buffer.
        if (sizeToCompare != snapPacket.length) {
            Logger.e("SNAP", "invalid length: " + snapPacket.length + " (expected:" + sizeToCompare + ")");

            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < snapPacket.length; i++) {
                buf.append("::");
                buf.append(Integer.toHexString(snapPacket[i] & 0xFF));
            }
            Logger.e("SNAP", "invalid length: " + snapPacket.length + " " + buf );
        }

        // Does the expected CRC match what was calculated?
        if (calcCRC != pktCRC) {
            Logger.e("SNAP", "Invalid CRC!");
            return Boolean.FALSE;
        }
        return Boolean.TRUE;

    }

    /**
     * Converts a received byte array to a SNAP packet.
     *
     * @param _data byte array
     * @return SnapPacket object holding the data part of the frame
     */
    public static SnapPacket64 parsePacket(byte[] _data) throws SnapPacketNakException {

        // Copies everything after the 5-byte header except the final CRC byte, capped at the dta
        // capacity, so a 22-byte frame yields dta_len 16. No sync, length or CRC check happens
        // here; checkSnapCompatible is the validation step in this class. _data must hold at least
        // two bytes because byte 1 is read.
        SnapPacket64 _packet = new SnapPacket64();

        byte[] ret = _data;
        byte controlByte = ret[1];
        boolean requestAck = ((controlByte & SnapConfig.SNAP_REQUEST_MASK.getValue()) == SnapFrameType.SNAP_ACK_RESPONSE.getValue());

        _packet.dta_len = Math.min(_data.length - SnapConfig.SNAP_HEADER_SIZE.getValue() - 1, _packet.dta.length);
        for (int i = 0; i < _packet.dta_len; i++) {
            _packet.dta[i] = _data[SnapConfig.SNAP_HEADER_SIZE.getValue() + i];
        }

        if (Logger.isLoggable(3)) {
            Logger.d("[RECIEVED] SNAP", "packet size=" + _packet.dta_len
                    + ", data= " + bytesToHex(_packet.dta));
        }

        return _packet;
    }

    /**
     * Each byte becomes two lowercase hex digits plus a space, and negative bytes print unsigned,
     * so {0x54, (byte) 0xFF} gives "54 ff ".
     */
    public static String bytesToHex(byte[] array) {

        StringBuilder sb = new StringBuilder();
        for (byte b : array) {
            sb.append(String.format("%02x ", b));
        }
        return sb.toString();
    }

    /**
     * ORing 0x100 forces three hex digits for codes 0 to 255, so substring(1) leaves exactly two:
     * code 5 becomes "105" then "05". The payload is 'C', '0', '5', 0, and dta_len 4 includes the
     * terminator.
     */
    public static SnapPacket64 GetPacket_C(int code) {

        SnapPacket64 packet = new SnapPacket64();
        packet.dta[0] = 'C';
        char[] array = Integer.toHexString(0x100 | code).substring(1).toCharArray();
        int i = 0;
        for (; i < array.length; i++) {
            packet.dta[i + 1] = (byte) array[i];
        }
        packet.dta[i + 1] = 0;
        packet.dta_len = i + 2;

        return packet;
    }

    /**
     * Single command letter with no argument or terminator, dta_len 1; GetPacket_y, GetPacket_u
     * and GetPacket_s follow the same pattern with other letters.
     */
    public static SnapPacket64 GetPacket_Z() {

        SnapPacket64 packet = new SnapPacket64();

        packet.dta[0] = 'Z';
        packet.dta_len = 1;

        return packet;
    }

    public static SnapPacket64 GetPacket_y() {

        SnapPacket64 packet = new SnapPacket64();

        packet.dta[0] = 'y';
        packet.dta_len = 1;

        return packet;
    }

    public static SnapPacket64 GetPacket_u() {

        SnapPacket64 packet = new SnapPacket64();

        packet.dta[0] = 'u';
        packet.dta_len = 1;

        return packet;
    }

    /**
     * Sends 'd' followed by the 17 ASCII characters of the formatted time; after the loop i is 17,
     * so dta_len is 19.
     */
    public static SnapPacket64 GetPacket_d(Date date) {

        String setDate = simpleDateFormat.format(date);

        SnapPacket64 packet = new SnapPacket64();

        packet.dta[0] = 'd';
        int i = 0;

        try {
            byte[] ascii = setDate.getBytes("US-ASCII");

            for (i = 0; i < ascii.length; i++) {
                packet.dta[i + 1] = ascii[i];
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        packet.dta[i + 2] = 0;
        packet.dta_len = i + 2;

        return packet;
    }

    public static SnapPacket64 GetPacket_s() {

        SnapPacket64 packet = new SnapPacket64();

        packet.dta[0] = 's';
        packet.dta_len = 1;

        return packet;
    }

    /**
     * Each PIN character is narrowed to its low byte; "1234" gives 'P', '1', '2', '3', '4', 0 and
     * dta_len 6, terminator included.
     */
    public static SnapPacket64 GetPacket_PIN(String pinStr) {

        SnapPacket64 packet = new SnapPacket64();
        packet.dta[0] = 'P';
        int i = 0;
        for (; i < pinStr.length(); i++) {
            packet.dta[i + 1] = (byte) pinStr.charAt(i);
        }
        packet.dta[i + 1] = 0;
        packet.dta_len = i + 2;

        return packet;
    }

    /**
     * 'B', then the start address and the length each narrowed to one byte, then addrStructLen
     * bytes copied from hexTable starting at offset. offset is a local copy, so the caller's value
     * is not advanced; dta_len is 3 + addrStructLen.
     */
    public static SnapPacket64 GetPacket_B(int startAddress, int addrStructLen, byte[] hexTable, int offset) {

        SnapPacket64 packet = new SnapPacket64();
        packet.dta[0] = 'B';
        packet.dta[1] = (byte) startAddress;
        packet.dta[2] = (byte) addrStructLen;

        for (int i = 0; i < addrStructLen; i++) {
            packet.dta[i + 3] = hexTable[offset++];
        }
        packet.dta_len = 3 + addrStructLen;
        return packet;
    }
                
    /**
     * Copies all of data into buf starting at pos and returns the next free index, which lets the
     * field writers below chain positions.
     */
    private static int memPut(byte[] buf, int pos, byte[] data) {
        for (int i = 0; i < data.length; i++) {
            buf[pos++] = data[i];
        }
        return pos;
    }

    /**
     * offset serves twice: it is sent as the DWord field and used as the start index into bytes.
     * The fixed dta_len of 7 + addrStructLen matches 1 letter + 4 + 2 bytes only when the
     * converters return four and two bytes, because pos is not consulted.
     */
    public static SnapPacket64 GetPacket_b(byte[] bytes, int offset, int addrStructLen) {

        SnapPacket64 packet = new SnapPacket64();
        packet.dta[0] = 'b';

        int pos = 1;
        pos = memPut(packet.dta, pos, Common.ConvertDWordToBytes(offset));
        pos = memPut(packet.dta, pos, Common.ConvertWordToBytes((short)addrStructLen));

        for (int i = 0; i < addrStructLen; i++) {
            packet.dta[pos + i] = bytes[i + offset];
        }

        packet.dta_len = 7 + addrStructLen;
        return packet;
    }
    
    /**
     * Layout: 'W', the address as a DWord, one byte of constant, then len narrowed to a short
     * Word. dta_len is taken from pos, so it follows whatever sizes the converters return.
     */
    public static SnapPacket64 GetPacket_W(int address, int constant, int len) {                
        SnapPacket64 packet = new SnapPacket64(); 
        
        int pos = 0;
        packet.dta[pos++] = 'W';
        pos = memPut( packet.dta, pos, Common.ConvertDWordToBytes( address ));
        packet.dta[pos++] = (byte) constant;
        pos = memPut( packet.dta, pos, Common.ConvertWordToBytes( (short)len ));
        
        packet.dta_len = pos;
        return packet;
    }
    
    /**
     * Reuses the GetPacket_W layout and only replaces the command letter with 'c'.
     */
    public static SnapPacket64 GetPacket_c(int address, int constant, int len) {
        SnapPacket64 packet = GetPacket_W( address, constant, len );
        packet.dta[0] = 'c';
        return packet;
    }

    /**
     * Same field layout as GetPacket_W with 'f', but dta_len is fixed at 8 (1 + 4 + 1 + 2) instead
     * of read from pos.
     */
    public static SnapPacket64 GetPacket_f(int address, int command, int param) {

        SnapPacket64 packet = new SnapPacket64();
        packet.dta[0] = 'f';

        int pos = 1;
        pos = memPut( packet.dta, pos, Common.ConvertDWordToBytes( address ));
        packet.dta[pos++] = (byte)command;
        pos = memPut( packet.dta, pos, Common.ConvertWordToBytes( (short)param ));

        packet.dta_len = 8;

        return packet;
    }

    /**
     * 'G', direction as a DWord, the port byte, then layer_str as single bytes and a 0 terminator
     * counted in dta_len. With a four-byte DWord pos is 6, so "ab" gives dta_len 9.
     */
    public static SnapPacket64 GetPacket_G(int direction, int port, String layer_str) {

        SnapPacket64 packet = new SnapPacket64();
        packet.dta[0] = 'G';

        int pos = 1;
        pos = memPut( packet.dta, pos, Common.ConvertDWordToBytes( direction ));
        packet.dta[pos++] = (byte) port;

        int i = 0;
        for (; i < layer_str.length(); i++) {
            packet.dta[i + pos] = (byte) layer_str.charAt(i);
        }
        packet.dta[i + pos] = 0;

        packet.dta_len = pos + i + 1;

        return packet;
    }

    /**
     * Returns a complete fixed 7-byte frame starting with the sync byte 'T', not a payload, so it
     * bypasses serializePacket and none of its bytes are computed.
     */
    public static byte[] GetPacket_DiagnosticMode() {//     nastaw diagnostic mode

        ByteBuffer bbuf = ByteBuffer.wrap(new byte[7]);

        bbuf.put((byte) 'T');
        bbuf.put((byte) 'P');
        bbuf.put((byte) '1');
        bbuf.put((byte) 0x4);
        bbuf.put((byte) 0x1);
        bbuf.put((byte) 0x3);
        bbuf.put((byte) 0xea);

        return bbuf.array();
    }

    /**
     * Same fixed 7-byte frame shape as GetPacket_DiagnosticMode; only the last two bytes differ.
     */
    public static byte[] GetPacket_ConfigMode() {

        ByteBuffer bbuf = ByteBuffer.wrap(new byte[7]);
        bbuf.put((byte) 'T');

        bbuf.put((byte) 'P');

        bbuf.put((byte) '1');

        bbuf.put((byte) 0x04);

        bbuf.put((byte) 0x1);

        bbuf.put((byte) 0x0C);
        bbuf.put((byte) 0xAB);

        return bbuf.array();
    }

    /**
     * Writes the key letters from index 0 and sets dta_len to key length plus len. The len bytes
     * after the key are counted but not written here, so they carry whatever dta already holds;
     * "Ks" with 1 gives dta_len 3.
     */
    private static SnapPacket64 GetGenericPacket_K( String key_str, int len )
    {
        SnapPacket64 packet = new SnapPacket64();
        
        int j = 0;
        char[] dataStr = key_str.toCharArray();
        for ( ; j < dataStr.length; j++)
        {
            packet.dta[j] = (byte) dataStr[j];
        }
        packet.dta_len = dataStr.length + len;
        
        return packet;
    }

    public static SnapPacket64 GetPacket_Ks() {
        return GetGenericPacket_K("Ks", 1);
    }

    public static SnapPacket64 GetPacket_Kp(){
        return GetGenericPacket_K("Kp", 1);
    }
    
    /**
     * Reserves 14 bytes after the key instead of the 1 used by the other K packets, giving dta_len
     * 16.
     */
    public static SnapPacket64 GetPacket_Kg() {        
        return GetGenericPacket_K("Kg", 14);
    }

    public static SnapPacket64 GetPacket_Klk() {
        return GetGenericPacket_K("Klk", 1);
    }

    public static SnapPacket64 GetPacket_Kld() {
        return GetGenericPacket_K("Kld", 1);
    }

    public static SnapPacket64 GetPacket_Ked() {
        return GetGenericPacket_K("Ked", 1);
    }

    public static SnapPacket64 GetPacket_Kek() {
        return GetGenericPacket_K("Kek", 1);
    }
    
    /**
     * 'K', 'i', the term character, then parameter as two ASCII hex digits left-padded with '0'
     * (10 becomes "0a"), then a 0 terminator counted in dta_len 6. Values 0 to 255 encode exactly;
     * larger values send only their first two hex digits.
     */
    public static SnapPacket64 GetPacket_Ki_(char term, int parameter) {

        SnapPacket64 packet = new SnapPacket64();

        packet.dta[0] = (byte) 'K';
        packet.dta[1] = (byte) 'i';
        packet.dta[2] = (byte) term;

        String parameterhexStr = Integer.toHexString(parameter);
        if (parameterhexStr.length() == 1) {
            parameterhexStr = "0" + parameterhexStr; //hex key
        }
        packet.dta[3] = (byte) parameterhexStr.charAt(0);
        packet.dta[4] = (byte) parameterhexStr.charAt(1);

        packet.dta[5] = 0;
        packet.dta_len = 4 + 2;

        return packet;
    }

    /**
     * Replaces dta with the stream contents, "Kak" followed by the device info bytes, so the array
     * is exactly that long. dta_len is fixed at 15 (3 letters plus 12). IOException comes from
     * OutputStream.write(byte[]).
     */
    public static SnapPacket64 GetPacket_Kak(WiLessDeviceInfo wiLessDevicesInfo) throws IOException {

        SnapPacket64 packet = new SnapPacket64();

        char[] dataStr = "Kak".toCharArray();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        for (int i = 0; i < dataStr.length; i++) {
            outputStream.write((byte) dataStr[i]);
        }

        byte[] wiLessBytes = wiLessDevicesInfo.ToByteArray();
        outputStream.write(wiLessBytes);
        packet.dta = outputStream.toByteArray();
        packet.dta_len = dataStr.length + 12;

        return packet;
    }

    /**
     * Same construction as GetPacket_Kak with the "Kad" prefix and the same fixed dta_len of 15.
     */
    public static SnapPacket64 GetPacket_Kad(WiLessDeviceInfo wiLessDevicesInfo) throws IOException {

        SnapPacket64 packet = new SnapPacket64();

        char[] dataStr = "Kad".toCharArray();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        for (int i = 0; i < dataStr.length; i++) {
            outputStream.write((byte) dataStr[i]);
        }

        byte[] wiLessBytes = wiLessDevicesInfo.ToByteArray();
        outputStream.write(wiLessBytes);
        packet.dta = outputStream.toByteArray();
        packet.dta_len = dataStr.length + 12;

        return packet;
    }

    /**
     * Three letters plus one index byte; dta is replaced by the 4-byte stream array and dta_len is
     * 4.
     */
    public static SnapPacket64 GetPacket_Kdk(byte absoluteIndex) {

        SnapPacket64 packet = new SnapPacket64();

        char[] dataStr = "Kdk".toCharArray();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        for (int i = 0; i < dataStr.length; i++) {
            outputStream.write((byte) dataStr[i]);
        }

        outputStream.write(absoluteIndex);
        
        packet.dta = outputStream.toByteArray();
        packet.dta_len = dataStr.length + 1;

        return packet;
    }

    /**
     * Same as GetPacket_Kdk with the "Kdd" prefix.
     */
    public static SnapPacket64 GetPacket_Kdd(byte index) {

        SnapPacket64 packet = new SnapPacket64();

        char[] dataStr = "Kdd".toCharArray();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        for (int i = 0; i < dataStr.length; i++) {
            outputStream.write((byte) dataStr[i]);
        }

        outputStream.write(index);
        packet.dta = outputStream.toByteArray();

        packet.dta_len = dataStr.length + 1;

        return packet; 

    }

    /**
     * Only the 'j', 'r' prefix is written; dta_len adds nine blocks of the format's block size, so
     * a block size of 4 would give 2 + 36 = 38.
     */
    public static SnapPacket64 GetCpxUsers(UsersFormatType usersFormatType) {
        SnapPacket64 packet = new SnapPacket64();
        packet.dta[0] = 'j';
        packet.dta[1] = 'r';
        packet.dta_len = 2 + usersFormatType.getBlockSize() * 9;

        return packet;
    }

    /**
     * Same as GetCpxUsers with 'v' as the second letter.
     */
    public static SnapPacket64 GetCpxUsersMap(UsersFormatType usersFormatType) {
        SnapPacket64 packet = new SnapPacket64();
        packet.dta[0] = 'j';
        packet.dta[1] = 'v';
        packet.dta_len = 2 + usersFormatType.getBlockSize() * 9;
        return packet;
    }

    /**
     * 'j', 'w' followed by userData.toByteArray(false); dta_len comes from the format's block size
     * times nine, not from the length of the written array.
     */
    public static SnapPacket64 SetCpxUsers(UserData userData) throws IOException {
        SnapPacket64 packet = new SnapPacket64();

        char[] dataStr = "jw".toCharArray();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        for (int i = 0; i < dataStr.length; i++) {
            outputStream.write((byte) dataStr[i]);
        }
        outputStream.write(userData.toByteArray(false));
        packet.dta = outputStream.toByteArray();
        packet.dta_len = dataStr.length + userData.getUsersFormatType().getBlockSize() * 9;

        return packet;
    }

    /**
     * 'j', 'g', the index as two ASCII hex digits (3 becomes "03"), the layer_str bytes and a 0
     * terminator counted in dta_len. Index 3 with layer "1" gives "jg031" plus 0 and dta_len 6.
     */
    public static SnapPacket64 GetCpxUserData(UsersFormatType usersFormatType, int i, String layer_str) {

        SnapPacket64 packet = new SnapPacket64();
        packet.dta[0] = 'j';
        packet.dta[1] = 'g';

        String hexConvert = Integer.toHexString(i);
        if (hexConvert.length() == 1) {
            hexConvert = "0" + hexConvert; //hex key - ascii hex convert
        }
        packet.dta[2] = (byte) hexConvert.charAt(0);
        packet.dta[3] = (byte) hexConvert.charAt(1);

        int k = 4;
        char[] temp = layer_str.toCharArray();
        for (int lay : temp) {
            packet.dta[k] = (byte) lay;
            k++;
        }
        packet.dta[k] = 0;
        packet.dta_len = k+1;

        return packet;

    }

    /**
     * Same layout as GetCpxUserData with 'd', but without a terminator: dta_len stops at the last
     * layer byte, so index 3 with layer "1" gives 5.
     */
    public static SnapPacket64 setDeleteCpxUserData(UsersFormatType usersFormatType, int i, String layer_str) {

        SnapPacket64 packet = new SnapPacket64();
        packet.dta[0] = 'j';
        packet.dta[1] = 'd';

        String hexConvert = Integer.toHexString(i);
        if (hexConvert.length() == 1) {
            hexConvert = "0" + hexConvert; //hex key - ascii hex convert
        }
        packet.dta[2] = (byte) hexConvert.charAt(0);
        packet.dta[3] = (byte) hexConvert.charAt(1);

        int k = 4;
        char[] temp = layer_str.toCharArray();
        for (int lay : temp) {
            packet.dta[k] = (byte) lay;
            k++;
        }
        packet.dta_len = k;
        return packet;

    }

    /**
     * 'j', 's', the user id as two ASCII hex digits, the user block serialized for
     * usersFormatType, then layer_str with no terminator; dta_len is 4 + block length + layer
     * length.
     */
    public static SnapPacket64 setCpxUserData(UsersFormatType usersFormatType, CpxUserNew cpxUserNew, String layer_str) {

        SnapPacket64 packet = new SnapPacket64();
        
        packet.dta[0] = 'j';
        packet.dta[1] = 's';

        String hexConvert = Integer.toHexString(cpxUserNew.getId());

        if (hexConvert.length() == 1) {
            hexConvert = "0" + hexConvert; //hex key - ascii hex convert
        }
        packet.dta[2] = (byte) hexConvert.charAt(0);
        packet.dta[3] = (byte) hexConvert.charAt(1);

        byte[] cpxUserDataBlock = cpxUserNew.serialize(usersFormatType);

        int k = 4;
        for (byte b : cpxUserDataBlock) {
            packet.dta[k] = b;
            k++;
        }

        char[] temp = layer_str.toCharArray();
        for (int lay : temp) {
            packet.dta[k] = (byte) lay;
            k++;
        }
        packet.dta_len = k;

        return packet;

    }
}
