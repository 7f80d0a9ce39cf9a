/*
 * Packages one doorbell-record download as a no-argument Kotlin function. The constructor only
 * stores the downloader, session id, record id, channel, controller, response bean, key and
 * listener. invoke passes all of them, in that order, to the static
 * RdtBusiness.DoorbellRecordDownloader.handleRecordDownload and returns its result.
 */
package com.briririo.business.rdt;

import com.briririo.p2p.rdt.RDTController;
import com.briririo.p2p.rdt.bean.DoorbellRecordDownLoadRespBean;

import kotlin.jvm.functions.Function0;
import listener.FileTransferListener;

public final class DoorbellRecordDownloadAction implements Function0 {
    public final DoorbellRecordDownLoadRespBean response;
    public final RdtBusiness.DoorbellRecordDownloader downloader;
    public final long sessionId;
    public final long recordId;
    public final short channel;
    public final RDTController controller;
    public final String key;
    public final FileTransferListener callback;

    public DoorbellRecordDownloadAction(RdtBusiness.DoorbellRecordDownloader downloader, long sessionId, long recordId, short channel, RDTController controller, DoorbellRecordDownLoadRespBean response, String key, FileTransferListener callback) {
        this.downloader = downloader;
        this.sessionId = sessionId;
        this.recordId = recordId;
        this.channel = channel;
        this.controller = controller;
        this.response = response;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Nothing runs when the object is built; the download starts only when invoke is called,
        // so whoever holds this Function0 decides when and on which thread it runs.
        return RdtBusiness.DoorbellRecordDownloader.handleRecordDownload(this.downloader, this.sessionId, this.recordId, this.channel, this.controller, this.response, this.key, this.callback);
    }
}
