/*
 * Connects an AiBoxCommander to the local camera as UID-BOX, then runs each pairing and storage
 * command through CameraRig.result. Each check covers both the decoded reply and the bytes the
 * camera received. A reply is queued under its command code before the call that sends that code.
 * The licence flag is set first, because SDK start throws without it, as
 * DeviceSettingCommanderTest shows.
 */
package com.briririo.p2p.aibox;

import static com.briririo.p2p.CameraRig.await;
import static com.briririo.p2p.CameraRig.device;
import static com.briririo.p2p.CameraRig.reply;
import static com.briririo.p2p.CameraRig.request;
import static com.briririo.p2p.CameraRig.result;
import static com.briririo.p2p.CameraRig.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.briririo.p2p.aibox.bean.APP_MEMORY_CARD_RESP;
import com.briririo.p2p.aibox.bean.MEMORY_CARD_INFO;
import com.briririo.p2p.setting.DeviceCommandHelper;
import com.briririo.p2p.setting.bean.APP_DEVICE_PAIR_DEVICE_RESP;
import com.briririo.p2p.setting.bean.APP_SET_AIBOX_PAIR_STATUS;
import com.briririo.p2p.setting.enums.ENUM_DEVICE_PAIR_STATUS;
import com.briririo.p2p.tutk.ApiP2pCmdController;
import com.tutk.IOTC.LocalCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/** AI box pairing and storage commands over P2P, the local camera playing the box. */
@RunWith(RobolectricTestRunner.class)
public class AiBoxCommanderTest {

    @Test
    public void pairingAndStorage() throws Exception {
        ApiP2pCmdController.SETLICENSEKEY = true;
        LocalCamera.start("UID-BOX", "secret");
        AiBoxCommander box = DeviceCommandHelper.getAiBoxCommander(RuntimeEnvironment.getApplication(),
                device("UID-BOX", "secret", "", ""), null);
        LinkedBlockingQueue<AiBoxCommander> connected = new LinkedBlockingQueue<>();
        box.launchConnect((commander, response) -> connected.add(commander));
        assertEquals(box, await(connected));

        // Reply {1, 60}: the second byte is read as the pairing timeout, 60.
        LocalCamera.queueReply(0xB0B2, new byte[]{1, 60});
        APP_SET_AIBOX_PAIR_STATUS status = (APP_SET_AIBOX_PAIR_STATUS) result(box.queryAiBoxPairStatus());
        assertEquals(Short.valueOf((short) 60), status.timeout.value);

        LocalCamera.queueReply(0xB0B3, new byte[12]);
        // PAIR_OPEN goes out as 1 in the first byte and the timeout 120 as the second, padded with
        // zeros to 12 bytes.
        result(box.setAiBoxPairStatus(ENUM_DEVICE_PAIR_STATUS.PAIR_OPEN, 120));
        assertArrayEquals(new byte[]{1, 120, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, request(0xB0B3).data);

        // The reply is three zero-padded text fields of 18, 7 and 65 bytes, 90 in all, holding the
        // MAC, the model code and the firmware.
        LocalCamera.queueReply(0xB0B4, text(text(text(reply(90), "AA:BB:CC:DD:EE:02", 18), "010801", 7), "3.0.12.0", 65).array());
        APP_DEVICE_PAIR_DEVICE_RESP waiting = (APP_DEVICE_PAIR_DEVICE_RESP) result(box.queryAiBoxPairingDevices());
        assertEquals("AA:BB:CC:DD:EE:02", waiting.mac.value);
        assertEquals("010801", waiting.model.value);

        LocalCamera.queueReply(0xB0B5, new byte[12]);
        result(box.notifyAiBoxBindIpc((short) 1, "AA:BB:CC:DD:EE:02"));
        byte[] bind = request(0xB0B5).data;
        // 19 bytes: one leading byte, the 17-character MAC at offset 1, and one more byte.
        assertEquals(19, bind.length);
        assertEquals("AA:BB:CC:DD:EE:02", new String(bind, 1, 17, "UTF-8"));

        // Little-endian layout: two single bytes, then total 4096 at offset 2 and free 1024 at
        // offset 6, zero-padded to 20 bytes.
        LocalCamera.queueReply(0xB0B6, reply(20).put((byte) 1).put((byte) 0).putInt(4096).putInt(1024).array());
        MEMORY_CARD_INFO card = ((APP_MEMORY_CARD_RESP) result(box.queryStorageInfo((short) 1))).info;
        assertEquals(Long.valueOf(4096), card.total.value);
        assertEquals(Long.valueOf(1024), card.free.value);

        LocalCamera.queueReply(0xB0B7, new byte[12]);
        result(box.formatStorage((short) 1, (short) 2, (short) 3));
        // The three short arguments are sent as the single bytes 1, 2, 3 at the start of the
        // request, followed by a zero.
        assertArrayEquals(new byte[]{1, 2, 3, 0}, Arrays.copyOf(request(0xB0B7).data, 4));
    }
}
