/*
 * Holds one user record and converts it to and from a little-endian byte block. The block may
 * start with an optional 4-byte CRC32, followed by an int id, a 16-bit permission mask, a 16-bit
 * category and an 8-byte code. deserialize derives the two part flags from the mask. serialize
 * rebuilds the mask from those flags alone, so bits set through setPermissions are replaced on
 * write.
 */
package pl.obdafen.cpxlib.users;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

import pl.obdafen.cpxlib.devices.UsersFormatType;
import pl.obdafen.cpxlib.utils.Common;

public class CpxUser {
    /**
     * These shared instances keep their setters, so changing one changes every list that holds it,
     * including UserData.DEFAULT_USERS. Id -1 matches USER_EMPTY_VALUE.
     */
    public static final CpxUser DEFAULT_ADMIN = new CpxUser(0, 0xffff, "1111", true, true);
    public static final CpxUser DEFAULT_USER = new CpxUser(-1, 0, "", false, false);

    protected final int P1_ARM_MSK = 0x01;
    protected final int P2_ARM_MSK = 0x02;
    protected final int P1_DISARM_MSK = 0x100;
    protected final int P2_DISARM_MSK = 0x200;
    protected final int USERS_EDIT_MSK = 0x80000000;

    protected final int USER_CODE_PASSWORD_SIZE = 8;
    protected final int USER_EMPTY_VALUE = -1;

    protected int id;
    protected long permissions;
    protected String code = "";
    protected boolean part1permissions;
    protected boolean part2permissions;

    protected UserCategory userCategory = UserCategory.REGULAR;

    public CpxUser() {
    }

    public CpxUser(int id, long permissions, String code, boolean part1permissions, boolean part2permissions) {
        this.id = id;
        this.permissions = permissions;
        this.code = code;
        this.part1permissions = part1permissions;
        this.part2permissions = part2permissions;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isPart1permissions() {
        return part1permissions;
    }

    public void setPart1permissions(boolean part1) {
        this.part1permissions = part1;
    }

    public boolean isPart2permissions() {
        return part2permissions;
    }

    public void setPart2permissions(boolean part2) {
        this.part2permissions = part2;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPermissions(long permissions) {
        this.permissions = permissions;
    }

    /**
     * In CRC format the first 4 bytes are skipped, not checked. After that the buffer must hold 16
     * bytes, or a BufferUnderflowException follows. An id outside 0 to 8, such as -1, stops after
     * the id and leaves every other field at its previous value.
     */
    public void deserialize(byte[] buffer, UsersFormatType usersFormatType) {
        ByteBuffer bytes = ByteBuffer.wrap(buffer);
        bytes.order(ByteOrder.LITTLE_ENDIAN);

        if (usersFormatType.equals(UsersFormatType.CRC)) {
            ((Buffer) bytes).position(4);
        }

        id = bytes.getInt();

        if (id >= 0 && id <= 8) {
            // The mask is zero-extended, so a stored 0x8001 reads as 32769 and not as a negative
            // number.
            permissions = bytes.getShort() & 0xFFFFL;

            // An unknown category number falls back to REGULAR.
            userCategory = UserCategory.valueOf(bytes.getShort());
            byte[] codeBinary = new byte[USER_CODE_PASSWORD_SIZE];
            bytes.get(codeBinary);
            code = Common.ConvertBytesToString(codeBinary, codeBinary.length);

            // A part counts as permitted if either its arm bit or its disarm bit is set. For
            // example, mask 0x0100 gives part1 true and part2 false.
            part1permissions = ((permissions & P1_ARM_MSK) == P1_ARM_MSK)
                    || ((permissions & P1_DISARM_MSK) == P1_DISARM_MSK);
            part2permissions = ((permissions & P2_ARM_MSK) == P2_ARM_MSK)
                    || ((permissions & P2_DISARM_MSK) == P2_DISARM_MSK);
        }
    }

    /**
     * Allocates the format's block size, zero-filled, and writes fields from offset 0, or from
     * offset 4 in CRC format. The CRC32 covers every byte after the prefix, padding included, and
     * is stored little-endian at offset 0. The block must be large enough for 16 bytes past that
     * offset.
     */
    public byte[] serialize(UsersFormatType usersFormatType) {
        ByteBuffer buffer = ByteBuffer.allocate(usersFormatType.getBlockSize());
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        if (usersFormatType.equals(UsersFormatType.CRC)) {
            ((Buffer) buffer).position(4);
        }

        // Both flags true give 0x0303. Both false give 0 apart from the id-0 bit.
        permissions = 0;

        if (part1permissions) {
            permissions |= P1_ARM_MSK | P1_DISARM_MSK;
        }
        if (part2permissions) {
            permissions |= P2_ARM_MSK | P2_DISARM_MSK;
        }

        if (id == 0) {
            permissions |= USERS_EDIT_MSK;
        }

        buffer.putInt(id);
        // Only the low 16 bits of the mask reach the block.
        buffer.putShort((short) permissions);
        // A null category is written as 0, the same number as REGULAR.
        buffer.putShort((short) (userCategory != null ? userCategory.getVaule() : 0));
        buffer.put(Common.ConvertStringToBytes(code, USER_CODE_PASSWORD_SIZE));

        if (usersFormatType.equals(UsersFormatType.CRC)) {
            CRC32 crc = new CRC32();
            crc.update(buffer.array(), 4, buffer.capacity() - 4);
            buffer.putInt(0, (int) crc.getValue());
        }

        return buffer.array();
    }

    public UserCategory getUserCategory() {
        return userCategory;
    }

    public void setUserCategory(UserCategory userCategory) {
        this.userCategory = userCategory;
    }

    @Override
    public String toString() {
        return "CpxUser{" +
                "id=" + id +
                ", permissions=" + permissions +
                ", code='" + code + '\'' +
                ", part1permissions=" + part1permissions +
                ", part2permissions=" + part2permissions +
                '}';
    }
}
