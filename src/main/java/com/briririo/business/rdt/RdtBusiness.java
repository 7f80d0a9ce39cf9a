/*
 * Drives file transfers with one device over RDT channels. A command sent through rdtService asks
 * the device for a transfer, and its reply gives an RDT channel number. An RDTController is
 * connected on that channel and the given session, and on success the bytes are sent by loopSend
 * or received by loopDownLoadFile. Downloads run on a cached thread pool, are read into memory in
 * chunks of up to 102400 bytes and are written to disk only once complete. Flags on the instance
 * allow one send and one download at a time and let stopSend and stopDownLoad cancel them.
 */
package com.briririo.business.rdt;

import com.briririo.fw.basictype.EmptyPack;
import com.briririo.p2p.communication.BriririoCmdCallback;
import com.briririo.p2p.communication.BriririoCmdRequest;
import com.briririo.p2p.rdt.FaceIDCallback;
import com.briririo.p2p.rdt.RDTController;
import com.briririo.p2p.rdt.RdtService;
import com.briririo.p2p.rdt.bean.APP_FACE_ID_RET_RESP;
import com.briririo.p2p.rdt.bean.DoorbellReplyVoiceAddResp;
import com.briririo.p2p.rdt.bean.DoorbellReplyVoiceDownLoadResp;
import com.briririo.p2p.rdt.bean.DoorbellRecordDownLoadRespBean;
import com.briririo.p2p.tutk.ApiP2pCmdApplication;
import com.briririo.p2p.tutk.BaseP2pWrapper;
import com.briririo.p2p.tutk.IpCameraControllerManager;
import com.briririo.p2p.tutk.IpCameraControllerWrapper;
import com.briririo.p2p.tutk.callback.ConnectCallback;
import com.briririo.p2p.tutk.connect.ConnectResponseBean;
import com.briririo.p2p.tutk.observe.Observer;
import com.briririo.utils.TaskKit;
import com.tutk.IOTC.St_RDT_Status;

import listener.FileTransferListener;
import listener.SendListener;

import lib.log.AppLogger;

import kotlin.Unit;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends files to and downloads files from a device over an RDT channel.
 */
public class RdtBusiness {
    /**
     * Time in milliseconds, 60000 or one minute, that loopSend waits for the channel to report the
     * end of a transfer before deciding by the send queue alone.
     */
    public final Long checkRDTStatusTimeOut = 1000 * 60L;
    public BaseP2pWrapper mBaseP2pWrapper;
    public RdtService rdtService;
    /**
     * replyVoiceAdd goes on only while the count in the device reply is below this: with counts 0,
     * 1 and 2 the file is sent, and with 3 or more onFail(-1) is called.
     */
    public final byte maxAllowAddReplyVoiceCount = 3;
    /**
     * Set while a download runs on the pool; loopDownLoadFile refuses a second download until
     * downLoadFile clears it, which it does on its early return and in both branches of its
     * finally block.
     */
    public boolean isDownLoadIng = false;
    /**
     * Set by stopDownLoad and checked by downLoadFile before each chunk and again in its finally
     * block, where it turns the end into onCancel; reset to false when a download starts and when
     * it ends.
     */
    public boolean cancelDownLoadIng = false;
    /**
     * Set for the length of loopSend, so a second send started meanwhile returns without sending.
     */
    public boolean isSending = false;
    /**
     * Set by stopSend; loopSend checks it before each read and on each pass of the status wait,
     * and its finally block reports onCancel and clears it.
     */
    public boolean cancelSendIng = false;
    /**
     * Created lazily by loopDownLoadFile and recreated if it has been shut down; each download
     * body runs here.
     */
    public ExecutorService mCacheThreadExecutor;
    /**
     * Holds the path most recently passed to addFace or updateFacePicture; each request sends the
     * path it was given, even if another request starts before its callback runs.
     */
    public volatile String mFilePath;


    /**
     * The device connection is built from uid, password, ip, port and httpAddress; rdtService is
     * then created from a request builder given mBaseP2pWrapper.
     */
    public RdtBusiness(String uid, String account, String password, String token,
                       String ip, String port, String httpAddress) {

        IpCameraControllerWrapper controllerWrapper = IpCameraControllerManager.getInstance()
                .createIpCameraControllerWrapperByDeviceId(uid, password, ip, port, httpAddress);
        mBaseP2pWrapper = new BaseP2pWrapper(controllerWrapper, uid, password, null, null);
        BriririoCmdRequest.Builder builder = new BriririoCmdRequest.Builder();
        builder.setBaseP2pWrapper(mBaseP2pWrapper);
        rdtService = builder.build().createRequest(RdtService.class);
    }

    /**
     * Whatever the wrapper's connect callback delivers is passed to connectCallback.onSuccess
     * together with this instance.
     */
    public void launchConnect(ConnectCallback<RdtBusiness> connectCallback) {
        mBaseP2pWrapper.launchConnect(connectSuccess -> notifyConnected(connectCallback, connectSuccess));
    }

    private Object notifyConnected(ConnectCallback connectCallback, ConnectResponseBean dataResp) {
        connectCallback.onSuccess(this, dataResp);
        return null;
    }


    /**
     * Asks the device to accept a reply voice of fileLen bytes. If the count in the reply is below
     * maxAllowAddReplyVoiceCount, the RDT channel named by the reply is opened on sessionId and
     * filePath is sent through sendFile. A count at the limit or a failed RDT connect gives
     * onFail(-1); a failed command gives onFail with its error code.
     */
    public void replyVoiceAdd(int sessionId, byte channelId, int fileLen, byte sampleRate, String sampleFormat, String filePath, SendListener sendListener) {
        AppLogger.info("start send replyVoice add command");
        rdtService.doorbellVoiceReplyAdd((short) channelId, (short) 0, fileLen, (short) sampleRate, sampleFormat, new EmptyPack())
                .execute(new BriririoCmdCallback<DoorbellReplyVoiceAddResp>() {
            @Override
            public void onResponse(DoorbellReplyVoiceAddResp dataResp) {
                if (dataResp.count.getValue().byteValue() < maxAllowAddReplyVoiceCount) {
                    RDTController mRdtController = new RDTController();
                    // The channel comes from the device reply, not from channelId; on connect
                    // failure the controller is destroyed here because no transfer will run to
                    // release it.
                    mRdtController.connectRDT(dataResp.channel.getValue(), sessionId
                            , () -> sendFile(mRdtController, filePath, sendListener), () -> {
                                if (sendListener != null) sendListener.onFail(-1);
                                mRdtController.destroyRDT();
                                AppLogger.info("RDT Connect fail");
                                return null;
                            });
                } else {
                    AppLogger.info("exceed the maximum allowable number of additions");
                    if (sendListener != null) sendListener.onFail(-1);

                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (sendListener != null) sendListener.onFail(errorCode);
                AppLogger.info("send replyVoice add command fail");
            }
        });
    }

    /**
     * The download is kept in memory and then written to the cache, named after channelId.
     */
    public void replyVoiceDownLoad(int sessionId, byte channelId, int fileLen, FileTransferListener downloadListener) {
        // The number of bytes to read is the caller's fileLen; the reply supplies only the RDT
        // channel to connect on.
        AppLogger.info("start send replyVoice download command");
        rdtService.doorbellVoiceReplyDownLoad((short) channelId, new EmptyPack())
                .execute(new BriririoCmdCallback<DoorbellReplyVoiceDownLoadResp>() {
            @Override
            public void onResponse(DoorbellReplyVoiceDownLoadResp dataResp) {
                AppLogger.info("replyVoice downLoad Command send success channel: " + dataResp.mServerRDTChannelId.getValue());
                RDTController mRdtController = new RDTController();
                mRdtController.connectRDT(dataResp.mServerRDTChannelId.getValue(), sessionId
                        , () -> downLoadReplyVoice((byte) channelId, mRdtController, fileLen, downloadListener), () -> {
                            if (downloadListener != null) downloadListener.onFail();
                            mRdtController.destroyRDT();
                            AppLogger.info("RDT Connect fail");
                            return null;
                        });
            }

            @Override
            public void onFailure(int errorCode) {
                if (downloadListener != null) downloadListener.onFail();
                AppLogger.info("send record download command fail");
            }
        });
    }

    /**
     * The reply decides the path. reType 0 with result 0 opens the RDT channel from the reply and
     * sends filePath. reType 1 hands the reply to faceIDCallback. Any other combination calls
     * neither listener.
     */
    public void addFace(int sessionId, String accountId, String filePath, long currentTime, short expireTime, SendListener sendListener, FaceIDCallback faceIDCallback) {
        AppLogger.info("start send addFace add command");
        AppLogger.info("addFace  sendFilePath = " + filePath);
        mFilePath = filePath;
        rdtService.addFace(accountId, currentTime, expireTime, new EmptyPack()).execute(new BriririoCmdCallback<APP_FACE_ID_RET_RESP>() {
            @Override
            public void onResponse(APP_FACE_ID_RET_RESP dataResp) {
                AppLogger.info("dataResp = " + dataResp);
                if (dataResp.reType.value.shortValue() == 0 && dataResp.result.value.shortValue() == 0) {
                    RDTController mRdtController = new RDTController();
                    mRdtController.connectRDT(dataResp.channelID.value, sessionId
                            , () -> sendFile(mRdtController, filePath, sendListener), () -> {
                                if (sendListener != null) sendListener.onFail(-1);
                                mRdtController.destroyRDT();
                                AppLogger.info("RDT Connect fail");
                                return null;
                            });
                } else if (dataResp.reType.value.shortValue() == 1) {
                    if (faceIDCallback != null) {
                        faceIDCallback.returnData(dataResp);
                    }
                }

            }

            @Override
            public void onFailure(int errorCode) {
                if (sendListener != null) sendListener.onFail(errorCode);
                AppLogger.info("send replyVoice add command fail");
            }
        });
    }


    /**
     * Same flow as addFace, but the command names an existing faceID instead of an account.
     */
    public void updateFacePicture(int sessionId, int faceID, String filePath, Long currentTime, short expireTime, SendListener sendListener, FaceIDCallback faceIDCallback) {
        AppLogger.info("start send updateFacePicture add command");
        AppLogger.info("updateFacePicture  sendFilePath = " + filePath);
        mFilePath = filePath;
        rdtService.updateFacePicture(faceID, currentTime, expireTime, new EmptyPack()).execute(new BriririoCmdCallback<APP_FACE_ID_RET_RESP>() {
            @Override
            public void onResponse(APP_FACE_ID_RET_RESP dataResp) {
                if (dataResp.reType.value.shortValue() == 0 && dataResp.result.value.shortValue() == 0) {
                    RDTController mRdtController = new RDTController();
                    mRdtController.connectRDT(dataResp.channelID.value, sessionId
                            , () -> sendFile(mRdtController, filePath, sendListener), () -> {
                                if (sendListener != null) sendListener.onFail(-1);
                                mRdtController.destroyRDT();
                                AppLogger.info("RDT Connect fail");
                                return null;
                            });
                } else if (dataResp.reType.value.shortValue() == 1) {
                    if (faceIDCallback != null) {
                        faceIDCallback.returnData(dataResp);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (sendListener != null) sendListener.onFail(errorCode);
                AppLogger.info("send replyVoice add command fail");
            }
        });
    }


    /**
     * The reply is handled by RecordDownLoadCallback, which receives sessionId as its rdtChannel
     * and saves the record to downFileSavePath.
     */
    public void recordDownLoad(int sessionId, long startTime, long endTime, short fileTypeCode
            , String downFileSavePath, FileTransferListener downloadListener) {
        AppLogger.info("start send record download command");
        rdtService.doorBellRecordDownLoad(startTime, endTime, fileTypeCode, new EmptyPack())
                .execute(new RecordDownLoadCallback(this, sessionId, startTime, endTime, fileTypeCode, downFileSavePath, downloadListener));
    }

    /**
     * Both observer methods only delegate to the wrapper.
     */
    public void registerDeviceOnLineStatusObserve(Observer onLineStatusObserve) {
        mBaseP2pWrapper.registerDeviceOnLineStatusObserve(onLineStatusObserve);
    }

    public void unRegisterDeviceOnLineStatusObserve(Observer onLineStatusObserve) {
        mBaseP2pWrapper.unRegisterDeviceOnLineStatusObserve(onLineStatusObserve);
    }


    /**
     * The file goes to the application cache directory under fileIndex followed by _replyVoice, so
     * channel 2 gives 2_replyVoice.
     */
    private Unit downLoadReplyVoice(byte fileIndex, RDTController rdtController, int totalSize, FileTransferListener downloadListener) {
        String downFileName = fileIndex + "_replyVoice";
        AppLogger.info("RDT Connect Success try to download replyVoice file: " + downFileName);
        loopDownLoadFile(rdtController, totalSize, downFileName, new File(ApiP2pCmdApplication.getApplication().getCacheDir(), downFileName).getPath(), downloadListener);
        AppLogger.info("RDT Connect Success try to download record file");
        return null;
    }

    /**
     * loopSend runs synchronously here, so this connect-success callback returns only after the
     * send and the status wait are over.
     */
    private Unit sendFile(RDTController rdtController, String filePath, SendListener sendListener) {

        loopSend(rdtController, filePath, sendListener);
        AppLogger.info("RDT Connect Success try to send replyVoice file");
        return null;
    }


    /**
     * Only one download runs per instance: while isDownLoadIng is set, a new request returns at
     * once without calling its listener or destroying its controller. Otherwise the flags are set
     * on the calling thread before the work is queued, so a second call right after this one is
     * already refused.
     */
    final void loopDownLoadFile(RDTController mRdtController, long fileSize, String fileName, String downFileSavePath, FileTransferListener downloadListener) {
        if (isDownLoadIng) {
            AppLogger.info("now is downLoading record wait for end");
            return;
        }
        isDownLoadIng = true;
        cancelDownLoadIng = false;
        if (mCacheThreadExecutor == null || mCacheThreadExecutor.isShutdown()) {
            mCacheThreadExecutor = Executors.newCachedThreadPool();
        }
        mCacheThreadExecutor.execute(() -> downLoadFile(fileSize, downloadListener, mRdtController, fileName, downFileSavePath));
    }


    /**
     * Reads fileSize bytes in chunks into memory and writes the file only if all of them arrived.
     * For 250000 bytes the reads ask for 102400, 102400 and 45200. Progress after the first read
     * is 102400/250000*100 = 40.96, reported as 40.
     */
    private void downLoadFile(long fileSize, FileTransferListener downloadListener, RDTController mRdtController, String fileName, String downFileSavePath) {
        boolean writeSuccess = false;
        int alreadyReadSize = 0;
        int remainLength = (int) fileSize;
        int thisReadLength = 0;
        // A size of zero or less fails at once and releases the channel and the flags; this
        // includes a long that turns negative when cast to int.
        if ((int) fileSize <= 0) {
            if (downloadListener != null) downloadListener.onFail();
            mRdtController.destroyRDT();
            cancelDownLoadIng = false;
            isDownLoadIng = false;
            AppLogger.info(fileName + " file is invalid size: " + (int) fileSize);
            return;
        }
        ByteArrayOutputStream totalByte = new ByteArrayOutputStream();
        try {
            while (alreadyReadSize < (int) fileSize) {
                if (cancelDownLoadIng) {
                    AppLogger.info("cancel file download");
                    break;
                }
                // remainLength drops by the previous read; on the first pass thisReadLength is 0,
                // so it starts as the full size.
                remainLength = remainLength - thisReadLength;
                // read at most 100 KB per call
                int readLength = 102400;
                if (remainLength < 102400) {
                    readLength = remainLength;
                }
                byte[] tempBuf = new byte[readLength];
                thisReadLength = mRdtController.receiveAudioData(readLength, tempBuf);
                AppLogger.info(fileName + " file current downLoad size: " + thisReadLength);
                // A read of zero or less ends the loop; the finally block then sees too few bytes
                // and reports onFail.
                if (thisReadLength > 0) {
                    totalByte.write(tempBuf, 0, thisReadLength);
                    alreadyReadSize += thisReadLength;
                    double progress = 1.0 * alreadyReadSize / (int) fileSize * 100;
                    int downloadProgress = Double.valueOf(progress).intValue();
                    AppLogger.info(fileName + " file current downloadProgress: " + downloadProgress);
                    if (downloadListener != null) downloadListener.onProgress(downloadProgress);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            downloadListener.onFail();
            AppLogger.error(e.getMessage());
        } finally {
            // A cancel wins over any partial result: the channel is destroyed, onCancel is called
            // and nothing is written.
            if (cancelDownLoadIng) {
                mRdtController.destroyRDT();
                if (downloadListener != null) downloadListener.onCancel();
                cancelDownLoadIng = false;
                isDownLoadIng = false;
                AppLogger.info("cancel file download success");
                return;
            }
            // Fewer bytes than expected, whether from a short read or an exception, is reported as
            // onFail and nothing is saved.
            if (alreadyReadSize < (int) fileSize) {
                if (downloadListener != null) downloadListener.onFail();
                AppLogger.info(fileName + " file downLoad fail real downLoad sum size: " + alreadyReadSize);
            } else {
                try {
                    // Only a complete download reaches disk; the whole buffer is written in one
                    // go, and onSuccess depends on the write succeeding.
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(downFileSavePath));
                    totalByte.writeTo(bufferedOutputStream);
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                    writeSuccess = true;
                } catch (FileNotFoundException e) {
                    AppLogger.info(e.getMessage());
                } catch (IOException e) {
                    AppLogger.info(e.getMessage());
                }
                if (writeSuccess) {
                    if (downloadListener != null) downloadListener.onSuccess();
                } else {
                    if (downloadListener != null) downloadListener.onFail();
                }
            }
            // The controller and both flags are released here on every path except the cancel
            // branch, which does its own release above.
            mRdtController.destroyRDT();
            cancelDownLoadIng = false;
            isDownLoadIng = false;
        }
    }

    /**
     * Only sets the flag; the worker sees it before its next chunk, so a read already in progress
     * completes first.
     */
    public void stopDownLoad() {
        cancelDownLoadIng = true;
    }

    /**
     * Sends the whole file in one sendAudioData call. buf is sized by available(), so the first
     * read fills it and the next read returns -1, which starts the end-of-transfer check. An empty
     * file reads 0 on the first pass and goes straight to that check.
     */
    private void loopSend(RDTController mRdtController, String filePath, SendListener sendListener) {
        if (isSending) {
            AppLogger.info("now is sending data wait for end");
            return;
        }
        AppLogger.info("sendFilePath = " + filePath);
        FileInputStream fileInputStream = null;
        isSending = true;
        int sumSendSize = 0;
        try {
            fileInputStream = new FileInputStream(filePath);
            int totalSize = fileInputStream.available();
            AppLogger.info("available read file size:" + totalSize);
            byte[] buf = new byte[totalSize];
            int thisReadLength;
            AppLogger.info("start send data: " + filePath);
            while (true) {
                if (cancelSendIng) {
                    AppLogger.info("cancel send data");
                    break;
                }
                thisReadLength = fileInputStream.read(buf);
                AppLogger.info("current send data size: " + thisReadLength);
                if (thisReadLength <= 0) {
                    // everything is queued; wait until the channel reports the end of the transfer
                    mRdtController.flushRDTBuffer();
                    AppLogger.info("start check channel status");
                    // A one-element array lets the timer lambda set a flag that the loop below can
                    // read.
                    boolean[] isTimeOut = {false};
                    // TaskKit.reset is called before scheduling and again on each way out of the
                    // wait: timeout, cancel or final status.
                    TaskKit.reset();
                    TaskKit.schedule(() -> {
                        isTimeOut[0] = true;
                        TaskKit.reset();
                        AppLogger.info("send data timeout");
                    }, checkRDTStatusTimeOut);

                    // Checks the channel with no delay in this loop until status -10006 appears, a
                    // cancel is seen or the timer fires. On -10006, an empty send queue means
                    // onSuccess and any bytes left mean onFail with that status.
                    while (!isTimeOut[0]) {
                        if (cancelSendIng) {
                            TaskKit.reset();
                            AppLogger.info("cancel send data");
                            break;
                        }
                        St_RDT_Status st_rdt_status = mRdtController.checkRDTStatus();
                        AppLogger.info("current RDT channel status: " + st_rdt_status.getStatus() + ", BufSizeInSendQueue: " + st_rdt_status.getBufSizeInSendQueue());
                        if (st_rdt_status.getStatus() == -10006) {
                            if (st_rdt_status.getBufSizeInSendQueue() == 0) {
                                if (sendListener != null) sendListener.onSuccess();
                                AppLogger.info("send data success");
                            } else {
                                if (sendListener != null) sendListener.onFail(st_rdt_status.getStatus());
                                AppLogger.info("send data fail");
                            }
                            TaskKit.reset();
                            break;
                        }
                    }
                    // After a timeout the status is read once more, and only the send queue size
                    // decides the outcome.
                    if (isTimeOut[0]) {
                        St_RDT_Status st_rdt_status = mRdtController.checkRDTStatus();
                        if (st_rdt_status.getBufSizeInSendQueue() == 0) {
                            if (sendListener != null) sendListener.onSuccess();
                            AppLogger.info("send data success");
                        } else {
                            if (sendListener != null) sendListener.onFail(st_rdt_status.getStatus());
                            AppLogger.info("send data fail");
                        }

                    }
                    // Ends the outer loop whatever the result of the wait.
                    break;
                }
                // A negative return reports that code through onFail and ends the send.
                int ret = mRdtController.sendAudioData(buf, thisReadLength);
                if (ret >= 0) {
                    sumSendSize += thisReadLength;
                    // Progress compares the bytes sent with the file size, so the single
                    // full-buffer send jumps straight to 100.
                    double progress = 1.0 * sumSendSize / totalSize * 100;
                    int downloadProgress = Double.valueOf(progress).intValue();
                    // sendListener is not null-checked in the failure branch below.
                    if (sendListener != null) sendListener.onProgress(downloadProgress);
                } else {
                    AppLogger.info("send data fail: " + ret);
                    mRdtController.destroyRDT();
                    sendListener.onFail(ret);
                    break;
                }
            }
        } catch (Exception e) {
            AppLogger.info(e.getMessage());
            if (sendListener != null) sendListener.onFail(-1);
        } finally {
            // Runs on every exit, including the break after the status check and exceptions: the
            // controller is destroyed, the file closed, a pending cancel reported as onCancel and
            // both send flags cleared.
            try {
                if (mRdtController != null) {
                    AppLogger.info("===destroyRDT===");
                    mRdtController.destroyRDT();
                }
                if (fileInputStream != null) {
                    AppLogger.info("===fileInputStream.close===");
                    fileInputStream.close();
                }
                if (cancelSendIng) {
                    if (sendListener != null) sendListener.onCancel();
                }
                isSending = false;
                cancelSendIng = false;
            } catch (IOException e) {
                AppLogger.info(e.getMessage());
            }
        }

    }

    /**
     * Only sets the flag; loopSend notices it before its next read or status check.
     */
    public void stopSend() {
        cancelSendIng = true;
    }

    /**
     * Downloads one doorbell record once the device has answered: the RDT channel of the reply is
     * opened on the session and the reported length is read into the file at key.
     */
    public final class DoorbellRecordDownloader {
        /**
         * Opens the RDT channel named in the response on sessionId cut to an int, and on success
         * downloads response.len bytes through self. A failed connect reports onFail and destroys
         * the controller.
         */
        static Object handleRecordDownload(DoorbellRecordDownloader self, long sessionId, long recordId, short channel,
                                           RDTController controller, DoorbellRecordDownLoadRespBean response,
                                           String key, FileTransferListener callback) {
            controller.connectRDT(response.channel.getValue(), (int) sessionId, () -> {
                self.download(controller, recordId, response, key, callback);
                return null;
            }, () -> {
                if (callback != null) callback.onFail();
                controller.destroyRDT();
                return null;
            });
            return null;
        }

        /**
         * The record id becomes the name used in the logs, and key is the path the file is saved
         * to.
         */
        private void download(RDTController controller, long recordId, DoorbellRecordDownLoadRespBean response,
                              String key, FileTransferListener callback) {
            loopDownLoadFile(controller, response.len.getValue(), String.valueOf(recordId), key, callback);
        }
    }
}
