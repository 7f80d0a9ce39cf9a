package com.briririo.bridgemodule.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.briririo.utils.HandlerUtil;

import lib.log.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that carries named calls between the page and native code. Every message is the text
 * of one JSON object: a call is {"handlerName", "data", "callbackId"} (callbackId only when an
 * answer is wanted), an answer is {"responseId", "responseData"}, where responseId is the call's
 * callbackId. The page sends with BSBridgeNative.send(text); native code sends by running
 * BSBridgeReceive(text) in the page. A call that names no registered handler goes to the default
 * handler.
 */
public class BSBridgeWebView extends WebView {
    private final Map<String, BSBridgeHandler> handlers = new HashMap<>();
    private final Map<String, BSCallBackFunction> callbacks = new HashMap<>();
    private final BSBridgeHandler defaultHandler = new BSDefaultHandler();
    /**
     * Pre-incremented in callHandler, so the first id handed out is "native_1".
     */
    private long nextCallbackId;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BSBridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // The page reaches this object as BSBridgeNative, and only methods marked
        // @JavascriptInterface, here send, are visible to it.
        addJavascriptInterface(this, "BSBridgeNative");
    }

    public void registerHandler(String handlerName, BSBridgeHandler handler) {
        // A second registration under the same name replaces the first.
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, BSCallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName).put("data", data);
            if (callBack != null) {
                String callbackId = "native_" + (++nextCallbackId);
                // The entry stays until the page answers with this id. A call the page never
                // answers keeps its entry.
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            AppLogger.error(e.toString());
            // Nothing is sent, and callBack is not called from this path.
            return;
        }
        sendToPage(message);
    }

    /**
     * Called by the page, on the WebView's own thread; the message is handled on the main thread.
     */
    @JavascriptInterface
    public void send(String text) {
        // Interface methods run on a WebView background thread, and handlers and callbacks are
        // plain HashMaps, so all work moves to the main thread.
        HandlerUtil.runOnUiThread(() -> receive(text));
    }

    private void receive(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            AppLogger.error("Bridge message is not JSON: " + text);
            return;
        }
        String responseId = message.optString("responseId");
        // A message with a responseId is taken as an answer, even if it also names a handler.
        if (!responseId.isEmpty()) {
            // remove lets each answer count once, so a repeated or unknown responseId is ignored.
            BSCallBackFunction callBack = callbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(message.optString("responseData"));
            }
            return;
        }
        String callbackId = message.optString("callbackId");
        BSBridgeHandler handler = handlers.get(message.optString("handlerName"));
        (handler != null ? handler : defaultHandler).handler(message.optString("data"), data -> {
            // The page sent no callbackId, so it wants no answer and data is dropped.
            if (callbackId.isEmpty()) {
                return;
            }
            try {
                sendToPage(new JSONObject().put("responseId", callbackId).put("responseData", data));
            } catch (JSONException e) {
                AppLogger.error(e.toString());
            }
        });
    }

    private void sendToPage(JSONObject message) {
        // quote turns the JSON into a JavaScript string literal, so BSBridgeReceive gets text, not
        // an object. evaluateJavascript has to run on the main thread.
        HandlerUtil.runOnUiThread(() -> evaluateJavascript("BSBridgeReceive(" + JSONObject.quote(message.toString()) + ")", null));
    }
}
