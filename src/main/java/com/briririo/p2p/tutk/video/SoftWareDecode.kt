/*
 * Feeds compressed video frames to a native decoder through JNINativeDecode, which draws into a
 * Surface built from a TextureView. onFrameInfo starts the native player on the first frame, keeps
 * its handle in mPlayer, and then writes each frame while isSurfaceReady is set. The texture
 * callbacks create the Surface and hand it to the player once both exist. On quit they stop the
 * player and release the surface. Snapshot, pause and stop are delegated to the native side using
 * the same handle.
 */
package com.briririo.p2p.tutk.video

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import com.briririo.p2p.tutk.base.BaseVideoDecode
import com.briririo.p2p.tutk.callback.SnapshotCallBack
import com.briririo.p2p.tutk.jni.JNINativeDecode
import lib.log.AppLogger

/**
 * block is run when a frame arrives while no surface is ready and decoding is quitting.
 */
class SoftWareDecode(
    mContext: Context,
    jniNativeDecode: JNINativeDecode?,
    block: (() -> Unit)
) : BaseVideoDecode(), TextureView.SurfaceTextureListener {
    /**
     * Handle returned by startVideoDecode; 0 means the player has not started, which
     * textureAvailableController checks.
     */
    private var mPlayer: Long = 0
    private var mContext: Context
    private var jniNativeDecode: JNINativeDecode?
    private var mSurfaceTexture: SurfaceTexture? = null
    private var renderSuccess = false
    private val refreshRate: Float //设备刷新率

    private var cancelVideoReceiveBlock: (() -> Unit) = block

    init {
        val wm: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        refreshRate = wm.defaultDisplay.refreshRate
        this.mContext = mContext
        this.jniNativeDecode = jniNativeDecode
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
        // Unlike HardWareDecode, this setup is not gated on isSurfaceReady, so the player can
        // start before a Surface exists, and its result is ignored.
        if (avCodecId == null) {
            when (codecType) {
                78.toShort() -> {
                    avCodecId = 0
                }

                80.toShort() -> {
                    avCodecId = 1
                }

            }
            initEncodec()
        }
        if (isSurfaceReady) {
            // renderSuccess is set after the first write to the native side, not after drawing is
            // confirmed; with no native decoder, frames are dropped silently.
            jniNativeDecode?.let { jniDecode ->
                jniDecode.writeVideoBuffer(data, frameType, size, timestamp, mPlayer)
                if (!this.renderSuccess) {
                    onRender?.invoke()
                }
                renderSuccess = true
            }
        } else if (!isSurfaceReady) {
            if (isQuitVideoDecode) {
                cancelVideoReceiveBlock?.invoke()
                AppLogger.info("QuitVideoDecode cancel video loop Receive")
            }
            AppLogger.error("TextureView is not ready.")
        }
    }

    override fun setTextureView(view: TextureView?) {
        mTextureView = view
        mTextureView?.surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        textureAvailableController()
        AppLogger.info("SoftWareDecode: onSurfaceTextureAvailable() method invoke")
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        AppLogger.info("SoftWareDecode: onSurfaceTextureSizeChanged() method invoke")
    }

    /**
     * Returning false keeps the texture alive for reattachment unless decoding is quitting, in
     * which case the player is stopped and both the texture and the Surface are released.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mSurfaceTexture = surface
        if (isQuitVideoDecode) {
            stopEncodec()
            mSurfaceTexture!!.release()
            mSurface!!.release()
            mSurface = null
            mSurfaceTexture = null
            AppLogger.info("release SurfaceView")
        }
        mTextureView = null
        AppLogger.info("release mTextureView")
        AppLogger.info("SoftWareDecode: onSurfaceTextureDestroyed() method invoke")
        isSurfaceReady = false
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}


    /**
     * Returns false only when no native decoder was supplied; yuvFmt comes from the base class.
     */
    override fun initEncodec(): Boolean {
        jniNativeDecode?.let { decode ->
            mPlayer = decode.startVideoDecode(
                avCodecId!!,
                yuvFmt,
                true
            )
            // mSurface may still be null if the texture is not yet available when the first frame
            // arrives; textureAvailableController hands it over once it is.
            decode.setNativeDisplaySurface(mSurface, mPlayer)
            return true
        }

        return false
    }

    override fun snapshotEncdec(filePath: String, back: SnapshotCallBack?) {
        jniNativeDecode?.getSnapshot(back, mPlayer, filePath)
    }

    override fun pauseEncodec() {
        jniNativeDecode?.pauseVideoDecode(mPlayer)
    }

    override fun stopEncodec() {
        jniNativeDecode?.let {
            it.stopVideoDecode(mPlayer)
            AppLogger.info("SoftWareDecode: stopVideoDecode Success")
        }
    }

    /**
     * The first call wraps the texture in a Surface and passes it to the player if the player has
     * already started; later calls reattach the SurfaceTexture retained on destruction.
     */
    fun textureAvailableController() {
        if (mSurface == null) {
            mSurface = Surface(mTextureView!!.surfaceTexture)
            if (mPlayer != 0L) {
                jniNativeDecode?.setNativeDisplaySurface(mSurface, mPlayer)
            }
        } else if (mSurfaceTexture != null) {
            mTextureView?.setSurfaceTexture(mSurfaceTexture!!)
        }
        isSurfaceReady = true
    }


    /**
     * 调整视频长宽比
     * [vWidth] 视频宽度
     * [vHeight] 视频高度
     * [screenWidth] 屏幕宽度
     * [screenHeight] 屏幕高度
     */
    private fun adjustAspectRatio(
        vWidth: Int,
        vHeight: Int,
        screenWidth: Int,
        screenHeight: Int
    ) {
        val viewWidth = vWidth.toFloat()
        val viewHeight = vHeight.toFloat()
        val matrix = RectF(0f, 0f, viewWidth, viewHeight)

        var screenWidth = screenWidth.toFloat()
        var screenHeight = screenHeight.toFloat()
        val screenRatio = screenWidth / screenHeight

        // Each side keeps the video size only if the screen is at least that large, otherwise 0;
        // if both are 0, the target becomes the full screen size.
        var newWidth = if (screenWidth >= viewWidth) viewWidth else 0f
        var newHeight = if (screenHeight >= viewHeight) viewHeight else 0f

        if (newHeight > 0f && newWidth <= 0f) {
            newWidth *= screenRatio
        }

        if (newWidth > 0f && screenHeight <= 0) {
            newHeight = newWidth / screenRatio
        }

        if (newWidth <= 0f && newHeight <= 0f) {
            newWidth = screenWidth
            newHeight = screenHeight
        }

        screenWidth = newWidth
        screenHeight = newHeight
        val testRectF = RectF(0f, 0f, screenWidth, screenHeight)
        val transform = Matrix()
        // Maps the video rectangle onto the target, then pre-translates by half the size
        // difference. For example, a 640x360 video on a 320x180 screen becomes 320x180 with a
        // (160, 90) offset; on a 1080x1920 screen it stays 640x360 with no offset.
        transform.setRectToRect(matrix, testRectF, Matrix.ScaleToFit.FILL)
        transform.preTranslate((viewWidth - screenWidth) / 2, (viewHeight - screenHeight) / 2)
        mTextureView!!.setTransform(transform)
    }
}
