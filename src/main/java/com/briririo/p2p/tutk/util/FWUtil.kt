package com.briririo.p2p.tutk.util

/**
 * AI盒子相关util类
 */
// service mac
const val MAC = "szMAC"
// 设备modelCode modelCode
const val MODEL_CODE = "modelCode"
// 网关设备类型（分段式网关）
const val GATEWAY_COMMAND_TYPE = "gatewayCommandType"


/**
 * 获取AI盒子升级中需要的额外参数集合
 * @param ipcMac 摄像机Mac
 * @param ipcModelCode 摄像机modelCode
 * @param gatewayCommandType 网关命令类型，默认值 0xB0B1
 */
fun getAiBoxExtraParamMap(ipcMac: String, ipcModelCode: String, gatewayCommandType: Int = 0xB0B1): Map<String, Any> {
    // Keys are the shared constants above, so whatever reads this map must look up the same
    // strings; gatewayCommandType is stored as an Int, not a String.
    return mapOf(
        MAC to ipcMac,
        MODEL_CODE to ipcModelCode,
        GATEWAY_COMMAND_TYPE to gatewayCommandType
    )
}
