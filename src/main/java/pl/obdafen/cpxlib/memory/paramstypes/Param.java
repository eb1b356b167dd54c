/*
 * Describes one device parameter as a type code plus index and raw bytes; the nested enum pairs
 * each parameter kind with its byte length and numeric code.
 */
package pl.obdafen.cpxlib.memory.paramstypes;

public class Param {
	/**
	 * Each constant carries its length in bytes and the numeric code assigned to that kind,
	 * running from 0x00 for BYTE to 0x0A for STR.
	 */
	public enum ParamType {
		BYTE(1, 0x00), WORD(2, 0x01), DWORD(4, 0x02), 
		STR8(8, 0x03), STR16(16, 0x04), STR32(32, 0x05), STR64(64, 0x06), STR128(128, 0x07), STR256(256, 0x08),
		/**
		 * DTA and STR both report a length of 4 bytes, unlike the fixed-width STR kinds whose
		 * length matches the number in their name.
		 */
		DTA(4, 0x09),
		STR(4, 0x0A);
 

		private final int length;
		private final int type;

		ParamType(int length, int type) {
			this.length = length;
			this.type = type;
		}

		public int getLength() {
			return length;
		}

		public int getType() {
			return type;
		}
	}

	protected ParamType type;
	protected int index;
	protected byte [] value;

	/**
	 * Package-private, so instances are created only from this package or from subclasses.
	 */
	Param(ParamType type, int index, byte[] value) {
		this.type = type;
		this.index = index;
		this.value = value;
	}

	public ParamType getParamType() {
		return type;
	}

	/**
	 * Returns the array stored by the constructor itself, so changes to it by the caller are seen
	 * by this Param.
	 */
	public byte[] getValue() {
			return value;
	}

	public int getIndex(){
		return this.index;
	}
	
	/**
	 * Returns the enum constant name, for example STR8; because the name differs in case from
	 * toString, string conversion of a Param does not call it.
	 */
	public String ToString() {
		return type.toString();
	}
}
