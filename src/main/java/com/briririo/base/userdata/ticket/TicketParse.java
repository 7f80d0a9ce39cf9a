/*
 * Turns a certification ticket into a TokenVo. parseTicket takes the AES key and IV from the app
 * secret, decrypts the Base64 ticket through AesCbcUtil and hands the JSON text to parseAuthInfo.
 * A failure in either step yields null instead of an exception, except for a secret that is null
 * or shorter than 16 characters.
 */
package com.briririo.base.userdata.ticket;

import android.text.TextUtils;

import com.briririo.basic.encrypt.AesCbcUtil;
import com.briririo.smarthome.data.OfKeyResult;
import com.briririo.smarthome.data.TokenVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: Parsing of certification tickets
 */
public class TicketParse {

    /**
     * Missing JSON fields do not fail the parse: optString gives an empty string, and optInt and
     * optLong give 0. Only text that is not a JSON object, or a malformed key list, turns the
     * whole result into null.
     */
    private TokenVo parseAuthInfo(String authJson) {
        TokenVo result = new TokenVo();

        try {
            JSONObject jsonObject = new JSONObject(authJson);

            result.setNickName(jsonObject.optString("nickName"));
            result.setUid(jsonObject.optString("uid"));
            result.setToken(jsonObject.optString("token"));
            result.setExpire(jsonObject.optInt("expire"));
            result.setSvr(jsonObject.optString("svr"));
            result.setOtaUrl(jsonObject.optString("otaUrl"));
            result.setIdentity(jsonObject.optString("identity"));
            result.setCountryNameZh(jsonObject.optString("countryNameZh"));
            result.setCountryNameEn(jsonObject.optString("countryNameEn"));
            result.setPhonecode(jsonObject.optString("phonecode"));
            result.setStaticUrl(jsonObject.optString("staticUrl"));
            result.setTinyuid(jsonObject.optString("tinyuid"));
            result.setSite(jsonObject.optString("site"));
            result.setMacKey(jsonObject.optString("macKey"));
            result.setBindAccount(jsonObject.optString("bindAccount"));
            result.setEmail(jsonObject.optString("email"));
            result.setAvata(jsonObject.optString("avata"));
            result.setOauthUrl(jsonObject.optString("oauthUrl"));
            result.setStoreUrl(jsonObject.optString("storeUrl"));
            result.setStoreAuth(jsonObject.optLong("storeAuth"));

            // Per-device keys
            ArrayList<OfKeyResult> offKeyResultList = new ArrayList<>();
            // If oflKeys holds an array, optString returns its text, which is parsed again below;
            // when the key is absent the default "[]" gives an empty list. An element that is not
            // an object throws and discards the whole token.
            String keysStr = jsonObject.optString("oflKeys", "[]");
            JSONArray jsonArray = new JSONArray(keysStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String devicePid = jsonObject1.optString("devicePid");
                String key = jsonObject1.optString("key");

                OfKeyResult ofKeyResult = new OfKeyResult();
                ofKeyResult.setDevicePid(devicePid);
                ofKeyResult.setKey(key);

                offKeyResultList.add(ofKeyResult);
            }
            result.setOflKeys(offKeyResultList);

        } catch (JSONException e) {
            result = null;
        }
        return result;
    }

    /**
     * Example: for a 32-character secret, characters 0-15 form the key and 16-31 the IV; with
     * exactly 16 characters, key and IV are the same text. A shorter secret throws
     * StringIndexOutOfBoundsException and a null one throws NullPointerException.
     */
    public TokenVo parseTicket(String ticket, String secret) {
        String aesKey = secret.substring(0, 16);
        String aesIv = secret.substring(secret.length() - 16);
        // true means the ticket is Base64 text; the IV is taken as the raw bytes of its
        // characters, not as hex.
        String decryptTicketStr = AesCbcUtil.decrypt(ticket, aesKey, aesIv, true);
        // Empty covers both the null that any decryption failure returns and an empty plaintext.
        if (TextUtils.isEmpty(decryptTicketStr)) return null;
        return parseAuthInfo(decryptTicketStr);
    }

}
