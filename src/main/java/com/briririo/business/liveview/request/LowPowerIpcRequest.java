/*
 * Counts live-view seconds with a one-second RxTimerUtil interval and signals a timeout once the
 * count exceeds LIVE_VIEW_TIMEOUT. startLiveVewTimer creates the timer, and each tick adds one to
 * timeoutTick. On timeout, the listener and mLiveViewTimeOutMD both get the count before the timer
 * is cancelled and the count is zeroed. isStop pauses counting without stopping the timer;
 * cancelLiveViewTimer and finishRecord clear it.
 */
package com.briririo.business.liveview.request;

import androidx.lifecycle.MutableLiveData;

import com.briririo.business.liveview.listener.LiveViewTimeOutListener;
import com.briririo.smarthome.common.RxTimerUtil;

import lib.log.AppLogger;

/**
 * 功能描述： Liveview低动耗模式的接口请求
 */
public final class LowPowerIpcRequest {

    /* LiveView暂停定时器*/
    public RxTimerUtil mLiveViewTimer;

    /* 超时次数 */
    public int timeoutTick;

    /* 停止定时器的状态标志位 */
    public boolean isStop;

    /* 超时状态回调 */
    public final LiveViewTimeOutListener stopLiveViewListener;
    /* LiveView超时的时间60s */
    public static final int LIVE_VIEW_TIMEOUT = 60;

    public static final Companion Companion;
    static {
        Companion = new Companion();
    }

    public final MutableLiveData<Integer> mLiveViewTimeOutMD;

    /**
     * 开启LiveView计时器功能
     */
    public final void startLiveVewTimer() {
        // Starts only when no timer exists and counting is not paused, so a repeat call while
        // running does nothing; the cancel call here changes no state, because the timer is null
        // and isStop is already false.
        if (mLiveViewTimer == null && !isStop) {
            cancelLiveViewTimer();
            resetLiveViewTimer();
            AppLogger.log("LiveView Timer Start");
            mLiveViewTimer = new RxTimerUtil();

            mLiveViewTimer.interval(1000L, new com.briririo.smarthome.common.RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // Paused ticks are dropped without counting; after finishRecord clears isStop,
                    // the same timer continues from the kept count.
                    if (isStop) {
                        return;
                    }
                    ++timeoutTick;
                    // Fires on tick 61: both receivers get 61, then the timer is cancelled and the
                    // count reset, so the log line below prints 0.
                    if (timeoutTick > LIVE_VIEW_TIMEOUT) {
                        getStopLiveViewListener().timeout(timeoutTick);
                        getMLiveViewTimeOutMD().postValue(timeoutTick);

                        cancelLiveViewTimer();
                        resetLiveViewTimer();
                    }

                    AppLogger.log("LiveView Timer：" + timeoutTick + " s");
                }
            });
        }
    }

    public final void stopLiveViewTimer() {
        AppLogger.log("LiveView Timer Stop");
        // Only sets the flag; the timer keeps ticking, and startLiveVewTimer will not start a new
        // one while the flag is set.
        isStop = true;
    }

    public final void cancelLiveViewTimer() {
        AppLogger.log("LiveView Timer Cancel");
        isStop = false;
        if (mLiveViewTimer != null) {
            mLiveViewTimer.cancel();
        }

        mLiveViewTimer = null;
    }

    public final void resetLiveViewTimer() {
        AppLogger.log("LiveView Timer Reset");
        timeoutTick = 0;
    }

    public final void finishRecord() {
        isStop = false;
    }

    public final LiveViewTimeOutListener getStopLiveViewListener() {
        return this.stopLiveViewListener;
    }

    public final MutableLiveData<Integer> getMLiveViewTimeOutMD() {
        return this.mLiveViewTimeOutMD;
    }

    public LowPowerIpcRequest(LiveViewTimeOutListener stopLiveViewListener) {
        this.stopLiveViewListener = stopLiveViewListener;
        this.mLiveViewTimeOutMD = new MutableLiveData<>();
    }


    /**
     * Empty holder with no members; Companion is its single static instance.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
