/*
 * Checks round trips and failure results of the SDK's MD5, Base64 and AES-CBC helpers; each
 * failure case returns null rather than throwing.
 */
package com.briririo.basic.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briririo.cipher.Base64Utils;
import com.briririo.cipher.MD5;
import com.briririo.utils.NormalUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** MD5, Base64 and AES-CBC as the SDK uses them for tickets, keys and firmware. */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void md5OfStringAndFile() throws Exception {
        // The standard MD5 digest of abc, as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMD5("abc"));
        File file = folder.newFile("fw.bin");
        Files.write(file.toPath(), "abc".getBytes());
        // A file holding the same three bytes gives the same digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMD5(file));
        // A file that does not exist yields null.
        assertNull(MD5.getMD5(new File(folder.getRoot(), "missing")));
    }

    @Test
    public void base64BothWaysAndBadInput() throws Exception {
        assertArrayEquals("hi".getBytes(), MyBase64.decode(MyBase64.encode("hi".getBytes())));
        assertArrayEquals("hi".getBytes(), NormalUtil.getFromBASE64(Base64Utils.encodeToString("hi".getBytes())));
        // A single character is not valid Base64 and gives null.
        assertNull(NormalUtil.getFromBASE64("a"));
    }

    @Test
    public void aesCbcRoundTrip() {
        // Each string is 16 ASCII characters, giving a 16-byte key and a 16-byte IV.
        String key = "0123456789abcdef";
        String iv = "fedcba9876543210";
        String secret = AesCbcUtil.encrypt("device password", key, iv, true);
        assertEquals("device password", AesCbcUtil.decrypt(secret, key, iv, true));
        // A key of the wrong length makes decrypt return null.
        assertNull(AesCbcUtil.decrypt(secret, "short", iv, true));
    }
}
