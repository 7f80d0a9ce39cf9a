package com.briririo.business.liveview.listener;

/**
 * Follows an MP4 recording: preparing, muxer set up or not, each recorded tick, quit, and the stop
 * with its code (0 kept, 6 release failed, 8 too short and deleted).
 */
public interface RecordStatusListener {
    void onPreparing();

    void initMuxParamFail();

    void initMuxParamSuccess();

    /**
     * Called on each recorded tick with the running recordTime.
     */
    void onRecord(int recordTime);

    void onQuit();

    void onStop(boolean success, long code);
}
