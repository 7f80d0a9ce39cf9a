/*
 * Callback for one video frame with type, length, size and a short timestamp, plus a Kotlin
 * function for releasing it.
 */
package com.briririo.p2p.tutk.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface VideoFrameInfoCallBack {
    void onFrameInfo(byte[] videoFrame, int type, int frameLength, int width, int height, short timestamp, Function0<Unit> releaseBlock);
}
