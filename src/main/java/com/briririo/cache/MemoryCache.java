/*
 * Keeps values in a process-wide in-memory LRU map, reached through a singleton created on first
 * use. The map's budget is one eighth of the VM's maximum heap. Bitmaps are weighed by their byte
 * count, byte arrays by their length and any other object as 1. put and get(key, cls) are
 * synchronized on the instance, while the other methods call LruCache directly.
 */
package com.briririo.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import lib.log.AppLogger;

public class MemoryCache implements ICache {
    private static MemoryCache instance;
    private LruCache<String, Object> cache;

    private MemoryCache() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Example: a 256 MB maximum heap gives a budget of 32 MB.
        int cacheSize = maxMemory / 8;
        cache = new LruCache<String, Object>(cacheSize) {
            @Override
            protected int sizeOf(String key, Object value) {
                if (value instanceof Bitmap) {
                    return ((Bitmap) value).getByteCount();
                }
                if (value instanceof byte[]) {
                    return ((byte[]) value).length;
                }
                // Other objects cost one unit each, so they take almost none of a budget measured
                // in bytes.
                return 1;
            }
        };
    }

    public static MemoryCache getInstance() {
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    instance = new MemoryCache();
                }
            }
        }
        return instance;
    }

    public synchronized <T> T get(String key, Class<T> cls) {
        try {
            return (T) cache.get(key);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logException(e);
            return null;
        }
    }

    @Override
    public Object get(String key) {
        return cache.get(key);
    }

    @Override
    public synchronized void put(String key, Object value) {
        // A null or empty key is ignored, and nothing is stored.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (cache.get(key) != null) {
            cache.remove(key);
        }
        cache.put(key, value);
    }

    @Override
    public void remove(String key) {
        if (cache.get(key) != null) {
            cache.remove(key);
        }
    }

    @Override
    public void clear() {
        cache.evictAll();
    }

    @Override
    public boolean contains(String key) {
        // Like get, this lookup marks the entry as most recently used, so checking a key also
        // protects it from eviction.
        return cache.get(key) != null;
    }
}
