package com.briririo.bridgemodule.jsbridge;

/**
 * Serves one named call from the page; the answer goes back through the function.
 */
public interface BSBridgeHandler {
    /**
     * From the bridge, data is "" when the call carried none.
     */
    void handler(String data, BSCallBackFunction function);
}
