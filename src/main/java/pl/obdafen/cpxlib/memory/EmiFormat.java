package pl.obdafen.cpxlib.memory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.filemanagement.EmiConfig;
import pl.obdafen.cpxlib.filemanagement.EmiConfigHeader;
import pl.obdafen.cpxlib.utils.CRCError;
import pl.obdafen.cpxlib.utils.Common;
import pl.obdafen.cpxlib.utils.Logger;

/**
 * Encodings of the .emi and .elg files. The configuration block with its CRC32 (and an .elg
 * file) is AES encrypted in 16-byte blocks; the users section is XOR chained (as in FileHeader)
 * with the file header as the key; the extra data XML (wireless inputs and remotes) is XOR
 * chained with the fixed key.
 */
public class EmiFormat {
    private static final byte[] KEY = "CPX-EMI-16-KEY-1".getBytes();
    private static final String XML_WIRELESS = "Wireless";
    private static final String XML_REMOTES = "Remotes";
    private static final String XML_DEVICE = "Device";

    public static byte[] decrypt(byte[] data, int offset, int len) throws GeneralSecurityException {
        return aes(Cipher.DECRYPT_MODE, data, offset, len);
    }

    public static byte[] encrypt(byte[] data, int offset, int len) throws GeneralSecurityException {
        return aes(Cipher.ENCRYPT_MODE, data, offset, len);
    }

    private static byte[] aes(int mode, byte[] data, int offset, int len) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        cipher.doFinal(data, offset, len, data, offset);
        return data;
    }

    public static byte[] decrypt2(byte[] data, int offset, int len) {
        return xor(data, offset, len, KEY, false);
    }

    static byte[] encrypt2(byte[] data, int offset, int len) {
        return xor(data, offset, len, KEY, true);
    }

    public static byte[] decodeUsers(byte[] users, EmiConfigHeader.StartData startData) throws GeneralSecurityException {
        return xor(users.clone(), 0, users.length, key(startData), false);
    }

    static byte[] encodeUsers(byte[] users, EmiConfigHeader.StartData startData) throws GeneralSecurityException {
        return xor(users, 0, users.length, key(startData), true);
    }

    private static byte[] key(EmiConfigHeader.StartData startData) throws GeneralSecurityException {
        try {
            return startData.serialization();
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
    }

    /** The chain of FileHeader: data[x] ^= data[x-1] ^ key[x], the first byte chained to the last. */
    private static byte[] xor(byte[] data, int offset, int len, byte[] key, boolean encrypt) {
        int end = offset + len;
        if (encrypt) {
            byte last = len > 0 ? data[end - 1] : 0;
            for (int i = offset; i < end; i++) {
                data[i] ^= (i == offset ? last : data[i - 1]) ^ key[(i - offset) % key.length];
            }
        } else {
            for (int i = end - 1; i > offset; i--) {
                data[i] ^= data[i - 1] ^ key[(i - offset) % key.length];
            }
            if (len > 0) {
                data[offset] ^= data[end - 1] ^ key[0];
            }
        }
        return data;
    }

    /** Reads the wireless inputs and remotes lists of the extra data into memory. */
    public static void parseExtraDataXml(Memory memory, byte[] data, int offset, int len) throws ParserConfigurationException, SAXException, IOException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(data, offset, len));
        memory.setWiLessDeviceInfoList(devices(document, XML_WIRELESS));
        memory.setRemoteDeviceInfoList(devices(document, XML_REMOTES));
    }

    /** The extra data XML that parseExtraDataXml reads. */
    static byte[] extraDataXml(List<WiLessDeviceInfo> wireless, List<WiLessDeviceInfo> remotes) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ExtraData>");
        appendDevices(xml, XML_WIRELESS, wireless);
        appendDevices(xml, XML_REMOTES, remotes);
        return xml.append("</ExtraData>").toString().getBytes();
    }

    private static void appendDevices(StringBuilder xml, String tag, List<WiLessDeviceInfo> list) {
        xml.append('<').append(tag).append('>');
        for (WiLessDeviceInfo info : list) {
            xml.append('<').append(XML_DEVICE).append("><LineNum>").append(info.id).append("</LineNum><Sn>")
                    .append(info.serialNumber).append("</Sn><SyncCounter>").append(info.syncCounter)
                    .append("</SyncCounter></").append(XML_DEVICE).append('>');
        }
        xml.append("</").append(tag).append('>');
    }

    private static List<WiLessDeviceInfo> devices(Document document, String tag) {
        List<WiLessDeviceInfo> list = new ArrayList<>();
        NodeList sections = document.getElementsByTagName(tag);
        if (sections.getLength() > 0) {
            NodeList nodes = ((Element) sections.item(0)).getElementsByTagName(XML_DEVICE);
            for (int i = 0; i < nodes.getLength(); i++) {
                WiLessDeviceInfo info = WiLessDeviceInfo.fromXml((Element) nodes.item(i));
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * Reads an .emi file (as Memory.getFileData writes it) into a Memory whose block buffer is
     * still to be split. Returns null when the data has no .emi structure (a raw memory block);
     * throws when it has one but is damaged (CRCError) or for an unknown device.
     */
    public static Memory parseMapObjectBase(String name, byte[] data) throws CRCError, NoSupportedDeviceException, GeneralSecurityException, IOException {
        long size = Common.getLEUint(data, 0);
        if (size < 8 || size > data.length - 4L) {
            Logger.i("EMI", name + ": no emi header");
            return null;
        }
        EmiConfig emiConfig = new EmiConfig();
        emiConfig.deserialization(data);
        EmiConfig.DecodedEmiConfig decoded = emiConfig.decode();
        // the used part of the block ends where its header's end says; its CRC32 follows
        byte[] config = decoded.getConfig();
        long end = Common.getBEUint(config, 12);
        if (end + 4 > config.length || Common.getBEUint(config, (int) end) != Common.CalculateCRC32(config, (int) end)) {
            throw new CRCError();
        }
        return decoded.parse(emiConfig.getHeader());
    }
}
