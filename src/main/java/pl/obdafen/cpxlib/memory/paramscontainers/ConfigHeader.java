/*
 * Holds a configuration header of five big-endian 32-bit values (CRC, version, pool, end,
 * reserved), followed by a begin/end address pair for each parameter type, indexed by array
 * position. deserialize reads that layout from a buffer, while setDefaultHeader derives the pairs
 * for a device type by placing the sections back to back after the header. serialize writes the
 * layout back, computing the CRC over only the four values after it. The section array must be set
 * by deserialize, setDefaultHeader or setTypeSections before serialize runs.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.memory.EFlash;
import pl.obdafen.cpxlib.memory.TypeSection;
import pl.obdafen.cpxlib.memory.paramstypes.Param;
import pl.obdafen.cpxlib.utils.Common;

public class ConfigHeader implements ParamsContainer {
    public static int CONFIG_CHOICE_LEN = 16;

    private long crc;
    private long version;
    private long pool;
    private long end;
    private long reserved;
    private TypeSection[] typeSections;
    /**
     * Running address used while setDefaultHeader places sections; each section starts where the
     * last one ended.
     */
    private long lastAddress;

    public long getCrc() {
        return crc;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getPool() {
        return pool;
    }

    public void setPool(long pool) {
        this.pool = pool;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getReserved() {
        return reserved;
    }

    public void setReserved(long reserved) {
        this.reserved = reserved;
    }


    public TypeSection[] getTypeSections() {
        return typeSections;
    }

    public void setTypeSections(TypeSection[] typeSections) {
        this.typeSections = typeSections;
    }

    @Override
    public void deserialize(byte[] dataBuffer) {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(dataBuffer));
        try {
            crc = dis.readInt() & 0xFFFFFFFFL;
            version = dis.readInt() & 0xFFFFFFFFL;
            pool = dis.readInt() & 0xFFFFFFFFL;
            end = dis.readInt() & 0xFFFFFFFFL;
            reserved = dis.readInt() & 0xFFFFFFFFL;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // One pair per ParamType follows the 20 header bytes; on a short buffer each failing read
        // is printed and its section keeps its constructed values.
        TypeSection[] temp = new TypeSection[Param.ParamType.values().length];
        for (int i = 0; i < temp.length; ++i) {
            temp[i] = new TypeSection();
            long begin;
            // This local shadows the field end, so reading section ends never changes the header's
            // end.
            long end;
            try {
                begin = dis.readInt() & 0xFFFFFFFFL;
                end = dis.readInt() & 0xFFFFFFFFL;
                temp[i].setBegin(begin);
                temp[i].setEnd(end);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setTypeSections(temp);
    }

    public void setDefaultHeader(DeviceType deviceType){
        typeSections = new TypeSection[Param.ParamType.values().length];

        for (int i = 0; i < typeSections.length; ++i) {
            typeSections[i] = new TypeSection();
        }

        lastAddress = EFlash.BLOCK_START_DATA_LEN + 20; // five 32-bit header fields

        // Call order fixes the layout, from the longest strings down to STR, since each call moves
        // lastAddress on.
        setTypesection(deviceType, Param.ParamType.STR256);
        setTypesection(deviceType, Param.ParamType.STR128);
        setTypesection(deviceType, Param.ParamType.STR64);
        setTypesection(deviceType, Param.ParamType.STR32);
        setTypesection(deviceType, Param.ParamType.STR16);
        setTypesection(deviceType, Param.ParamType.STR8);
        setTypesection(deviceType, Param.ParamType.DWORD);
        setTypesection(deviceType, Param.ParamType.WORD);
        setTypesection(deviceType, Param.ParamType.BYTE);
        setTypesection(deviceType, Param.ParamType.DTA);
        setTypesection(deviceType, Param.ParamType.STR);

        version = EFlash.DEFAULT_VERSION_VALUE;
        // lastAddress is now just past the last section, so pool and end both start there.
        pool = lastAddress;
        end = pool;
        reserved = EFlash.DEFAULT_PTR_NULL;
    }

    private void setTypesection(DeviceType deviceType, Param.ParamType paramType){
        TypeSection tempTypeSection = new TypeSection();
        long alignValue;
        // With lastAddress equal to BLOCK_START_DATA_LEN (L), L / L is 1 with no remainder and the
        // product is L again, so both branches give lastAddress.
        if(lastAddress == EFlash.BLOCK_START_DATA_LEN) {
            alignValue =  (lastAddress / EFlash.BLOCK_START_DATA_LEN) + ((lastAddress % EFlash.BLOCK_START_DATA_LEN) > 0 ? 1 : 0);
            alignValue *= EFlash.BLOCK_START_DATA_LEN;
        }
        else
            alignValue = lastAddress;

        // For example, 3 parameters of length 4 starting at 100 span 100 to 112, and the next
        // section starts at 112.
        if(deviceType.getParams().getParamCount(paramType.getType()) > 0){
            typeSections[paramType.getType()].setBegin(alignValue);
            lastAddress = alignValue + deviceType.getParams().getParamCount(paramType.getType()) * paramType.getLength();
            typeSections[paramType.getType()].setEnd(lastAddress);
        }
        else{
            // Only the local temporary is zeroed; the array entry keeps its constructed values and
            // lastAddress does not move.
            tempTypeSection.setBegin(0);
            tempTypeSection.setEnd(0);
        }
    }

    @Override
    public byte[] serialize(){
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(buff);
        byte[] headerData;
        try {
            dos.writeInt((int)version);
            dos.writeInt((int)pool);
            dos.writeInt((int)end);
            dos.writeInt((int)reserved);
            // The CRC covers the 16 bytes of version, pool, end and reserved; the buffer is then
            // cleared and rewritten with the CRC first.
            headerData = buff.toByteArray();
            crc = Common.CalculateCRC32(headerData, headerData.length);
            buff.reset();

            dos.writeInt((int)crc);
            dos.writeInt((int)version);
            dos.writeInt((int)pool);
            dos.writeInt((int)end);
            dos.writeInt((int)reserved);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The pairs follow the CRC and are not covered by it; the int casts keep the low 32 bits,
        // which deserialize masks back to unsigned.
        for(int i = 0; i < typeSections.length; ++i){
            try {
                dos.writeInt((int)typeSections[i].getBegin());
                dos.writeInt((int)typeSections[i].getEnd());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buff.toByteArray();
    }
}
