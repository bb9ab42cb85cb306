/*
 * Shows a draggable card with a title and an hours/minutes/seconds readout that either counts down
 * with a CountDownTimer or counts up by reposting a Runnable on the view's Handler every second.
 * start picks the mode, stops whichever timer was running and builds the layout through initView.
 * Each tick then goes through displayTextViewEverySecond, which keeps hours, minutes and seconds
 * as cached fields and rewrites only the boxes whose value changed. The hours box is in the row
 * only while the hour count is above zero, so initView must run again when it first appears. Touch
 * handling moves the card inside its parent during a drag and stores the clamped position in
 * FrameLayout margins on release.
 */
package com.calritor.school.weiget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R
import com.calritor.school.util.shadow

class LiveTimerView : LinearLayout {

    /**
     * Callback run by the countdown's onFinish; the counting-up mode never calls it.
     */
    private var mOnFinished: (() -> Unit)? = null

    /**
     * Last values drawn into the boxes; displayTextViewEverySecond compares against them to skip
     * unchanged text, and hours > 0 decides whether the hours box is in the row.
     */
    private var hours = 0L
    private var minutes = 0L
    private var seconds = 0L

    /**
     * Elapsed milliseconds of the counting-up mode; upTimeRunnable draws it and then adds 1000.
     */
    internal var currentTimeCount: Long = 0
    private var mCountDownTimer: LiveCountdownTimer? = null

    private lateinit var linearLayout: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvTime: Array<TextView>
    private lateinit var tvDelimiter: TextView
    private lateinit var tvHourDelimiter: TextView

    /**
     * Touch position at ACTION_DOWN in the view's own coordinates, kept for the whole gesture.
     */
    private var lastX: Int = 0
    private var lastY: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Starting offset from the parent's top-left corner; a drag release overwrites the top and
        // left margins.
        params.setMargins(dpToPx(100), dpToPx(90), 0, 0)
        layoutParams = params
        orientation = VERTICAL
        drawableBuilder(color = Color.WHITE, radius = 8f)
        shadow()
        linearLayout = LinearLayout(context)
        tvTitle = TextView(context)
        //时、分、秒，最多3个TextView
        tvTime = arrayOf(TextView(context), TextView(context), TextView(context))
        tvDelimiter = TextView(context)
        tvHourDelimiter = TextView(context)
        linearLayout.apply {
            orientation = HORIZONTAL
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }

        val titleParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        titleParams.gravity = Gravity.CENTER_HORIZONTAL
        titleParams.topMargin = dpToPx(10)

        tvTitle.apply {
            setText(R.string.live_util_timer)
            textSize = 16f
            setTextColor(ColorUtils.getColor(R.color.grey_800))
            layoutParams = titleParams
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }

        // All three boxes share one fixed-size params object, so a change to it affects every box.
        val textParams = LinearLayout.LayoutParams(dpToPx(70), dpToPx(60))
        textParams.gravity = Gravity.CENTER_VERTICAL
        textParams.setMargins(dpToPx(10), 0, dpToPx(10), 0)
        for (textView in tvTime) {
            textView.drawableBuilder(color = ColorUtils.getColor(R.color.grey_300), radius = 4f)
            textView.textSize = 40f
            textView.setTextColor(ColorUtils.getColor(R.color.grey_800))
            textView.gravity = Gravity.CENTER
            textView.layoutParams = textParams
        }

        val tvTimeParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        tvTimeParams.gravity = Gravity.CENTER_VERTICAL

        tvDelimiter.apply {
            setPadding(0, dpToPx(8), 0, dpToPx(14))
            textSize = 40f
            setTextColor(ColorUtils.getColor(R.color.grey_800))
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            layoutParams = tvTimeParams
        }

        tvHourDelimiter.apply {
            setPadding(0, dpToPx(8), 0, dpToPx(14))
            textSize = 40f
            setTextColor(ColorUtils.getColor(R.color.grey_800))
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            layoutParams = tvTimeParams
        }
    }

    /**
     * With reverse true it counts up from time, otherwise it counts down from time to zero. Both
     * timers are stopped first, so one mode at most runs after the call. For example start(90_000,
     * false) shows 01:30 before the first tick.
     */
    fun start(time: Long, reverse: Boolean) {
        tvTitle.setText(if (reverse) R.string.live_util_timer else R.string.live_util_countdown_timer)

        mCountDownTimer?.cancel()
        stopUpTimer()
        if (reverse) {
            startUpTimer(time)
        } else {
            mCountDownTimer = LiveCountdownTimer(time, reverse)
            mCountDownTimer!!.start()
        }
    }

    fun setOnFinish(onFinished: () -> Unit) {
        mOnFinished = onFinished
    }

    /**
     * Stops either mode without running the finish callback; the digits stay as last drawn.
     */
    fun cancel() {
        stopUpTimer()
        mCountDownTimer?.cancel()
    }

    /**
     * A pending counting-up run may still fire once, but handler is null after detach, so it does
     * not post itself again.
     */
    override fun onDetachedFromWindow() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        super.onDetachedFromWindow()
    }

    /**
     * Counts down in steps of ONCE_TIME; its init block calls initView so the full time is on
     * screen before start.
     */
    private inner class LiveCountdownTimer(countDownTime: Long, private val reverse: Boolean) : CountDownTimer(countDownTime, ONCE_TIME) {

        init {
            initView(countDownTime)
        }

        /**
         * The remaining milliseconds are floored to whole seconds by the display math, so 1,999 ms
         * shows 00:01.
         */
        override fun onTick(millisUntilFinished: Long) {
            var time = millisUntilFinished
            if (reverse)
                time = (100 * 60 * 1000 - 1000) - millisUntilFinished
            displayTextViewEverySecond(time)
        }

        /**
         * Writes the final digits directly instead of going through displayTextViewEverySecond,
         * then runs the callback set by setOnFinish.
         */
        override fun onFinish() {
            tvTime[0].text = if (reverse) "23" else "00"
            tvTime[1].text = if (reverse) "59" else "00"
            tvTime[2].text = if (reverse) "59" else "00"
            mOnFinished?.invoke()
        }
    }

    /**
     * 开始计时
     *
     * @param startTime 计时时间
     */
    private fun startUpTimer(startTime: Long) {
        // Rebuilding the row for the start value makes the hours box present when time is an hour
        // or more.
        currentTimeCount = startTime
        initView(currentTimeCount)
        // Removing a pending run first keeps two loops from posting themselves at once when start
        // is called again.
        handler?.removeCallbacks(upTimeRunnable)
        // Runs the first tick synchronously; the Runnable then reposts itself every ONCE_TIME ms.
        upTimeRunnable.run()
    }

    /**
     * 停止计时
     */
    private fun stopUpTimer() {
        handler?.removeCallbacks(upTimeRunnable)
    }

    /**
     * 初始化视图
     *
     * @param currentTimeCount 时间
     */
    private fun initView(currentTimeCount: Long, hourIsShowing: Boolean = false) {
        // Hours wrap at 24, so 25 hours shows as 01. Example: 3,725,000 ms gives hours 1, minutes
        // 62 % 60 = 2 and seconds 3725 % 60 = 5, drawn as 01:02:05.
        if (hours != currentTimeCount / (60 * 60 * 1000) % 24) {
            //时
            hours = currentTimeCount / (60 * 60 * 1000) % 24
        }
        if (minutes != currentTimeCount / (60 * 1000) % 60) {
            //分
            minutes = currentTimeCount / (60 * 1000) % 60
        }
        //秒
        seconds = currentTimeCount / 1000 % 60

        // The whole tree is detached and re-added in order, so a repeat call only changes whether
        // the hours box and its delimiter are in the row.
        removeAllViews()
        addView(tvTitle)

        linearLayout.removeAllViews()
        if (hours > 0) {
            linearLayout.addView(tvTime[0])
            linearLayout.addView(tvHourDelimiter)
            tvTime[0].text = if (hours < 10) "0$hours" else "$hours"
        }
        linearLayout.addView(tvTime[1])
        linearLayout.addView(tvDelimiter)
        linearLayout.addView(tvTime[2])
        addView(linearLayout)

        tvTime[1].text = if (minutes < 10) "0$minutes" else "$minutes"
        tvTime[2].text = if (seconds < 10) "0$seconds" else "$seconds"
        tvDelimiter.text = ":"
        tvHourDelimiter.text = ":"
    }

    /**
     * 每秒更新视图
     *
     * @param tempTime 时间
     */
    internal fun displayTextViewEverySecond(tempTime: Long) {
        // Each unit is written only when it differs from the cached field; seconds are rewritten
        // on every call.
        if (hours != tempTime / (60 * 60 * 1000) % 24) {
            //时
            hours = tempTime / (60 * 60 * 1000) % 24
            tvTime[0].text = if (hours < 10) "0$hours" else "$hours"

            // When hours falls back to zero the box is not removed and shows 00.
            if (hours > 0) {
                // A null parent means the last initView ran with hours at zero, so the row is
                // rebuilt to insert the hours box, e.g. when counting up past 59:59.
                if (tvTime[0].parent == null) {
                    initView(tempTime, true)
                }
                tvTime[0].visibility = View.VISIBLE
                tvHourDelimiter.visibility = View.VISIBLE
            }
        }
        if (minutes != tempTime / (60 * 1000) % 60) {
            //分
            minutes = tempTime / (60 * 1000) % 60
            tvTime[1].text = if (minutes < 10) "0$minutes" else "$minutes"
        }
        //秒
        seconds = tempTime / 1000 % 60
        tvTime[2].text = if (seconds < 10) "0$seconds" else "$seconds"
    }

    /**
     * 设置View在界面中拖动,View的上级须为FrameLayout
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // These coordinates are relative to the view; since the view follows the finger, the
        // difference from lastX/lastY is the movement since the last layout, which is why they are
        // not updated during the move.
        val rawX = event.x.toInt()
        val rawY = event.y.toInt()
        var deltaX: Int
        var deltaY: Int
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = rawX
                lastY = rawY
            }
            MotionEvent.ACTION_MOVE -> {
                deltaX = rawX - lastX
                deltaY = rawY - lastY

                val parent = parent as View
                var effectiveLayoutYTop = top + deltaY
                var effectiveLayoutYBottom = bottom + deltaY
                // A step that would push an edge outside the parent is dropped for that axis
                // rather than clamped.
                if (effectiveLayoutYBottom > parent.measuredHeight) {
                    effectiveLayoutYBottom = bottom
                    effectiveLayoutYTop = top
                }
                if (effectiveLayoutYTop < 0) {
                    effectiveLayoutYTop = top
                    effectiveLayoutYBottom = bottom
                }

                var effectiveLayoutXLeft = left + deltaX
                var effectiveLayoutXRight = right + deltaX
                if (effectiveLayoutXRight > parent.measuredWidth) {
                    effectiveLayoutXLeft = left
                    effectiveLayoutXRight = right
                }
                if (effectiveLayoutXLeft < 0) {
                    effectiveLayoutXLeft = left
                    effectiveLayoutXRight = right
                }

                // layout moves the view only until the parent's next layout pass, which places it
                // from its layout params again; ACTION_UP writes margins for that reason.
                layout(
                    effectiveLayoutXLeft, effectiveLayoutYTop,
                    effectiveLayoutXRight, effectiveLayoutYBottom
                )
            }
            MotionEvent.ACTION_UP -> {
                deltaX = rawX - lastX
                deltaY = rawY - lastY
                // Needs a FrameLayout parent; any other params type makes this cast throw
                // ClassCastException.
                val layoutParams = layoutParams as FrameLayout.LayoutParams
                val parent = parent as View
                var effectiveLayoutYTop = top + deltaY
                if (effectiveLayoutYTop < 0) {
                    effectiveLayoutYTop = 0
                }
                // Clamps the top into 0 to parent height minus own height, e.g. parent 1000 and
                // view 200 allows 0 to 800.
                if (effectiveLayoutYTop > parent.measuredHeight - measuredHeight) {
                    effectiveLayoutYTop = parent.measuredHeight - measuredHeight
                }
                var effectiveLayoutXLeft = left + deltaX
                if (effectiveLayoutXLeft < 0) {
                    effectiveLayoutXLeft = 0
                }
                if (effectiveLayoutXLeft > parent.measuredWidth - measuredWidth) {
                    effectiveLayoutXLeft = parent.measuredWidth - measuredWidth
                }
                layoutParams.topMargin = effectiveLayoutYTop
                layoutParams.leftMargin = effectiveLayoutXLeft
            }
        }
        // Consuming every event keeps ACTION_DOWN claimed, without which MOVE and UP would not
        // reach this view.
        return true
    }

    companion object {
        /**
         * Tick interval in milliseconds for both modes.
         */
        private const val ONCE_TIME = 1000L
    }

    /**
     * Draws first, then advances, so the first run shows the start value itself.
     */
    private val upTimeRunnable = object : Runnable {
        override fun run() {
            displayTextViewEverySecond(currentTimeCount)

            //交给Handler再次调用自己--循环计时
            currentTimeCount += 1000
            // handler is null when the view is not attached, in which case the loop ends after
            // this run.
            handler?.postDelayed(this, ONCE_TIME)
        }
    }
}
