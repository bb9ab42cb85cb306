/*
 * Shows a countdown as optional zero-padded days plus hours:minutes:seconds in bold, centred
 * TextViews in a horizontal row, styled from XML attributes or setters. start builds a
 * LiveCountdownTimer. Constructing it rebuilds the row through initView, and its onTick rewrites
 * the digits each second from the milliseconds left. The view and the inner timer share
 * mCountDownTimer, mResumeTime and mOnFinished. Detaching saves the time left and stops the timer,
 * and attaching restarts from that time. cancel or a new start clears the saved time, and onFinish
 * zeroes the digits and runs the callback.
 */
package com.calritor.school.weiget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R

class LiveCountdownView : LinearLayout {
    companion  object{
        /**
         * 一秒钟的毫秒数
         */
        private const val ONCE_TIME = 1000L
    }

    /**
     * Indexed 0 days, 1 hours, 2 minutes, 3 seconds; initView and the timer rely on these
     * positions.
     */
    private lateinit var tvTime: Array<TextView>
    /**
     * Index 0 sits between hours and minutes, index 1 between minutes and seconds.
     */
    private lateinit var tvDelimiter: Array<TextView>
    /**
     * Added only when the day count is non-zero; it takes the delimiter colour and padding.
     */
    private lateinit var tvDayUnit: TextView

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL

        tvTime = arrayOf(
            TextView(context),
            TextView(context),
            TextView(context),
            TextView(context)
        )

        tvDelimiter = arrayOf(
            TextView(context),
            TextView(context)
        )

        tvDayUnit = TextView(context)

        // Without XML attributes the children keep TextView defaults apart from the gravity,
        // typeface and layout set below.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveCountdownView)

            val timeBgColor = typedArray.getColor(R.styleable.LiveCountdownView_timeBackgroundColor,
                Color.WHITE)

            val timeBgRadius = typedArray.getFloat(R.styleable.LiveCountdownView_timeBackgroundRadius,
                4.0F).toFloat()

            val timeColor = typedArray.getColor(R.styleable.LiveCountdownView_timeColor,
                Color.WHITE)

            // getDimension returns pixels, which is why sizes are applied with COMPLEX_UNIT_PX.
            val timeSize = typedArray.getDimension(R.styleable.LiveCountdownView_timeSize,
                22.0F)

            val timePadding = typedArray.getDimensionPixelSize(
                R.styleable.LiveCountdownView_timePadding,
                12)

            val delimiterColor = typedArray.getColor(R.styleable.LiveCountdownView_delimiterColor,
                Color.WHITE)

            val delimiterSize = typedArray.getDimension(R.styleable.LiveCountdownView_delimiterSize,
                16.0F)

            val delimiterPadding = typedArray.getDimensionPixelSize(
                R.styleable.LiveCountdownView_delimiterPadding,
                8)

            tvTime.forEach {
                it.setPadding(timePadding, timePadding, timePadding, timePadding)
                it.drawableBuilder(timeBgColor, timeBgRadius.toFloat())
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize.toFloat())
                it.setTextColor(timeColor)
            }

            tvDelimiter.forEach {
                it.setPadding(delimiterPadding, delimiterPadding,
                    delimiterPadding, delimiterPadding)
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, delimiterSize.toFloat())
                it.setTextColor(delimiterColor)
            }

            // The day unit gets no text size here, so it keeps the TextView default.
            tvDayUnit.setPadding(delimiterPadding, delimiterPadding,
                delimiterPadding, delimiterPadding)
            tvDayUnit.setTextColor(delimiterColor)

            typedArray.recycle()
        }

        // One LayoutParams instance, wrap content and vertically centred, is assigned to every
        // child.
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        tvTime.forEach {
            it.gravity = Gravity.CENTER
            it.setTypeface(Typeface.DEFAULT_BOLD)
            it.layoutParams = layoutParams
        }
        tvDelimiter.forEach {
            it.gravity = Gravity.CENTER
            it.setTypeface(Typeface.DEFAULT_BOLD)
            it.layoutParams = layoutParams
        }
        tvDayUnit.gravity = Gravity.CENTER
        tvDayUnit.setTypeface(Typeface.DEFAULT_BOLD)
        tvDayUnit.layoutParams = layoutParams
    }

    /**
     * 设置时分秒背景
     * @param bgColor 背景颜色
     * @param radius 圆角度数
     */
    fun setTimeBackground(bgColor: Int, radius: Float) {
        tvTime.forEach {
            it.drawableBuilder(bgColor, radius)
        }
    }

    /**
     * 设置时分秒字体大小
     * @param size 字体大小
     */
    fun setTimeTextSize(size: Float) {
        // TextView.setTextSize(float) uses sp, unlike the pixel size read from XML in init.
        tvTime.forEach {
            it.setTextSize(size)
        }
    }

    /**
     * 设置时分秒字体颜色
     * @param color 字体颜色
     */
    fun setTimeTextColor(color: Int) {
        tvTime.forEach {
            it.setTextColor(color)
        }
    }

    /**
     * 设置时分秒字体填充
     * @param paddingSize 填充
     */
    fun setTimePadding(paddingSize: Int) {
        tvTime.forEach {
            it.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
        }
    }

    /**
     * 设置分隔符字体大小
     * @param size 字体大小
     */
    fun setDelimiterTextSize(size: Float) {
        // Also sp; tvDayUnit's size is not changed here.
        tvDelimiter.forEach {
            it.setTextSize(size)
        }
    }

    /**
     * 设置分隔符字体颜色或天数单位
     * @param color 字体颜色
     */
    fun setDelimiterTextColor(color: Int) {
        tvDelimiter.forEach {
            it.setTextColor(color)
        }
        tvDayUnit.setTextColor(color)
    }

    /**
     * 设置分隔符字体填充或天数单位
     * @param paddingSize 填充
     */
    fun setDelimiterPadding(paddingSize: Int) {
        tvDelimiter.forEach {
            it.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
        }
        tvDayUnit.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
    }

    /**
     * 开始倒计时
     * @param time 倒计时时长
     */
    fun start(time: Long) {
        // time is in milliseconds. Negative values are ignored, and zero makes CountDownTimer
        // finish straight away.
        if (time < 0) { return }
        // Clearing mResumeTime drops any time saved by an earlier detach in favour of the new
        // duration.
        mResumeTime = -1L
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
        // Construction runs the timer's init block, which rebuilds the child row before counting
        // starts.
        mCountDownTimer = LiveCountdownTimer(time)
        mCountDownTimer!!.start()
    }

    /**
     * 倒计时结束回调
     * @param onFinished 结束后回调
     */
    fun setOnFinish(onFinished: () -> Unit) {
        mOnFinished = onFinished
    }

    /**
     * 倒计时取消
     */
    fun cancel() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        // Resetting mResumeTime keeps onAttachedToWindow from restarting a cancelled countdown.
        mResumeTime = -1L
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts from the time left at the last tick before detach; time spent detached is not
        // subtracted.
        if (mResumeTime > 0L) {
            start(mResumeTime)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only a timer with time left is saved and stopped; after onFinish, remaining is 0 and
        // mResumeTime stays unchanged. mCountDownTimer keeps the stopped timer.
        mCountDownTimer?.let {
            if (it.remaining > 0L) {
                mResumeTime = it.remaining
                it.cancel()
            }
        }
    }

    private fun initView(days: Long, hours: Long, minutes: Long, seconds: Long) {
        // Clearing first lets a new timer rebuild the row without duplicating children.
        removeAllViews()
        // Day views are chosen only here; if days reach 0 during ticking, they stay and show 00.
        if (days != 0L) {
            addView(tvTime[0])
            addView(tvDayUnit)
        }
        addView(tvTime[1])
        addView(tvDelimiter[0])
        addView(tvTime[2])
        addView(tvDelimiter[1])
        addView(tvTime[3])

        tvTime[0].text = if (days < 10) {
            "0${days}"
        } else { days.toString() }

        // The timer's init always passes 0 for hours, minutes and seconds, so these show 00 until
        // the first onTick.
        tvTime[1].text = if (hours == 0L) {
            "00"
        } else { hours.toString() }

        tvTime[2].text = if (minutes == 0L) {
            "00"
        } else { minutes.toString() }

        tvTime[3].text = if (seconds == 0L) {
            "00"
        } else { seconds.toString() }

        tvDayUnit.text = resources.getString(R.string.date_day_short)
        tvDelimiter[0].text = ":"
        tvDelimiter[1].text = ":"
    }

    inner class LiveCountdownTimer(private val countDownTime: Long) : CountDownTimer(
        countDownTime,
        ONCE_TIME
    ) {
        /**
         * Cached values of the shown digits, so onTick only rewrites a TextView when its value
         * changes. They start at 0 to match the 00 from initView.
         */
        private var days = 0L
        private var hours = 0L
        private var minutes = 0L
        private var seconds = 0L
        /**
         * Milliseconds left at the latest tick, read by onDetachedFromWindow as the resume point.
         */
        var remaining = countDownTime

        init {
            days = countDownTime / (ONCE_TIME * 60 * 60 * 24)
            initView(days, hours, minutes, seconds)
        }

        override fun onTick(millisUntilFinished: Long) {
            remaining = millisUntilFinished
            // Days are tracked only for countdowns of at least one day, matching the day views
            // shown by initView. Example: 90,061,000 ms gives days 1, hours 25 % 24 = 1, minutes
            // 1501 % 60 = 1, seconds 90061 % 60 = 1, shown as 01, day unit, 01:01:01.
            if (countDownTime >= ONCE_TIME * 60 * 60 * 24 &&
                days != millisUntilFinished / (ONCE_TIME * 60 * 60 * 24)) {
                days = millisUntilFinished / (ONCE_TIME * 60 * 60 * 24)
                tvTime[0].text = if (days < 10) { "0${days}" } else { days.toString() }
            }
            if (hours != millisUntilFinished / (ONCE_TIME * 60 * 60) % 24) {
                hours = millisUntilFinished / (ONCE_TIME * 60 * 60) % 24
                tvTime[1].text = if (hours < 10) { "0${hours}" } else { hours.toString() }
            }
            if (minutes != millisUntilFinished / (ONCE_TIME * 60) % 60) {
                minutes = millisUntilFinished / (ONCE_TIME * 60) % 60
                tvTime[2].text = if (minutes < 10) { "0${minutes}" } else { minutes.toString() }
            }
            // Seconds change on every tick, so they skip the cache check.
            seconds = millisUntilFinished / ONCE_TIME % 60
            tvTime[3].text = if (seconds < 10) { "0${seconds}" } else { seconds.toString() }
        }

        override fun onFinish() {
            // Zero stops onDetachedFromWindow from saving a resume time after the end.
            remaining = 0L
            tvTime[0].text = "00"
            tvTime[1].text = "00"
            tvTime[2].text = "00"
            tvTime[3].text = "00"
            // Runs only when the countdown finishes on its own; cancel, a new start and detaching
            // never reach it.
            mOnFinished?.invoke()
        }
    }

    private var mCountDownTimer : LiveCountdownTimer? = null
    /**
     * Milliseconds to restart from on attach; -1 or 0 means nothing to resume.
     */
    private var mResumeTime = -1L
    /**
     * Each setOnFinish replaces the previous callback.
     */
    private var mOnFinished: (() -> Unit)? = null
}
