/*
 * Counts a response as successful only when its numeric code is zero.
 */
package com.briririo.smarthome.data;

public final class BaseTRespKt {
    public static final boolean getSuccess(BaseTResp<?> $this$success) {
        return $this$success.getCode() == 0;
    }
}
