/*
 * Queues commands for one AV channel, sends them from one coroutine and routes device replies from
 * another to each request's suspend callback. sendCommand puts requests into
 * commandRequestingQueue; loopSend drains it, registers a copy in commandRequestedQueue and calls
 * avSendIOCtrl; loopReceive reads avRecvIOCtrl and hands each reply to the waiting copy of that
 * type, consuming it or leaving it for more replies. Both loops share isStopRecvCommand,
 * delayMills and both queues; a fatal receive status or cancel() sets the flag, which ends both
 * loops. createCommandTimer must run before loopSend for sends to be timed, and connectingBlock
 * also receives failure statuses.
 */
package com.briririo.p2p.tutk.command

import android.os.CountDownTimer
import com.briririo.common.LibApplication
import com.briririo.logsystem.helper.LogTutkHelper
import com.briririo.p2p.communication.BufferConverter
import com.briririo.p2p.communication.AiBoxHelperKt
import com.briririo.p2p.tutk.command.model.APP_GATEWAY_BOX_P2P_BUFFER_HEAD
import com.tutk.IOTC.AVAPIs
import lib.log.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.Continuation
import java.util.concurrent.LinkedBlockingQueue

//控制设备的接口
class IOTCommandController(
    private val mChannelId: Int,
    var connectingBlock:
    (suspend (response: CommandResponseBean) -> Unit)? = null
) :
    CoroutineScope by MainScope() {

    companion object {
        const val SUCCESS_CODE = 0  //成功状态码
    }

    /**
     * Stop flag read by both loops and isActive(); within this class it is only ever set to true,
     * by a fatal receive status or by cancel(), so once set the loops exit and later sendCommand
     * calls report -20016 after both jobs finish.
     */
    var isStopRecvCommand = false  //是否停止消息接受的协程

    /**
     * Job of the loopReceive coroutine; null until loopReceive runs, checked by isActive() and
     * joined by cancel().
     */
    private var loopReceiveDefer: Job? = null

    private var loopRequestJob: Job? = null //轮询发送命令协程任务

    private val DEFAULE_DELAY_TIMSL = 10L //轮询时间间隔

    /**
     * Idle wait in milliseconds, shared by both loops and sendCommand; each loop sets it to 10
     * after real work, and checkDelayMills widens it to 1000 while idle.
     */
    private var delayMills = 0L

    private val responseTimeout = 60000  //回调超时时间

    /**
     * Read only by log lines; holds the gateway type when present, otherwise the plain type of the
     * last command sent.
     */
    private var currentRequestCommandType: Int? = null    //当前正在请求的命令类型
    /**
     * Built by createCommandTimer; while it is null, loopSend's start and cancel calls do nothing
     * and sends are untimed.
     */
    private var loopCommandTimerJob: CountDownTimer? = null //命令回调定时任务
    /**
     * Pending requests added by sendCommand and taken one at a time by loopSend.
     */
    private var commandRequestingQueue = LinkedBlockingQueue<CommandRequestBean>() //正在请求的命令队列

    /**
     * Requests loopSend has taken and that wait for a reply; replies, the timer, send failures and
     * clears remove entries.
     */
    private var commandRequestedQueue = LinkedBlockingQueue<CommandRequestBean>() //已经请求的命令队列

    /**
     * 校验时间戳
     */
    private fun checkDelayMills(timerCount: Long) {
        // Each idle iteration adds 10 to timerCount however long it actually waited, so after 3001
        // empty polls at 10 ms (about 30 s) the wait jumps to 1000 ms and stays there until work
        // resets it.
        if (timerCount > 30000) {
            delayMills = 1000
        }
        // Also repairs any value outside 1..1000, so zero or a negative value becomes 1000 instead
        // of a zero wait.
        if (delayMills <= 0 || delayMills > 1000) {
            delayMills = 1000
        }
    }

    /**
     * Formats a type as upper-case hex for logs, e.g. 255 becomes "FF"; null gives "Unknown".
     */
    private fun getCodeStr(code: Int?): String =
        code?.let { Integer.toHexString(it).uppercase(Locale.getDefault()) } ?: "Unknown"

    /**
     * With isSucc true the matching request is removed, so its callback fires once and later
     * replies of that type find nothing; with false it is only looked up, so the same callback
     * keeps receiving replies until something else removes it. The status passed in is
     * avRecvIOCtrl's non-negative return value.
     */
    private suspend fun commandResponse(
        status: Int,
        bufferData: ByteArray,
        channelId: Int,
        commandType: Int,
        isSucc: Boolean
    ) {
        val response = CommandResponseBean()
        response.status = status
        response.bufferData = bufferData
        response.channelId = channelId
        response.commandType = commandType
        if (isSucc) {
                // remove() matches commandType or gatewayCommandType, so a reply unwrapped from a
                // gateway packet still finds its request.
                val bean = remove(commandType)
                AppLogger.info("Command ${getCodeStr(commandType)} Response success mChannelId: $mChannelId status: $status")
                if (bean == null) {
                    AppLogger.info("Do not find Command ${getCodeStr(commandType)} CommandRequestedBean")
                } else {
                    AppLogger.info("Find Command ${getCodeStr(commandType)} CommandRequestedBean, remove it success")
                    (bean.block as (suspend (CommandResponseBean) -> Unit)?)?.invoke(response)
                }
        } else {
                // obtain() compares only commandType and returns the oldest match.
                val bean = obtain(commandType)
                AppLogger.info("Command ${getCodeStr(commandType)} Response success mChannelId: $mChannelId status: $status")
                if (bean == null) {
                    AppLogger.info("Do not find Command ${getCodeStr(commandType)} CommandRequestedBean")
                } else {
                    AppLogger.info("Find Command ${getCodeStr(commandType)} CommandRequestedBean, obtain it success")
                    (bean.block as (suspend (CommandResponseBean) -> Unit)?)?.invoke(response)
                }
        }
    }

    /**
     * Drops every pending and waiting request without invoking their callbacks; loopSend calls it
     * on start and loopReceive on a fatal status.
     */
    fun clearRequestQueue() {
        commandRequestingQueue.clear()
        commandRequestedQueue.clear()
        AppLogger.info("Clear request command queue")
    }

    /**
     * 创建定时器
     */
    fun createCommandTimer(timeout: Int = 20) {
        // The earlier timer is cancelled first so it cannot fire after being replaced.
        loopCommandTimerJob?.cancel()
        // timeout is in seconds; the default 20 gives a 20000 ms countdown that ticks every 1000
        // ms.
        loopCommandTimerJob = object : CountDownTimer(timeout * 1000L, 1000) {
            override fun onFinish() {
                AppLogger.info("Command[${getCodeStr(currentRequestCommandType)}] timeout")
                // Takes the oldest waiting request, which need not be the one just sent, aborts
                // the channel's pending send with avSendIOCtrlExit and reports -20016 to it and to
                // connectingBlock; with an empty queue only a log line is written.
                commandRequestedQueue.poll()?.let {
                    val status = AVAPIs.avSendIOCtrlExit(mChannelId)
                    AppLogger.info("Stop command send status:$status")
                    // The callbacks are suspend functions, so they run in a new coroutine of this
                    // MainScope.
                    launch {
                        val response = CommandResponseBean()
                        response.status = -20016
                        (it.block as (suspend (CommandResponseBean) -> Unit)?)?.invoke(response)
                        connectingBlock?.invoke(response)
                    }
                } ?: AppLogger.info("Command timeout and no command in queue")
            }

            override fun onTick(millisUntilFinished: Long) {
                // Stops the countdown early once the controller is stopping, so onFinish reports
                // no timeout after cancel().
                if (isStopRecvCommand) {
                    loopCommandTimerJob?.cancel()
                }
                AppLogger.log("waiting for command[${getCodeStr(currentRequestCommandType)}] response  pairing:$millisUntilFinished")
            }
        }
    }

    /**
     * 状态控制器是否 关闭
     */
    fun isActive(): Boolean {
        // True while either loop runs or the stop flag is still false; so it is true before the
        // loops start, and after cancel() it turns false only once both jobs have finished.
        var loopRequestJobActive = false
        loopRequestJob?.let {
            loopRequestJobActive = it.isActive
        }
        var receiveActive = false
        loopReceiveDefer?.let {
            receiveActive = it.isActive
        }
        return loopRequestJobActive || receiveActive || !isStopRecvCommand
    }

    /**
     * 获取设备返回的消息
     */
    fun loopReceive() {
        // The try covers only starting the coroutine; the loop body runs after launch has
        // returned.
        try {
            delayMills = DEFAULE_DELAY_TIMSL
            var timerCount = 0L
            // One-element out-parameter that avRecvIOCtrl fills with the received type; it is
            // recreated with -1 on every iteration.
            var commandTypeInArray = IntArray(1) { 0 }
            AppLogger.info("Start loop receive command response coroutine")
            loopReceiveDefer = launch(Dispatchers.Default) {
                while (this.isActive && !isStopRecvCommand) {
                    commandTypeInArray = IntArray(1) { -1 }
                    // A fresh 1024-byte buffer per read; the code treats a non-negative ret as a
                    // reply and negative values as statuses.
                    var recvBuf = ByteArray(1024)
                    val ret = AVAPIs.avRecvIOCtrl(
                        mChannelId,
                        commandTypeInArray,
                        recvBuf,
                        recvBuf.size,
                        0
                    )
                    // Only this status counts as idle and uses the growing backoff; every other
                    // result resets timerCount and the wait to 10 ms.
                    if (ret == -20012) {
                        //无数据时等待后重试
                        checkDelayMills(timerCount)
                        delay(delayMills)
                        timerCount += DEFAULE_DELAY_TIMSL
                        continue
                    }
                    timerCount = 0L
                    delayMills = 10L
                    if (ret >= 0) {
                        var businessCommandType=commandTypeInArray[0]
                        //AiBox命令封装特殊处理
                        if(commandTypeInArray[0]== 45233){
                            // A wrapped reply starts with a 41-byte header parsed into
                            // APP_GATEWAY_BOX_P2P_BUFFER_HEAD; its u16Cmd becomes the routing
                            // type, and the buffer is cut to the remaining 983 bytes so the byte
                            // offsets below index the payload after the header.
                            val boxTransInfoHeader = BufferConverter.getObject(recvBuf.copyOfRange(0, 41),
                                APP_GATEWAY_BOX_P2P_BUFFER_HEAD::class.java)
                            AppLogger.info("receive AiBox request,businessCommandType:"+getCodeStr(boxTransInfoHeader.u16Cmd.value))
                            businessCommandType=boxTransInfoHeader.u16Cmd.value
                            //去掉头部
                            recvBuf =  recvBuf.copyOfRange(41, 1024)
                        }
                        when (businessCommandType) {
                            45079, 45088
                            -> {
                                // For these types a reply is final only when payload byte 1 is 1;
                                // otherwise the request stays waiting for further replies.
                                val isSucc = recvBuf[1].toInt() == 1
                                commandResponse(ret, recvBuf, mChannelId, businessCommandType, isSucc)
                            }
                            45246->{
                                // Here a reply is final only when byte 4 equals 2; any other value
                                // passes the reply on and keeps the request.
                                val isSucc = recvBuf[4].toInt() == 2
                                commandResponse(ret, recvBuf, mChannelId, businessCommandType, isSucc)
                            }
                            // Playback types never consume their request, so one callback receives
                            // every reply; loopSend removes older entries of these types before
                            // adding a new one.
                            45089, 45194 -> {//回放指令
                                AppLogger.info("PlayBack Response Command Play Param: ${recvBuf[4]}, commandType ${getCodeStr(businessCommandType)}")
                                commandResponse(ret, recvBuf, mChannelId, businessCommandType, false)
                            }
                            // These types also keep their request; each is in loopSend's
                            // replacement list, so a new send of the same type is what retires the
                            // old callback.
                            45101, 45108,
                            45116, 45134,
                            45135, 45170,
                            45171, 45241, 45242-> {
                                commandResponse(ret, recvBuf, mChannelId, businessCommandType, false)
                            }

                            else -> {
                                // Any other type is a one-shot reply and consumes its request.
                                commandResponse(ret, recvBuf, mChannelId, businessCommandType, true)
                            }
                        }
                    } else if (ret == -20025 || ret == -20019 || ret == -20010
                        || ret == -20000 || ret == -20016 || ret == -20015
                    ) {
                        // These statuses end the session: the oldest waiting request and
                        // connectingBlock get the status, both queues are dropped without
                        // notifying the rest, and the stop flag ends both loops.
                        val response = CommandResponseBean()
                        response.status = ret
                        response.channelId = mChannelId
                        response.commandType = commandTypeInArray[0]
                        (commandRequestedQueue.poll()?.block as (suspend (CommandResponseBean) -> Unit)?)?.invoke(response)
                        connectingBlock?.invoke(response)
                        //暂停消息接受 -- clear request command queue
                        clearRequestQueue()
                        isStopRecvCommand = true
                    } else {
                        // Other negative statuses are only logged and polling goes on.
                        AppLogger.error("Command ${getCodeStr(commandTypeInArray[0])} Response fail mChannelId: $mChannelId status: $ret")
                    }
                }
                AppLogger.info("quit loop receive command response coroutine")
            }
        } catch (e: Exception) {
            AppLogger.error(e.message)
        }
    }

    /**
     * 发送消息到设备
     */
    fun loopSend() {
        AppLogger.info("Start loop send command coroutine")
        // Starting the send loop discards anything queued earlier, including requests added by
        // sendCommand before this call.
        clearRequestQueue()
        delayMills = DEFAULE_DELAY_TIMSL
        var timerCount = 0L

        loopRequestJob = launch(Dispatchers.Default) {
            while (this.isActive && !isStopRecvCommand) {
                // poll() does not block, so an empty queue falls into the same idle backoff as the
                // receive loop, with its own timerCount.
                val commandRequest = commandRequestingQueue.poll()
                if (commandRequest == null) {
                    checkDelayMills(timerCount)
                    delay(delayMills)
                    timerCount += DEFAULE_DELAY_TIMSL
                    continue
                }

                timerCount = 0L
                delayMills = 10L

                val commandName = getCodeStr(commandRequest.commandType)
                AppLogger.info("Start Send Command: $commandName gatewayCommand:${getCodeStr(commandRequest.gatewayCommandType?:0)} channel: $mChannelId")

                // The waiting copy keeps type, gateway type and callback but not the buffer; this
                // copy, not commandRequest, is what the reply, timer and failure paths find and
                // remove.
                val commandRequested = CommandRequestBean()
                commandRequested.commandType = commandRequest.commandType
                commandRequested.gatewayCommandType=commandRequest.gatewayCommandType
                commandRequested.block = commandRequest.block
                commandRequest.commandType?.let {
                    // For these types a new request replaces older waiting ones of the same
                    // commandType, so only the newest callback gets later replies.
                    if(it==45089
                        || it==45194 ||
                        it==45108 ||
                        it==45116 ||
                        it==45101 || it==45134 ||
                        it==45135 || it==45170 ||
                        it==45171 || it==45241 ||
                        it==45242
                    ){
                        //同一命令，多次发送，清除之前的命令
                        removeAllRequestedQueueCommand(it)
                    }
                }
                // Registered before sending, so a reply that arrives while the send call is still
                // running already finds it.
                commandRequestedQueue.add(commandRequested)

                //这两个命令无需启动定时器与发送命令
                if (commandRequest.commandType == 45116 ||
                    commandRequest.commandType == 45108){
                    // These two are only registered to receive replies; nothing is sent and no
                    // timer runs for them.
                    continue
                }

                val requestTime = System.currentTimeMillis()

                // A gateway request is sent under its gateway type, while commandType keeps the
                // inner type for reply matching.
                currentRequestCommandType =
                    commandRequest.gatewayCommandType ?: commandRequest.commandType!!
                // The timer runs only around the send call and is cancelled as soon as it returns,
                // so it fires only when avSendIOCtrl itself takes longer than the timer's length.
                loopCommandTimerJob?.cancel()
                loopCommandTimerJob?.start()
                var ret = AVAPIs.avSendIOCtrl(
                    mChannelId,
                    commandRequest.gatewayCommandType ?: commandRequest.commandType!!,
                    commandRequest.sendBuffer,
                    commandRequest.sendBufferSize!!
                )

                //当命令发送失败后，延迟下再重发一次
                if(ret==-20029){
                    // On this status the send is retried once after 150 ms, and the second result
                    // is final.
                    AppLogger.info("Error: -20029, command ready to be resend once")
                    delay(150)
                    ret = AVAPIs.avSendIOCtrl(
                        mChannelId,
                        commandRequest.gatewayCommandType ?: commandRequest.commandType!!,
                        commandRequest.sendBuffer,
                        commandRequest.sendBufferSize!!
                    )
                }
                // Measures how long the send call took, including any retry, not the time until
                // the device replies.
                val responseTime = System.currentTimeMillis()-requestTime
                loopCommandTimerJob?.cancel()
                if (ret >= 0) {
                    val sendBuffer =
                        "Command $commandName Send Success code:$ret, sendBuffer:${commandRequest.sendBuffer?.contentToString()}"
                    AppLogger.info(sendBuffer)
                    LogTutkHelper.getInstance().subCommandSendSuccess(commandName, responseTime)
                    LibApplication.getInstance()?.logToPannel(sendBuffer)
                } else {
                    LogTutkHelper.getInstance().subCommandSendFailed(ret, commandName, responseTime)
                    AppLogger.info("Command $commandName Send fail code:$ret")
                    //找到对应的原始请求数据
                    if (commandRequestedQueue.remove(commandRequested)) {
                        // Reached only if the copy was still waiting; if a reply, the timer or a
                        // clear removed it first, no callback fires here, so a failure is reported
                        // at most once.
                        val resp = CommandResponseBean()
                        resp.status = ret
                        (commandRequest.block as (suspend (CommandResponseBean) -> Unit)?)?.invoke(resp)
                        connectingBlock?.invoke(resp)
                    } else {
                        AppLogger.info("No command in queue")
                    }
                }
            }

            AppLogger.info("quit loop send command coroutine")
        }
    }

    /**
     * Returns the oldest waiting request with this commandType without removing it, or null.
     */
    fun obtain(type: Int): CommandRequestBean? {
        commandRequestedQueue.forEach {
            if (it.commandType == type) {
                return it
            }
        }
        return null
    }

    /**
     * Removes and returns the first waiting request whose commandType or gatewayCommandType
     * matches; the queue's iterator tolerates the removal, and the early return stops after one
     * match.
     */
    fun remove(type: Int): CommandRequestBean? {
        commandRequestedQueue.forEach {
                //AiBox有特殊命令特殊对待
                if (it.commandType == type || it.gatewayCommandType == type) {
                    commandRequestedQueue.remove(it)
                    return it
                }

        }

        return null
    }
    /**
     * Drops every pending request of this type, so none of them is sent and their callbacks are
     * never invoked.
     */
    fun removeAllRequestingQueueCommand(type: Int) {
        val iterator = commandRequestingQueue.iterator()
        while(iterator.hasNext())
        {
            if(iterator.next().commandType==type)
            {
                iterator.remove()
            }
        }

    }

    /**
     * Drops every waiting request of this type without invoking its callback.
     */
    fun removeAllRequestedQueueCommand(type: Int,channely :Byte?=null) {
        val iterator = commandRequestedQueue.iterator()
        while(iterator.hasNext())
        {
            if(iterator.next().commandType==type)
            {
                iterator.remove()
                AppLogger.info("remove Command ${getCodeStr(type)} CommandRequestedBean success")
            }

        }
    }
    /**
     * 取消订阅
     */
    suspend fun cancel() {
        // Setting the flag first makes both loops stop at their next check; cancelAndJoin then
        // waits for each loop, so neither is still running when cancel returns.
        isStopRecvCommand = true
        loopCommandTimerJob?.cancel()
        loopRequestJob?.cancelAndJoin()
        loopReceiveDefer?.cancelAndJoin()
        AppLogger.info("Command loop receive cancel ")
    }

    /**
     * Synchronized on this controller, like the other overload, so concurrent callers enqueue one
     * at a time. When inactive, nothing is queued: -20016 goes to connectingBlock and then to
     * block in a new coroutine.
     */
    @Synchronized
    fun sendCommand(
        commandType: Int,
        sendBuffer: ByteArray,
        bufferSize: Int,
        block: suspend (response: CommandResponseBean) -> Unit
    ) {
        if (!isActive()) {
            val response = CommandResponseBean()
            response.status = -20016
            response.channelId = mChannelId
            response.commandType = commandType
            AppLogger.error("Device is disconnect, command send failed")
            this.launch(Dispatchers.Default) {
                connectingBlock?.invoke(response)
                block.invoke(response)
            }
            return
        }
        val commandRequestBean = CommandRequestBean()
        // The suspend lambda is stored in its JVM form, a Function2 taking a continuation; the
        // loops cast it back before invoking it.
        commandRequestBean.block = block as Function2<CommandResponseBean, Continuation<Unit>, Any?>
        commandRequestBean.commandType = commandType
        commandRequestBean.sendBuffer = sendBuffer
        commandRequestBean.sendBufferSize = bufferSize

        // Shortens the idle wait so the loops react sooner, though checkDelayMills raises it again
        // once a loop's idle counter has passed 30000.
        delayMills = DEFAULE_DELAY_TIMSL
        val flag = commandRequestingQueue.add(commandRequestBean)
        if (flag) {
            AppLogger.info("Command ${getCodeStr(commandType)} add in queue success")
        } else if (flag == false) {
            AppLogger.info("Command ${getCodeStr(commandType)} add in queue fail")
        }
        return
    }

    /**
     * Behaves like the other overload, except that when inactive only block is told, not
     * connectingBlock.
     */
    @Synchronized
    fun sendCommand(
        commandType: Int,
        extraParams: Map<String, Any?>?,
        sendBuffer: ByteArray,
        bufferSize: Int,
        block: suspend (response: CommandResponseBean) -> Unit
    ) {
        if (!isActive()) {
            val response = CommandResponseBean()
            response.status = -20016
            response.channelId = mChannelId
            response.commandType = commandType
            AppLogger.error("Device is disconnect, command send failed")
            this.launch(Dispatchers.Default) {
                  block.invoke(response)
            }
            return
        }

        val commandRequestBean = CommandRequestBean()
        commandRequestBean.block = block as Function2<CommandResponseBean, Continuation<Unit>, Any?>

        var sendBufferString:String=""
        // Without extra parameters the buffer is sent unchanged under commandType.
        if (extraParams==null||extraParams.isEmpty()){
            commandRequestBean.commandType = commandType
            commandRequestBean.sendBuffer = sendBuffer
            commandRequestBean.sendBufferSize = bufferSize
            sendBufferString=sendBuffer.contentToString()
        }else if(extraParams["gatewayCommandType"] as Int==45233){
            // With gatewayCommandType 45233 the buffer is wrapped with szMAC, modelCode and the
            // inner type; the bean keeps the inner type as commandType and 45233 as
            // gatewayCommandType, so loopSend sends under 45233 while replies match either.
            val packetData= AiBoxHelperKt.wrapGateWayRequest(sendBuffer,extraParams["szMAC"].toString(),extraParams["modelCode"].toString(), commandType)
            commandRequestBean.commandType = commandType
            commandRequestBean.sendBuffer = packetData
            commandRequestBean.sendBufferSize = packetData.size
            commandRequestBean.gatewayCommandType=extraParams["gatewayCommandType"] as Int
        }
        delayMills = DEFAULE_DELAY_TIMSL
        val flag = commandRequestingQueue.add(commandRequestBean)
            if (flag == true) {
                AppLogger.info("Command ${getCodeStr(commandType)} add in queue success, params $sendBufferString")
            } else if (flag == false) {
                AppLogger.info("Command ${getCodeStr(commandType)} add in queue fail")
            }

    }

}
