/*
 * Counts a result as successful only when its code equals the string "0"; a null code fails.
 */
package com.briririo.smarthome.data;

import kotlin.jvm.internal.Intrinsics;

public final class BaseResultKt {
    public static final boolean getSuccess(BaseResult<?> $this$success) {
        return Intrinsics.areEqual($this$success.getCode(), "0");
    }
}
