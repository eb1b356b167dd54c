/*
 * Converts a block of big-endian 16-bit words into dial-tone, device-type and caller-ID settings,
 * and builds that block back from the fields. deserialize always reads the first two words and
 * then reads the four caller-ID words only when more bytes remain. serialize always writes all six
 * words, twelve bytes in total. It rebuilds the flag word from the three booleans, so the booleans
 * and not cidActive are the state that carries between calls.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import pl.obdafen.cpxlib.devices.DeviceType;

public class WordParamsContainer implements ParamsContainer {
	private int pstnDialtoneFrequency;
	private short cidActive;
	private boolean isCidId1;
	private boolean isMainCid;
	private boolean isCidSysEventsLogic;
	private short cidMain;
	private short cidId1;
	private short cidId2;
	private byte[] data;
	private DeviceType deviceType;

	/**
	 * Raw device identifiers found in the second word; deserialize maps only these six values to
	 * DeviceType constants.
	 */
	private final int DEV_ID_CPX200N = 0x10;
	private final int DEV_ID_CPX200NW = 0x11;
	private final int DEV_ID_CPX200NWB = 0x16;
	private final int DEV_ID_CPX200NB = 0x17;
	private final int DEV_ID_CPX220NWB = 0x1C;
	private final int DEV_ID_CPX230NWB = 0x1D;

	/**
	 * Bit masks inside the caller-ID flag word; each bit backs one boolean field.
	 */
	private final int EF_CID_MAIN_ID_MASK = 0x01;
	private final int EF_CID_ID_1_MASK = 0x02;
	private final int EF_CID_SYS_EVENTS_LOGIC_MASK = 0x04;

	public WordParamsContainer() {

	}

	public void setCidMain(short cidMain) {
		this.cidMain = cidMain;
	}

	public void setCidId1(short cidId1) {
		this.cidId1 = cidId1;
	}

	public boolean isMainCid() {
		return isMainCid;
	}

	public void setMainCid(boolean cidMainId) {
		this.isMainCid = cidMainId;
	}

	public boolean isCidId1() {
		return isCidId1;
	}

	/**
	 * This overload sets the flag isCidId1, while the short overload of the same name sets the
	 * cidId1 value word.
	 */
	public void setCidId1(boolean cidId1) {
		this.isCidId1 = cidId1;
	}

	public void setCidId2(short cidId2) {
		this.cidId2 = cidId2;
	}

	public short getCidMain() {
		return cidMain;
	}

	public short getCidId1() {
		return cidId1;
	}

	public short getCidId2() {
		return cidId2;
	}

	public int getPstnDialtoneFrequency() {
		return pstnDialtoneFrequency;
	}

	public void setPstnDialtoneFrequency(int pstnDialtoneFrequency) {
		this.pstnDialtoneFrequency = pstnDialtoneFrequency;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * readUnsignedShort keeps the first two words in 0..65535, so a frequency word of 0xFFFF reads
	 * as 65535 rather than -1.
	 */
	@Override
	public void deserialize(byte[] content) {
		DataInputStream dataInputStream = new DataInputStream(
				new ByteArrayInputStream(content));
		try {
			pstnDialtoneFrequency = dataInputStream.readUnsignedShort(); // B0000
			int tmp = dataInputStream.readUnsignedShort(); // B0002
			// An identifier outside the six cases leaves deviceType as it was before the call,
			// which is null on a new instance.
			switch (tmp) {
			case DEV_ID_CPX200N:
				deviceType = DeviceType.CPX200N;
				break;
			case DEV_ID_CPX200NW:
				deviceType = DeviceType.CPX200NW;
				break;
			case DEV_ID_CPX200NWB:
				deviceType = DeviceType.CPX200NWB;
				break;
			case DEV_ID_CPX200NB:
				deviceType = DeviceType.CPX200NB;
				break;
			case DEV_ID_CPX220NWB:
				deviceType = DeviceType.CPX220NWB;
				break;
			case DEV_ID_CPX230NWB:
				deviceType = DeviceType.CPX230NWB;
				break;
			}
			// Content of only four bytes stops here, keeping the previous caller-ID values; if the
			// tail is present but shorter than eight bytes, readShort throws EOFException, which
			// the catch below only prints.
			if (dataInputStream.available() > 0) {
				cidActive = dataInputStream.readShort();
				isMainCid = (EF_CID_MAIN_ID_MASK & cidActive) == EF_CID_MAIN_ID_MASK;
				isCidId1 = (EF_CID_ID_1_MASK & cidActive) == EF_CID_ID_1_MASK;
				isCidSysEventsLogic = (EF_CID_SYS_EVENTS_LOGIC_MASK & cidActive) == EF_CID_SYS_EVENTS_LOGIC_MASK;
				// A flag word of 0x02 thus yields isCidId1 true and isMainCid true, and serialize
				// would then write 0x03 back.
				if (isCidId1 && !isMainCid) {
					isMainCid = true; // additional param id1 so main must be
										// true aswell
				}
				cidMain = dataInputStream.readShort();
				cidId1 = dataInputStream.readShort();
				cidId2 = dataInputStream.readShort();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public byte[] serialize() {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(
				byteArrayOutputStream);
		try {
			// writeShort keeps only the low 16 bits, so a frequency of 70000 (0x11170) is written
			// as 0x1170.
			dataOutputStream.writeShort(pstnDialtoneFrequency);
			// deviceType has to be set beforehand, either by deserialize recognising an identifier
			// or through setDeviceType, since getPcId is called on it directly.
			dataOutputStream.writeShort(deviceType.getPcId());
			// The stored flag word is discarded and recomputed from the booleans, so the flag
			// setters take effect here.
			cidActive = 0;
			cidActive |= isMainCid ? EF_CID_MAIN_ID_MASK : 0;
			cidActive |= isCidId1 ? EF_CID_ID_1_MASK : 0;
			cidActive |= isCidSysEventsLogic ? EF_CID_SYS_EVENTS_LOGIC_MASK : 0;
			dataOutputStream.writeShort(cidActive);
			dataOutputStream.writeShort(cidMain);
			dataOutputStream.writeShort(cidId1);
			dataOutputStream.writeShort(cidId2);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return byteArrayOutputStream.toByteArray();
	}

	public boolean isCidSysEventsLogic() {
		return isCidSysEventsLogic;
	}

	public void setCidSysEventsLogic(boolean isCidSysEventsLogic) {
		this.isCidSysEventsLogic = isCidSysEventsLogic;
	}
}
