/*
 * Record variant with no stored id. Its layout is a 2-byte mask, a 2-byte category, an 8-byte code
 * and a 32-byte name, optionally preceded by a 4-byte CRC32. The id comes from the record's
 * position, which UserData assigns after reading. Neither method reads or writes isAdmin.
 */
package pl.obdafen.cpxlib.users;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

import pl.obdafen.cpxlib.devices.UsersFormatType;
import pl.obdafen.cpxlib.utils.Common;

public class CpxUserNew extends CpxUser {
    /**
     * 2 + 2 + 8 + 32 = 44 bytes, excluding the CRC prefix.
     */
    public static final int CPX230_USER_FORMAT_SIZE = 44;
    public static final int MAX_USER_SIZE = 32;

    protected final int USER_CODE_NAME_SIZE_MAX = 32;
    protected String name = "";
    protected boolean isAdmin = false;

    @Override
    public String toString() {
        return "CpxUserNew{" +
                "USER_CODE_NAME_SIZE_MAX=" + USER_CODE_NAME_SIZE_MAX +
                ", name='" + name + '\'' +
                ", isAdmin=" + isAdmin +
                "} " + super.toString();
    }

    public CpxUserNew() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    @Override
    public void deserialize(byte[] buffer, UsersFormatType usersFormatType) {
        ByteBuffer bytes = ByteBuffer.wrap(buffer);
        bytes.order(ByteOrder.LITTLE_ENDIAN);

        if (usersFormatType.equals(UsersFormatType.CRC)) {
            ((Buffer) bytes).position(4);
        }

// W tej wersji Id nie jest present. np. id zmiania się w zależności od kolenośći w tablicy
        permissions = bytes.getShort() & 0xFFFFL;

        userCategory = UserCategory.valueOf(bytes.getShort());
        byte[] codeBinary = new byte[USER_CODE_PASSWORD_SIZE];
        bytes.get(codeBinary);
        code = Common.ConvertBytesToString(codeBinary, codeBinary.length);

        byte[] nameBinary = new byte[USER_CODE_NAME_SIZE_MAX];
        bytes.get(nameBinary);
        name = Common.ConvertBytesToString(nameBinary, nameBinary.length);

        part1permissions = ((permissions & P1_ARM_MSK) == P1_ARM_MSK)
                || ((permissions & P1_DISARM_MSK) == P1_DISARM_MSK);
        part2permissions = ((permissions & P2_ARM_MSK) == P2_ARM_MSK)
                || ((permissions & P2_DISARM_MSK) == P2_DISARM_MSK);
    }

    /**
     * Sizes the buffer from this class's fixed layout rather than the format's block size: 44
     * bytes, or 48 with CRC.
     */
    public byte[] serialize(UsersFormatType usersFormatType) {
        int totalSize = 0;
        if (usersFormatType.equals(UsersFormatType.CRC)) {
            totalSize += 4;
        }
        totalSize += CPX230_USER_FORMAT_SIZE;

        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        if (usersFormatType.equals(UsersFormatType.CRC)) {
            ((Buffer) buffer).position(4);
        }

        // Unlike the parent, this never sets USERS_EDIT_MSK.
        permissions = 0;

        if (part1permissions) {
            permissions |= P1_ARM_MSK | P1_DISARM_MSK;
        }
        if (part2permissions) {
            permissions |= P2_ARM_MSK | P2_DISARM_MSK;
        }

        buffer.putShort((short) permissions);
        buffer.putShort((short) (userCategory != null ? userCategory.getVaule() : 0));
        // Copies the low 8 bits of each character, and unused bytes stay zero. A code longer than
        // 8 characters throws ArrayIndexOutOfBoundsException.
        byte[] code1 = new byte[USER_CODE_PASSWORD_SIZE];
        for (int i = 0; i < code.length(); i++) {
            code1[i] = (byte) code.charAt(i);
        }

        buffer.put(code1);
        buffer.put(Common.ConvertStringToBytes(name, USER_CODE_NAME_SIZE_MAX, (byte) 0));

        // The CRC covers the 44 record bytes after the prefix.
        if (usersFormatType.equals(UsersFormatType.CRC)) {
            CRC32 crc = new CRC32();
            crc.update(buffer.array(), 4, buffer.capacity() - 4);
            buffer.putInt(0, (int) crc.getValue());
        }

        return buffer.array();
    }
}
