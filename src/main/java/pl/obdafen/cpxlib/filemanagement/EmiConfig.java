/*
 * Reads and writes a configuration container made of a little-endian total size, a header of
 * NUL-terminated strings (EmiConfigHeader), an extra-data section (EmiConfigExtraData), a CRC32
 * and the config bytes. deserialization splits raw bytes into these parts, rejects unknown device
 * types and checks the CRC before keeping the config, and serialization joins the parts back.
 * decode then decrypts the users, wireless and config sections through EmiFormat into a
 * DecodedEmiConfig. That object's parse builds a Memory from them, using the header that
 * deserialization filled.
 */
package pl.obdafen.cpxlib.filemanagement;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.zip.CRC32;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.memory.EmiFormat;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.memory.NoSupportedDeviceException;
import pl.obdafen.cpxlib.users.UserData;
import pl.obdafen.cpxlib.utils.CRCError;
import pl.obdafen.cpxlib.utils.Common;
import pl.obdafen.cpxlib.utils.Logger;

public class EmiConfig {
    /**
     * deserialization reads this byte count from the first four bytes, and serialization sets it
     * to the header length plus the extra-data length. getCrc32 hashes exactly this many bytes, so
     * it must be set before any CRC call.
     */
    private int size;
    private EmiConfigHeader header = new EmiConfigHeader();
    private EmiConfigExtraData extraData = new EmiConfigExtraData();
    /**
     * Held as a long but compared against a signed int in deserialization. The value sign-extended
     * from getInt therefore matches whenever the low 32 bits are equal.
     */
    private long crc32 ;
    private byte[] config;
    /**
     * Only decode sets this, so it is null until decode has run.
     */
    DecodedEmiConfig decodedEmiConfig;

    public DecodedEmiConfig getDecodedEmiConfig() {
        return decodedEmiConfig;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public EmiConfigHeader getHeader() {
        return header;
    }

    public void setHeader(EmiConfigHeader header) {
        this.header = header;
    }

    public EmiConfigExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(EmiConfigExtraData extraData) {
        this.extraData = extraData;
    }

    public long getCrc32() {
        return crc32;
    }

    public void setCrc32(long crc32) {
        this.crc32 = crc32;
    }

    public byte[] getConfig() {
        return config;
    }

    public void setConfig(byte[] config) {
        this.config = config;
    }


/**
 Nagłówek pliku EMI
 Długość danych do crc32 4B
 Wersja 12B Cstring
 Nazwa modelu CSstring
 Numer seryjny CStrign
 Nazwa firmy w oldmanie CStrign
 Cześć zaszyfrowana XOR XORCRC32(28B*)
 Rozmiar użytkownika w zaszyfrownej sekcji 4B
 Użytkownicy 8 lub 400 Niezaszyfrowane
 Progressive 4B (Tylko dla 40)
 Voice 4B (Tylko dla 40)
 Remote maccounty jak w ProgressiveConfig, tylko dla 40
 Wireless jak w ProgressiveConfig tylko dla 40 plus wireless external modem
 Zero config 1B
 CRC EMI 4B Zaczynając od 4 bajta po CRC EMI SIZE do konca pliku(28B*)
 konfig
 */

    public byte[] serialization() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream writer = new DataOutputStream(outputStream);
        byte[] byteArray = new byte[0];
        try {
            byte[] headerByte = header.serialization();
            byte[] extraDataByte = extraData.serialization();
            byte[] byteArray1 = Common.joinByteArrays(headerByte, extraDataByte);
            // Set before the CRC call because getCrc32 reads this.size as the number of bytes to
            // hash. Here it equals the joined array's length, so the whole header and extra data
            // are covered.
            this.size = headerByte.length + extraDataByte.length;

            setCrc32(getCrc(byteArray1));

            writer.write(this.size);//write emi size but this is stream not put file lenght

            writer.write(headerByte);
            writer.write(extraDataByte);
            writer.write((int) (crc32 & 0xFFFFFFFF));
            writer.write(config);
            byteArray = outputStream.toByteArray();


        } catch (IOException e) {
            e.printStackTrace();
        }


        // If an IOException occurs, byteArray is still the zero-length array, so callers get an
        // empty result rather than an exception.
        return byteArray;
    }

    /*
        crc32 jest liczony po obu sekcjach sizeof(emiconfigheader+emiconfigextradata and emiConfig
    */
    public long getCrc(byte[] data) {
        CRC32 crc32 = getCrc32(data);
        return crc32.getValue();
    }

    @NonNull
    public CRC32 getCrc32(byte[] data) {
        CRC32 crc32 = new CRC32();
        // Hashes data[0..size). CRC32.update throws ArrayIndexOutOfBoundsException when data is
        // shorter than size.
        crc32.update(data, 0, this.size);
        return crc32;
    }

    public void deserialization(byte[] data) throws CRCError, NoSupportedDeviceException {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // The size field and, later, the CRC are read little-endian. Each section's inner fields
        // are parsed by its own class.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        setSize(byteBuffer.getInt());

        // The header runs from offset 4 to lastIndex, so lastIndex - 4 is its length. Reading it
        // leaves the buffer at lastIndex, where the extra data starts.
        int lastIndex = this.header.findLastIndex(data);
        this.header.deserialization(Common.getByteArray(byteBuffer, lastIndex-4)); //deserialize header

        // A type string that DeviceType does not recognise stops deserialization here with
        // NoSupportedDeviceException, before the extra data is parsed.
        if (DeviceType.getDeviceTypeByTypeString(this.header.getType())==null) {
             throw new NoSupportedDeviceException(this.header.getType());
        }

        // Extra data fills the rest of the first size bytes. For example, with size 100 and a
        // header ending at offset 40, it takes bytes 40..99 and the CRC follows at 100..103.
        extraData.deserialization(Common.getByteArray(byteBuffer, this.size - byteBuffer.position()));


        this.crc32 = byteBuffer.getInt();
        // The CRC covers data[0..size), including the size field itself. On a mismatch, config
        // keeps its previous value and CRCError is thrown.
        if ( (int)getCrc(data) != this.crc32 ) {
            Logger.d("EmiConfig","Wrong Crc");
            throw new CRCError();
        } else {
            // Everything after the CRC is the still-encrypted config.
            this.config = Common.getByteArray(byteBuffer, byteBuffer.remaining());
        }

    }

    @Override
    public String toString() {
        return "EmiConfig{" +
                "size=" + size +
                ", header=" + header +
                ", extraData=" + extraData +
                ", crc32=" + crc32 +
                ", config=" + Arrays.toString(config) +
                '}';
    }

    /**
     * Needs config, the users data and the header to be filled first, by deserialization or by
     * setters. decrypt and decrypt2 receive copies, so whatever they do to their input leaves the
     * stored encrypted arrays unchanged.
     */
    public DecodedEmiConfig decode() throws GeneralSecurityException {

         this.decodedEmiConfig = new DecodedEmiConfig();
        byte[] usersData = EmiFormat.decodeUsers(extraData.getUsersData(),header.getStartData());
        decodedEmiConfig.setUsersData(usersData);
        Log.d("deserialization", "User  decode  in hex "+ Common.bytesToHex(decodedEmiConfig.usersData));

        // Wireless data is optional. When the extra-data section had none, the decoded object
        // keeps null and parse skips that step.
        if (extraData.getWirelessData()!= null) {
            byte[] wirelessData = extraData.getWirelessData();
            byte[] decodedWirelessData = EmiFormat.decrypt2(Arrays.copyOf(wirelessData,wirelessData.length),0,wirelessData.length);
            decodedEmiConfig.setWirelessData(decodedWirelessData);
        }
        byte[] decodedConfig = EmiFormat.decrypt(Arrays.copyOf(config,config.length),0,config.length);
        decodedEmiConfig.setConfig(decodedConfig);
        return decodedEmiConfig;
    }

    /**
     * Holds the plaintext sections that decode produces; parse turns them into a Memory.
     */
    public static class DecodedEmiConfig {
       Memory memory;
        private byte[] usersData;
        private byte[] wirelessData;
        private byte[] config;
        private UserData userData;

        public void setUsersData(byte[] usersData) {
            this.usersData = usersData;
        }

        public byte[] getUsersData() {
            return usersData;
        }

        public void setWirelessData(byte[] wirelessData) {
            this.wirelessData = wirelessData;
        }

        public byte[] getWirelessData() {
            return wirelessData;
        }

        public void setConfig(byte[] config) {
            this.config = config;
        }

        public byte[] getConfig() {
            return config;
        }

        /**
         * The users format is taken from memory.getDeviceType(), so setDeviceType must run before
         * UserData is built.
         */
        public Memory parse(EmiConfigHeader header) throws IOException {
            this.memory = new Memory();

            memory.setDeviceType(header.getType());
            // A serial number that is not a plain decimal number leaves the Memory with 0.
            long sernum = 0;
            try {
                sernum = Long.parseLong(header.getSerialNumber());
            } catch (NumberFormatException e) {
            }
            memory.setSerialNumber(sernum);

            memory.setBlockBuffer(config);


            userData = new UserData(memory.getDeviceType().getUsersFormatType());
            userData.fromByteArray(usersData,memory.getDeviceType());
            memory.setUsersData(userData);

                // XML errors are handled in two ways. A parser setup failure aborts with
                // RuntimeException, while a SAX parse error is only logged and the Memory is
                // returned without the wireless settings.
                if (wirelessData != null ) {
                    try {
                        EmiFormat.parseExtraDataXml(memory,wirelessData,0,wirelessData.length);
                    } catch (ParserConfigurationException e) {
                        throw new RuntimeException(e);
                    } catch (SAXException e) {
                        Logger.e("EMI","parse error in extraData2",e);
                    }
                } else {
                    Logger.w("EMI", "wirelessData  is missing, skip");
                }

            return memory;
        }

        @Override
        public String toString() {
            return "DecodedEmiConfig{" +
                    "memory=" + memory +
                    ", usersData=" + Arrays.toString(usersData) +
                    ", wirelessData=" + Arrays.toString(wirelessData) +
                    ", config=" + Arrays.toString(config) +
                    '}';
        }
    }
}
