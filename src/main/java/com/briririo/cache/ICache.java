package com.briririo.cache;

/**
 * A cache of objects by key.
 */
public interface ICache {
    void put(String key, Object value);

    /**
     * Returns Object, so callers must cast. What comes back for a missing key depends on the
     * implementation.
     */
    Object get(String key);

    void remove(String key);

    void clear();

    boolean contains(String key);
}
