/*
 * Reads and writes single typed values in the app's default SharedPreferences, reached through the
 * Context passed in. Each load returns a fixed default when the key is absent. Each save opens its
 * own editor, writes one key and commits at once.
 */
package com.norrito.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil{

    /**
     * Missing keys read as these values, so a stored "", false or 0 cannot be told apart from a
     * key that was never saved.
     */
    public static final String DEFAULT_STRING_VALUE = "";
    public static final boolean DEFAULT_BOOLEAN_VALUE = false;
    public static final long DEFAULT_LONG_VALUE = 0;

    private final Context base;

    public SharedPreferencesUtil(Context base) {
        this.base = base;
    }

    public String loadString(String stringKey){
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default; the same holds for the other loaders.
        return PreferenceManager.getDefaultSharedPreferences(base).getString(stringKey, DEFAULT_STRING_VALUE);
    }

    public boolean loadBoolean(String booleanKey){
        return PreferenceManager.getDefaultSharedPreferences(base).getBoolean(booleanKey, DEFAULT_BOOLEAN_VALUE);
    }

    public long loadLong(String longKey){
        return PreferenceManager.getDefaultSharedPreferences(base).getLong(longKey, DEFAULT_LONG_VALUE);
    }

    public void savePreference(String preference, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(base);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(preference, value);
        // commit() writes synchronously and blocks the calling thread until the write finishes;
        // its boolean result is ignored here.
        editor.commit();
    }

    public void savePreference(String preference, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(base);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(preference, value);
        editor.commit();
    }

    public void savePreference(String preference, long value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(base);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(preference, value);
        editor.commit();
    }
}
