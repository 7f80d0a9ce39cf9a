/*
 * Wraps one SharedPreferences file as a key-value cache. Ints, longs, floats, booleans and strings
 * go straight through the typed put and get overloads. put(key, Object) serializes the object to
 * bytes, Base64-encodes them and stores the hex form of that as a string, and get(key) undoes
 * these steps. Every write uses apply, so it returns before the data reaches disk. Errors on the
 * object path are printed, and on read they become null.
 */
package com.briririo.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.briririo.cipher.Base64Utils;
import com.briririo.utils.ByteUtil;
import com.briririo.utils.HexUtil;

/**
 * Persists values in a SharedPreferences file opened with MODE_PRIVATE. The file is named
 * sp_cache unless another name is given.
 */
public class SpCache implements ICache {
    private SharedPreferences sp;

    public SpCache(Context context) {
        this(context, "sp_cache");
    }

    public SpCache(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void put(String key, Object value) {
        try {
            // A null value deletes the key instead of storing anything.
            if (value == null) {
                sp.edit().remove(key).apply();
            } else {
                // The hex result is stored through the string overload, so an object entry is a
                // plain string in the file.
                put(key, HexUtil.encodeHexStr(Base64Utils.encode(ByteUtil.objectToByte(value))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object get(String key) {
        try {
            // Passing null selects the String overload, the only one whose default can be null, so
            // a missing key returns null here.
            String hexStr = get(key, null);
            if (hexStr == null) {
                return null;
            }
            // Decoding runs the write steps in reverse: hex to bytes, Base64 to bytes, then
            // deserialization to an object.
            return ByteUtil.byteToObject(Base64Utils.decode(HexUtil.decodeHex(hexStr.toCharArray())));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    @Override
    public void clear() {
        sp.edit().clear().apply();
    }

    @Override
    public boolean contains(String key) {
        return sp.contains(key);
    }

    /**
     * Gives direct access to the preferences for operations not wrapped here.
     */
    public SharedPreferences getSp() {
        return sp;
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long get(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public float get(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public void put(String key, String value) {
        (value == null ? sp.edit().remove(key) : sp.edit().putString(key, value)).apply();
    }

    public String get(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean get(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
