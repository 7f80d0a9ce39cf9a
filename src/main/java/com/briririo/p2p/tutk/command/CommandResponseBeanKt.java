/*
 * Kotlin extension holder where getSuccess reports whether a response's status is zero or above.
 */
package com.briririo.p2p.tutk.command;

import kotlin.jvm.internal.Intrinsics;

public final class CommandResponseBeanKt {

    /**
     * 是否返回成功
     */
    public static final boolean getSuccess(CommandResponseBean $this$success) {
        // A null response is rejected with an exception before status is read.
        Intrinsics.checkNotNullParameter($this$success, "<this>");
        return $this$success.getStatus() >= 0;
    }
}
