/*
 * Exercises AiBoxLanParseHelper on both sides of the LAN protocol. It builds search, init and bind
 * requests and checks their lengths and byte offsets. It also feeds hand-built replies through
 * parseResponseHead and parseResp and checks the decoded bodies. reply writes the 18-byte header
 * the parser expects, and parse strips it again before handing the body on. Bodies one byte too
 * short, and commands the parser does not handle, come back with no body.
 */
package com.briririo.p2p.aibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briririo.p2p.tutk.command.model.AiBoxLanBindDevicesResp;
import com.briririo.p2p.tutk.command.model.AiBoxLanDevicesInitResp;
import com.briririo.p2p.tutk.command.model.AiBoxLanReqHead;
import com.briririo.p2p.tutk.command.model.AiBoxLanSearchDevicesResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** The AI box LAN protocol: an 18-byte little-endian header, then search, init and bind bodies. */
@RunWith(RobolectricTestRunner.class)
public class AiBoxLanParseHelperTest {
    private final AiBoxLanParseHelper helper = AiBoxLanParseHelper.INSTANCE;

    private static byte[] reply(int cmd, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(18 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        // Header layout: tag at 0, body length at 4, command at 8, an int at 10 (0 here) and an
        // int at 14, giving 4 + 4 + 2 + 4 + 4 = 18 bytes.
        b.putInt(AiBoxLanParseHelper.HEAD_TAG).putInt(body.length).putShort((short) cmd).putInt(0).putInt(1700000000).put(body);
        return b.array();
    }

    /**
     * Copies the text without a terminator; the zeroed array supplies the padding.
     */
    private static void put(byte[] body, int offset, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, body, offset, bytes.length);
    }

    private Object parse(byte[] reply) {
        AiBoxLanReqHead head = helper.parseResponseHead(reply);
        byte[] body = new byte[reply.length - 18];
        System.arraycopy(reply, 18, body, 0, body.length);
        Object[] out = new Object[1];
        // out[0] stays null both when the callback receives null data and when it is never called.
        helper.parseResp(head, body, (code, data) -> {
            out[0] = data;
            return null;
        });
        return out[0];
    }

    @Test
    public void searchInitAndBind() {
        // A search request is 30 bytes: the 18-byte header plus a 12-byte body, with 0xB0AE stored
        // little-endian at offset 8.
        ByteBuffer search = ByteBuffer.wrap(helper.searchLanBoxDevicesReq()).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(30, search.capacity());
        assertEquals(AiBoxLanParseHelper.HEAD_TAG, search.getInt(0));
        assertEquals(12, search.getInt(4));
        assertEquals((short) 0xB0AE, search.getShort(8));

        // A 173-byte search reply: MAC at 0, model code at 18, IP address at 156, and a flag byte
        // at 172, the last one.
        byte[] found = new byte[173];
        put(found, 0, "AA:BB:CC:DD:EE:FF");
        put(found, 18, "011001");
        put(found, 156, "192.0.2.7");
        found[172] = 1;
        AiBoxLanSearchDevicesResp device = (AiBoxLanSearchDevicesResp) parse(reply(0xB0AE, found));
        assertEquals("AA:BB:CC:DD:EE:FF", device.getMacAddress());
        assertEquals("011001", device.getModelCode());
        assertEquals("192.0.2.7", device.getIpAddress());

        byte[] mac = "AA:BB:CC:DD:EE:FF".getBytes(StandardCharsets.UTF_8);
        // The init request is 60 bytes, 18 of header and 42 of body. In the body the int 10 sits
        // at 12, the first byte of the first array at 13, and the last argument 2 at 31; byte 8 is
        // the low byte of 0xB0AF.
        byte[] init = helper.initLanDeviceReq("AU".getBytes(StandardCharsets.UTF_8), 10, "S1".getBytes(StandardCharsets.UTF_8), mac, 2);
        assertEquals(60, init.length);
        assertEquals((byte) 0xAF, init[8]);
        assertEquals(10, init[18 + 12]);
        assertEquals('A', init[18 + 13]);
        assertEquals(2, init[18 + 31]);
        // The init reply needs 33 bytes, with the result at offset 18 after the MAC.
        byte[] initBody = new byte[33];
        put(initBody, 0, "AA:BB:CC:DD:EE:FF");
        initBody[18] = 5;
        assertEquals(Integer.valueOf(5), ((AiBoxLanDevicesInitResp) parse(reply(0xB0AF, initBody))).getResult());

        // The bind request is 48 bytes, 18 + 30: the flag at body offset 0, then the MAC from
        // offset 1.
        byte[] bind = helper.bindResultReq(1, mac);
        assertEquals(48, bind.length);
        assertEquals(1, bind[18]);
        assertEquals('A', bind[19]);
        byte[] bound = new byte[18];
        put(bound, 0, "AA:BB:CC:DD:EE:FF");
        assertEquals("AA:BB:CC:DD:EE:FF", ((AiBoxLanBindDevicesResp) parse(reply(0xB0B0, bound))).getMacAddress());
    }

    @Test
    public void shortBodiesAndUnknownCommandsGiveNoBody() {
        // Each body is one byte under the length its command needs (173, 33 and 18), and parseResp
        // does not decode 0xB0B1, so all four give null.
        assertNull(parse(reply(0xB0AE, new byte[172])));
        assertNull(parse(reply(0xB0AF, new byte[32])));
        assertNull(parse(reply(0xB0B0, new byte[17])));
        assertNull(parse(reply(0xB0B1, new byte[40])));
    }
}
