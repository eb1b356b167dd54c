/*
 * Maps a fixed block of 8-byte string slots to named fields and back. deserialize reads each slot
 * from a ByteBuffer in order and converts it with Common, and serialize writes the same slot order
 * back into a ByteArrayOutputStream. Eight slots between the user code and the first port number
 * are read over and written as blanks. This makes the offsets noted on the fields line up, and
 * round-trips preserve only the named fields.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import pl.obdafen.cpxlib.utils.Common;

public class Str8ParamsContainer implements ParamsContainer {
	private String serviceCode;// 8B @b0000
	private String installerCode;// 8B @b0008
	private String userCode; // 8B @b0016
	/**
	 * Must keep at least two elements, because deserialize writes into indexes 0 and 1 of
	 * whichever array is currently held rather than allocating a new one.
	 */
	private String[] portNumber; // 0 and 1 each 8B @ b0088 and b0096
	private String testVP;
	private String eventVP;
	private String userVP;
	private String responseVP;

	public Str8ParamsContainer() {
		serviceCode = "";
		installerCode = "";
		userCode = "";
		portNumber = new String[] { "", "" };
		testVP = "";
		eventVP = "";
		userVP = "";
		responseVP = "";
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getInstallerCode() {
		return installerCode;
	}

	public void setInstallerCode(String installerCode) {
		this.installerCode = installerCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String[] getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String[] portNumber) {
		this.portNumber = portNumber;
	}

	public String getTestVP() {
		return testVP;
	}

	public void setTestVP(String testVP) {
		this.testVP = testVP;
	}

	public String getEventVP() {
		return eventVP;
	}

	public void setEventVP(String eventVP) {
		this.eventVP = eventVP;
	}

	public String getUserVP() {
		return userVP;
	}

	public void setUserVP(String userVP) {
		this.userVP = userVP;
	}

	public String getResponseVP() {
		return responseVP;
	}

	public void setResponseVP(String responseVP) {
		this.responseVP = responseVP;
	}

	/**
	 * Reads 17 consecutive slots (136 bytes) with relative gets, so every field's offset comes
	 * from the order of the get calls alone; content shorter than that makes ByteBuffer.get throw
	 * BufferUnderflowException partway, leaving earlier fields already overwritten.
	 */
	@Override
	public void deserialize(byte[] content) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(content);
		int numberOfStrings = (content.length / 8);
		byte[] oneString = new byte[8];
		// The same 8-byte array is reused for every slot, which works because each conversion is
		// given the array and its length right after the get fills it.
		byteBuffer.get(oneString);
		serviceCode = Common.ConvertBytesToString(oneString, oneString.length);
		byteBuffer.get(oneString);
		installerCode = Common
				.ConvertBytesToString(oneString, oneString.length);
		byteBuffer.get(oneString);
		userCode = Common.ConvertBytesToString(oneString, oneString.length);
		// Eight iterations (indices 3 to 10) consume slots 3 to 10, moving the position from byte
		// 24 to byte 88 so the port numbers land at 88 and 96.
		for (int stringsSkiped = 3; stringsSkiped < 11; stringsSkiped++) {
			byteBuffer.get(oneString);
		}
		byteBuffer.get(oneString);
		portNumber[0] = Common.ConvertBytesToString(oneString, oneString.length);
		byteBuffer.get(oneString);
		portNumber[1] = Common.ConvertBytesToString(oneString, oneString.length);
		// The four fields after the ports follow at offsets 104, 112, 120 and 128, in this order.
		byteBuffer.get(oneString);
		testVP = Common.ConvertBytesToString(oneString, oneString.length);
		byteBuffer.get(oneString);
		eventVP = Common.ConvertBytesToString(oneString, oneString.length);
		byteBuffer.get(oneString);
		userVP = Common.ConvertBytesToString(oneString, oneString.length);
		byteBuffer.get(oneString);
		responseVP = Common.ConvertBytesToString(oneString, oneString.length);
	}

	/**
	 * Writes the slots in the same order deserialize reads them, each requested as 8 bytes, so
	 * output is 17 slots or 136 bytes; the eight skipped slots are always sent as converted empty
	 * strings, not any value previously read.
	 */
	@Override
	public byte[] serialize() {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			byteArrayOutputStream.write(Common.ConvertStringToBytes(
					serviceCode, 8));
			byteArrayOutputStream.write(Common.ConvertStringToBytes(
					installerCode, 8));
			byteArrayOutputStream.write(Common.ConvertStringToBytes(userCode, 8));
			for (int stringsSkiped = 3; stringsSkiped < 11; stringsSkiped++) {
				byteArrayOutputStream.write(Common.ConvertStringToBytes("", 8));
			}
			byteArrayOutputStream.write(Common.ConvertStringToBytes(
					portNumber[0], 8));
			byteArrayOutputStream.write(Common.ConvertStringToBytes(
					portNumber[1], 8));
			byteArrayOutputStream.write(Common.ConvertStringToBytes(testVP, 8));
			byteArrayOutputStream.write(Common.ConvertStringToBytes(eventVP, 8));
			byteArrayOutputStream.write(Common.ConvertStringToBytes(userVP, 8));
			byteArrayOutputStream
					.write(Common.ConvertStringToBytes(responseVP, 8));
		} catch (IOException e) {
			// The exception is only printed, so the caller still receives whatever bytes were
			// written before the failure.
			e.printStackTrace();
		}
		return byteArrayOutputStream.toByteArray();
	}
}
