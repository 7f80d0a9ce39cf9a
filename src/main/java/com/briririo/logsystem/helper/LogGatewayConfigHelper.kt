/*
 * Singleton that reports the stages of a gateway network configuration flow to
 * LogSystemHelper.commitLogs under the label GATEWAY CONFIG and result code 408. The start call
 * draws a new relation id and records the start time. Every later stage sends that id and the time
 * elapsed since start. Failure stages use resType 1 and negative codes; the others use resType 0.
 * Because this state lives in the single instance, a new start replaces the id and timer of any
 * flow still in progress.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil
import com.briririo.smarthome.common.AppUtil

class LogGatewayConfigHelper {

    companion object {

        @JvmStatic
        fun getInstance(): LogGatewayConfigHelper {
            if (instance == null) {
                synchronized(LogGatewayConfigHelper::class.java) {
                    if (instance == null) {
                        instance = LogGatewayConfigHelper()
                    }
                }
            }
            return instance!!
        }

        private var instance: LogGatewayConfigHelper? = null

    }


    /**
     * Epoch milliseconds of the last start; before any start it is 0, so elapsed times equal the
     * current epoch time.
     */
    private var configTimeMs: Long = 0
    private var startPressAegisTimeMs: Long = 0
    /**
     * Null until the first start, so stages logged before it carry no relation id.
     */
    private var relationId: String? = null

    /**
     * 配网结束
     */
    fun subGatewayNetWorkConfigEnd(cmdFrom: String?, contentJson: Map<String, String?>) {
        // Elapsed time since start: a start at 2000 ms and an end at 9500 ms report 7500.
        subCommit(
            cmdFrom ?: "",
            contentJson,
            0,
            "840802",
            "结束Gateway配网",
            System.currentTimeMillis() - configTimeMs
        )
    }

    /**
     * 配网失败
     */
    fun subGatewayNetworkConfigFailed(cmdFrom: String?, contentJson: Map<String, String?>) {
        subCommit(
            cmdFrom ?: "",
            contentJson,
            1,
            "-840804",
            "Gateway配网失败",
            System.currentTimeMillis() - configTimeMs
        )
    }

    /**
     * 开始配网
     */
    fun subGatewayNetworkConfigStart(cmdFrom: String?, contentJson: Map<String, String?>) {

        // One fixed character plus 15 random ones, giving a 16-character id.
        relationId = "1" + AppUtil.getRandomString(15)
        configTimeMs = System.currentTimeMillis()
        subCommit(
            cmdFrom ?: "",
            contentJson,
            0,
            "840801",
            "开始Gateway配网",
            0
        )
    }

    /**
     * 配网成功
     */
    fun subGatewayNetworkConfigSuccess(cmdFrom: String?, contentJson: Map<String, String?>) {
        subCommit(
            cmdFrom ?: "",
            contentJson,
            0,
            "840803",
            "Gateway配网成功",
            System.currentTimeMillis() - configTimeMs
        )
    }

    /**
     * 网络配置wifi获取失败
     */
    fun subGatewayNetworkConfigWifiListFailed(cmdFrom: String?, contentJson: Map<String, String?>) {
        // Wi-Fi list stages measure their cost from the start of configuration, not from any
        // earlier stage.
        val costTime = System.currentTimeMillis() - configTimeMs
        startPressAegisTimeMs = System.currentTimeMillis()
        subCommit(
            cmdFrom ?: "",
            contentJson,
            1,
            "-840806",
            "Wifi列表失败",
            costTime
        )
    }

    /**
     * 网络配置wifi获取成功
     */
    fun subGatewayNetworkConfigWifiListResponse(cmdFrom: String?, contentJson: Map<String, String?>) {
        val costTime = System.currentTimeMillis() - configTimeMs
        startPressAegisTimeMs = System.currentTimeMillis()
        subCommit(
            cmdFrom ?: "",
            contentJson,
            0,
            "840805",
            "Wifi列表返回",
            costTime
        )
    }

    private fun subCommit(
        cmdFrom: String,
        contentJson: Map<String, String?>? = null,
        resType: Int,
        cmd: String,
        resMsg: String,
        costTime: Long
    ) {
        val cmdTo = "GATEWAY CONFIG"
        val resCode = "408"
        val occurTime = System.currentTimeMillis() //获取本地时间，毫秒
        var content = ""
        // With no map the content is empty; otherwise the map's toString text is serialized as a
        // JSON string, so {ssid=x} becomes "{ssid=x}".
        if (contentJson != null) {
            content = GsonUtil.gson().toJson(contentJson.toString())
        }
        // The label goes in as the third argument, and the occurrence time is in milliseconds.
        LogSystemHelper.commitLogs(
            resType,
            cmd,
            cmdTo,
            cmdFrom,
            LogSystemHelper.getUserId(),
            resCode,
            occurTime,
            costTime,
            resMsg,
            content = content,
            relationId = relationId
        )
    }
}
