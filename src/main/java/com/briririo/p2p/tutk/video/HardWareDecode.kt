/*
 * Decodes incoming compressed video frames with Android MediaCodec and renders the output straight
 * onto a TextureView's Surface. The TextureView listener callbacks create the Surface and set
 * isSurfaceReady, and only after that does onFrameInfo build the decoder through initEncodec. When
 * initEncodec returns false, the caller-supplied toggleDecodeModeBlock runs so decoding can switch
 * mode. Each frame then goes through decodeEncoderData, which queues the input, pulls at most one
 * output buffer and releases it to the Surface, retrying the same frame until an input slot is
 * obtained. The codec and Surface are released on texture destruction only when isQuitVideoDecode
 * is set; otherwise the SurfaceTexture is kept for reattachment.
 */
package com.briririo.p2p.tutk.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import com.briririo.logsystem.helper.LogHardCodecHelper
import com.briririo.p2p.tutk.base.BaseVideoDecode
import com.briririo.p2p.tutk.callback.SnapshotCallBack
import com.briririo.p2p.tutk.util.VideoSupportUtil
import lib.log.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * block is run when a frame arrives while no surface is ready and decoding is quitting;
 * toggleDecodeModeBlock is run when hardware decoder setup fails.
 */
class HardWareDecode(
    mContext: Context,
    block: (() -> Unit),
    private val toggleDecodeModeBlock: (() -> Unit)
) : BaseVideoDecode(), TextureView.SurfaceTextureListener {
    private var mediaCodec: MediaCodec? = null
    /**
     * Holds the texture handed to onSurfaceTextureDestroyed so that onSurfaceTextureAvailable can
     * reattach it to the view when it was not released.
     */
    private var mSurfaceTexture: SurfaceTexture? = null
    /**
     * Kept after setup so the codec can be reconfigured with the same format after a reset in
     * decodeEncoderData.
     */
    private var mediaFormat: MediaFormat? = null

    /**
     * Becomes true after the first output buffer is rendered; it makes onRender fire only once and
     * gates snapshots.
     */
    private var renderSuccess = false
    private var mContext: Context
    /**
     * Stays -1 until the decoder reports an output format change.
     */
    private var mVideoWidth = -1
    private var mVideoHeight = -1
    /**
     * Counts consecutive failed input-buffer dequeues; decodeEncoderData flushes the codec once it
     * passes 2.
     */
    private var decodeTimeoutCount = 0
    private val refreshRate: Float //设备刷新率

    private var cancelVideoReceiveBlock: (() -> Unit) = block

    init {
        val wm: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        refreshRate = wm.defaultDisplay.refreshRate
        this.mContext = mContext
    }

    override fun onFrameInfo(
        data: ByteArray,
        size: Int,
        extra: Int,
        timestamp: Int,
        frameType: Int,
        codecType: Short,
        onRender: (() -> Unit)?,
    ) {
        // The decoder is created only once, from the first frame that arrives after the surface is
        // ready. codecType 78 maps to avCodecId 0
        // (video/avc) and 80 to 1 (video/hevc). Any other value leaves avCodecId null, so
        // initEncodec is called again on the next frame.
        if (avCodecId == null && isSurfaceReady) {
            when (codecType) {
                78.toShort() -> {
                    avCodecId = 0
                }

                80.toShort() -> {
                    avCodecId = 1
                }

            }
            // On failure this frame is dropped, and avCodecId stays set to 0 or 1, so later frames
            // skip this setup block.
            if (!initEncodec()) {
                toggleDecodeModeBlock?.invoke()
                return
            }
        }
        if (isSurfaceReady) {
            // Feeds the same frame repeatedly until decodeEncoderData returns true, meaning an
            // input slot was obtained, the codec is null, or it was reset; each attempt can block
            // up to 150 ms waiting for input.
            do {

            } while (!decodeEncoderData(data, size, timestamp, onRender))
        } else if (!isSurfaceReady) {
            // Frames arriving without a surface are always dropped; during quit the receive loop
            // is also cancelled.
            if (isQuitVideoDecode) {
                cancelVideoReceiveBlock?.invoke()
                AppLogger.info("QuitVideoDecode cancel video loop Receive")
            }
            AppLogger.error("TextureView is not ready.")
        }
    }

    override fun setTextureView(view: TextureView?) {
        if (mTextureView != null && view != view) {
            mTextureView = null
        }
        mTextureView = view
        mTextureView?.surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The first availability wraps the texture in a new Surface; later ones reattach the
        // SurfaceTexture retained on destruction, so the existing Surface that the codec was
        // configured with stays valid.
        if (mSurface == null) {
            mSurface = Surface(mTextureView!!.surfaceTexture)
        } else if (mSurfaceTexture != null) {
            mTextureView?.setSurfaceTexture(mSurfaceTexture!!)
        }
        isSurfaceReady = true
        AppLogger.info("HardWareDecode: onSurfaceTextureAvailable() method invoke")
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        AppLogger.info("HardWareDecode: onSurfaceTextureSizeChanged() method invoke")
    }

    /**
     * Returning false keeps TextureView from releasing the texture itself. It is kept in
     * mSurfaceTexture for reuse unless decoding is quitting, in which case the codec, texture and
     * Surface are released here.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mSurfaceTexture = surface
        if (isQuitVideoDecode) {
            stopEncodec()
            mSurfaceTexture!!.release()
            mSurface!!.release()
            mSurface = null
            mSurfaceTexture = null
            renderSuccess = false
            AppLogger.info("release SurfaceView")
        }
        mTextureView = null
        AppLogger.info("release mTextureView")
        AppLogger.info("HardWareDecode: onSurfaceTextureDestroyed() method invoke")
        // From here on onFrameInfo drops frames until onSurfaceTextureAvailable runs again.
        isSurfaceReady = false
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}


    override fun initEncodec(): Boolean {
        // The event map is logged twice: first with dimensions and codec, then cleared and
        // refilled with the MIME type and support results. For example, avCodecId 0 logs "h264:
        // 0".
        val event = mutableMapOf<String, String>()
        event.put("width_height", "width:${videoWidth}, height:${videoHeight}")
        event["avCodecId"] = if (avCodecId == 1) "h265" else "h264: $avCodecId"
        LogHardCodecHelper.getInstance().initEnCodec(event)
        event.clear()
        // No format can be built without dimensions, so setup fails and onFrameInfo runs the
        // toggle callback.
        if (videoWidth == null || videoHeight == null) return false
        val videoW = videoWidth!!.toInt()
        val videoH = videoHeight!!.toInt()
        // For any other avCodecId neither branch runs, so mediaCodec stays null, the null-safe
        // configure and start are skipped, and true is returned.
        when (avCodecId) {
            0 -> try {
                mediaCodec = MediaCodec.createDecoderByType("video/avc")
                mediaFormat = MediaFormat.createVideoFormat("video/avc", videoW, videoH)
                mediaCodec?.codecInfo
                    ?.getCapabilitiesForType("video/avc")
                    ?.isFeatureSupported("adaptive-playback")
                /**
                 * 判断是否支持某种媒体解码或者编码
                 */
                event.put("type", "video/avc")
                val h264Supported = mediaCodec?.codecInfo
                    ?.getCapabilitiesForType("video/avc")
                    ?.videoCapabilities
                    ?.isSizeSupported(videoW, videoH)
                event.put("isSizeSupported", h264Supported.toString())
                // A null result, when no capabilities are available, is treated the same as an
                // unsupported size.
                if (h264Supported != true) {
                    LogHardCodecHelper.getInstance().createFormat(event)
                    AppLogger.info("current video size not support, create video/avc decoder fail, try to toggle software decoder mode")
                    return false
                }
            } catch (ex: IOException) {
                AppLogger.info("create video/avc decoder fail, try to toggle software decoder mode")
                AppLogger.info(ex.message)
                LogHardCodecHelper.getInstance().createFormat(event)
                return false
            }
            1 -> try {
                mediaCodec = MediaCodec.createDecoderByType("video/hevc")
                mediaFormat = MediaFormat.createVideoFormat("video/hevc", videoW, videoH)
                /**
                 * 判断是否支持某种媒体解码或者编码
                 */
                event["type"] = "video/hevc"
                val h265Supported = mediaCodec?.codecInfo
                    ?.getCapabilitiesForType("video/hevc")
                    ?.videoCapabilities
                    ?.isSizeSupported(videoW, videoH)
                val isSupportH = VideoSupportUtil.isSupportH265HardCodec(videoW, videoH)
                event.put("isSizeSupported", h265Supported.toString())
                event.put(
                    "isSupportH265HardCodec",
                    if (isSupportH) "宽高在支持范围内 true" else "宽或者高不在支持范围内 false"
                )
                // 解码器能力与业务宽高限制都需满足
                if (h265Supported != true || !isSupportH) {
                    LogHardCodecHelper.getInstance().createFormat(event)
                    AppLogger.info("current video size not support, create video/hevc decoder fail, try to toggle software decoder mode")
                    return false
                }
            } catch (ex: IOException) {
                LogHardCodecHelper.getInstance().createFormat(event)
                AppLogger.info("create video/hevc decoder fail, try to toggle software decoder mode")
                AppLogger.info(ex.message)
                return false
            }
        }
        // The format gets a fixed I-frame interval of 3 and a frame rate of 15. It is configured
        // with mSurface, so output buffers render directly to the view and are never read back.
        mediaFormat?.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3)
        mediaFormat?.setInteger(MediaFormat.KEY_FRAME_RATE, 15)
        mediaCodec?.configure(mediaFormat, mSurface, null, 0)
        LogHardCodecHelper.getInstance().createFormat(event)
        mediaCodec?.start()
        return true
    }

    override fun snapshotEncdec(filePath: String, back: SnapshotCallBack?) {
        // Grabs the TextureView's current bitmap only after a frame has been rendered and writes
        // it as a quality-100 JPEG. The callback runs only on success; failures are logged without
        // notifying it.
        if (renderSuccess) {
            val bitmap = mTextureView?.getBitmap()
            if (bitmap != null) {
                try {
                    val file = File(filePath)
                    val out = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                    out.close()
                    back?.jniCallback(filePath)
                } catch (e: Exception) {
                    AppLogger.info("HardWareDecode snapshot fail: ${e.message}")
                }
            }
        }
    }

    override fun pauseEncodec() {}

    override fun stopEncodec() {
        // Stops before releasing; an exception, for example from a codec already released, is only
        // logged, and mediaCodec keeps its reference.
        try {
            mediaCodec?.let { codec ->
                codec.stop()
                codec.release()
            }
        } catch (e: Exception) {
            AppLogger.error(e.message)
        }
        AppLogger.info("HardWareDecode: stopVideoDecode Success")
    }


    /**
     * @param data 帧数据
     * @param size 帧大小
     * @param timestamp 时间戳
     */
    private fun decodeEncoderData(
        data: ByteArray,
        size: Int,
        timestamp: Int,
        onRender: (() -> Unit)?,
    ): Boolean {
        if (mediaCodec == null) {
            return true //解码器为空，返回为true以便外层的循环退出，避免死循环
        }
        //请求一个有效的缓冲区来保存即将解码的数据，获取可用的 ByteBuffer 数组的索引值
        var inputBufferIndex: Int
        try {
            // Waits up to 150000 microseconds (150 ms) for a free input slot.
            inputBufferIndex = mediaCodec!!.dequeueInputBuffer(150000)
            inputBufferIndex.let { it ->
                it >= 0
            }.also { it ->
                if (it) {
                    decodeTimeoutCount = 0
                    queueInputBuffer(inputBufferIndex, data, size, timestamp)
                } else if (!it) {
                    // With the count starting at 0, the third consecutive miss makes it 3, which
                    // flushes all pending buffers and resets the count.
                    decodeTimeoutCount++
                    if (decodeTimeoutCount > 2) {
                        mediaCodec?.flush()
                        decodeTimeoutCount = 0
                        AppLogger.info("清空缓冲区，释放未能解码的模块")
                    }
                    AppLogger.info("HardWareDecode inputBufferIndex is invalid:$inputBufferIndex")
                }
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            AppLogger.log(Unit)
            try {
                //重启解码器核心代码
                mediaCodec?.reset()
                mediaCodec?.configure(mediaFormat, mSurface, null, 0)
                mediaCodec?.start()
            } catch (e: Exception) {
                AppLogger.error(e.message)
            }
            return true
        }

        //拿到解码输出buffer
        when (val index = dequeueOutputBuffer()) {
            MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                AppLogger.info("HardWareDecode output buffers changed") //过期的候选项
            }
            MediaCodec.INFO_TRY_AGAIN_LATER -> {
                AppLogger.info("HardWareDecode dequeueOutputBuffer call timeout") //超时
            }
            MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                val outputFormat = mediaCodec?.outputFormat
                mVideoWidth = outputFormat?.getInteger(MediaFormat.KEY_WIDTH)!!
                mVideoHeight = outputFormat.getInteger(MediaFormat.KEY_HEIGHT)
                AppLogger.info("HardWareDecode output format change width: $mVideoWidth, height: $mVideoHeight")
            }

            else -> {
                if (index >= 0) {
                    try {
                        // Passing true renders the buffer to the configured Surface as it is
                        // released.
                        mediaCodec?.releaseOutputBuffer(index, true)
                    } catch (ex: IllegalStateException) {
                        // 释放失败时忽略
                    }
                    if (!this.renderSuccess) {
                        onRender?.invoke()
                    }
                    renderSuccess = true
                }
            }
        }
        // False means no input slot was obtained, which makes onFrameInfo retry the same frame.
        if (inputBufferIndex < 0) return false else return true
    }

    private fun queueInputBuffer(index: Int, data: ByteArray, size: Int, timestamp: Int) { //填充缓冲区
        // Copies size bytes into the input buffer at its current position and queues them with the
        // int timestamp widened to microseconds of presentation time and no flags. If no buffer is
        // returned, the slot is still queued with nothing written.
        val codec = mediaCodec
        if (codec != null) {
            val byteBuffer = codec.getInputBuffer(index)
            if (byteBuffer != null) {
                byteBuffer.put(data, 0, size)
            }
            codec.queueInputBuffer(
                index,
                0,
                size,
                timestamp.toLong(),
                0
            )
        }
    }

    //从解码器取出一个输出缓冲区索引
    private fun dequeueOutputBuffer(): Int {
        try {
            // Returns -22 when the codec is null or dequeueing throws. This negative value matches
            // none of the status branches in decodeEncoderData, so it is ignored there.
            mediaCodec?.let {
                val info = MediaCodec.BufferInfo()
                return it.dequeueOutputBuffer(info, 150000)
                    .also { _ ->
                        if (info.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM //如果是流的尾部，结束了
                            || info.flags == MediaCodec.BUFFER_FLAG_PARTIAL_FRAME) {// 如果是某块帧
                            AppLogger.info("HardWareDecode Video data is end of stream or not partial: ${info.flags}")
                        }
                    }
            }
        } catch (e: Exception) {
            val msg = e.message
            if (!msg.isNullOrEmpty()) AppLogger.info(e.message)
        }
        return -22
    }
}
