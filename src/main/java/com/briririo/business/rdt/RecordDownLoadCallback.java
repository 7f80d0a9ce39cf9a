/*
 * Handles the device's reply to a record download command. A result of 0 opens the RDT channel
 * from the reply and hands the download of the reported length to the RdtBusiness download loop. A
 * non-zero result, a failed connect or a failed command ends in onFail.
 */
package com.briririo.business.rdt;

import com.briririo.p2p.communication.BriririoCmdCallback;
import com.briririo.p2p.rdt.RDTController;
import com.briririo.p2p.rdt.bean.DoorbellRecordDownLoadRespBean;

import listener.FileTransferListener;

import lib.log.AppLogger;

import kotlin.Unit;

public class RecordDownLoadCallback implements BriririoCmdCallback<DoorbellRecordDownLoadRespBean> {
    public final RdtBusiness business;
    /**
     * Passed as the second argument of connectRDT, the position RdtBusiness fills with a session
     * id; recordDownLoad supplies its sessionId here.
     */
    public final int rdtChannel;
    public final long startTime;
    public final long endTime;
    public final short recordType;
    public final String savePath;
    public final FileTransferListener listener;

    public RecordDownLoadCallback(RdtBusiness business, int rdtChannel, long startTime, long endTime, short recordType, String savePath, FileTransferListener listener) {
        this.business = business;
        this.rdtChannel = rdtChannel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.recordType = recordType;
        this.savePath = savePath;
        this.listener = listener;
    }

    /**
     * The name is used only in the download logs and is built as startTime-endTime-recordType, so
     * 1000, 2000 and 1 give 1000-2000-1; savePath decides where the file goes.
     */
    private Unit downLoadRecord(long startTime, long endTime, short recordType, RDTController rdtController,
                             DoorbellRecordDownLoadRespBean dataResp, String savePath, FileTransferListener listener) {
        String downFileName = startTime + "-" + endTime + "-" + recordType;
        AppLogger.info("RDT Connect Success try to download record file: " + downFileName);
        business.loopDownLoadFile(rdtController, dataResp.len.getValue(), downFileName, savePath, listener);
        return null;
    }

    @Override
    public void onResponse(DoorbellRecordDownLoadRespBean dataResp) {
        // A zero result is success; anything else is reported as onFail without opening a channel.
        if (dataResp.result.getValue().byteValue() == 0) {
            AppLogger.info("record download command response success channel: " + dataResp.channel.getValue() + ",record  file size: " + dataResp.len.getValue());
            RDTController mRdtController = new RDTController();
            mRdtController.connectRDT(dataResp.channel.getValue(), rdtChannel,
                    () -> downLoadRecord(startTime, endTime, recordType, mRdtController, dataResp, savePath, listener), () -> {
                if (listener != null) listener.onFail();
                // The controller is destroyed here because no download will start to release it.
                mRdtController.destroyRDT();
                AppLogger.info("RDT Connect fail");
                return null;
            });
        } else {
            if (listener != null) listener.onFail();
        }
    }

    @Override
    public void onFailure(int errorCode) {
        if (listener != null) listener.onFail();
        AppLogger.info("send record download command fail");
    }
}
