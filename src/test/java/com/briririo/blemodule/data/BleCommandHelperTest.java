/*
 * Compares the hex text of BleCommandHelper's builders with frames worked out by hand. A frame is
 * 5b, then a LEN byte counting the command, data-length and data bytes, then the command, the data
 * length and the data. After those come a two-byte checksum of LEN through data, low byte first,
 * and 5d. Hub commands wrap a whole inner frame, after the hub MAC, inside command c1. Some X1
 * builders also record their sub command in BleHelper.
 */
package com.briririo.blemodule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.utils.BlueUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Frames built through BleCommandHelper, its delegates and app.aegis.command: start, length,
 * command (+ mac) (+ data), checksum (little-endian byte sum), end.
 */
@RunWith(RobolectricTestRunner.class)
public class BleCommandHelperTest {
    private static final String HUB = "AA:BB:CC:DD:EE:FF";

    @Test
    public void buildsLockCommands() {
        // An empty payload still carries a data-length byte of 00. The frame is 5b 02 91 00, then
        // checksum 02+91+00 = 0x93 written as 9300, then 5d.
        assertEquals("5b02910093005d", BleCommandHelper.getAegisRandomR1Command());
        assertEquals("5b03b10101b6005d", BleCommandHelper.getAegisSetAutoLockCommandNotEncrypt(true));
        // The type byte and params fill a field padded with zeros, giving data length 0x11 = 17
        // and LEN 0x13. The sum is 0x13+0xb9+0x11+0x02+0x01+0x05 = 0xe5.
        assertEquals("5b13b9110201050000000000000000000000000000e5005d", BleCommandHelper.getAegisSetParamsCommand("02", "0105"));
        assertEquals("5b0a99080000000100000002ae005d", BleCommandHelper.getAegisGetLockLogsCommand("", 1, 2));
        assertEquals("5b0a9a080000000100000002af005d", BleCommandHelper.getAegisDeleteLockLogsCommand("", 1, 2));
        assertEquals("5b03a40101a9005d", BleCommandHelper.getAegisAddNewFbIdCommand("01"));
        assertEquals("5b03a50101aa005d", BleCommandHelper.getAegisDeleteFbIdCommand("01"));
        // false becomes 00, then 1700000000 is written as big-endian 6553f100. The sum reaches
        // 0x248, so the checksum is written low byte first as 4802.
        assertEquals("5b079305006553f10048025d", BleCommandHelper.getAegisSetBindResultCommand(false, 1700000000L));
    }

    @Test
    public void tunnelsHubCommandsInC1() {
        // The inner frame uses 7b and 7d as its ends and sums 02+86+00 = 0x88. The outer data
        // length 0x0d is the six MAC bytes (colons dropped, case kept) plus the seven-byte inner
        // frame.
        assertEquals("5b0fc10dAABBCCDDEEFF7b02860088007de0075d", BleCommandHelper.getHubInformationCommand(HUB));
        assertTrue(BleCommandHelper.getHubWiFiListCommand(HUB).contains("AABBCCDDEEFF7b02840086007d"));
        assertTrue(BleCommandHelper.getSetHubSSidCommand(HUB, "home").contains("AABBCCDDEEFF7b0682" + "04686f6d65"));
        assertTrue(BleCommandHelper.getSetHubPasswordCommand(HUB, "pw").contains("AABBCCDDEEFF7b0483" + "027077"));
        assertTrue(BleCommandHelper.getCountryCodeCommand(HUB, "555300").contains("AABBCCDDEEFF7b0881" + "06555300000000"));
    }

    @Test
    public void buildsKeypadCommands() {
        assertEquals("5b03a10102a7005d", BleCommandHelper.getKeyPadSetRoleCommand());
        assertEquals("5b02c900cb005d", BleCommandHelper.getKeypadVersionCommand());
        String bind = BleCommandHelper.getKeyPadBindCommand("01", "AA:BB", 0x10);
        // role + key + time (2 bytes) + 8 zero bytes, ciphered, then the command code again
        String data = BlueUtils.getSubString(bind, 8, bind.length() - 6);
        assertTrue(bind.startsWith("5b10c80e") && data.endsWith("c8"));
        // Passing the ciphered bytes through BlueUtils.encrypt with 200 (0xc8, the command code)
        // gives back role 01, key aabb, time 0010 and the zeros.
        assertEquals("01aabb00100000000000000000", BlueUtils.encrypt(data.substring(0, data.length() - 2), 200));
    }

    @Test
    public void buildsX1AndMiniBoxCommands() {
        assertEquals("5b028e0090005d", BleCommandHelper.getMiniBoxCheckResetStatusCommand());
        assertTrue(BleCommandHelper.getMiniBoxSessionIdCommand("ab", 3).startsWith("5b068d0461620003"));
        assertEquals("5b03820101", BleCommandHelper.getX1SetOperateModeToAddCommand().substring(0, 10));
        assertTrue(BleCommandHelper.getX1SetWiFiSSidCommand("home").startsWith("5b068304686f6d65"));
        assertTrue(BleCommandHelper.getX1SetBindResultSuccessAskCommand().startsWith("5b03890100"));
        assertTrue(BleCommandHelper.getX1SetCountryCodeCommand("US").startsWith("5b078b05" + "0203555300"));
        // Building the country-code frame records its sub command 02 in BleHelper. The
        // reset-status builder then overwrites it with 01, and the reader uses the stored value to
        // type a common reply.
        assertEquals("02", BleHelper.INSTANCE.getX1CurrentCommonSubCommand());
        BleCommandHelper.getX1CheckResetStatusCommand();
        assertEquals("01", BleHelper.INSTANCE.getX1CurrentCommonSubCommand());
    }

    @Test
    public void buildsFirmwareTransferFrames() {
        assertTrue(BleCommandHelper.getStartFwUpdateCommand("0104", "1.2.3.4", 256).startsWith("5b0cf00a" + "0104" + "01020304" + "00000100"));
        assertTrue(BleCommandHelper.getUpdateFileInfoRespCommand(1, "0104", "1.2.3.4", 256, 0xabcd)
                .startsWith("5b19f117" + "01" + "0104" + "01020304" + "00000100" + "0000abcd" + "0000000000000000"));
        assertTrue(BleCommandHelper.getUpdateFileDataRespCommand(0x100, 2, "aabb").startsWith("5b09f207" + "00000100" + "02" + "aabb"));
    }
}
