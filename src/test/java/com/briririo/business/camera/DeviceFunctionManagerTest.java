/*
 * Checks the per-model answers of DeviceFunctionManager.INSTANCE: PTZ step counts, audio encoder
 * type, battery and PTZ support, and whether a model at a given firmware version supports stream
 * checks and camera switching.
 */
package com.briririo.business.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Per-model capability answers. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFunctionManagerTest {
    private final DeviceFunctionManager models = DeviceFunctionManager.INSTANCE;

    @Test
    public void answersFollowTheModelAndItsFirmware() {
        // For model 011102 the step count follows the byte argument, with 10 giving 100 and 1
        // giving 10, while 010324 gives 8 for the same 10.
        assertEquals(100, models.getDevicePtzStepNumber("011102", (byte) 10));
        assertEquals(10, models.getDevicePtzStepNumber("011102", (byte) 1));
        assertEquals(8, models.getDevicePtzStepNumber("010324", (byte) 10));

        assertEquals(2, models.supportAudioEncoderType("010801"));
        // A null model falls back to encoder type 1.
        assertEquals(1, models.supportAudioEncoderType(null));
        assertTrue(models.supportBatteryPower("011101"));
        assertFalse(models.supportPtzFunction("010801"));
        assertTrue(models.supportPtzFunction("010802"));

        assertTrue(models.isSupportCheckStreaming("010801", "0.0.0.1"));
        assertFalse(models.isSupportCheckStreaming("010801", ""));
        assertTrue(models.isSupportCameraSwitch("010324", "1.0.0.0"));
        assertFalse(models.isSupportCameraSwitch("010501", "1.0.0.0"));
        assertTrue(models.isNeedCameraSwitch("010320", null));
    }
}
