/*
 * Builds a full log record from the event fields plus the app version, package name, OS version,
 * device model and current Wi-Fi details, then writes it through AppDatabase's logsDao on a
 * background coroutine. The other methods count, read or clear stored logs through the same DAO.
 * Every method needs BriririoFramework's application to be set. commitLogs checks for it and drops
 * the entry if it is missing; the others pass it straight to AppDatabase.getInstance.
 */
package com.briririo.logsystem.impl

import android.database.Cursor
import android.os.Build
import android.text.TextUtils

import androidx.lifecycle.LiveData

import com.briririo.base.userdata.BriririoFramework
import com.briririo.logsystem.bean.LogFileBean
import com.briririo.logsystem.db.AppDatabase
import com.briririo.logsystem.interf.LogBusinessInterface
import com.briririo.smarthome.common.AppUtil
import com.briririo.utils.CpNetEnum
import com.briririo.utils.CpNetUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import lib.log.AppLogger

/**
 * Delegating CoroutineScope to MainScope() lets commitLogs call launch directly, so inserts run in
 * this object's scope rather than the caller's.
 */
class LogBusinessImpl :
    LogBusinessInterface,
    CoroutineScope by MainScope() {


    /**
     * 保存日志到数据库
     */
    override fun commitLogs(
        status: Int,
        resCode: String,
        cmd: String,
        cmdTo: String,
        cmdFrom: String,
        cmdType: String,
        createTimeStamp: Long,
        costTime: Long,
        resMsg: String?,
        cmdToVersion: String?,
        cmdPara: String?,
        relationId: String?
    ) {
        // Without the application there is no context for package, network or database access, so
        // the entry is dropped with only a debug message.
        if (BriririoFramework.getInstance().mApplication == null){
            AppLogger.d("Please initialize the Briririo framework")
            return
        }

        val packageInfo = AppUtil.getPackageInfo(BriririoFramework.getInstance().mApplication)
        var version = ""
        var identity = ""
        // If package info is null, version and identity stay empty strings.
        packageInfo?.let {
            version = it.versionName ?: ""
            identity = it.packageName
        }

        var netType = ""
        var ssid: String? = ""
        var rssi:Int? = -1
        try {
            val cpNetEnum: CpNetEnum = CpNetUtil.getInstance().getNetType(BriririoFramework.getInstance().mApplication)
            // Only Wi-Fi is recorded, by its enum name "TYPE_WIFI"; any other type leaves carrier
            // empty.
            netType = if (cpNetEnum === CpNetEnum.TYPE_WIFI) {
                cpNetEnum.name
            } else {
                ""
            }
            // The nested try blocks let an SSID or RSSI failure keep the network type already
            // found, while a failure in getNetType itself clears both the type and the SSID.
            try {
                ssid = CpNetUtil.getInstance().getCurrentNetworkSSID(BriririoFramework.getInstance().mApplication)
                val rssiS = CpNetUtil.getInstance().getCurrentNetworkRssi(BriririoFramework.getInstance().mApplication)
                try {
                    // If the RSSI can't be converted, rssi keeps its default of -1.
                    rssi = rssiS.toInt()
                } catch (e: Exception) {
                    AppLogger.d("no rssi value")
                }
            } catch (e: java.lang.Exception) {
                AppLogger.d(e.toString())
            }
        } catch (e: java.lang.Exception) {
            netType = ""
            ssid = ""
            AppLogger.d(e.toString())
        }

        val logFileBean = LogFileBean(
            status,
            resCode,
            cmd,
            cmdTo,
            cmdFrom,
            cmdType,
            createTimeStamp,
            costTime,
        )
        logFileBean.platformVersion = ("Android " + AppUtil.getOSVersionName() + "(API" + AppUtil.getOSVersionCode() + ")")
        logFileBean.carrier = netType
        // operator holds the SSID, and a null or empty SSID is stored as "".
        logFileBean.operator = if (TextUtils.isEmpty(ssid)) "" else ssid
        logFileBean.identity = identity
        logFileBean.cmdToVersion = cmdToVersion
        logFileBean.cmdPara = cmdPara
        logFileBean.resMsg = resMsg
        logFileBean.version = version
        logFileBean.mobileModelType = Build.BRAND + " " + Build.MODEL
        logFileBean.relationId = relationId
        logFileBean.rssi = rssi

        // The insert runs on the IO dispatcher after commitLogs has returned, so a read made right
        // after the call may not see this entry yet.
        launch(Dispatchers.IO) {
            AppLogger.log("保存日志：$logFileBean")
            AppDatabase.getInstance(BriririoFramework.getInstance().mApplication).logsDao.insert(
                logFileBean
            )
        }

    }

    /**
     * 删除所有日志
     */
    override suspend fun deleteAll() {
        // Runs in whatever context the suspending caller uses.
        AppDatabase.getInstance(BriririoFramework.getInstance().mApplication).logsDao.deleteAll()
    }

    /**
     * 查询所有日志条数
     */
    override fun getAllCountsSync(): LiveData<Int> {
        return AppDatabase.getInstance(BriririoFramework.getInstance().mApplication).logsDao.getAllCountsSync()
    }

    /**
     * 查询当前库所有数据，通过Cursor分批次操作
     */
    override fun queryAllByCursor(): Cursor? {
        // The caller owns the returned Cursor and should close it after reading.
        return AppDatabase.getInstance(BriririoFramework.getInstance().mApplication).logsDao.getDataByCursor()
    }

}
