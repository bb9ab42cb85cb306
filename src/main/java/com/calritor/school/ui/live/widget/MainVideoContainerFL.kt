/*
 * A FrameLayout for the main live screen that shows either the live video view or a placeholder
 * for the room's state: waiting for class, a countdown, a network error, the end of class, no
 * video, or the teacher having left. Each show method first clears the old content and then adds
 * its own views and background. Most of them clear through removeAllViewsExceptVideoView, so any
 * TXCloudVideoView stays in place and the new overlays, added after it, draw on top of it. Only
 * showEndView uses the full clear, which also drops the video view.
 */
package com.calritor.school.ui.live.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.setDrawableTop
import com.calritor.school.R
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.weiget.LiveCountdownView
import com.tencent.rtmp.ui.TXCloudVideoView

open class MainVideoContainerFL : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * 显示主屏摄像头
     */
    fun showVideo(callback: ((TXCloudVideoView) -> Unit)? = null) {
        // Reuse checks only child 0, because the other branch always adds the video view as the
        // first and only child.
        if (childCount > 0 && getChildAt(0) is TXCloudVideoView) {
            //已经添加了一个TXCloudVideoView
            removeAllViewsExceptVideoView()
            // In this branch the background set by an earlier state is kept; only the fresh-view
            // path below sets it to null.
            callback?.invoke(getChildAt(0) as TXCloudVideoView)
        } else {
            background = null
            // Clears everything first, so the new video view becomes child 0 and a later call
            // takes the reuse branch.
            removeAllViews()
            val tcv = TXCloudVideoView(context)
            addView(tcv)
            callback?.invoke(tcv)
        }
    }

    /**
     * 显示提早进入课堂界面
     */
    fun showPreparingView(startTime: Long) {
        // Keeps the video view, so this panel overlays a video that is still attached.
        removeAllViewsExceptVideoView()
        val lay = LinearLayout(context)
        lay.orientation = LinearLayout.VERTICAL
        // Wrap-content with CENTER gravity puts the two-line column in the middle of the
        // container.
        lay.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.CENTER
        }
        val tvTitle = TextView(context).also {
            it.text = ResourceStringUtils.getString(
                it.context,
                R.string.live_school_start_time,
                TimeUtils.millis2String(
                    startTime,
                    TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
                )
            )
            it.setTextColor(Color.WHITE)
            it.gravity = Gravity.CENTER
        }
        lay.addView(tvTitle)
        val tvTip = TextView(context).also {
            it.text = ResourceStringUtils.getString(it.context, R.string.live_state_preparing)
            it.setTextColor(ColorUtils.getColor(R.color.grey_500))
            it.gravity = Gravity.CENTER
        }
        lay.addView(tvTip)
        // The gray_70 background sits behind every child, including a kept video view.
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.gray_70
            )
        )
        addView(lay)
    }

    /**
     * 显示到了直播时间的倒计时界面
     */
    fun showCountDownView(startTime: Long) {
        // Like the waiting panel, this keeps any video view and stacks its own column above it.
        removeAllViewsExceptVideoView()
        val lay = LinearLayout(context)
        lay.orientation = LinearLayout.VERTICAL
        lay.gravity = Gravity.CENTER
        // Match-parent width lets the column's CENTER gravity center both the title and the
        // countdown across the full width.
        lay.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.CENTER
        }
        val tvTitle = TextView(context).also {
            it.text = ResourceStringUtils.getString(
                it.context,
                R.string.live_school_start_time,
                TimeUtils.millis2String(
                    startTime,
                    TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
                )
            )
            it.setTextColor(Color.WHITE)
            it.gravity = Gravity.CENTER
        }
        lay.addView(tvTitle)

        val liveCountdownView = LiveCountdownView(context).also {
            it.setTimeBackground(ColorUtils.getColor(R.color.black_30), 4f)
            it.setTimePadding(dpToPx(6))
            it.setTimeTextSize(20f)
            it.setTimeTextColor(ColorUtils.getColor(R.color.blue_400))
            it.setDelimiterPadding(dpToPx(10))
            it.setDelimiterTextSize(20f)
            it.setDelimiterTextColor(ColorUtils.getColor(R.color.grey_300))
            // When the countdown reports that it is finished, the column drops it and gets the
            // same preparing tip that showPreparingView shows, under the title.
            it.setOnFinish {
                //倒计时结束，显示准备直播的界面
                lay.removeView(it)

                val tvTip = TextView(it.context).also {
                    it.text = ResourceStringUtils.getString(it.context, R.string.live_state_preparing)
                    it.setTextColor(ColorUtils.getColor(R.color.grey_500))
                    it.gravity = Gravity.CENTER
                }
                lay.addView(tvTip)
            }
        }
        lay.addView(liveCountdownView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.CENTER
            // The 20 dp top margin separates the countdown from the title above it.
            it.setMargins(0, dpToPx(20), 0, 0)
        })
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.gray_70
            )
        )
        addView(lay)

        //设置开课时间文字
        tvTitle.text = ResourceStringUtils.getString(
            context,
            R.string.live_school_start_time,
            TimeUtils.millis2String(
                startTime,
                TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
            )
        )

        //按距开课的剩余秒数开始倒计时
        liveCountdownView.start(
            TimeUtils.getTimeSpan(
                startTime,
                TimeUtils.getNowMills(),
                TimeConstants.SEC
            ) * 1000
        )


    }

    /**
     * 网络异常，直播中断
     */
    fun showNetError() {
        // Keeps the video view, so the error text shows over it.
        setContentView(R.drawable.ic_main_video_state_net_error, R.string.live_state_net_error)
    }

    /**
     * 直播结束
     */
    fun showEndView() {
        // Passes true so the video view is removed as well; this is the only state that does so.
        setContentView(R.drawable.ic_main_video_state_end, R.string.live_state_end, true)
    }

    /**
     * 显示无画面的文字提示
     */
    fun showNoVideoText() {
        // Text only, because no drawable is set when the first argument is null.
        setContentView(null, R.string.live_state_no_video)
    }

    fun showNoVideoIcon() {
        // Icon only, because no text is set when the second argument is null.
        setContentView(R.drawable.ic_school_video_mute_large, null)
    }

    fun showLeavingView() {
        // Keeps the video view, like the other overlay states.
        setContentView(R.drawable.ic_main_video_state_prepare, R.string.live_state_leave_halfway)
    }

    /**
     * 设置文字内容显示
     */
    private fun setContentView(redId: Int?, resId: Int?, removeAllView: Boolean = false) {
        // Only the end state asks for a full clear, and in that case the TXCloudVideoView goes
        // too.
        if (removeAllView) {
            removeAllViews()
        } else {
            removeAllViewsExceptVideoView()

        }
        val tvContent = TextView(context).also {
            it.textSize = 12f
            it.setTextColor(ContextCompat.getColor(context, R.color.grey_500))
            // Converts 10 dp to pixels with the system display density. At a density of 3.0 this
            // gives 30 px between the icon and the text.
            it.compoundDrawablePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt()
            it.gravity = Gravity.CENTER
        }
        addView(
            tvContent,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER
            })
        // Either part may be null, so a call can show only an icon, only text, or both, over a
        // grey_800 background.
        if (redId != null) {
            tvContent.setDrawableTop(redId)
        }
        if (resId != null) {
            tvContent.text = context.getString(resId)
        }
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.grey_800
            )
        )
    }


    /**
     * 移除所有内容，但保留主屏摄像头的view
     */
    private fun removeAllViewsExceptVideoView() {
        // Walks from the last index down so that removing a child does not shift the children not
        // yet visited. Every TXCloudVideoView is kept, not just the one at index 0.
        for (i in childCount - 1 downTo 0) {
            if (getChildAt(i) is TXCloudVideoView) {
                continue
            }
            removeView(getChildAt(i))
        }
    }

}
