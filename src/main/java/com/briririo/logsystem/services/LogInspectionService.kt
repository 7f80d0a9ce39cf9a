/*
 * Runs a bound and started Android service that watches a Room log table and ships its rows to S3
 * once enough have piled up. A coroutine loop, started from onBind or onStartCommand, polls the
 * row count and lengthens its polling period as passes go by without an upload. When the count
 * reaches LOG_NUM_MAX and no upload is running, uploadLog fetches temporary AWS credentials,
 * writes every row into a cache file and hands that file to the transfer utility. On completion
 * the file and the uploaded rows are deleted and the service stops itself. mStartUploadFile is the
 * shared flag that keeps uploads from overlapping; the failure paths clear it so a later pass can
 * retry.
 */
package com.briririo.logsystem.services

import android.app.Service
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.services.s3.model.ObjectMetadata
import com.briririo.api.lab.storage.MKSettingUtil
import com.briririo.base.userdata.BriririoFramework
import com.briririo.logsystem.aws.BriririoAWSUtil
import com.briririo.logsystem.bean.CommitLogReqParam
import com.briririo.logsystem.bean.LogFileBean
import com.briririo.logsystem.db.AppDatabase
import com.briririo.logsystem.db.LogFileDao
import com.briririo.logsystem.gson.GsonUtil
import com.briririo.logsystem.helper.BriririoLogHttpHelper
import com.briririo.smarthome.common.RxTimerUtil
import com.briririo.smarthome.data.LogReqModel
import com.briririo.smarthome.data.aws.AWSTempAuth
import com.briririo.smarthome.data.BaseTRespKt
import com.briririo.utils.DateUtil
import lib.log.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The service is its own MainScope, so a launch without a dispatcher runs on the main thread, and
 * cancel() in onDestroy ends every coroutine started here.
 */
class LogInspectionService : Service(), CoroutineScope by MainScope() {
    private var mRxTimerUtil: RxTimerUtil? = null
    /**
     * Assigned in onCreate; callers use null-safe calls, so a missing DAO reads as zero rows and
     * nothing is uploaded.
     */
    internal var mLogDao: LogFileDao? = null
    /**
     * Non-null once the loop has started, so later onBind or onStartCommand calls do not start a
     * second loop; nothing resets it.
     */
    private var mInspectionJob: Job? = null
    /**
     * Overwritten by refreshInspectionPeriod before the first delay, so the first real wait is 3
     * s, not one minute.
     */
    private var mInspectionPeriod: Long = 1 * 60 * 1000
    /**
     * Read by the polling loop on Dispatchers.Default and written from Rx IO threads and S3
     * transfer callbacks.
     */
    internal var mStartUploadFile = false
    /**
     * Counts polling passes since the last upload trigger and drives the backoff in
     * refreshInspectionPeriod.
     */
    private var mEmptyInspectionCount = 0
    private val mRxJavaManager = CompositeDisposable()

    private val mBriririoLogHttpHelper by lazy { BriririoLogHttpHelper() }

    /**
     * Set from the start intent and appended to the S3 key; it stays empty when the service is
     * only bound.
     */
    private var mUserId = ""

    private fun checkLogNum(): Int {
        return mLogDao?.getLogAmounts() ?: 0
    }

    /**
     * Each pass counts the rows, uploads if the threshold is met and no upload is running, then
     * sleeps for the recomputed period. The loop ends only when the scope is cancelled.
     */
    private fun dealLogBusiness() {
        if (mInspectionJob == null) {
            mInspectionJob = launch(Dispatchers.Default) {
                while (isActive) {
                    mEmptyInspectionCount++
                    val currentLogNum = checkLogNum()
                    // For example, with LOG_NUM_MAX at 30, a table holding 30 rows triggers an
                    // upload, while 29 rows only advances the counter.
                    if (currentLogNum >= LOG_NUM_MAX && !mStartUploadFile) {
                        AppLogger.debug("---- EmptyInspectionCount:${mEmptyInspectionCount} Thread:${Thread.currentThread().name} " +
                                "currentLogNum:${currentLogNum}  maxLimit:$LOG_NUM_MAX  isUploading:$mStartUploadFile ----")
                        uploadLog()
                        // The next pass raises the counter to 1, so polling drops back to the 3 s
                        // period.
                        mEmptyInspectionCount = 0
                    }
                    refreshInspectionPeriod()
                    delay(mInspectionPeriod)
                }
            }
        }
    }

    /**
     * occurTime is in milliseconds and is stored as seconds; 0 means now. For example, 5_250 ms
     * becomes 5 s.
     */
    private fun <T> getCommonBody(
        cmd: String?,
        resType: Int,
        cmdType: String?, cmdFrom: String?, cmdTo: String?,
        resMsg: String?, resCode: String?, occurTime: Long = 0
    ): LogReqModel<T> {
        return LogReqModel<T>().apply {
            this.cmd = cmd
            this.resType = resType
            this.cmdType = cmdType
            this.cmdFrom = cmdFrom
            this.occurTimeInSeconds = if (occurTime == 0L) System.currentTimeMillis() / 1000 else occurTime / 1000
            this.resMsg = resMsg
            this.cmdTo = cmdTo
            this.resCode = resCode
        }
    }

    private fun deleteFiles() {

    }

    /**
     * The object key is auth.path, then whole minutes since the epoch, then the user id. For
     * example, path "logs/" at 120_000 ms for user "u1" gives "logs/2/u1". If no transfer utility
     * is returned, the flag is cleared at once.
     */
    private fun startUploadFile(auth: AWSTempAuth, file: File, block: () -> Unit) {
        BriririoAWSUtil.getTransferUtility(this, auth.ak, auth.sk, auth.st, auth.rgn)?.run {
            val path = auth.path + System.currentTimeMillis() / (60 * 1000) + "/" + mUserId
            AppLogger.debug("----start upload file:$path----")
            upload(auth.bkt, path, file, ObjectMetadata(), null, object : TransferListener {
                override fun onError(id: Int, ex: Exception) {
                    AppLogger.error("----upload file to s3 error id:$id----")
                    AppLogger.exception(ex)
                    mStartUploadFile = false
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    AppLogger.debug("----upload progress:$id:$bytesCurrent/$bytesTotal----")
                    // Progress reaching the total clears the flag, which can happen before
                    // onStateChanged reports COMPLETED.
                    if (bytesCurrent == bytesTotal) {
                        mStartUploadFile = false
                    }
                }

                override fun onStateChanged(id: Int, state: TransferState?) {
                    state?.run {
                        if (state == TransferState.COMPLETED) {
                            // The file is deleted first, and block then removes the matching
                            // database rows.
                            val delete = file.delete()
                            AppLogger.debug("----upload file complete:" + file.absolutePath + "----File delete:" + delete + " ----")
                            block()
                            mStartUploadFile = false
                        }
                    }
                }
            })
        } ?: run { mStartUploadFile = false }
    }

    /**
     * Sets the flag before the request so the polling loop and uploadImmediately do not start a
     * second upload while credentials are being fetched.
     */
    private fun uploadLog() {
        mStartUploadFile = true
        mRxJavaManager.add(mBriririoLogHttpHelper.getAWSTempAuth()
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe({
                if (BaseTRespKt.getSuccess(it)) {
                    val data = it.data
                    // With no auth data, no rows or a failed write the flag is cleared, so the next
                    // pass tries again.
                    if (data == null) {
                        mStartUploadFile = false
                    }
                    // Every row is read, so the upload holds the whole table at this moment, not
                    // just LOG_NUM_MAX rows.
                    data?.run {
                        val list = mLogDao?.getAll()
                        AppLogger.info("--日志数量：${list?.size ?: 0}")
                        list?.run {
                            if (list.isNotEmpty()) {
                                val createTempFile =
                                    File(cacheDir.path + File.separator + DateUtil.getCurrent(DateUtil.FORMAT_YYYYMMDDHHMMSS) + ".txt")
                                AppLogger.debug(createTempFile.absolutePath)
                                try {
                                    val fileWriter = FileWriter(createTempFile)
                                    fileWriter.use {
                                        // Each row is written as its JSON wrapped in square
                                        // brackets, one per line, for example "[{...}]\n".
                                        list.forEach { row ->
                                            val logInfo = GsonUtil.gson().toJson(row)
                                            fileWriter.write("[")
                                            fileWriter.write(logInfo)
                                            fileWriter.write("]")
                                            fileWriter.write("\n")
                                        }
                                    }
                                    // use has already closed the writer by this point, so the file
                                    // is complete before the transfer starts.
                                    startUploadFile(data, createTempFile) {
                                        AppLogger.info("上传成功，删除已上传的日志记录")
                                        try {
                                            fileWriter.flush()
                                            fileWriter.close()
                                        } catch (e: IOException) {
                                            AppLogger.info(e.toString())
                                        }
                                        // Deletes only the rows captured in list, so rows inserted
                                        // after getAll stay for a later pass. stopSelf runs on the
                                        // main thread after the deletion.
                                        launch(Dispatchers.Default) {
                                            mLogDao?.deleteLogs(list)
                                            if (createTempFile.isFile && createTempFile.exists()) {
                                                AppLogger.info("删除文件： " + createTempFile.delete())
                                            }
                                            launch(Dispatchers.Main) {
                                                stopSelf()
                                            }
                                        }
                                    }
                                } catch (e: IOException) {
                                    AppLogger.error(e.message)
                                    mStartUploadFile = false
                                }

                            } else {
                                mStartUploadFile = false
                            }
                        } ?: run { mStartUploadFile = false }
                    }
                } else {
                    mStartUploadFile = false
                }
            }, {
                AppLogger.exception(it)
                mStartUploadFile = false
            }))
    }

    /**
     * Sends rows as HTTP request bodies instead of a file, and deletes them only after the server
     * call succeeds.
     */
    private fun uploadLogWithHttps() {
        mStartUploadFile = true
        launch(Dispatchers.Default) {
            mLogDao?.run {
                var logDbData = getAll()
                if (logDbData.isNotEmpty()) {
                    // Caps a batch at 100 rows; the rest stay in the table for a later call.
                    if (logDbData.size > 100) {
                        AppLogger.info("日志上传超过100条，先上传100条")
                        logDbData = logDbData.subList(0, 100)
                    }
                    val requestModels = arrayListOf<LogReqModel<Map<String, String>>>()
                    logDbData.forEach {
                        // For example, resMsg "ok", cmdPara "p" and spendTime 12 give the message
                        // "ok:p 耗时：12". An empty resMsg leaves cmdPara alone.
                        val logRespMsg = if (TextUtils.isEmpty(it.resMsg)) it.cmdPara ?: "" else it.resMsg + ":" + it.cmdPara
                        val costTime = if (it.spendTime > 0) " 耗时：${it.spendTime}" else ""
                        requestModels.add(getCommonBody(it.cmd ?: "", it.resType, it.cmdType ?: "", it.cmdFrom ?: "",
                            it.cmdTo ?: "", logRespMsg + costTime, it.resCode ?: "", it.occurTime))
                    }
                    mRxJavaManager.add(mBriririoLogHttpHelper.saveLogWithOldUrl(requestModels).subscribeOn(Schedulers.io())
                        .subscribe({ resp ->
                            mStartUploadFile = false
                            AppLogger.info("upload log with old url success:${resp.data}")
                            mLogDao?.deleteLogs(logDbData)
                            AppLogger.info("Finished delete logs form room db")
                        }, {
                            mStartUploadFile = false
                            AppLogger.exception(it)
                        }))
                }
            }
        }
    }

    /**
     * The ranges overlap, and when picks the first match: counts 0–10 wait 3 s, 11–20 wait 6 s,
     * 21–30 wait 12 s, and above 30 wait 30 s.
     */
    private fun refreshInspectionPeriod() {
        mInspectionPeriod = when (mEmptyInspectionCount) {
            in 0..10 -> 3 * 1000
            in 10..20 -> 6 * 1000
            in 20..30 -> 12 * 1000
            else -> 30 * 1000
        }
    }

    companion object{
        /**
         * Row count that starts an upload; onBind reads it from the settings.
         */
        var LOG_NUM_MAX = 30

        /**
         * Holds the service weakly so a client keeping the binder does not keep a destroyed
         * service alive; getService returns null once it has been collected.
         */
        class LocalBinder(service: LogInspectionService) : Binder() {
            private val strWeekRef = WeakReference(service)
            fun getService(): LogInspectionService? = strWeekRef.get()
        }

    }

    /**
     * Reloads the threshold from settings before starting the loop. A service that is only started
     * keeps whatever value the companion already holds, which is 30 by default.
     */
    override fun onBind(intent: Intent?): IBinder {
        AppLogger.debug("----LogInspectionService onBind----")
        LOG_NUM_MAX = MKSettingUtil.getLogMaxCounts()
        dealLogBusiness()
        return LocalBinder(this)
    }

    /**
     * Android calls onCreate before onBind and onStartCommand, so the DAO exists before the loop
     * first reads it.
     */
    override fun onCreate() {
        super.onCreate()
        mLogDao = AppDatabase.getInstance(BriririoFramework.getInstance().mApplication).getLogsDao()
        AppLogger.debug("----LogInspectionService onCreate----")
    }

    /**
     * cancel stops the polling loop and pending launches, and dispose drops in-flight Rx requests,
     * including one started by uploadLog.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
        mRxJavaManager.dispose()
        AppDatabase.destroyInstance()
        AppLogger.info("onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.debug("----LogInspectionService onStartCommand----")
        mUserId = intent?.getStringExtra("com.briririo.smarthome.common.IntentKty.extra.userid") ?: ""
        dealLogBusiness()
        intent?.run {
            // A parcelled log in the intent is sent straight to the server and is not stored in
            // the table.
            val extra = getParcelableExtra<LogFileBean>("LOG")
            AppLogger.debug("single LOG:$extra")
            extra?.run {
                mRxJavaManager.add(mBriririoLogHttpHelper.saveLog(CommitLogReqParam(listOf(extra)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        AppLogger.debug("upload log success:${it.data}")
                    }, {
                        AppLogger.exception(it)
                    }))

            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
        AppLogger.debug("----LogInspectionService unbindService----")
    }

    /**
     * Skips the row threshold but still respects the upload flag; uploadLog clears the flag again
     * if the table turns out to be empty.
     */
    fun uploadImmediately() {
        launch(Dispatchers.Default) {
            if (!mStartUploadFile) {
                uploadLog()
            }
        }
    }
}
