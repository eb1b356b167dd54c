/*
 * Keeps a device's user list and converts it to and from a byte image of consecutive user blocks.
 * The boolean reader picks CRC or the configured format and reads up to USERS_SIZE plain CpxUser
 * blocks. The DeviceType reader picks the block size and record class per device and reads every
 * whole block. Writers join each user's serialize output. getNewUsers then picks out the
 * CpxUserNew records.
 */
package pl.obdafen.cpxlib.users;

import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.UsersFormatType;

public class UserData {
    /**
     * Caps the number of blocks read by fromByteArray(byte[], boolean).
     */
    public static final int USERS_SIZE = 9;

    /**
     * Holds eight entries: the admin, then the same empty-user instance seven times.
     */
    public static final List<CpxUser> DEFAULT_USERS = Collections.unmodifiableList(Arrays.asList(CpxUser.DEFAULT_ADMIN,
            CpxUser.DEFAULT_USER, CpxUser.DEFAULT_USER, CpxUser.DEFAULT_USER, CpxUser.DEFAULT_USER,
            CpxUser.DEFAULT_USER, CpxUser.DEFAULT_USER, CpxUser.DEFAULT_USER));

    /**
     * Null until fromByteArray or setUsers runs. getNewUsers needs it set.
     */
    private List<CpxUser> users;

    private UsersFormatType usersFormatType;

    public UserData(UsersFormatType usersFormatType) {
        this.usersFormatType = usersFormatType;
    }

    public List<CpxUser> getUsers() {
        return this.users;
    }

    public void setUsers(List<CpxUser> users) {
        this.users = users;
    }

    public UsersFormatType getUsersFormatType()
    {
        return usersFormatType;
    }

    /**
     * A true postFix forces CRC format regardless of the configured one. Reading stops after 9
     * blocks or when no bytes remain. A trailing partial block throws BufferUnderflowException,
     * because get needs a full block. One scratch array is reused, since deserialize copies values
     * out of it.
     */
    public void fromByteArray(byte[] bytes, boolean postFix) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);

        UsersFormatType usersFormatType = postFix ? UsersFormatType.CRC : this.usersFormatType;

        byte[] buffer = new byte[usersFormatType.getBlockSize()];
        users = new ArrayList<>();

        for (int i = 0; i < USERS_SIZE; i++) {
            if (byteBuffer.remaining() <= 0)
                break;

            CpxUser cpxUser = new CpxUser();
            byteBuffer.get(buffer);
            cpxUser.deserialize(buffer, usersFormatType);
            users.add(cpxUser);
        }
    }

    public void fromByteArray(byte[] bytes, DeviceType deviceType) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);

        UsersFormatType usersFormatType = deviceType.getUsersFormatType();

        // For old-format devices, NOCRC is kept only if the length is an exact multiple of its
        // block size. Any other length is read as CRC.
        if (!deviceType.isNewUserFormatType()) {
            usersFormatType = deviceType.getUsersFormatType() == UsersFormatType.NOCRC &&
                    bytes.length % UsersFormatType.NOCRC.getBlockSize() == 0 ? UsersFormatType.NOCRC : UsersFormatType.CRC;
        }

        int size = usersFormatType.getBlockSize();
        // New-format devices use fixed 44-byte blocks whatever the format's block size is.
        if (deviceType.isNewUserFormatType()) {
            size = CpxUserNew.CPX230_USER_FORMAT_SIZE;
        }
        byte[] buffer = new byte[size];
        users = new ArrayList<>();
        int num = 0;
        // Only whole blocks are read. Trailing bytes shorter than a block are ignored, and empty
        // input yields an empty list.
        while (byteBuffer.remaining() >= buffer.length) {
            CpxUser cpxUser = getNewCpxUser(deviceType);

            byteBuffer.get(buffer);
            cpxUser.deserialize(buffer, usersFormatType);
            // An id of 0, which every CpxUserNew has, becomes the block's position. For example,
            // the third block gets 2.
            if (cpxUser.getId() == 0) {
                cpxUser.setId(num);
            }
            users.add(cpxUser);
            num++;
        }
        if (!users.isEmpty()) {
            setUsers(users);
        }
    }

    @NonNull
    private CpxUser getNewCpxUser(DeviceType deviceType) {
        CpxUser cpxUser;
        if (deviceType == DeviceType.CPX230NWB) {
            cpxUser = new CpxUserNew();
        } else {
            cpxUser = new CpxUser();
        }
        return cpxUser;
    }

    /**
     * A true post32 forces CRC for every user. A null or empty list gives an empty array. The
     * catch exists only because write(byte[]) declares IOException.
     */
    public byte[] toByteArray(boolean post32) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        try {

            if (users != null && users.size() > 0) {
                for (CpxUser cpxUser : users) {
                    bytes.write(cpxUser.serialize(post32 ? UsersFormatType.CRC : usersFormatType));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes.toByteArray();
    }

    /**
     * Each user is written in the device's format. CpxUserNew sizes its own block.
     */
    public byte[] toByteArray(DeviceType deviceType) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        try {

            if (users != null && users.size() > 0) {
                for (CpxUser cpxUser : users) {
                    bytes.write(cpxUser.serialize(deviceType.getUsersFormatType()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes.toByteArray();
    }

    /**
     * Throws NullPointerException if users is null. An id of 0 is set to the record's index in the
     * full list, which changes the stored objects.
     */
    public List<CpxUserNew> getNewUsers() {
        List<CpxUserNew> newUsers = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            CpxUser user = users.get(i);
            if (user instanceof CpxUserNew) {
                if (user.getId() == 0) {
                    user.setId(i);
                }
                newUsers.add((CpxUserNew) user);
            }
        }
        return newUsers;
    }
}
