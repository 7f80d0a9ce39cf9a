/*
 * Callback pair that hands over encoded or decoded audio as raw byte arrays.
 */
package com.briririo.p2p.tutk.callback;

public interface AudioEncoderCallBack {
    void audioEncode(byte[] bytes);

    void audioDecode(byte[] bytes);
}
