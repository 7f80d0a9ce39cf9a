/*
 * Callback for audio frames received or sent, each with its channel, sample and timestamp values.
 */
package com.briririo.p2p.tutk.callback;

public interface AudioFrameInfoCallBack {

    void onReceiveFrameInfo(final byte[] frameData, int channel, int sample, long timestamp);

    void onSendFrameInfo(final byte[] frameData, int channel, int sample, long timestamp);
}
