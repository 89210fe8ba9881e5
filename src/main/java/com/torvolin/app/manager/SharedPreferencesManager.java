/*
 * Wraps one private SharedPreferences file and a single Editor shared by every writer, exposing
 * static typed reads and writes. init must run first. Each method is synchronized on the class, so
 * writes through the shared editor do not interleave, and each write commits synchronously.
 */
package com.torvolin.app.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    /**
     * A repeat call reopens the same fixed file and replaces the editor.
     */
    public static synchronized void init(Context context) {
        preferences = context.getSharedPreferences("MeiChengApp", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Only this writer returns commit's result, which is true when the write reached storage.
     */
    public static synchronized boolean writeStringToPreferences(String key, String data) {
        editor.putString(key, data);
        return editor.commit();
    }

    public static synchronized void writeIntToPreferences(String key, int data) {
        editor.putInt(key, data);
        editor.commit();
    }

    public static synchronized void writeFloatToPreferences(String key, float data) {
        editor.putFloat(key, data);
        editor.commit();
    }

    public static synchronized void writeBooleanToPreferences(String key, boolean data) {
        editor.putBoolean(key, data);
        editor.commit();
    }

    /**
     * A missing key yields "", -1, -1f, false or -1L, so it cannot be told apart from a stored
     * default.
     */
    public static synchronized String readStringFormPreferences(String key) {
        return preferences.getString(key, "");
    }

    public static synchronized int readIntFormPreferences(String key) {
        return preferences.getInt(key, -1);
    }

    public static synchronized float readFloatFormPreferences(String key) {
        return preferences.getFloat(key, -1f);
    }

    public static synchronized boolean readBooleanFormPerFerences(String key) {
        return preferences.getBoolean(key, false);
    }


    public static synchronized void writeLongToPreferences(String key, long data) {
        editor.putLong(key, data);
        editor.commit();
    }


    public static synchronized long readLongToPreferences(String key) {
        return preferences.getLong(key, -1);
    }

}
