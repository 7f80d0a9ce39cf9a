/*
 * Runs the keypad firmware update flow from the app side: it asks the server whether an update
 * exists, asks the server to put the keypad into OTA mode and polls for the outcome, downloads and
 * MD5-checks the firmware, then scans over Bluetooth for the keypad and writes the file to it.
 * HTTP work goes through Retrofit callbacks, while scanning and writing are handed to two lazily
 * created view models. Results come back through caller lambdas, with failures shown as null, a
 * string code or a (code, message) pair. The latest update response, the polling countdown and
 * timer, and the write flag are shared across calls on one instance.
 */
package com.briririo.business.keypad.impl.ota

import android.content.Context
import android.text.TextUtils
import com.briririo.blemodule.common.BleConst
import com.briririo.blemodule.connect.BleConnectHelper
import com.briririo.blemodule.search.BleScanHelper
import com.briririo.business.keypad.interf.KeyPadOtaRequestInterface
import com.briririo.smarthome.common.RxTimerUtil
import com.briririo.smarthome.data.BaseTResp
import com.briririo.smarthome.data.FirmwareUpdateResp
import com.briririo.smarthome.data.KeypadResponseStatus
import com.briririo.smarthome.data.BaseTRespKt
import com.briririo.smarthome.network.DeviceSettingHttpHelper2
import com.briririo.smarthome.network.KeypadHttpHelper
import com.briririo.cipher.MD5
import com.polidea.rxandroidble2.scan.ScanResult
import lib.log.AppLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the OTA interface and is its own CoroutineScope by taking its context from the
 * MainScope held in coroutineScope.
 */
class KeyPadOtaRequestImpl : KeyPadOtaRequestInterface, CoroutineScope {
    private val coroutineScope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * A single timer drives status polling, so starting a new poll or calling
     * stopCheckKeypadEnterOtaMode cancels whatever poll was running.
     */
    private val rxTimer: RxTimerUtil by lazy {  RxTimerUtil() }
    /**
     * Remaining poll ticks; both enter-OTA methods reset it to 30 before a poll starts, and each
     * tick subtracts one.
     */
    private var countdown = 30

    private val downloadViewModel: KeyPadOtaDownloadViewModel by lazy { KeyPadOtaDownloadViewModel() }
    private val upgradeViewModel : KeyPadOtaUpgradeViewModel by lazy { KeyPadOtaUpgradeViewModel() }

    /**
     * Set false on every download callback and true once the write callback fires, so a failed
     * scan after writing has begun is not reported as a download-stage search failure.
     */
    private var writeFinished = false


    /**
     * Cancels any earlier poll, then on each interval tick asks for the status of msgId. Every
     * successful HTTP response hands its body, possibly null, to block and polling goes on; HTTP
     * errors give block nothing, and network failures are only logged. When countdown reaches zero
     * block gets null and the timer stops, so with countdown 30 and interval 2000 the null arrives
     * on the 30th tick.
     */
    private fun startStatusPolling(msgId: String, mac:String,
                                   block:(BaseTResp<KeypadResponseStatus>?)-> Unit) {
        AppLogger.logMessage("getResponseStatusByMsgId")
        rxTimer.cancel()
        rxTimer.interval(2000L, object : RxTimerUtil.IRxNext{
            override fun doNext(number: Long) {
                KeypadHttpHelper.getResponseStatusByMsgId(msgId, mac)
                    .enqueue(object : Callback<BaseTResp<KeypadResponseStatus>>{
                        override fun onResponse(
                            call: Call<BaseTResp<KeypadResponseStatus>>,
                            response: Response<BaseTResp<KeypadResponseStatus>>
                        )
                        {
                            if (response.isSuccessful) {
                                block.invoke(response.body())
                            }
                        }

                        override fun onFailure(call: Call<BaseTResp<KeypadResponseStatus>>, t: Throwable) {
                            t.printStackTrace()
                            AppLogger.logError(t)
                        }

                    })
                // Counted per tick rather than per reply, because enqueue is asynchronous and the
                // reply may arrive after this line runs.
                countdown -= 1
                if (countdown <= 0) {
                    block.invoke(null)
                    rxTimer.cancel()
                }
            }
        })
    }


    /**
     * Holds the last update response, written by a successful check and by each
     * download-and-upgrade call; the download step reads its url and checksum back from here.
     */
    private var firmwareUpdateResp : FirmwareUpdateResp? = null
    fun setFirmwareUpdateResp(f: FirmwareUpdateResp?) {
        firmwareUpdateResp = f
    }
    fun getFirmwareUpdateResp() : FirmwareUpdateResp? {
        return firmwareUpdateResp
    }

    /**
     * Passes the scan-result callback straight to the upgrade view model; unInitializeRegister
     * undoes it there.
     */
    override fun initializeRegister(
        context: Context,
        block: (ScanResult) -> Unit
    ) {
        upgradeViewModel.initializeRegister(context, block)
    }

    /**
     * Asks the server for device info and a possible update. block gets the body only when the
     * HTTP call succeeds and the body's success flag is true, and that body is also stored for
     * later steps; any other outcome, including a network failure, gives null.
     */
    override fun keyPadCheckOtaUpdate(
        uid:String,
        version:String,
        email:String,
        mobile: String,
        lang: String,
        block: (FirmwareUpdateResp?) -> Unit
    ) {
        DeviceSettingHttpHelper2.doQryDevInfoAndCheckUpdate("010409", uid,version,lang,email,mobile)
            .enqueue(object : Callback<FirmwareUpdateResp> {
                override fun onFailure(call: Call<FirmwareUpdateResp>, t: Throwable) {
                    t.printStackTrace()
                    AppLogger.logError(t)
                    block.invoke(null)
                }

                override fun onResponse(
                    call: Call<FirmwareUpdateResp>,
                    response: Response<FirmwareUpdateResp>
                ) {
                    if (response.isSuccessful) {
                        // A successful HTTP response whose body is not marked successful reports
                        // null, the same as a failed request.
                        if (response.body()?.success == true) {
                            setFirmwareUpdateResp(response.body())
                            block.invoke(response.body())
                        } else {
                            block.invoke(null)
                        }
                    } else {
                        block.invoke(null)
                    }
                }
            })
    }

    /**
     * Runs download, checksum, scan and write in order, each stage starting from the callback of
     * the one before. processBlock gets (download progress, false, 0) while downloading and
     * (download progress, true, write value) while writing; resultBlock gets a string code for
     * each stage outcome. A model without a download url ends at once with
     * KEYPAD_PARAMETER_IS_EMPTY.
     */
    override fun keyPadDownloadAndUpgradeProcess(
        context: Context,
        model: FirmwareUpdateResp,
        mac: String,
        processBlock: (Int,Boolean,Int) -> Unit,
        resultBlock: (String) -> Unit
    ) {
        // Stored first so the download callback below reads this model's url and checksum back.
        setFirmwareUpdateResp(model)
        /** 检测下载连接是否是空 */
        val url = model.data?.productmodel?.url
        if (!TextUtils.isEmpty(url)) {
            /** step1. 开始下载文件 */
            downloadViewModel.downloadFirmware(context, getFirmwareUpdateResp()?.data?.productmodel?.url) { progress, state, file ->
                writeFinished = false
                processBlock.invoke(progress,false,0)
                // A state of -1 is reported as a timeout, a state of 0 with a file goes on to
                // verification, and any other state only reports progress.
                if (-1 == state) {
                    AppLogger.logMessage("下载文件超时")
                    resultBlock.invoke("KEYPAD_DOWNLOAD_FILE_TIMEOUT")
                } else if (0 == state && file != null) {
                    // 执行校验
                    AppLogger.logMessage("文件下载完成")
                    // A missing checksum becomes an empty string, which fails verification before
                    // the file is hashed.
                    val md5 = getFirmwareUpdateResp()?.data?.productmodel?.checksum ?: ""
                    if (TextUtils.isEmpty(md5)) {
                        AppLogger.logMessage("校验文件为空")
                        resultBlock.invoke("KEYPAD_DOWNLOAD_FILE_VERIFICATION_FAILED")
                        return@downloadFirmware
                    }
                    val verificationMd5 = MD5.getMD5(file)
                    // The comparison is exact and case-sensitive, so the server checksum must be
                    // in the same format MD5.getMD5 returns.
                    if (md5 == verificationMd5) {
                        // A matching checksum moves straight on to a Bluetooth search for the
                        // keypad by mac, using the same name pattern, DFU service UUID and 60L
                        // argument that searchKeypadOtaBroadcast passes.
                        AppLogger.logMessage("文件下载成功，直接搜索开始连接蓝牙")
                        /** step2. 开始搜索连接蓝牙 */
                        upgradeViewModel.startSearch(
                            context,
                            mac,
                            ".*KeypadR.*",
                            false,
                            BleConst.UUID.UUID_KEYPAD_DFU_SERVICE,
                            60L
                        )
                        /** step3. 蓝牙扫描监听 */
                        upgradeViewModel.registerBluetoothScanningMonitor(context) { boolean ->
                            if (boolean) {
                                // A true scan result starts the write; a false one ends with
                                // KEYPAD_DOWNLOAD_BLE_SEARCH_FAILED only while writeFinished is
                                // still false.
                                AppLogger.logMessage("下载完成之后，搜索蓝牙设备")
                                resultBlock.invoke("KEYPAD_ENTER_UPGRADE_PROCESS")
                                // last progress value reported while writing the OTA file
                                var writeProgress = 0
                                // Calls onOtaRegisterNotify2 on the shared BleConnectHelper
                                // instance before the write begins.
                                BleConnectHelper.getInstance().onOtaRegisterNotify2()
                                // Takes three callbacks: write progress or failure, the device
                                // search once writing is done, and a search error.
                                upgradeViewModel.startFirmwareUpdate(
                                    mac,
                                    file,
                                    { failed, writeValue ->
                                        writeFinished = true
                                        // Kept so the search-error callback below can tell how far
                                        // the write got.
                                        writeProgress = writeValue
                                        AppLogger.logMessage("ota文件写过程中回调")
                                        if (failed) {
                                            resultBlock.invoke("KEYPAD_UPGRADE_OTA_WRITE_FAILED")
                                        } else {
                                            AppLogger.logMessage("ota写文件回调中进度值：$writeValue")
                                            processBlock.invoke(progress, true, writeValue)
                                        }
                                    },
                                    { result ->
                                        AppLogger.logMessage("ota文件写完之后，蓝牙搜索到设备回调")
                                        // Update mode is cleared once the post-write search
                                        // reports, a result counts as found only when it carries a
                                        // non-empty mac address, and the scan helper is disposed
                                        // in both cases.
                                        upgradeViewModel.isUpdateMode = false
                                        if (result != null && !TextUtils.isEmpty(result.bleDevice.macAddress)) {
                                            resultBlock.invoke("KEYPAD_UPGRADE_BLE_FIND_DEVICE")
                                        } else {
                                            resultBlock.invoke("KEYPAD_UPGRADE_BLE_NOT_FIND_DEVICE")
                                        }
                                        BleScanHelper.getInstance().dispose()
                                    },
                                    {
                                        AppLogger.logMessage("ota文件写完之后，蓝牙搜索异常回调")
                                        // A search error is reported only after the write passed
                                        // 90, so a last write value of 95 yields
                                        // KEYPAD_UPGRADE_BLE_SEARCH_FAILED while 80 reports
                                        // nothing.
                                        if (writeProgress > 90) {
                                            resultBlock.invoke("KEYPAD_UPGRADE_BLE_SEARCH_FAILED")
                                        }
                                    }
                                )
                            } else if (!writeFinished) {
                                AppLogger.logMessage("下载完成之后，搜索蓝牙失败")
                                resultBlock.invoke("KEYPAD_DOWNLOAD_BLE_SEARCH_FAILED")
                            }
                        }
                    } else {
                        // 文件校验失败
                        AppLogger.logMessage("文件校验失败")
                        resultBlock.invoke("KEYPAD_DOWNLOAD_FILE_VERIFICATION_FAILED")
                    }
                }
            }
        } else {
            AppLogger.logMessage("固件更新数据Bean为空")
            resultBlock.invoke("KEYPAD_PARAMETER_IS_EMPTY")
        }
    }

    /**
     * Asks the server, through the gateway, to put the keypad into OTA mode. On success the
     * returned data is the message id that startStatusPolling then polls, with the countdown reset
     * to 30 first; a refused request or an HTTP error gives block null.
     */
    override fun keyPadSendEnterIntoOTA(
        mac: String,
        gatewayId: String,
        firmwareVersion: String,
        gateway:Long,
         block: (BaseTResp<KeypadResponseStatus>?) -> Unit
    ) {
        KeypadHttpHelper.sendEnterIntoOTA(mac, gatewayId, firmwareVersion, gateway.toString())
            .enqueue(object : Callback<BaseTResp<String>> {
                override fun onResponse(
                    call: Call<BaseTResp<String>>,
                    response: Response<BaseTResp<String>>
                ) {
                    if (response.isSuccessful) {
                        if (response.body()?.let(BaseTRespKt::getSuccess) == true) {
                            countdown = 30
                            // A missing id is polled as an empty string.
                            startStatusPolling(response.body()?.data ?: "",mac,block)
                        } else {
                            block.invoke(null)
                        }
                    } else {
                        block.invoke(null)
                    }
                }

                // A network failure reaches the block as null, like a refused request.
                override fun onFailure(call: Call<BaseTResp<String>>, t: Throwable) {
                    t.printStackTrace()
                    AppLogger.logError(t)
                    block.invoke(null)
                }

            })
    }

    /**
     * Sends the same request with the same polling on success, but failures go to msgBlock as
     * (code, message) instead of null to block. A refused body uses its own code, or "404" when
     * that is missing; an HTTP error or network failure uses "404" with the HTTP message or the
     * exception message.
     */
    override fun keyPadSendEnterIntoOTAImprove(
        mac: String,
        gatewayId: String,
        firmwareVersion: String,
        gateway: Long,
        block: (BaseTResp<KeypadResponseStatus>?) -> Unit,
        msgBlock: (String, String) -> Unit
    ) {
        KeypadHttpHelper.sendEnterIntoOTA(mac, gatewayId, firmwareVersion, gateway.toString())
            .enqueue(object : Callback<BaseTResp<String>> {
                override fun onResponse(
                    call: Call<BaseTResp<String>>,
                    response: Response<BaseTResp<String>>
                ) {
                    if (response.isSuccessful) {
                        if (response.body()?.let(BaseTRespKt::getSuccess) == true) {
                            countdown = 30
                            startStatusPolling(response.body()?.data ?: "",mac,block)
                        } else {
                            msgBlock.invoke(response.body()?.code?.toString() ?: "404", response.body()?.msg ?: "")
                        }
                    } else {
                        msgBlock.invoke("404", response.message())
                    }
                }

                override fun onFailure(call: Call<BaseTResp<String>>, t: Throwable) {
                    t.printStackTrace()
                    AppLogger.logError(t)
                    msgBlock.invoke("404", t.message ?: "")
                }

            })
    }

    /**
     * Clears update mode first, then scans with the same arguments as the download flow and hands
     * each scan-monitor result to searchResult.
     */
    override fun searchKeypadOtaBroadcast( context: Context,
                                           mac: String,
                                           searchResult: (Boolean) -> Unit
    ) {
        upgradeViewModel.isUpdateMode = false
        upgradeViewModel.startSearch(context, mac, ".*KeypadR.*", false, BleConst.UUID.UUID_KEYPAD_DFU_SERVICE, 60L)
        upgradeViewModel.registerBluetoothScanningMonitor(context) { boolean ->
            searchResult.invoke(boolean)
        }

    }

    /**
     * Cancels the shared timer, ending any enter-OTA status poll before its countdown runs out.
     */
    override fun stopCheckKeypadEnterOtaMode() {
        rxTimer.cancel()
    }

    /**
     * Passes the stop request to the upgrade view model.
     */
    override fun stopUpgradeProcess() {
        upgradeViewModel.stopFirmwareUpdate()
    }

    /**
     * Pairs with initializeRegister and passes through to the upgrade view model.
     */
    override fun unInitializeRegister() {
        upgradeViewModel.unInitializeRegister()
    }
}
