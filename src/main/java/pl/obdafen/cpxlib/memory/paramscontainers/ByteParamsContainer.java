/*
 * Converts a device's flat byte block of input, output, keyswitch and button settings to and from
 * int arrays and scalar fields. deserialize walks the block in a fixed order: types, modes and
 * lock counts of inputs 1 to 7, then three outputs, then the same three groups for inputs 8 to 16,
 * nine keyswitch users and four single bytes. An optional communication lock follows, and long
 * buffers add an extended section with the user code length, keyswitch users 10 to 32 and inputs
 * 17 to 32. serialize writes the same order back, adding the extended section only when more than
 * 16 inputs are held. complement grows the input arrays when a device type has more inputs.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.utils.Common;

public class ByteParamsContainer implements ParamsContainer
{
	public static final int EF_USER_CODE_LENGTH_DEFAULT_VALUE = 4;
	public static final int[] EF_USER_CODE_ARRAY = {4,5,6,7};

	/**
	 * Byte offsets in the block: 63 is the last base byte, 64 the communication lock, 66 the user
	 * code length, 67 to 89 keyswitch users 10 to 32, 90 the type of input 17 and 137 the lock
	 * count of input 32.
	 */
	private int CPX_BUTTON_PANIC = 63;
	private int EF_COMMUNICATION_LOCK_IDX = 64;
	private int EF_USER_CODE_LENGTH_IDX = 66;
	private int EF_KEYSWITCH10_USER_IDX = 67;
	private int EF_KEYSWITCH32_USER_IDX = 89;
	private int EF_INPUT17_TYPE_IDX = 90;
	private int EF_INPUT32_LOCK_COUNT_IDX = 137;

    private int[] inputTypes;
    private int[] inputModes;
    private int[] inputLockCounts;
    private int[] outputTypes;
    private int[] keyswitchUsers;

    private int usersSmsSmartphone;
    private int buttonFire;
    private int buttonHelp;
    private int buttonPanic;
    private int communicationLock;

    private int userCodeLength;

    public int[] getInputTypes()
	{
		return inputTypes;
	}

	public void setInputTypes(int[] inputTypes)
	{
		this.inputTypes = inputTypes;
	}

	public int[] getInputModes()
	{
		return inputModes;
	}

	public void setInputModes(int[] inputModes)
	{
		this.inputModes = inputModes;
	}

	public int[] getInputLockCounts()
	{
		return inputLockCounts;
	}

	public void setInputLockCounts(int[] inputLockCounts)
	{
		this.inputLockCounts = inputLockCounts;
	}

	public int[] getOutputTypes()
	{
		return outputTypes;
	}

	public void setOutputTypes(int[] outputTypes)
	{
		this.outputTypes = outputTypes;
	}

	public int[] getKeyswitchUsers()
	{
		return keyswitchUsers;
	}

	public void setKeyswitchUsers(int[] keyswitchUsers)
	{
		this.keyswitchUsers = keyswitchUsers;
	}

	public int getUsersSmsSmartphone()
	{
		return usersSmsSmartphone;
	}

	public void setUsersSmsSmartphone(int usersSmsSmartphone)
	{
		this.usersSmsSmartphone = usersSmsSmartphone;
	}

	public int getButtonFire()
	{
		return buttonFire;
	}

	public void setButtonFire(int buttonFire)
	{
		this.buttonFire = buttonFire;
	}

	public int getButtonHelp()
	{
		return buttonHelp;
	}

	public void setButtonHelp(int buttonHelp)
	{
		this.buttonHelp = buttonHelp;
	}

	public int getButtonPanic()
	{
		return buttonPanic;
	}

	public void setButtonPanic(int buttonPanic)
	{
		this.buttonPanic = buttonPanic;
	}

	public ByteParamsContainer()
    {
        inputTypes = new int[16];
        inputModes = new int[16];
        inputLockCounts = new int[16];
        outputTypes = new int[3];
        keyswitchUsers = new int[9];
    }

    @Override
    public void deserialize(byte[] dataBuffer)
    {
    	DataInputStream dis = new DataInputStream(new ByteArrayInputStream(dataBuffer));
        ByteArrayInputStream bais = new ByteArrayInputStream(dataBuffer);
        try
        {
            // Offsets 0-20 hold inputs 1 to 7, 21-23 the outputs, 24-50 inputs 8 to 16 and 51-59
            // the keyswitch users, so these loops must keep their order.
            for (int i = 0; i < 7; i++)
                inputTypes[i] = dis.readUnsignedByte();

            for (int i = 0; i < 7; i++)
                inputModes[i] = dis.readUnsignedByte();

            for (int i = 0; i < 7; i++)
                inputLockCounts[i] = dis.readUnsignedByte();

            for (int i = 0; i < 3; i++)
                outputTypes[i] = dis.readUnsignedByte();

            for (int i = 7; i < 16; i++)
                inputTypes[i] = dis.readUnsignedByte();

            for (int i = 7; i < 16; i++)
                inputModes[i] = dis.readUnsignedByte();

            for (int i = 7; i < 16; i++)
                inputLockCounts[i] = dis.readUnsignedByte();

            for (int i = 0; i < 9; i++)
                keyswitchUsers[i] = dis.readUnsignedByte();

            // These are offsets 60 to 63; a shorter buffer raises an EOFException caught below,
            // and the fields not reached keep their previous values.
            usersSmsSmartphone = dis.readUnsignedByte();
            buttonFire = dis.readUnsignedByte();
            buttonHelp = dis.readUnsignedByte();
            buttonPanic = dis.readUnsignedByte();

            // A 64-byte buffer has no byte 64, so communicationLock keeps its previous value.
            if(dis.available() > 0)
				communicationLock = dis.readUnsignedByte();

            // Adds 16 entries so indices 16 to 31 exist before they are read; checking inputTypes
            // alone stops a repeat call from growing the arrays past 32.
            if(dataBuffer.length >= EF_INPUT32_LOCK_COUNT_IDX && inputTypes.length < 32) {
                inputTypes = Common.joinIntArrays(inputTypes, new int[16]);
                inputModes = Common.joinIntArrays(inputModes, new int[16]);
                inputLockCounts = Common.joinIntArrays(inputLockCounts, new int[16]);
            }

			if (dataBuffer.length >= EF_INPUT32_LOCK_COUNT_IDX)
			{

				// With 64 and 66 this loop runs once, skipping byte 65 so the next read lands on
				// offset 66.
				for(int i = EF_COMMUNICATION_LOCK_IDX; i < EF_USER_CODE_LENGTH_IDX - 1; i++)
					dis.readUnsignedByte(); // skip unused bytes

				userCodeLength = dis.readUnsignedByte(); // user code length

				keyswitchUsers = Arrays.copyOf(keyswitchUsers, 32);

				//if there are 32 keyswitches read rest of them from memory
				for (int i = 9; i < 32; i++)
					keyswitchUsers[i] = dis.readUnsignedByte();

				// Inputs 17 to 32 fill offsets 90-105, 106-121 and 122-137, a 138-byte block in
				// total.
				for (int i = 16; i < inputTypes.length; i++)
					inputTypes[i] = dis.readUnsignedByte();

				for (int i = 16; i < inputModes.length; i++)
					inputModes[i] = dis.readUnsignedByte();

				for (int i = 16; i < inputLockCounts.length; i++)
					inputLockCounts[i] = dis.readUnsignedByte();

			}

        } catch (IOException e) {
            // Errors are only printed; fields already read keep their new values.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] serialize()
    {
        // write keeps only the low 8 bits of each int, so 256 is written as 0.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        for (int i = 0; i < 7; i++)
            baos.write(inputTypes[i]);

        for (int i = 0; i < 7; i++)
            baos.write(inputModes[i]);

        for (int i = 0; i < 7; i++)
            baos.write(inputLockCounts[i]);

        //output device type real values
        for (int i = 0; i < 3; i++)
            baos.write(outputTypes[i]);

        for (int i = 7; i < 16; i++)
            baos.write(inputTypes[i]);

        for (int i = 7; i < 16; i++)
            baos.write(inputModes[i]);

        for (int i = 7; i < 16; i++)
            baos.write(inputLockCounts[i]);

        for (int i = 0; i < 9; i++)
            baos.write(keyswitchUsers[i]);

        baos.write(usersSmsSmartphone);
        baos.write(buttonFire);
        baos.write(buttonHelp);
        baos.write(buttonPanic);

        // Always written, so the output is at least 65 bytes.
        baos.write(communicationLock);

        // With 32 inputs this section makes the output 138 bytes; keyswitch entries beyond the
        // array are written as 0, so 9 entries still fill offsets 67 to 89.
        if (inputTypes.length > 16) //device has input >16 so rewrite extended values
        {
		    //serialize extended EF protocol fields

            for (int i = EF_COMMUNICATION_LOCK_IDX; i < EF_USER_CODE_LENGTH_IDX - 1; i++)
                baos.write((byte)0); // unused bytes

            // Writes the stored field, so a length below 4 goes out as is unless getUserCodeLength
            // ran first.
            baos.write(userCodeLength);

            //if there are only 9 keyswitches write null to pad the data block
            for (int i = 9; i < 32; i++)
                if(i < keyswitchUsers.length)
                	baos.write(keyswitchUsers[i]);
				else
					baos.write(0);

            for (int i = 16; i < inputTypes.length; i++)
                baos.write(inputTypes[i]);
			for (int i = 16; i < inputModes.length; i++)
                baos.write(inputModes[i]);
            for (int i = 16; i < inputLockCounts.length; i++)
                baos.write(inputLockCounts[i]);
        }


        return baos.toByteArray();
    }

    public void setUserCodeLength(int userCodeLength)
    {
        this.userCodeLength = userCodeLength;
    }

	public int getUserCodeLength()
	{
		// Also overwrites the field, e.g. an unset 0 becomes 4 here and stays 4 for serialize.
		if (userCodeLength < 4)
			userCodeLength = EF_USER_CODE_LENGTH_DEFAULT_VALUE;
		return userCodeLength;
	}

	public int getCommunicationLock()
	{
		return communicationLock;
	}

	public void setCommunicationLock(int communicationLock)
	{
		this.communicationLock = communicationLock;
	}

	/**
	 * One call adds exactly 16 entries to each input array, e.g. 16 held and 32 reported gives 32;
	 * keyswitchUsers is left as is.
	 */
	public void complement(DeviceType deviceType){
		if(inputTypes.length < deviceType.getInputCount()) {
			inputTypes = Common.joinIntArrays(inputTypes, new int[16]);
			inputModes = Common.joinIntArrays(inputModes, new int[16]);
			inputLockCounts = Common.joinIntArrays(inputLockCounts, new int[16]);
		}
	}
}
