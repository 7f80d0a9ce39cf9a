package com.briririo.logsystem

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.text.TextUtils

import androidx.lifecycle.LiveData

import com.briririo.base.userdata.BriririoFramework
import com.briririo.logsystem.interf.LogBusinessInterface

import lib.log.printLog

/**
 * Holds one cached user id and one log store for the whole process; until the two-argument
 * initUserId runs, every store call below is a silent no-op.
 */
object LogSystemHelper {

    const val BRIRIRIO_LOG_SYSTEMS = "log_system_user"

    const val BRIRIRIO_LOG_VALUE_USER_ID = "user_id"

    // 缓存用户id
    private var userPid: String? = null

    private var mDelegate: LogBusinessInterface? = null

    private fun checkNull() {
        if (mDelegate == null) {
        }
    }

    fun commitLogs(
        status: Int,
        resCode: String,
        cmd: String,
        cmdTo: String?,
        cmdFrom: String,
        cmdType: String,
        createTimeStamp: Long,
        costTime: Long? = 0L,
        resMsg: String? = "",
        cmdToVersion: String? = null,
        cmdPara: String? = null,
        relationId: String? = null,
        content: String? = null
    ) {
        checkNull()
        // Callers name the parameter part either cmdPara or content. A null cmdTo or costTime is
        // stored as "" or 0L; the other optional strings go to the store unchanged.
        mDelegate?.commitLogs(
            status, resCode, cmd, cmdTo ?: "", cmdFrom, cmdType,
            createTimeStamp, costTime ?: 0L, resMsg, cmdToVersion, cmdPara ?: content, relationId
        )
    }

    /**
     * Returns null when no delegate has been set.
     */
    fun queryAllByCursor(): Cursor? {
        checkNull()
        return mDelegate?.queryAllByCursor()
    }

    suspend fun deleteAll() {
        checkNull()
        mDelegate?.deleteAll()
    }

    /**
     * Returns null before the delegate is set, so observers must handle a missing LiveData.
     */
    fun getAllCountsSync(): LiveData<Int>? {
        checkNull()
        return mDelegate?.getAllCountsSync()
    }

    /**
     * 获取本地缓存的用户id，如userPid缓存为空查询sp保存用户id
     */
    fun getUserId(context: Context? = null): String {
        if (BriririoFramework.getInstance().mApplication == null) {
            "Log is not initialize".printLog()
            return ""
        }

        // A cached empty string counts as unset and falls through to the stored value.
        if (userPid != null && !TextUtils.isEmpty(userPid)) {
            return userPid ?: ""
        }
        // 缓存为空则创建SharedPreferences对象
        val sp: SharedPreferences =
            BriririoFramework.getInstance().mApplication.getSharedPreferences(
                BRIRIRIO_LOG_SYSTEMS,
                Context.MODE_PRIVATE
            )
        // The value read here is not written back into userPid, so each call repeats the read
        // until initUserId runs.
        val userIntValue = sp.getString(BRIRIRIO_LOG_VALUE_USER_ID, "")
        return userIntValue ?: ""
    }

    fun initUserId(userPid: String?) {
        if (BriririoFramework.getInstance().mApplication == null) {
            "BriririoFramework is not initialize".printLog()
            return
        }
        // Passing null clears the cache; putString with null then removes the stored key.
        LogSystemHelper.userPid = userPid
        // 同时创建SharedPreferences把uid写入保存
        // 创建SharedPreferences对象
        val sp: SharedPreferences =
            BriririoFramework.getInstance().mApplication.getSharedPreferences(
                BRIRIRIO_LOG_SYSTEMS,
                Context.MODE_PRIVATE
            )

        // 调用SharedPreferences中的edit方法获取Editor对象
        val editor = sp.edit()

        // 存储数据
        editor.putString(BRIRIRIO_LOG_VALUE_USER_ID, userPid)

        // 提交数据
        editor.apply();
    }

    fun initUserId(userPid: String?, delegate: LogBusinessInterface) {

        if (BriririoFramework.getInstance().mApplication == null) {
            "BriririoFramework is not initialize".printLog()
            return
        }

        // The delegate is only set when the application exists; on that early return the store
        // stays null.
        mDelegate = delegate
        this.userPid = userPid
        // 同时创建SharedPreferences把uid写入保存
        // 创建SharedPreferences对象
        val sp: SharedPreferences =
            BriririoFramework.getInstance().mApplication.getSharedPreferences(
                BRIRIRIO_LOG_SYSTEMS,
                Context.MODE_PRIVATE
            )

        // 调用SharedPreferences中的edit方法获取Editor对象
        val editor = sp.edit()

        // 存储数据
        editor.putString(BRIRIRIO_LOG_VALUE_USER_ID, userPid)

        // 提交数据
        editor.apply();

    }
}
