/*
 * Plays a device's video stream by attaching a TextureView to a container, choosing a hardware or
 * software decoder for it, and running a background loop that pulls frames from a TUTK AV channel
 * and passes each one to a callback the caller supplies. init or reInit creates enCodec, and the
 * decoder callbacks built there cancel the receive loop. The hardware decoder's second callback
 * replaces enCodec with a software decoder. Both public loop entry points share one mutex and one
 * loopJob, so starting a loop cancels and joins the previous one first. This class never passes
 * frame bytes to enCodec itself; the frame callback receives the raw bytes.
 */
package com.briririo.p2p.tutk.video

import android.content.Context
import android.graphics.Bitmap
import android.view.TextureView
import android.view.ViewGroup
import com.briririo.fw.basictype.FWString
import com.briririo.p2p.bean.FrameInfo
import com.briririo.p2p.tutk.ApiP2pCmdApplication
import com.briririo.p2p.tutk.base.BaseVideoDecode
import com.briririo.p2p.tutk.jni.JNINativeDecode
import com.briririo.utils.Packet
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * @Description 通用视频解码控制器
 */
class CommonVideoController(private val context: Context, private val jniNativeDecode: JNINativeDecode?) :
  CoroutineScope by MainScope() {
  
  /**
   * Holds the current decoder. init and reInit replace it, and the hardware decoder's fallback
   * callback swaps it for a SoftWareDecode, so a reference read earlier may be stale.
   */
  var enCodec: BaseVideoDecode? = null
  
  /**
   * Starts from the application-wide setting. setDecodeMode and the hardware fallback change it,
   * and only init and reInit read it, so a change takes effect on the next of those calls.
   */
  private var hardCodeSupport = ApiP2pCmdApplication.hardCodeSupport()
  
  /**
   * Holds only the most recent loop; loopReceive overwrites it and cancelVideoLoopReceiver joins
   * it.
   */
  private var loopJob: Job? = null //循环接收任务
  
  /**
   * Serializes the cancel-then-launch sequence so two concurrent starts cannot both cancel the
   * same old job and then launch two loops. The lock is released once the new job is launched, not
   * when that job ends.
   */
  private val loopStartMutex = Mutex()
  
  /**
   * Passed to the decoder only in hardware mode and only when init or reInit runs, so set these
   * before those calls; a value of 0 is passed as is.
   */
  var maxVideoWidth = 0
  
  var maxVideoHeight = 0
  
  /**
   * 解码方式
   * @param hardCodeSupport TRUE: 硬解码, False: 软解码
   */
  fun setDecodeMode(hardCodeSupport: Boolean) {
    this.hardCodeSupport = hardCodeSupport
  }
  
  /**
   * 结束异步循环接收任务
   */
  suspend fun cancelVideoLoopReceiver() {
    // Suspends until the loop coroutine has finished, which it notices at the isActive check or
    // inside a delay. If no loop was ever started, only the log line runs.
    loopJob?.apply {
      cancelAndJoin()
    }
    AppLogger.info("ReceiveFrameData data cancel success")
  }
  
  fun clearLocalVideoBuffer() {
    // Pauses the decoder when it is a SoftWareDecode; when enCodec is null, neither branch
    // matches.
    if (enCodec is SoftWareDecode) {
      (enCodec as SoftWareDecode).pauseEncodec()
    } else if (enCodec is HardWareDecode) {
      enCodec as HardWareDecode
    }
  }
  
  fun init(textureView: TextureView? = null, viewContainer: ViewGroup, block: (() -> Unit)? = null) {
    // Without a supplied view, a new CTextureView is created. Nothing is removed from the
    // container here, unlike in reInit, so repeated calls keep adding views.
    val mTextureView = textureView ?: CTextureView(context)
    viewContainer.addView(mTextureView)
    if (hardCodeSupport) { //当前视频流是否支持硬解
      // The first callback cancels the receive loop. It does not run in a suspend context, so the
      // cancel is launched on the main scope.
      enCodec = HardWareDecode(context, {
        launch {
          cancelVideoLoopReceiver()
        }
      }, {
        AppLogger.info("Switch to soft decode")
        // On fallback, this builds a software decoder and marks hardware as unsupported, so later
        // init or reInit calls go straight to software. It then repeats the view and format setup
        // done for the hardware decoder and notifies the caller through block.
        enCodec = SoftWareDecode(context, jniNativeDecode, {
          launch {
            cancelVideoLoopReceiver()
          }
        })
        hardCodeSupport = false
        enCodec?.setTextureView(mTextureView)
        enCodec?.setYuvFmt(2)
        (enCodec as? SoftWareDecode)?.textureAvailableController()
        block?.invoke()
      })
    } else if (!hardCodeSupport) {
      //软解
      enCodec = SoftWareDecode(context, jniNativeDecode, {
        launch {
          cancelVideoLoopReceiver()
        }
      })
    }
    // The maximum dimensions go only to the hardware decoder; a software decoder created here or
    // by the fallback never receives them.
    if (hardCodeSupport) {
      enCodec?.setVideoWidth(maxVideoWidth)
      enCodec?.setVideoHeight(maxVideoHeight)
    }
    // Runs after the decoder is chosen, in both modes, and uses the same format value as the
    // fallback path.
    enCodec?.setTextureView(mTextureView)
    enCodec?.setYuvFmt(2)
  }
  
  /**
   *  循环接收视频帧数据
   */
  suspend fun loopReceiveFrameData(
    channelId: Int,
    isSupportCheckStreaming: Boolean = false,
    deviceUuid: String? = null,
    ownerTinyUid: String? = null,
    callBackBlock: (() -> Unit)? = null,
    update: ((Int, ByteArray, Int, Byte, Byte, Int, Int, Byte, Short) -> Unit)? = null, //数据回调
    reconnect: ((Int) -> Unit)? = null,
  ) {
    // The cancel, callBackBlock and launch all happen under the lock, so callBackBlock runs after
    // the old loop has fully stopped and before the new one starts. Frames arrive as nine separate
    // values: status, buffer, size, type, resolution, timestamp, timeZone, stream type and
    // codecId.
    loopStartMutex.withLock {
      cancelVideoLoopReceiver()
      callBackBlock?.invoke()
      AppLogger.info("new loop Receive FrameData Start")
      //异步循环接收
      loopReceive(isSupportCheckStreaming, channelId, reconnect, ownerTinyUid, deviceUuid, update, null)
    }
  }
  
  /**
   *  循环接收视频帧数据，以FrameInfo回调
   */
  suspend fun loopReceiveFrameData2(
    channelId: Int,
    isSupportCheckStreaming: Boolean,
    deviceUuid: String?,
    ownerTinyUid: String?,
    callBackBlock: (() -> Unit)?,
    update: ((FrameInfo) -> Unit)?, //数据回调
    reconnect: ((Int) -> Unit)?,
  ) {
    // Follows the same sequence as loopReceiveFrameData, but passes update as blockNew, so each
    // frame arrives wrapped in a new FrameInfo.
    loopStartMutex.withLock {
      cancelVideoLoopReceiver()
      callBackBlock?.invoke()
      AppLogger.info("new loop Receive FrameData Start 2")
      //异步循环接收
      loopReceive(isSupportCheckStreaming, channelId, reconnect, ownerTinyUid, deviceUuid, null, update)
    }
  }
  
  
  /**
   * 循环接收视频帧数据
   */
  private fun loopReceive(
    isSupportCheckStreaming: Boolean,
    channelId: Int,
    failureBlock: ((Int) -> Unit)?,
    ownerTinyUid: String?,
    deviceUUid: String?,
    block: ((Int, ByteArray, Int, Byte, Byte, Int, Int, Byte, Short) -> Unit)?,
    blockNew: ((FrameInfo) -> Unit)?
  ) {
    // Returns right after launching. The loop runs on Dispatchers.IO, and the buffers below are
    // allocated once per loop and reused for every frame.
    loopJob = launch(Dispatchers.IO) {
      var result: Int
      val frameNumber = IntArray(1)
      // The same 600000-byte array goes to every callback and is overwritten by the next receive,
      // so a callback that keeps frame bytes must copy the first frameSize bytes before it
      // returns.
      val frameData = ByteArray(600000)
      val frameInfo = ByteArray(64)
      val actualFrameSize = IntArray(1)
      val expectedFrameSize = IntArray(1)
      val actualFrameInfoSize = IntArray(1)
      // Scratch buffer for the little-endian converters; it is refilled before each conversion.
      val frameInfoArray = ByteArray(4)
      AppLogger.info("loopReceiveFrameData isSupportCheckStreaming : ${isSupportCheckStreaming}, FRAME_INFO_SIZE : ${frameInfo.size}")
      while (isActive) {
        //接收一帧数据
        result = AVAPIs.avRecvFrameData2(
          channelId,
          frameData,
          frameData.size,
          actualFrameSize,
          expectedFrameSize,
          frameInfo,
          frameInfo.size,
          actualFrameInfoSize,
          frameNumber
        )
        // Lost and incomplete frames are logged but still parsed and delivered with their result
        // code. Only the no-data case skips delivery, after a 10 ms pause.
        when (result) {
          AVAPIs.AV_ER_DATA_NOREADY -> {
            //没有视频数据，则睡眠十毫秒
            delay(10)
            continue
          }
          
          AVAPIs.AV_ER_LOSED_THIS_FRAME -> {
            AppLogger.error("Error Lost video frame number: " + frameNumber[0])
          }
          
          AVAPIs.AV_ER_INCOMPLETE_FRAME -> {
            AppLogger.error("Error incomplete frame number: " + frameNumber[0])
          }
          
          // Remote close and timeout disconnect report their code through failureBlock, e.g.
          // reconnect(AV_ER_SESSION_CLOSE_BY_REMOTE), and then end the loop. The next two cases
          // end the loop without calling failureBlock.
          AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE -> {
            AppLogger.error("AV_ER_SESSION_CLOSE_BY_REMOTE")
            failureBlock?.invoke(result)
            break
          }
          
          AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT -> {
            AppLogger.error("AV_ER_REMOTE_TIMEOUT_DISCONNECT")
            failureBlock?.invoke(result)
            break
          }
          
          -20010 -> {
            AppLogger.error("Session cant be used anymore")
            break
          }
          
          AVAPIs.AV_ER_INVALID_ARG -> {
            AppLogger.error("Arguments are incorrect")
            break
          }
          
          else -> {
            // Other negative codes are only logged, and the frame is still delivered with that
            // code as its status.
            if (result < 0) {
              AppLogger.error("Receive video data error :" + result)
            }
          }
        }
        //解析数据
        val codecId: Short
        val frameType: Byte
        val videoResolution: Byte
        val camIndex: Byte
        val frameTimeStamp: Int
        val timeZone: Int
        val streamEncodeType: Byte
        val powerFlag: Byte
        val online: Byte
        val snaps: Byte
        // Check mode reads the header as bytes 0-1 codecId, 2 frameType, 3 camIndex, 4-7
        // timestamp, 8-11 timeZone, 12 online, 13 resolution, 14 streamEncodeType, 15 powerFlag,
        // 16-39 device uuid, 40-55 owner uid and 56 snaps. Multi-byte values are little-endian.
        if (isSupportCheckStreaming) {
          // With no expected owner, every frame is dropped, with a 100 ms pause each time, until a
          // new loop is started with an owner.
          if (ownerTinyUid.isNullOrEmpty()) {
            AppLogger.info("receive video ownerTinyUid is null or empty")
            delay(100) //wait for next receive
            continue
          }
          System.arraycopy(frameInfo, 0, frameInfoArray, 0, 2) //fill frameInfoArray
          codecId = Packet.byteArrayToShort_Little(frameInfoArray, 0)
          frameType = frameInfo[2]
          camIndex = frameInfo[3]
          System.arraycopy(frameInfo, 4, frameInfoArray, 0, frameInfoArray.size) //fill frameInfoArray
          frameTimeStamp = Packet.byteArrayToInt_Little(frameInfoArray)
          
          System.arraycopy(frameInfo, 8, frameInfoArray, 0, frameInfoArray.size) //fill frameInfoArray
          timeZone = Packet.byteArrayToInt_Little(frameInfoArray, 0)
          
          online = frameInfo[12]
          videoResolution = frameInfo[13]
          streamEncodeType = frameInfo[14]
          powerFlag = frameInfo[15] //当前电池电量
          
          val uuidString = ByteArray(24)
          System.arraycopy(frameInfo, 16, uuidString, 0, uuidString.size)
          val receiveUuid: String = FWString.getStringValue(uuidString)
          
          val userIDString = ByteArray(16)
          System.arraycopy(frameInfo, 40, userIDString, 0, userIDString.size)
          val ownerUid: String = FWString.getStringValue(userIDString)
          snaps = frameInfo[56]
          
          //uuid was change
          if (receiveUuid != deviceUUid) {
            AppLogger.info("receive video uuid is not equal the current device, receive video uuid: ${receiveUuid} current device uuid: ${deviceUUid}")
            delay(100) //wait for next receive
            continue
          }
          
          //ownerUid was change
          if (ownerUid != ownerTinyUid) {
            AppLogger.info("receive video ownerUid is not equal the current device, receive video ownerUid: ${ownerUid} current device uuid: ${ownerTinyUid}")
            delay(100) //wait for next receive
            continue
          }
        } else {
          // Without check mode, only codec, type, resolution, timestamp, timeZone and stream type
          // are read. FrameInfo callbacks therefore see battery, chargeFlag, onlineNum and
          // camIndex as -1.
          System.arraycopy(frameInfo, 0, frameInfoArray, 0, 2) //fill frameInfoArray
          codecId = Packet.byteArrayToShort_Little(frameInfoArray, 0)
          frameType = frameInfo[2]
          videoResolution = frameInfo[13]
          System.arraycopy(frameInfo, 4, frameInfoArray, 0, frameInfoArray.size) //fill frameInfoArray
          frameTimeStamp = Packet.byteArrayToInt_Little(frameInfoArray)
          
          System.arraycopy(frameInfo, 8, frameInfoArray, 0, frameInfoArray.size) //fill frameInfoArray
          timeZone = Packet.byteArrayToInt_Little(frameInfoArray, 0)
          streamEncodeType = frameInfo[14]
          camIndex = -1
          online = -1
          snaps = -1
          powerFlag = -1
        }
        // block takes precedence when both are set; each entry point sets only one, so exactly one
        // path runs per frame.
        if (block != null) {
          block.invoke(
            result,
            frameData,
            actualFrameSize[0],
            frameType,
            videoResolution,
            frameTimeStamp,
            timeZone,
            streamEncodeType,
            codecId
          )
        } else if (blockNew != null) {
          // A new FrameInfo is created for each frame, but its dataBuffer is the shared frameData
          // array.
          val frame = FrameInfo()
          frame.status = result
          frame.dataBuffer = frameData
          frame.frameSize = actualFrameSize[0]
          frame.codecId = codecId
          frame.frameType = frameType
          frame.resolution = videoResolution
          frame.frameTimestamp = frameTimeStamp
          frame.timeZone = timeZone
          frame.liveFlag = streamEncodeType
          frame.battery = powerFlag
          frame.chargeFlag = snaps
          frame.onlineNum = online.toInt()
          frame.camIndex = camIndex.toInt()
          blockNew.invoke(frame)
        }
      }
      // Reached on a break, or when isActive is false at the loop check; cancellation thrown from
      // delay skips this log.
      AppLogger.info("quit loop receive frame data")
    }
  }
  

  
  /**
   * Rebuilds the view and decoder only when there is no decoder or the current one has quit. With
   * a running decoder, the call returns without adding a view or invoking callBack.
   */
  fun reInit(textureView: TextureView? = null, viewContainer: ViewGroup, callBack: ((TextureView) -> Unit)? = null) {
    var mTextureView: TextureView? = null
    if (enCodec != null && enCodec!!.isQuitVideoDecode) {
      AppLogger.info("enCodec is change, reInit again")
      viewContainer.removeAllViews()
      mTextureView = textureView ?: CTextureView(context)
      callBack?.invoke(mTextureView)
    } else if (enCodec != null && !enCodec!!.isQuitVideoDecode) {
      AppLogger.info("Video not quit, no need to resume textureView")
      return
    }
    // Covers the case where enCodec is null. After the quit branch mTextureView is already set, so
    // this block is skipped and the view is created only once.
    if (null == mTextureView) {
      AppLogger.info("enCodec is null, reInit again")
      viewContainer.removeAllViews()
      mTextureView = textureView ?: CTextureView(context)
      callBack?.invoke(mTextureView)
    }
    viewContainer.addView(mTextureView)
    if (hardCodeSupport) { //当前视频流是否支持硬解
      enCodec = HardWareDecode(context, {
        launch {
          cancelVideoLoopReceiver()
        }
      }, {
        //软解
        enCodec = SoftWareDecode(context, jniNativeDecode, {
          launch {
            cancelVideoLoopReceiver()
          }
        })
        // Unlike the fallback in init, this fallback invokes no completion callback.
        hardCodeSupport = false
        enCodec?.setTextureView(mTextureView!!)
        enCodec?.setYuvFmt(2)
        (enCodec as? SoftWareDecode)?.textureAvailableController()
      })
    } else if (!hardCodeSupport) {
      //软解
      enCodec = SoftWareDecode(context, jniNativeDecode, {
        launch {
          cancelVideoLoopReceiver()
        }
      })
    }
    if (hardCodeSupport) {
      enCodec?.setVideoWidth(maxVideoWidth)
      enCodec?.setVideoHeight(maxVideoHeight)
    }
    // mTextureView is non-null here because one of the two branches above assigned it.
    enCodec?.setTextureView(mTextureView!!)
    enCodec?.setYuvFmt(2)
    // Clearing the flag makes the next reInit return early until the decoder reports quitting
    // again.
    enCodec?.isQuitVideoDecode = false
  }
  
  //重新初始化视频画面的缩放比例
  fun reInitTextureScale() {
    // Only a CTextureView can reset its scale; a plain TextureView supplied by the caller is left
    // as it is.
    val cTextView = enCodec?.mTextureView
    if (cTextView is CTextureView) {
      cTextView.setInitScale()
    }
  }
  
  fun snapshot(): Bitmap? {
    // Returns null when there is no decoder or view. TextureView.getBitmap also returns null while
    // its surface is unavailable, so callers must handle null.
    return enCodec?.mTextureView?.bitmap
  }
}
