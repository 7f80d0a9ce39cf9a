package com.briririo.business.liveview.listener;

import com.briririo.business.liveview.TimeLineEventParser;

import java.util.List;

/**
 * Gets one day's SD recordings, whether the camera has an SD card, a timeout or a failure.
 */
public interface QueryTimeLineEventListener {
    /**
     * Called with the day's list and a position. existSd reports the card on its own call.
     */
    void data(List<TimeLineEventParser.TimeLinePositionInfo> list, long scrollPosition);

    void timeOut();

    void existSd(boolean exists);

    void fail(int errorCode);
}
