/*
 * Static helpers for packing and unpacking device data: fixed-length NUL-terminated strings,
 * little- and big-endian integers, CRC-8, CRC-16 and CRC-32 checksums, bit reversal, array joining
 * and list padding. No state is shared, and each method works only on its arguments. The
 * exceptions are ConvertStringToBytes, which fills unused bytes with EFlash's empty-memory value,
 * and the word converters, which take their lengths from Param.ParamType. Byte order differs from
 * method to method, so callers must pick the reader and writer that match the format they handle.
 */
package pl.obdafen.cpxlib.utils;

import com.annimon.stream.function.Function;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import pl.obdafen.cpxlib.memory.EFlash;
import pl.obdafen.cpxlib.memory.paramstypes.Param;

public class Common {
	/**
	 * Maps a nibble value 0 to 15 to its uppercase hex digit for bytesToHex.
	 */
	protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

	/**
	 * Builds a length-byte field. Every byte starts as EFlash.DEFAULT_MAP_MEMORY_EMPTY_VALUE, and
	 * byte 0 is zeroed so a null string reads as empty. Then at most length−1 UTF-8 bytes are
	 * copied and followed by a 0, so the terminator always fits. Example: "abc" with length 6
	 * gives 'a','b','c',0 and two fill bytes. length must be at least 1 or ret[0] throws.
	 */
	public static byte[] ConvertStringToBytes(String str, int length) {
		byte[] ret = new byte[length];
		for (int i = 0; i < length; i++)
			ret[i] = (byte) EFlash.DEFAULT_MAP_MEMORY_EMPTY_VALUE;
		ret[0] = 0;
		if (str == null) {
			return ret;
		}
		byte[] bytes;
		try {
			bytes = str.getBytes("UTF-8");
			int j = Math.min(length - 1, bytes.length);

			for (int i = 0; i < j; i++) {
				ret[i] = bytes[i];
			}
			ret[j] = 0;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Same layout as the two-argument form, but unused bytes take defaultValue instead of the
	 * flash empty value.
	 */
	public static byte[] ConvertStringToBytes(String str, int length,
			byte defaultValue) {
		byte[] ret = new byte[length];
		for (int i = 0; i < length; i++)
			ret[i] = defaultValue;
		ret[0] = 0;
		if (str == null) {
			return ret;
		}
		byte[] bytes;
        try {
            bytes = str.getBytes("UTF-8");
            int j = Math.min(length - 1, bytes.length);

            for (int i = 0; i < j; i++) {
                ret[i] = bytes[i];
            }
            ret[j] = 0;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
		return ret;
	}

	/**
	 * Decodes with the platform default charset and cuts at the first 0 char, so padding after the
	 * terminator is dropped. Without a 0 the whole text is returned, and an empty array gives an
	 * empty string.
	 */
	public static String ConvertBytesToString(byte[] data_bytes, int length) {

		if (data_bytes.length == 0) {
			return "";
		}
		String tmp = new String(data_bytes);
		int end = tmp.indexOf(0);
		if (end == -1) {
			return tmp;
		}
		return tmp.substring(0, end);
	}

	/**
	 * Pads the given list in place with nulls up to neededSize; the list must be non-null and
	 * modifiable.
	 */
	public static <T> List<T> ensureListSize(List<T> list, int neededSize) {
		while (list.size() < neededSize) {
			list.add(null);
		}
		return list;
	}

	/**
	 * Creates an ArrayList when list is null, then appends supplier.apply(index) for each missing
	 * index. Example: size 2 and neededSize 4 call the supplier with 2 and then 3.
	 */
	public static <T> List<T> ensureListSize(List<T> list, int neededSize,
			Function<Integer, T> supplier) {
		if (list == null)
			list = new ArrayList<T>();
		while (list.size() < neededSize) {
			list.add(supplier.apply(list.size()));
		}
		return list;
	}

	/**
	 * Appends the same defValue object at every missing index, so a mutable default is shared by
	 * all of them.
	 */
	public static <T> List<T> ensureListSize(List<T> list, int neededSize,
			T defValue) {
		if (list == null)
			list = new ArrayList<T>();
		while (list.size() < neededSize) {
			list.add(defValue);
		}
		return list;
	}

	/**
	 * Reads four bytes from pos as an unsigned big-endian 32-bit value in a long; the 0xFF masks
	 * stop negative bytes from sign-extending. Returns 0 when fewer than four bytes remain, which
	 * looks the same as a stored zero. Example: 12 34 56 78 gives 0x12345678.
	 */
	public static long getBEUint(byte[] array, int pos) {
		if ((array == null) || (pos + 3 >= array.length)) {
			return 0L;
		}
		int[] tmp = new int[4];
		for (int i = 0; i < 4; i++)
			tmp[i] = array[(pos + i)];
		return (long) (tmp[0] & 0xFF) << 24 | (long) (tmp[1] & 0xFF) << 16
				| (long) (tmp[2] & 0xFF) << 8 | tmp[3] & 0xFF;
	}

	/**
	 * Little-endian twin of getBEUint: bytes 12 34 56 78 give 0x78563412, and short input also
	 * returns 0.
	 */
	public static long getLEUint(byte[] array, int pos) {
		if ((array == null) || (pos + 3 >= array.length)) {
			return 0L;
		}
		int[] tmp = new int[4];
		for (int i = 0; i < 4; i++)
			tmp[i] = array[(pos + i)];
		return (long) (tmp[3] & 0xFF) << 24 | (long) (tmp[2] & 0xFF) << 16
				| (long) (tmp[1] & 0xFF) << 8 | tmp[0] & 0xFF;
	}

	/**
	 * Unsigned little-endian 16-bit read (0 to 65535); returns 0 when the second byte would fall
	 * past the end.
	 */
	public static int getLEUshort(byte[] array, int pos) {
		if ((array == null) || (pos + 1 >= array.length)) {
			return 0;
		}
		int[] tmp = new int[2];
		for (int i = 0; i < 2; i++)
			tmp[i] = array[(pos + i)];
		return (tmp[1] & 0xFF) << 8 | tmp[0] & 0xFF;
	}

	/**
	 * Scans from index 0 and collects the positions of the first wystapien bytes equal to ch, or
	 * fewer if the array ends. Example: {1,0,1,0}, ch 0, wystapien 1 gives [1].
	 */
	public static List<Integer> findIndexesList(byte[] array, byte ch,
			int wystapien) {
		List<Integer> result = new ArrayList<Integer>();
		int i = 0;
		while ((result.size() < wystapien) && (array.length > i)) {
			if (array[i] == ch) {
				result.add(Integer.valueOf(i));
			}
			i++;
		}
		return result;
	}

	/**
	 * Scans from pos and returns the index of the wystapien-th match, or of the last match if the
	 * array ends first. At least one match must exist at or after pos, otherwise get(-1) throws.
	 */
	public static int findlastIndex(byte[] array, byte ch, int pos,
			int wystapien) {
		List<Integer> result = new ArrayList<Integer>();
		while ((result.size() < wystapien) && (array.length > pos)) {
			if (array[pos] == ch) {
				result.add(Integer.valueOf(pos));
			}
			pos++;
		}
		return result.get(result.size() - 1);
	}

	/**
	 * Standard java.util.zip CRC-32 over the first CRCdataLenbytes bytes; the unsigned result is
	 * held in a long.
	 */
	public static long CalculateCRC32(byte[] buffer, int CRCdataLenbytes) {
		Checksum checksum = new CRC32();
		checksum.reset();

		checksum.update(buffer, 0, CRCdataLenbytes);

		return checksum.getValue();
	}

	public static long CalculateCRC32(byte[] buffer, int start,
			int countToRead) {
		Checksum checksum = new CRC32();
		checksum.reset();

		checksum.update(buffer, start, countToRead);

		return checksum.getValue();
	}

	/**
	 * Bitwise CRC-8 that feeds each byte least significant bit first. When the low bit of crc XOR
	 * data is set, crc is XORed with poly, shifted right and given bit 7 back. Passing a previous
	 * result as crc continues the checksum across calls.
	 */
	public static int crc_8(byte[] data, int start, int data_len, int poly,
			int crc) {
		int bit_pos = 8;
		int i = start;
		while (i < start + data_len) {
			int byte_no = data[i];
			// Exactly eight steps per byte, so the sign bits that >>= copies above bit 7 are never
			// tested.
			while (bit_pos != 0) {
				int check = (crc ^ byte_no) & 0x1;
				if (check > 0) {
					crc ^= poly;
				}
				crc >>= 1;
				if (check > 0) {
					crc |= 0x80;
				}
				byte_no >>= 1;

				bit_pos--;
			}
			i++;
			bit_pos = 8;
		}
		return crc;
	}

	/**
	 * Index i holds bit i of b, least significant first. Example: 5 gives true, false, true, then
	 * five false values.
	 */
	public static boolean[] byteToBoolArr(byte b) {
		boolean[] result = new boolean[8];

		for (int i = 0; i < 8; i++) {
			result[i] = ((byte) (int) Math.pow(2.0D, i) & b) != 0;
		}
		return result;
	}

	public static Boolean[] byteToBooleanArr(byte b) {
		Boolean[] result = new Boolean[8];

		for (int i = 0; i < 8; i++) {
			result[i] = (((byte) (int) Math.pow(2.0D, i) & b) != 0 ? true
					: false);
		}
		return result;
	}

	/**
	 * Bitwise CRC-16 that feeds bytes most significant bit first, with crc as the start or
	 * carried-over value.
	 */
	public static int crc16(byte[] data, int start, int data_len, int poly,
			int crc) {
		for (int j = 0; j < data_len; j++) {
			int next_byte = data[(start + j)];
			// The 0xFF00 mask drops the sign extension of a negative byte, so only its eight bits
			// enter the high half.
			crc ^= next_byte << 8 & 0xFF00;
			for (int i = 0; i < 8; i++) {
				if ((crc & 0x8000) != 0) {
					// Bits pushed above bit 15 never shift back down, so they cannot affect the
					// low 16 bits, and the final mask removes them.
					crc = crc << 1 ^ poly;
				} else {
					crc <<= 1;
				}
			}
		}
		return 0xFFFF & crc;
	}

	@SuppressWarnings("unchecked")
	public static <T> T coalesce(T... items) {
		int j = items.length;
		for (int i = 0; i < j; i++) {
			T item = items[i];
			if (item != null) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Two uppercase digits per byte, high nibble first. Example: {0x0A, -1} gives "0AFF".
	 */
	public static String bytesToHex(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++) {
			int v = bytes[j] & 0xFF;
			hexChars[(j * 2)] = hexArray[(v >>> 4)];
			hexChars[(j * 2 + 1)] = hexArray[(v & 0xF)];
		}
		return new String(hexChars);
	}

	/**
	 * Prints signed decimal values, e.g. [0:1 , 1:-1] with indexes or [1 , -1] without.
	 */
	public static String printByteArray(byte[] msg, boolean with_index) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		String delim = "";
		for (int i = 0; i < msg.length; i++) {
			sb.append(delim);
			if (with_index) {
				sb.append(i + ":");
			}
			sb.append(msg[i]);
			delim = " , ";
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * ByteBuffer writes big-endian, so reversing the bytes yields little-endian. Example:
	 * 0x01020304 gives 04 03 02 01.
	 */
	public static byte[] ReverseByteArrayInt(int asInt) {
		byte[] byteArray = ByteBuffer.allocate(4).putInt(asInt).array();

		byte[] newArray = new byte[byteArray.length];
		int i = byteArray.length - 1;
		for (int j = 0; i >= 0; j++) {
			newArray[j] = byteArray[i];
			i--;
		}
		return newArray;
	}

	/**
	 * Two-byte version: 0x0102 gives 02 01.
	 */
	public static byte[] ReverseByteArrayShort(short asShort) {
		byte[] byteArray = ByteBuffer.allocate(2).putShort(asShort).array();

		byte[] newArray = new byte[byteArray.length];
		int i = byteArray.length - 1;
		for (int j = 0; i >= 0; j++) {
			newArray[j] = byteArray[i];
			i--;
		}
		return newArray;
	}

	/**
	 * Copies the first WORD-length bytes of byref into a little-endian buffer and reads a short at
	 * offset 0; byref must hold that many bytes.
	 */
	public static short ConvertBytesToWord(byte[] byref) {
		byte[] data = new byte[Param.ParamType.WORD.getLength()];
		ByteBuffer wrapped = ByteBuffer.allocate(data.length);
		wrapped.order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < data.length; i++) {
			wrapped.put(byref[i]);
		}
		return wrapped.getShort(0);
	}

	/**
	 * Uses ByteBuffer's default big-endian order, unlike the little-endian read in
	 * ConvertBytesToWord.
	 */
	public static byte[] ConvertWordToBytes(short word) {
		ByteBuffer wrapped = ByteBuffer.allocate(2);
		wrapped.putShort(word);
		return wrapped.array();
	}

	/**
	 * Boxes each byte; casting back to byte undoes the 0xFF mask, so values keep their sign.
	 */
	public static Byte[] toBytes(byte[] primitives) {
		Byte[] bytes = new Byte[primitives.length];
		for (int i = 0; i < primitives.length; i++) {
			bytes[i] = Byte.valueOf((byte) (primitives[i] & 0xFF));
		}
		return bytes;
	}

	/**
	 * Big-endian: 0x01020304 gives 01 02 03 04.
	 */
	public static byte[] ConvertDWordToBytes(int word) {
		ByteBuffer wrapped = ByteBuffer.allocate(4);
		wrapped.putInt(word);
		return wrapped.array();
	}

	/**
	 * Little-endian int from the first DWORD-length bytes of byref.
	 */
	public static int ConvertBytesToDWord(byte[] byref) {
		byte[] data = new byte[Param.ParamType.DWORD.getLength()];
		ByteBuffer wrapped = ByteBuffer.allocate(data.length);
		wrapped.order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < data.length; i++) {
			wrapped.put(byref[i]);
		}
		return wrapped.getInt(0);
	}

	/**
	 * The first pass sums the lengths to size the result. The second pass copies each array at an
	 * offset grown by the previous array's length. Example: {1,2} and {3} give {1,2,3}.
	 */
	public static long[] joinLongArrays(long[]... arrays) {
		int totalLength = 0;
		int j = arrays.length;
		for (int i = 0; i < j; i++) {
			long[] element = arrays[i];
			totalLength += element.length;
		}
		long[] joined = new long[totalLength];
		int offset = 0;
		for (int i = 0; i < arrays.length; i++) {
			if (i > 0) {
				offset += arrays[(i - 1)].length;
			}
			int length = arrays[i].length;
			System.arraycopy(arrays[i], 0, joined, offset, length);
		}
		return joined;
	}

	/**
	 * Same two-pass join as joinLongArrays, for int arrays.
	 */
	public static int[] joinIntArrays(int[]... arrays) {
		int totalLength = 0;
		int j = arrays.length;
		for (int i = 0; i < j; i++) {
			int[] element = arrays[i];
			totalLength += element.length;
		}
		int[] joined = new int[totalLength];
		int offset = 0;
		for (int i = 0; i < arrays.length; i++) {
			if (i > 0) {
				offset += arrays[(i - 1)].length;
			}
			int length = arrays[i].length;
			System.arraycopy(arrays[i], 0, joined, offset, length);
		}
		return joined;
	}

	/**
	 * Same two-pass join as joinLongArrays, for byte arrays.
	 */
	public static byte[] joinByteArrays(byte[]... arrays) {
		int totalLength = 0;

		int j = arrays.length;
		for (int i = 0; i < j; i++) {
			byte[] element = arrays[i];
			totalLength += element.length;
		}
		byte[] joined = new byte[totalLength];
		int offset = 0;
		for (int i = 0; i < arrays.length; i++) {
			if (i > 0) {
				offset += arrays[(i - 1)].length;
			}
			int length = arrays[i].length;
			System.arraycopy(arrays[i], 0, joined, offset, length);
		}
		return joined;
	}

	/**
	 * The result's element type comes from the first array's runtime class. At least one array is
	 * therefore needed, and later elements must be storable in that type, or System.arraycopy
	 * throws ArrayStoreException.
	 */
	public static <T> T[] joinArrayGeneric(T[]... arrays) {
		int totalLength = 0;
		for (T[] array : arrays) {
			totalLength += array.length;
		}

		@SuppressWarnings("unchecked")
		final T[] joined = (T[]) Array.newInstance(arrays[0].getClass().getComponentType(),
				totalLength);

		int offset = 0;
		for (T[] array : arrays) {
			System.arraycopy(array, 0, joined, offset, array.length);
			offset += array.length;
		}
		return joined;
	}

	/**
	 * Same bytes as ReverseByteArrayInt.
	 */
	public static byte[] my_int_to_bb_le(int myInteger) {
		return ByteBuffer.allocate(4)

				.order(ByteOrder.LITTLE_ENDIAN).putInt(myInteger).array();
	}

	/**
	 * Reads the first four bytes little-endian; extra bytes are ignored, and fewer than four throw
	 * BufferUnderflowException.
	 */
	public static int my_bb_to_int_le(byte[] byteArray) {
		int i = ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN)
				.getInt();
		return i;
	}

	public static byte[] my_int_to_bb_be(int myInteger) {
		return ByteBuffer.allocate(4)

				.order(ByteOrder.BIG_ENDIAN).putInt(myInteger).array();
	}

	public static int my_bb_to_int_be(byte[] byteArray) {
		return ByteBuffer.wrap(byteArray).order(ByteOrder.BIG_ENDIAN).getInt();
	}

	/**
	 * Reads len bytes from the current position and advances it; throws BufferUnderflowException
	 * if fewer remain.
	 */
	public static byte[] getByteArray(ByteBuffer buffer, int len) {
		byte[] ret = new byte[len];
		buffer.get(ret);
		return ret;
	}

	/**
	 * Returns null on an exhausted buffer. Otherwise it consumes bytes until a 0 byte, which is
	 * consumed but not appended. Each byte becomes one code point of its own value, so multi-byte
	 * UTF-8 is not decoded.
	 */
	public static String readString(ByteBuffer buffer) {
		if (buffer.remaining() == 0) {
			return null;
		}
		StringBuilder stringBuilder = new StringBuilder();
		byte currentByte;
		while ((buffer.remaining() > 0) && ((currentByte = buffer.get()) != 0)) {
			stringBuilder.appendCodePoint(currentByte);
		}
		return stringBuilder.toString();
	}

	/**
	 * Reverses the bits of a up to its highest set bit by moving A's low bit onto B each step.
	 * Example: 13 (1101) gives 11 (1011). The 32-bit mask keeps a negative a from sign-extending,
	 * so the loop runs at most 32 times.
	 */
	public static int ReverseBytes(int a) {
		long A = a;
		A &= 0xFFFFFFFFL;
		int B = 0;
		for (; A != 0L; A >>= 1) {
			B = (int) (B << 1 | 0x1 & A);
		}
		return B;
	}

	/**
	 * Moves bit k of x to bit 7−k for k from 0 to 7, shifting x right once per step.
	 */
	public static byte reverseBitsByte(byte x) {
		byte b = 0;
		for (int i = 7; i >= 0; i--) {
			b = (byte) (b + ((byte) (x & 0x1) << i));
			x = (byte) (x >> 1);
		}
		return b;
	}

	/**
	 * Same stepwise method over 16 bits: bit k goes to bit 15−k for k from 0 to 15.
	 */
	public static short reverseBitsShort(short x) {
		short b = 0;
		for (int i = 15; i >= 0; i--) {
			b = (short) (b + ((byte) (x & 0x1) << i));
			x = (short) (x >> 1);
		}
		return b;
	}
}
