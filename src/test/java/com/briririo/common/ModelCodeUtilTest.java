/*
 * Checks ModelCodeUtil's model-code rules and EncodecParam's format mapping by calling them with
 * fixed model codes and firmware strings and asserting the booleans or codec constants they
 * return.
 */
package com.briririo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The model-code rules the camera connection, command header and video size ask. */
@RunWith(RobolectricTestRunner.class)
public class ModelCodeUtilTest {

    @Test
    public void newP2pConnectNeedsModelAndFirmware() {
        assertTrue(ModelCodeUtil.Camera.isSupportNewP2PConnect("010801", "3.0.11.0"));
        assertFalse(ModelCodeUtil.Camera.isSupportNewP2PConnect("010801", "3.0.10.0"));
        assertTrue(ModelCodeUtil.Camera.isSupportNewP2PConnect("011002", "3.0.0.0"));
        assertFalse(ModelCodeUtil.Camera.isSupportNewP2PConnect("011002", "2.9.9.9"));
        assertFalse(ModelCodeUtil.Camera.isSupportNewP2PConnect("010501", "9.0.0.0"));
        assertFalse(ModelCodeUtil.Camera.isSupportNewP2PConnect(null, "9.0.0.0"));
    }

    @Test
    public void deviceKindsAndResolutions() {
        assertTrue(ModelCodeUtil.Camera.INSTANCE.isStorageDevice("011001"));
        assertTrue(ModelCodeUtil.Camera.INSTANCE.isLowPowerDevice("011101"));
        assertFalse(ModelCodeUtil.Camera.INSTANCE.isLowPowerDevice("010801"));
        assertTrue(ModelCodeUtil.Function.INSTANCE.support2kResolution("010802"));
        assertFalse(ModelCodeUtil.Function.INSTANCE.supportHdResolution("010802"));
        assertTrue(ModelCodeUtil.Function.INSTANCE.supportSdResolution("010501"));
        assertEquals(true, ModelCodeUtil.Camera.INSTANCE.isSentryDevice("010901"));
    }

    @Test
    public void lensAndRecordSettingsLeaveOutTheEXModels() {
        // Lens switching and record-way settings are refused for 010501 and 010901 even at version
        // 1.0.0, while 010801 is allowed at that same version.
        assertFalse(ModelCodeUtil.Setting.isSupportSwitchLens("010501", "1.0.0"));
        assertFalse(ModelCodeUtil.Setting.isSupportRecordWay("010901", "1.0.0"));
        assertTrue(ModelCodeUtil.Setting.isSupportSwitchLens("010801", "1.0.0"));
    }

    @Test
    public void audioFormatsMapToCodecs() {
        // Format 0x70 maps to the G711U codec and AV_H265_FMT to the H265 codec; a format the
        // mapping does not know, 0x50, yields -1 instead of an exception.
        assertEquals(EncodecParam.AV_G711U_CODEC, EncodecParam.Companion.getEncoderFmt(0x70));
        assertEquals(EncodecParam.AV_H265_CODEC, EncodecParam.Companion.getEncoderFmt(EncodecParam.AV_H265_FMT));
        assertEquals(-1, EncodecParam.Companion.getEncoderFmt(0x50));
    }
}
