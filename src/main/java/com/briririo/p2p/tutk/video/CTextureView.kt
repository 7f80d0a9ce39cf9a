/*
 * A TextureView that handles its own touches. A one-finger drag moves the pivot, and a two-finger
 * pinch scales the view between 1 and 3. On release, a one-finger gesture reports a swipe
 * direction through gestureSlideBlock. The touch handler shares a pointer count, a down anchor and
 * a pinch baseline distance across events, so it depends on the usual order of down, pointer down,
 * move and up events.
 */
package com.briririo.p2p.tutk.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import kotlin.math.sqrt

class CTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), View.OnTouchListener {
    private var moveX = 0.0
    private var moveY = 0.0
    private var moveRawX = 0.0
    private var moveRawY = 0.0
    /**
     * Set to 1 on down, raised on each pointer down, lowered on each pointer up and cleared on up.
     * The move handler only acts when it is 1 or 2.
     */
    private var point_num // 触摸点个数
            = 0
    private var isCanTouch = true

    private var gestureSlideBlock: ((Byte) -> Unit)? = null
    private var downX = 0.0
    private var downY = 0.0
    /**
     * 两个点的距离
     */
    private var oldDist = 0.0
    private var moveDist = 0.0


    init {
        setOnTouchListener(this)
    }

    /**
     * The distance is measured only when exactly two pointers are down. In every other case it
     * returns 0, so a third finger sets the pinch baseline to 0.
     */
    private fun spacing(event: MotionEvent): Double {
        return if (event.pointerCount == 2) {
            val x = event.getX(0) - event.getX(1)
            val y = (event.getY(0) - event.getY(1)).toDouble()
            sqrt(x * x + y * y)
        } else 0.00
    }

    private var mScale = 0f
    private var mScaleListener: ScaleListener? = null
    private var block: ((MotionEvent) -> Unit)? = null

    val scale: Float
        get() = mScale

    fun isGestureListenerNull(): Boolean {
        return gestureSlideBlock == null
    }

    /**
     * The raw block runs before the isCanTouch check, so it sees every event even when gestures
     * are disabled. Returning false in that case leaves the event unconsumed.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        block?.invoke(event)
        if (!isCanTouch) {
            return false
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                point_num = 1
                downX = event.x.toDouble()
                downY = event.y.toDouble()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                oldDist = spacing(event)
                point_num++
            }

            MotionEvent.ACTION_POINTER_UP -> {
                point_num--
            }

            MotionEvent.ACTION_UP -> {
                // Swipes are reported only while mScale is still 0, which means no two-finger move
                // has computed a scale yet. For example, a touch going down at (100,50) and up at
                // (40,60) gives diffX=60 and diffY=-10. Since the horizontal difference is larger
                // and positive, this is a left slide. A zero difference reports nothing.
                if (point_num == 1 && mScale == 0f) {
                    val diffX = (downX - event.x).toFloat()
                    val diffY = (downY - event.y).toFloat()

                    if (Math.abs(diffX) >= Math.abs(diffY)) {
                        if (diffX > 0) { // 左滑动
                            gestureSlideBlock?.invoke(GESTURE_LEFT_SLIDE)
                        } else if (diffX < 0) { // 右滑动
                            gestureSlideBlock?.invoke(GESTURE_RIGHT_SLIDE)
                        }
                    } else {
                        if (diffY > 0) { // 上滑动
                            gestureSlideBlock?.invoke(GESTURE_UP_SLIDE)
                        } else if (diffY < 0) { // 下滑动
                            gestureSlideBlock?.invoke(GESTURE_DOWN_SLIDE)
                        }
                    }
                }
                point_num = 0
                downX = 0.0
                downY = 0.0
            }

            MotionEvent.ACTION_MOVE -> {
                when (point_num) {
                    1 -> {
                        // These offsets are measured from the down point, not the previous move.
                        // The full drag distance is added to the current pivot on every move
                        // event.
                        val moveX = (downX - event.x).toFloat()
                        val moveY = (downY - event.y).toFloat()
                        this.moveX = event.x.toDouble()
                        this.moveY = event.y.toDouble()
                        moveRawX = event.rawX.toDouble()
                        moveRawY = event.rawY.toDouble()
                        setSelfPivot(moveX, moveY)
                    }

                    2 -> {
                        moveDist = spacing(event)
                        val dist = moveDist - oldDist
                        // The baseline oldDist is fixed at pointer down. For example, with scaleX
                        // 1.0, width 1000 and a distance gain of 200, mScale becomes 1.2 and is
                        // applied. Results of 3 or more, or exactly 1, leave the scale unchanged,
                        // while results below 1 snap to 1.
                        mScale = (scaleX + dist / width).toFloat()
                        if (mScale > 1 && mScale < 3) {
                            setScale(mScale)
                        } else if (mScale < 1) {
                            setScale(1f)
                        }
                        val moveX = (downX - event.x).toFloat()
                        val moveY = (downY - event.y).toFloat()
                        this.moveX = event.x.toDouble()
                        this.moveY = event.y.toDouble()
                        moveRawX = event.rawX.toDouble()
                        moveRawY = event.rawY.toDouble()
                        setSelfPivot(moveX, moveY)
                    }
                }
            }
        }
        return true
    }

    /**
     * 设置缩放的监听
     */
    fun setScaleListener(mScaleListener: ScaleListener?) {
        this.mScaleListener = mScaleListener
    }

    fun setOnTouchListener(block: ((MotionEvent) -> Unit)) {
        this.block = block
    }

    /**
     * This resets the view scale to SCALE_MIN and centres the pivot. It goes through scaleX and
     * scaleY directly, so mScale is not changed and the listener is not notified.
     */
    fun setInitScale() {
        scaleX = SCALE_MIN
        scaleY = SCALE_MIN
        setPivot(
            width / 2f,
            height / 2f
        )
    }

    fun setIsCanTouch(isCanTouch: Boolean) {
        this.isCanTouch = isCanTouch
    }

    fun setMoveListener(gestureSlideBlock: ((Byte) -> Unit)? = null) {
        this.gestureSlideBlock = gestureSlideBlock
    }

    fun setPivot(x: Float, y: Float) {
        setPivotX(x)
        setPivotY(y)
    }

    fun setScale(scale: Float) {
        setScaleX(scale)
        setScaleY(scale)
        // The listener fires on every setScale call, including the snap back to 1.
        mScaleListener?.scale(scale)
    }

    /**
     * The offset is added to the current pivot and the result is clamped to the view's bounds. For
     * example, pivot (500,300) plus offset (-600,50) gives (-100,350), so x becomes 0 and y is
     * capped at the height.
     */
    fun setSelfPivot(x: Float, y: Float) {
        var x = x
        var y = y
        x = pivotX + x
        y = pivotY + y
        if (x < 0 && y < 0) {
            x = 0f
            y = 0f
        } else if (x > 0 && y < 0) {
            if (x > width) {
                x = width.toFloat()
            }
            y = 0f
        } else if (x < 0 && y > 0) {
            x = 0f
            if (y > height) {
                y = height.toFloat()
            }
        } else {
            if (x > width) {
                x = width.toFloat()
            }
            if (y > height) {
                y = height.toFloat()
            }
        }
        setPivot(x, y)
    }

    interface ScaleListener {
        /**
         * @param scale 缩放比例
         */
        fun scale(scale: Float)
    }

    companion object {
        /**
         * These are the direction codes passed to gestureSlideBlock.
         */
        const val GESTURE_LEFT_SLIDE: Byte = 0
        const val GESTURE_RIGHT_SLIDE: Byte = 1
        const val GESTURE_UP_SLIDE: Byte = 2
        const val GESTURE_DOWN_SLIDE: Byte = 3

        const val SCALE_MIN = 1.0f
        const val SCALE_MAX = 3.0f
    }
}
