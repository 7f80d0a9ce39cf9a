/*
 * Single-method callback that reports a snapshot by passing back a file path.
 */
package com.briririo.p2p.tutk.callback;

public interface SnapshotCallBack {
    void jniCallback(String filePath);
}
