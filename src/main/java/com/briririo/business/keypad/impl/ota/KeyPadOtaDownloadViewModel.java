/*
 * Downloads an OTA firmware file through DownloadApkTask and reports to one caller-supplied block
 * as (progress, state, file). downloadFirmware stores the block, starts the task with this object
 * as its callback, and replaces any earlier timer with a new one. Each inProgress call resets the
 * shared stall counter, each timer tick raises it, and finish delivers the file; if the counter
 * passes 40 first, the block gets (0, -1, null). The block must be set through downloadFirmware
 * before the task calls back, since every report reads it through getDownloadBlock.
 */
package com.briririo.business.keypad.impl.ota;

import android.content.Context;

import com.briririo.smarthome.common.RxTimerUtil;
import com.briririo.utils.DownloadApkTask;

import lib.log.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.io.File;

public final class KeyPadOtaDownloadViewModel implements DownloadApkTask.DownloadCallBack {

    public DownloadApkTask downloadApkTask;

    public RxTimerUtil mDownLoadTimer;

    public int mDownloadTimeoutCounter;

    @Override
    public void inPre() {
    }

    @Override
    public void finish(int state, File file) {
        // A null file reports nothing and leaves the timer running, so the stall timeout can still
        // fire later.
        if (file != null) {
            getDownloadBlock().invoke(100, state, file);
            if (mDownLoadTimer != null) {
                mDownLoadTimer.cancel();
            }
        }
    }

    public Function3<? super Integer, ? super Integer, ? super File, Unit> downloadBlock;

    @Override
    public void inProgress(int progress) {
        // Any progress report restarts the stall count; progress reports always carry state 99 and
        // no file.
        mDownloadTimeoutCounter = 0;
        getDownloadBlock().invoke(progress, 99, null);
    }

    public final void downloadFirmware(Context content, String apkUrl, Function3<? super Integer, ? super Integer, ? super File, Unit> block) {
        AppLogger.log("--downloadFirmware--");
        mDownloadTimeoutCounter = 0;
        this.setDownloadBlock(block);
        this.downloadApkTask = new DownloadApkTask(content, this);
        DownloadApkTask downloadApkTask = this.downloadApkTask;

        downloadApkTask.execute(new String[]{apkUrl});

        // Stop a timer left over from an earlier download
        if (this.mDownLoadTimer != null) {
            this.mDownLoadTimer.cancel();
        }

        this.mDownLoadTimer = new RxTimerUtil();
        // Give up when no progress has been reported for more than 40 ticks
        this.mDownLoadTimer.interval(2000L, 1000L, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                ++mDownloadTimeoutCounter;
                // The counter reaches 41 only after 41 ticks with no inProgress call in between; a
                // count of 40 does not yet trigger.
                if (mDownloadTimeoutCounter > 40) {
                    if (mDownLoadTimer != null) {
                        mDownLoadTimer.cancel();
                    }
                    AppLogger.log("文件下载超时");
                    getDownloadBlock().invoke(0, -1, null);
                }
            }
        });
    }

    public final Function3<Integer, Integer, File, Unit> getDownloadBlock() {
        Function3<? super Integer, ? super Integer, ? super File, Unit> block = this.downloadBlock;
        // Unchecked cast, so the stored wildcard-typed block can be invoked with plain Integer,
        // Integer and File arguments.
        return (Function3<Integer, Integer, File, Unit>) block;
    }

    public final void setDownloadBlock(Function3<? super Integer, ? super Integer, ? super File, Unit> downloadBlock) {
        this.downloadBlock = downloadBlock;
    }
}
