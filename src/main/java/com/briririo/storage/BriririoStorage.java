/*
 * Wraps one encrypted MMKV store behind the IStorage get, put and remove calls. The constructor
 * opens the default MMKV store in single-process mode with the given crypt key, and every method
 * then goes through that one kv field. Each typed getter rejects a null or empty key with a
 * warning, returns the caller's default when the key is absent, and only then decodes. Each typed
 * putter likewise rejects empty keys, treats a null value as a request to delete the key, and
 * otherwise encodes the value.
 */
package com.briririo.storage;

import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import lib.log.AppLogger;

import java.util.Set;

/**
 * 加密存储，KV存储
 */
public final class BriririoStorage implements IStorage {
    /**
     * Assigned once in the constructor and never reassigned; every method checks it for null
     * first, so without a store reads return defaults and writes do nothing.
     */
    private final MMKV kv;

    /**
     * MMKV must already be initialized with the application before this runs, which the factory's
     * init does; the crypt key encrypts the opened default store.
     */
    public BriririoStorage(String cryptKey) {
        super();
        kv = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, cryptKey);
    }


    @Override
    public void clearAll() {
        // Removes all keys held by the opened MMKV store, not only ones written through a single
        // getter or putter.
        if (this.kv != null) {
            this.kv.clearAll();
        }
    }

    @Override
    public boolean contains(String key) {
        // The key goes straight to MMKV here with no empty-key check, unlike the getters; a null
        // store reports false.
        return this.kv == null ? false : this.kv.containsKey(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // A null or empty key returns the default with a warning; the same guard opens every
        // getter and putter below.
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return defaultValue;
        }
        // Checking containsKey first returns the default without decoding when the key is absent;
        // for example, after putBoolean("flag", null) has removed "flag", getBoolean("flag", true)
        // yields true.
        return (this.kv == null || !this.kv.containsKey(key)) ? defaultValue : this.kv.decodeBool(key, defaultValue);
    }

    @Override
    public byte[] getBytesArray(String key, byte[] defaultValue) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return defaultValue;
        }
        return (this.kv == null || !this.kv.containsKey(key)) ? defaultValue : this.kv.decodeBytes(key, defaultValue);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return defaultValue;
        }
        return (this.kv == null || !this.kv.containsKey(key)) ? defaultValue : this.kv.decodeDouble(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return defaultValue;
        }
        return (this.kv == null || !this.kv.containsKey(key)) ? defaultValue : this.kv.decodeFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return defaultValue;
        }
        return (this.kv == null || !this.kv.containsKey(key)) ? defaultValue : this.kv.decodeInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return defaultValue;
        }
        return (this.kv == null || !this.kv.containsKey(key)) ? defaultValue : this.kv.decodeLong(key, defaultValue);
    }

    /**
     * Unlike the other getters this overload takes no default, so both an empty key and an absent
     * key give null, and callers must check the result.
     */
    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return null;
        }
        if (this.kv == null || !this.kv.containsKey(key)) {
            return null;
        } else {
            // tClass tells MMKV which Parcelable class to rebuild the stored value as.
            return this.kv.decodeParcelable(key, tClass);
        }
    }

    /**
     * Same lookup as the two-argument overload, but the caller's default replaces null for an
     * empty or absent key.
     */
    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass, T defaultValue) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return defaultValue;
        }
        if (this.kv == null || !this.kv.containsKey(key)) {
            return defaultValue;
        } else {
            return this.kv.decodeParcelable(key, tClass, defaultValue);
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return defaultValue;
        }
        return (this.kv == null || !this.kv.containsKey(key)) ? defaultValue : this.kv.decodeString(key, defaultValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return defaultValue;
        }
        return (this.kv == null || !this.kv.containsKey(key)) ? defaultValue : this.kv.decodeStringSet(key, defaultValue);
    }

    /**
     * Takes a boxed Boolean so that null can mean delete; the same null-removes rule holds for
     * every put method below.
     */
    @Override
    public void putBoolean(String key, Boolean value) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return;
        }
        if (this.kv != null) {
            // A null value removes the key instead of storing anything; for example
            // putInt("count", null) deletes "count", after which getInt("count", 5) returns 5.
            if (value == null) {
                // The containsKey check keeps the removal log line from appearing for keys that
                // were never stored.
                if (this.kv.containsKey(key)) {
                    this.kv.removeValueForKey(key);
                    AppLogger.info("Key " + key + " value has been removed");
                }
                return;
            }
            // Replaces any earlier value stored under this key.
            this.kv.encode(key, value);
        }

    }

    @Override
    public void putBytesArray(String key, byte[] value) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return;
        }
        if (this.kv != null) {
            if (value == null) {
                if (this.kv.containsKey(key)) {
                    this.kv.removeValueForKey(key);
                    AppLogger.info("Key " + key + " value has been removed");
                }
                return;
            }
            this.kv.encode(key, value);
        }
    }

    @Override
    public void putDouble(String key, Double value) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return;
        }
        if (this.kv != null) {
            if (value == null) {
                if (this.kv.containsKey(key)) {
                    this.kv.removeValueForKey(key);
                    AppLogger.info("Key " + key + " value has been removed");
                }
                return;
            }
            this.kv.encode(key, value);
        }
    }

    @Override
    public void putFloat(String key, Float value) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return;
        }
        if (this.kv != null) {
            if (value == null) {
                if (this.kv.containsKey(key)) {
                    this.kv.removeValueForKey(key);
                    AppLogger.info("Key " + key + " value has been removed");
                }
                return;
            }
            this.kv.encode(key, value);
        }
    }

    @Override
    public void putInt(String key, Integer value) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return;
        }
        if (this.kv != null) {
            if (value == null) {
                if (this.kv.containsKey(key)) {
                    this.kv.removeValueForKey(key);
                    AppLogger.info("Key " + key + " value has been removed");
                }
                return;
            }
            this.kv.encode(key, value);
        }
    }

    @Override
    public void putLong(String key, Long value) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return;
        }
        if (this.kv != null) {
            if (value == null) {
                if (this.kv.containsKey(key)) {
                    this.kv.removeValueForKey(key);
                    AppLogger.info("Key " + key + " value has been removed");
                }
                return;
            }
            this.kv.encode(key, value);
        }
    }

    /**
     * Stores the Parcelable's marshalled form; reading it back needs getParcelable with the
     * matching class.
     */
    @Override
    public void putParcelable(String key, Parcelable value) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return;
        }
        if (this.kv != null) {
            if (value == null) {
                if (this.kv.containsKey(key)) {
                    this.kv.removeValueForKey(key);
                    AppLogger.info("Key " + key + " value has been removed");
                }
                return;
            }
            this.kv.encode(key, value);
        }
    }

    @Override
    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return;
        }
        if (this.kv != null) {
            if (value == null) {
                if (this.kv.containsKey(key)) {
                    this.kv.removeValueForKey(key);
                    AppLogger.info("Key " + key + " value has been removed");
                }
                return;
            }
            this.kv.encode(key, value);
        }
    }

    /**
     * Only a null set removes the key; an empty set is still a value and is encoded like any
     * other.
     */
    @Override
    public void putStringSet(String key, Set<String> value) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.warn("MMkv key cannot be null or empty");
            return;
        }
        if (this.kv != null) {
            if (value == null) {
                if (this.kv.containsKey(key)) {
                    this.kv.removeValueForKey(key);
                    AppLogger.info("Key " + key + " value has been removed");
                }
                return;
            }
            this.kv.encode(key, value);
        }
    }

    /**
     * An absent key or a missing store makes this a no-op, because contains reports false for
     * both.
     */
    @Override
    public void remove(String key) {
        if (contains(key)) {
            if (this.kv != null) {
                this.kv.remove(key);
            }
        }
    }

}
