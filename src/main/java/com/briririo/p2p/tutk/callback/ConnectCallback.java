package com.briririo.p2p.tutk.callback;

import com.briririo.p2p.tutk.connect.ConnectResponseBean;

/**
 * Gets the commander once its camera is connected (or already was).
 */
public interface ConnectCallback<T> {
    /**
     * T lets each commander type come back without a cast.
     */
    void onSuccess(T commander, ConnectResponseBean response);
}
