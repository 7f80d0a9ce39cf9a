/*
 * Drives JsBridgeDelegate's handlers through a BSBridgeWebView with no page loaded. webView.send
 * plays a page message, and lastMessageToPage reads the last script native evaluated. Messages to
 * native are JSON with handlerName, data and an optional callbackId, and an answer comes back as
 * responseId and responseData. Native's own calls carry a handlerName and a callbackId that the
 * page answers. Every native callback registered in setUp appends method=value to toNative, so the
 * assertions check both what the page got and what native was told.
 */
package com.briririo.bridgemodule.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import app.jsbridge.handlers.JsBridgeHandlers;

import com.briririo.bridgemodule.bean.AccountModel;
import com.briririo.bridgemodule.jsbridge.BSBridgeWebView;
import com.briririo.bridgemodule.jsbridge.BSCallBackFunction;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The page's part is played here: it sends through BSBridgeNative.send and reads what native runs in it. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeDelegateTest {
    private final List<String> toNative = new ArrayList<>();
    private final List<BSCallBackFunction> dialogs = new ArrayList<>();
    private BSBridgeWebView webView;
    private JsBridgeDelegate delegate;

    @Before
    public void setUp() {
        webView = new BSBridgeWebView(RuntimeEnvironment.getApplication());
        delegate = new JsBridgeDelegate(new JsBridgeHandlers());
        AccountModel account = new AccountModel();
        account.uid = "user-1";
        account.nickName = "Ann";
        // Each native callback below records method=value, so toNative shows what reached native
        // and in what order.
        delegate.registerAccountMethod(webView, account, (method, value) -> record(method, value));
        delegate.registerGetCurrentLockPidMethod(webView, "lock-pid-1", (method, value) -> record(method, value));
        delegate.registerBasisJavaMethod(webView, (method, value) -> record(method, value));
        delegate.registerDialogMethodByJsCall(webView, (method, value, answer) -> {
            dialogs.add(answer);
            return record(method, value);
        });
        delegate.registerEncodeRndMethod(webView, RuntimeEnvironment.getApplication(), (method, value) -> record(method, value));
    }

    @Test
    public void pageCallsNativeAndNativeCallsPage() throws Exception {
        // the page asks for the user; the answer comes back under its callback id
        webView.send("{\"handlerName\":\"getUserInfo\",\"data\":\"who\",\"callbackId\":\"cb_1\"}");
        // The answer echoes the request's callbackId as responseId. The account is serialized as a
        // JSON string in responseData.
        JSONObject answer = lastMessageToPage();
        assertEquals("cb_1", answer.getString("responseId"));
        JSONObject user = new JSONObject(answer.getString("responseData"));
        assertEquals("user-1", user.getString("uid"));
        assertEquals("Ann", user.getString("nickName"));
        // Native is told the handler name and the request's own data, not the answer sent to the
        // page.
        assertEquals("getUserInfo=who", toNative.get(0));

        webView.send("{\"handlerName\":\"getCurrentLockPid\",\"data\":\"\",\"callbackId\":\"cb_2\"}");
        assertEquals("lock-pid-1", lastMessageToPage().getString("responseData"));
        // No callbackId is given, so no answer is expected, but native is still told under the
        // name setWebTitle.
        webView.send("{\"handlerName\":\"setTitle\",\"data\":\"Lock log\"}");
        assertEquals("setWebTitle=Lock log", toNative.get(toNative.size() - 1));

        // a dialog: native answers later through the function it was handed
        webView.send("{\"handlerName\":\"confirm\",\"data\":\"Unpair?\",\"callbackId\":\"cb_3\"}");
        // The dialog handler returns without answering. The page gets the cb_3 answer only when
        // native calls the function it stored.
        dialogs.get(0).onCallBack("yes");
        answer = lastMessageToPage();
        assertEquals("cb_3", answer.getString("responseId"));
        assertEquals("yes", answer.getString("responseData"));

        // native asks the page to go back; the page answers the call
        delegate.callHistoryBackMethod(webView, (method, value) -> record(method, value));
        JSONObject call = lastMessageToPage();
        assertEquals("historyBack", call.getString("handlerName"));
        // The page answers by sending a response whose responseId is the callbackId native
        // attached to historyBack.
        webView.send(new JSONObject().put("responseId", call.getString("callbackId")).put("responseData", "went back").toString());
        assertEquals("historyBack=went back", toNative.get(toNative.size() - 1));
    }

    @Test
    public void unknownHandlerGetsTheDefaultAnswer() throws Exception {
        webView.send("{\"handlerName\":\"nothing\",\"data\":\"x\",\"callbackId\":\"cb_9\"}");
        assertEquals("DefaultHandler response data", lastMessageToPage().getString("responseData"));
        // text that is not a message is dropped
        webView.send("not json");
        // The last message is still the cb_9 answer, so the malformed text produced no reply.
        assertEquals("cb_9", lastMessageToPage().getString("responseId"));
    }

    @Test
    public void encodeRndRunsUpToEncryptUtil() {
        // the AES IV is one of EncryptUtil's hidden values
        assertThrows(UnsatisfiedLinkError.class, () -> webView.send(
                "{\"handlerName\":\"encodeRND\",\"data\":\"{\\\"rnd\\\":\\\"a1b2c3d4\\\",\\\"offlineKey\\\":\\\"AAECAw==\\\"}\",\"callbackId\":\"cb_4\"}"));
    }

    /**
     * Returns kotlin.Unit because the registered callbacks are Kotlin function types.
     */
    private kotlin.Unit record(String method, String value) {
        toNative.add(method + "=" + value);
        return kotlin.Unit.INSTANCE;
    }

    /** What native last ran in the page: BSBridgeReceive("<message>"). */
    private JSONObject lastMessageToPage() throws Exception {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // Strips BSBridgeReceive( and the closing parenthesis. What remains is a quoted JSON
        // string, which the tokener unquotes before it is parsed as an object.
        String quoted = script.substring("BSBridgeReceive(".length(), script.length() - 1);
        return new JSONObject(new org.json.JSONTokener(quoted).nextValue().toString());
    }
}
