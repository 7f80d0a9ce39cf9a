/*
 * Answers any bridge call with a fixed string, ignoring the incoming data.
 */
package com.briririo.bridgemodule.jsbridge;

public class BSDefaultHandler implements BSBridgeHandler {

    public String TAG = "DefaultHandler";

    @Override
    public void handler(String data, BSCallBackFunction function) {
        // A null callback means nothing is sent.
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }

}
