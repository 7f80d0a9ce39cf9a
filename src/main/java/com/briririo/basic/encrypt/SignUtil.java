package com.briririo.basic.encrypt;

import com.briririo.cipher.MD5;

import java.util.Map;

/**
 * Request signatures: the lowercase MD5 hex of the parameters as "k1=v1&k2=v2" in their order,
 * followed by the secret.
 */
public class SignUtil {

    public static String getSign(Map<String, String> params, String charset, String secret) {
        StringBuilder sb = new StringBuilder();
        // Entries go in the map's iteration order, so a LinkedHashMap or TreeMap gives the same
        // sign each time. Example: {a=1, b=2} with secret s hashes "a=1&b=2s".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5.getMD5(sb.append(secret).toString());
    }
}
