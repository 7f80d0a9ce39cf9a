/*
 * Every request goes through send, which keeps the Retrofit call in calls until its callback runs,
 * so cancelRequest can still reach any request left pending. sendForCode and the hand-written
 * blocks turn a body into code and message strings. Fingerprint enrolment chains requests: the
 * enrolment command, then a repeating timer whose ticks each send a progress query through send.
 * The timer and countdown are shared by every enrolment on one instance, so a new enrolment
 * replaces the previous polling.
 */
package com.briririo.business.keypad.impl

import com.briririo.business.keypad.KeypadHelper
import com.briririo.business.keypad.interf.KeyPadRequestInterface
import com.briririo.smarthome.common.RxTimerUtil
import com.briririo.smarthome.data.BaseTResp
import com.briririo.smarthome.data.DeviceRemoteStausModel
import com.briririo.smarthome.data.FingerPrintScopeOfUseModel
import com.briririo.smarthome.data.KeypadFingerProgressModel
import com.briririo.smarthome.data.KeypadMoveDownward
import com.briririo.smarthome.data.KeypadQueryPasswordListModel
import com.briririo.smarthome.data.KeypadResponseStatus
import com.briririo.smarthome.network.DeviceSettingHttpHelper2
import com.briririo.smarthome.network.FingerPrintHttpHelper2
import com.briririo.smarthome.network.KeypadHttpHelper
import lib.log.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keypad requests through the cloud. Each method sends one request and answers through its block:
 * with the response body (null when the request failed), or with the body's code and message
 * ("404" and the reason when it failed). Fingerprint entry then polls the enrolment progress every
 * 2 s for up to 30 ticks.
 */
class KeyPadRequestImpl : KeyPadRequestInterface {
    /**
     * Created on first use; this one timer drives every enrolment's polling, which is why
     * cancelRequest can stop it with a single cancel.
     */
    private val rxTimer: RxTimerUtil by lazy { RxTimerUtil() }
    /**
     * Ticks left in the current enrolment. It is reset to 30 at each start, and each tick that
     * finds it still at 0 or above sends one progress query.
     */
    private var countdown = 30
    /**
     * Calls still waiting for an answer. Each call removes itself in its own callback, so only
     * unanswered ones are left here for cancelRequest.
     */
    private val calls = mutableListOf<Call<*>>()

    /**
     * The call is added to calls before it is enqueued, so a cancel issued from here on reaches
     * it. Retrofit delivers an error HTTP status to onResponse with a null body(), so block sees
     * null both for such replies and for transport failures.
     */
    private fun <T> send(call: Call<T>, block: (T?) -> Unit) {
        calls.add(call)
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                calls.remove(call)
                block(response.body())
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                calls.remove(call)
                // The error is logged in every case, a cancellation included, before deciding
                // whether to answer.
                AppLogger.logError(t)
                // A cancelled request answers nobody.
                if (!call.isCanceled) block(null)
            }
        })
    }

    /**
     * A null body becomes ERROR_CODE_404 with "request failed". Otherwise the numeric code goes
     * out as text and a missing msg as empty text, so code 0 with msg null gives ("0", "").
     */
    private fun <T> sendForCode(call: Call<BaseTResp<T>>, block: (String, String) -> Unit) {
        send(call) { resp ->
            if (resp == null) block(KeypadHelper.ERROR_CODE_404, "request failed")
            else block(resp.code.toString(), resp.msg ?: "")
        }
    }

    /**
     * Times and count travel as decimal text; count 5 becomes "5".
     */
    override fun keyPadAddPasswordToHub(password: String, mac: String, passwordType: String, passwordName: String, dataType: String,
                                        startTime: Long, endTime: Long, count: Int, lockDevicePid: String, block: (String, String) -> Unit) {
        sendForCode(KeypadHttpHelper.addPasswordToHub(password, mac, passwordType, passwordName, dataType,
            startTime.toString(), endTime.toString(), count.toString(), lockDevicePid), block)
    }

    /**
     * The raw body, or null on any failure, goes straight to block, and the caller reads code and
     * data itself.
     */
    override fun kayPadGetResponseStatusByMsgId(msgId: String, mac: String, block: (BaseTResp<KeypadResponseStatus>?) -> Unit) {
        send(KeypadHttpHelper.getResponseStatusByMsgId(msgId, mac), block)
    }

    override fun keyPadAddFingerPrint(mac: String, nickName: String, fbType: String, fbId: String, gatewayId: String, block: (String, String, String) -> Unit) {
        // Answers with code, message and the body's data, which is empty text when it is missing
        // or the request failed.
        send(FingerPrintHttpHelper2.addFingerPrint(mac, nickName, fbType, fbId, "010409")) { resp ->
            if (resp == null) block(KeypadHelper.ERROR_CODE_404, "request failed", "")
            else block(resp.code.toString(), resp.msg ?: "", resp.data ?: "")
        }
    }

    /**
     * Starts the enrolment, then reports each progress (code KEYPAD_ENTER_FINGERPRINT_STAGE, the
     * fingerprint id as message) until it reaches 100 (KEYPAD_FINGERPRINT_COLLECTION_COMPLETED) or
     * the ticks run out (KEYPAD_FINGERPRINT_COLLECTION_TIMEOUT).
     */
    override fun kayPadSendFingerEnterCmd(mac: String, lockDevicePid: String, gatewayId: String, block: (Int, String, String) -> Unit) {
        // No body, or any code other than 0, ends the flow at once with progress 0 and that code
        // and message. Polling starts only after a code of 0.
        send(KeypadHttpHelper.sendFingerEnterCmd(mac, lockDevicePid)) { resp ->
            if (resp == null || resp.code != 0) {
                block(0, resp?.code?.toString() ?: KeypadHelper.ERROR_CODE_404, resp?.msg ?: "request failed")
                return@send
            }
            // The earlier interval is cancelled before countdown is reset, so a new enrolment
            // starts from a full 30 ticks.
            rxTimer.cancel()
            countdown = 30
            rxTimer.interval(2000L, object : RxTimerUtil.IRxNext {
                override fun doNext(number: Long) {
                    // Pre-decrement: ticks 1 to 30 take countdown from 29 down to 0, and each of
                    // them sends a query. The 31st tick drops it to -1 and reports the timeout
                    // with progress 0.
                    if (--countdown < 0) {
                        rxTimer.cancel()
                        block(0, KeypadHelper.KEYPAD_FINGERPRINT_COLLECTION_TIMEOUT, "")
                        return
                    }
                    // Each tick starts its own query without waiting for the previous one. A
                    // failed reply, or one without data, is skipped, and the next tick asks again.
                    send(KeypadHttpHelper.queryFbInputProgress(mac)) { progress ->
                        val model = progress?.data ?: return@send
                        // Progress of 100 or more is reported as exactly 100 and ends the polling.
                        // A value such as 60 is reported as it is, with the stage code.
                        if (model.progress >= 100) {
                            rxTimer.cancel()
                            block(100, KeypadHelper.KEYPAD_FINGERPRINT_COLLECTION_COMPLETED, model.fbId.toString())
                        } else {
                            block(model.progress, KeypadHelper.KEYPAD_ENTER_FINGERPRINT_STAGE, model.fbId.toString())
                        }
                    }
                }
            })
        }
    }

    override fun keyPadManageFingerprintOrPassword(deviceMac: String, fbIdPid: String, operateType: String, type: String, nickname: String, block: (String, String) -> Unit) {
        sendForCode(KeypadHttpHelper.manageFingerprintOrPassword(fbIdPid, operateType, type, nickname), block)
    }

    override fun keyPadQueryFbInputProgress(mac: String, block: (BaseTResp<KeypadFingerProgressModel>?) -> Unit) {
        send(KeypadHttpHelper.queryFbInputProgress(mac), block)
    }

    /** The hub's unbind key goes to executeKeyBlock, then the request's code and message to block. */
    override fun keyPadUnBindGatewayAndMac(lockPid: String, hubMac: String, keypadMac: String, executeKeyBlock: (String) -> Unit, block: (String, String) -> Unit) {
        // executeKeyBlock runs only when the body carries an executeKey. After a failure or
        // without a key, only block is called.
        send(KeypadHttpHelper.unBindGatewayAndMac(lockPid, hubMac, keypadMac)) { resp ->
            if (resp == null) {
                block(KeypadHelper.ERROR_CODE_404, "request failed")
                return@send
            }
            resp.data?.executeKey?.let(executeKeyBlock)
            block(resp.code.toString(), resp.msg ?: "")
        }
    }

    override fun kayPadQueryPasswordList(mac: String, passwordType: String, dataType: String, block: (BaseTResp<List<KeypadQueryPasswordListModel>>?) -> Unit) {
        send(KeypadHttpHelper.queryPasswordList(mac, passwordType, dataType), block)
    }

    override fun keyPadUpdateFbName(pid: String, nickName: String, fbType: String, block: (String, String) -> Unit) {
        sendForCode(FingerPrintHttpHelper2.updateFbName(pid, nickName, fbType), block)
    }

    override fun keyPadSendQueryAndSetParamProperties(mac: String, gatewayId: String, attrType: String, param: String, block: (String, String) -> Unit) {
        sendForCode(KeypadHttpHelper.sendQueryAndSetParamProperties(mac, gatewayId, attrType, param), block)
    }

    override fun keyPadMandatoryUnBindGatewayAndMac(lockPid: String, keypadMac: String, block: (BaseTResp<String>?) -> Unit) {
        send(KeypadHttpHelper.mandatoryUnBindGatewayAndMac(lockPid, keypadMac), block)
    }

    /** Stops the progress polling and cancels the requests in flight; their blocks are not called. */
    override fun cancelRequest() {
        // The timer is stopped first, so a late tick cannot enqueue a new query after the list has
        // been emptied.
        rxTimer.cancel()
        // The loop runs over a copy, so removals made by the call callbacks cannot disturb it.
        calls.toList().forEach { it.cancel() }
        // Emptied at once. A cancelled call's later onFailure then removes nothing, and because
        // isCanceled is true it skips its block.
        calls.clear()
    }

    override fun keyPadUpdateDeviceShowStatus(pid: String, homepage: String, block: (BaseTResp<String>?) -> Unit) {
        send(DeviceSettingHttpHelper2.updateDeviceShowStatus(pid, homepage), block)
    }

    override fun keyPadQueryDeviceInfo(pid: String, block: (BaseTResp<DeviceRemoteStausModel>?) -> Unit) {
        send(DeviceSettingHttpHelper2.queryDeviceInfo(pid), block)
    }

    override fun keyPadSendMovesDownward(mac: String, gatewayId: String, subCMD: String, block: (BaseTResp<KeypadMoveDownward>?) -> Unit) {
        send(KeypadHttpHelper.sendMovesDownward(mac, gatewayId, subCMD), block)
    }

    override fun keyPadDoDevNameSet(pid: String, deviceName: String, block: (BaseTResp<String>?) -> Unit) {
        send(DeviceSettingHttpHelper2.doDevNameSet(pid, deviceName), block)
    }

    override fun keyPadReleaseResources() {
        // Does only what cancelRequest does, so the instance can still send new requests
        // afterwards.
        cancelRequest()
    }

    /** Asks the keypad for the next touch of the finger being enrolled. */
    override fun keyPadContinueFingerprintEntry(mac: String, lockDevicePid: String, gatewayId: String) {
        // The reply is ignored. Any progress that follows is seen only through the polling, if it
        // is still running.
        send(KeypadHttpHelper.sendMovesDownward(mac, gatewayId, KeypadHelper.SUBCMD_START_NEXT_COLLECT_FINGER)) {}
    }

    override fun keyPadUpdateHomeKeyFunction(keypadMac: String, defendedSwitch: String, undefendedSwitch: String, block: (String, String) -> Unit) {
        sendForCode(KeypadHttpHelper.updateHomeKeyFunction(keypadMac, defendedSwitch, undefendedSwitch), block)
    }

    override fun keyPadGetHomeKeyFunction(keypadMac: String, block: (BaseTResp<FingerPrintScopeOfUseModel>?) -> Unit) {
        send(KeypadHttpHelper.getHomeKeyFunction(keypadMac), block)
    }
}
