/*
 * Keeps named lists of int and byte array snapshots in one process-wide instance. Separate code
 * can record data under a key and later fetch the list to compare entries. Entries stay in
 * insertion order under their key. Static helpers list the indexes where two arrays differ and
 * turn bytes into big-endian ints.
 */
package pl.obdafen.cpxlib.utils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebugUtil {

    private static DebugUtil instance;
    private Map<String, List<int[]>> intArrayHistory;
    private Map<String, List<byte[]>> byteArrayHistory;

    /**
     * Creates the single instance on first call; all callers then share its two maps.
     */
    public static DebugUtil getInstance() {
        if (instance == null) {
            instance = new DebugUtil();
        }
        return instance;
    }

    private DebugUtil() {
        intArrayHistory = new HashMap<String, List<int[]>>();
        byteArrayHistory = new HashMap<String, List<byte[]>>();
    }

    /**
     * Returns null for a name that was never recorded.
     */
    public List<int[]> getIntArrayListforName(String name) {
        return intArrayHistory.get(name);
    }

    public List<byte[]> getByteArrayListforName(String name) {
        return byteArrayHistory.get(name);
    }

    /**
     * Stores a copy of the caller's array, so later writes to it do not change the recorded entry.
     */
    public void addToByteHistory(String key, byte[] data) {
        if (!byteArrayHistory.containsKey(key)) {
            byteArrayHistory.put(key, new ArrayList<byte[]>());
        }
        byte[] copy = data == null ? null : data.clone();
        byteArrayHistory.get(key).add(copy);
    }

    /**
     * Compares index by index over data's length; data2 must be at least that long.
     */
    public static List<Integer> findDiffrent(byte[] data, byte[] data2) {
        List<Integer> diffs = new ArrayList<Integer>();

        for (int i = 0; i < data.length; i++) {
            if (data[i] != data2[i]) {
                diffs.add(Integer.valueOf(i));
            }
        }
        return diffs;
    }

    public static List<Integer> findDiffrent(int[] data, int[] data2) {
        List<Integer> diffs = new ArrayList<Integer>();
        for (int i = 0; i < data.length; i++) {
            if (data[i] != data2[i]) {
                diffs.add(Integer.valueOf(i));
            }
        }

        return diffs;
    }


    public void addToIntHistory(String key, int[] data) {
        if (!intArrayHistory.containsKey(key)) {
            intArrayHistory.put(key, new ArrayList<int[]>());
        }
        intArrayHistory.get(key).add(data);
    }

    /**
     * Converts the bytes to big-endian ints first, then records them like an int array.
     */
    public void addToIntHistory(String key, byte[] data) {
        addToIntHistory(key, asIntArray(data));
    }

    /**
     * DataInputStream reads four bytes per int big-endian, and trailing bytes beyond a multiple of
     * four are ignored. Example: 6 bytes give one int.
     */
    public static int[] asIntArray(byte[] buffer) {
        DataInputStream reader = new DataInputStream(new ByteArrayInputStream(buffer));

        int[] res = new int[buffer.length / 4];
        try {
            for (int i = 0; i < buffer.length / 4; i++)
                res[i] = reader.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }
}
