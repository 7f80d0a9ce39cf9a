/*
 * Writes values through MKDataUtil, MKSettingUtil and MKAutoUnLockUtil and reads them back in the
 * same test. The checks cover kept copies, removal by null, per-key flags and defaults for keys
 * never written.
 */
package com.briririo.api.lab.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briririo.smarthome.data.SLGenKeyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The account, settings and auto-unlock stores keep what they are given. */
@RunWith(RobolectricTestRunner.class)
public class MKStorageTest {

    @Test
    public void accountKeepsTokenAndLockKeys() {
        MKDataUtil.putToken("t-1");
        assertEquals("t-1", MKDataUtil.getToken());

        SLGenKeyModel keys = new SLGenKeyModel();
        keys.setOfflineKey("off");
        keys.setMacAddress("AABBCCDDEEFF");
        MKDataUtil.INSTANCE.putOfflineKey("AABBCCDDEEFF", keys);
        // The model is changed after the put, yet the read below still gives off, so the store
        // kept a copy and not the model object.
        keys.setOfflineKey("changed later");
        assertEquals("off", MKDataUtil.INSTANCE.getOfflineKey("AABBCCDDEEFF", SLGenKeyModel.class, null).getOfflineKey());
        // Putting null clears the entry, and the read falls back to the given default, null.
        MKDataUtil.INSTANCE.putOfflineKey("AABBCCDDEEFF", null);
        assertNull(MKDataUtil.INSTANCE.getOfflineKey("AABBCCDDEEFF", SLGenKeyModel.class, null));
    }

    @Test
    public void settingsKeepPerUserFlagsAndDefaults() {
        // Nothing was stored for this setting, so this is its default.
        assertEquals(30, MKSettingUtil.INSTANCE.getLogMaxCounts());
        MKSettingUtil.putHardCodecUploaded("u-1", true);
        assertTrue(MKSettingUtil.INSTANCE.getHardCodecUploaded("u-1"));
        // The flag is kept per user id; a user never set reads false.
        assertFalse(MKSettingUtil.INSTANCE.getHardCodecUploaded("u-2"));
    }

    @Test
    public void autoUnlockKeepsItsRecords() {
        MKAutoUnLockUtil.putUnLockList(Arrays.asList("lock-1", "lock-2"));
        // The list goes in as a List and comes back as the array class asked for.
        assertArrayEquals(new String[]{"lock-1", "lock-2"}, MKAutoUnLockUtil.getUnLockList(String[].class));
        MKAutoUnLockUtil.INSTANCE.putIsAutoUnLockOpen("home", true);
        assertTrue(MKAutoUnLockUtil.INSTANCE.getIsAutoUnLockOpen("home"));
        // An unset name reads false.
        assertFalse(MKAutoUnLockUtil.INSTANCE.getIsAutoUnLockOpen("office"));
        SLGenKeyModel fence = new SLGenKeyModel();
        fence.setMacAddress("AABBCCDDEEFF");
        MKAutoUnLockUtil.putGeofence("pid-1", fence);
        assertEquals("AABBCCDDEEFF", MKAutoUnLockUtil.gutGeofence("pid-1", SLGenKeyModel.class).getMacAddress());
    }
}
