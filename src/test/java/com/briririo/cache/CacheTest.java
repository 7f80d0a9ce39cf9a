/*
 * Checks two ICache implementations: the shared MemoryCache singleton held in memory, and SpCache
 * built on the Robolectric application, which round-trips a serialised list.
 */
package com.briririo.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    @Test
    public void memoryCachePutGetRemove() {
        ICache cache = MemoryCache.getInstance();
        cache.put("k", 42);
        // An empty key is not kept: contains reports false for it after the put.
        cache.put("", 1);
        assertEquals(42, cache.get("k"));
        assertFalse(cache.contains(""));
        cache.remove("k");
        assertFalse(cache.contains("k"));
    }

    @Test
    public void spCacheKeepsSerialisedObjects() {
        ICache cache = new SpCache(RuntimeEnvironment.getApplication());
        cache.put("list", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), cache.get("list"));
        assertTrue(cache.contains("list"));
        // Putting null for an existing key makes get return null afterwards.
        cache.put("list", null);
        assertNull(cache.get("list"));
    }
}
