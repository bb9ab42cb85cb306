/*
 * Plays a VAP award video over an activity in its own window, then fades the overlay out and
 * removes the window. initView inflates the layout and registers this view as the player's
 * listener. showInActivityWindow must run first: it adds the view to the activity's WindowManager
 * and keeps the weak activity reference that later removal depends on. startPlay sets the tip text
 * and starts the video. onVideoStart shows the dim layer and tip. onVideoComplete shrinks and
 * moves a still image, fades the dim layer and tip, and removes the window. onFailed removes the
 * window straight away.
 */
package com.calritor.school.ui.live.widget

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calritor.school.R
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener

import java.lang.ref.WeakReference

class LiveAwardAnimLinearLayout : LinearLayout, IAnimListener {

    private lateinit var animPlayerView: AnimView

    /**
     * 动画播放完成时，需要自定义一个同VAP动画开始时一样的Image，做到无缝切换
     * 再给这个 image view 做一个位移动画，让其按照预定的位置做缩放动画
     */
    private lateinit var playerImageFakeView: ImageView

    /**
     * 动画播放时显示的背景蒙层
     */
    private lateinit var rewardDimBgView: FrameLayout

    private lateinit var rewardTv: TextView

    /**
     * Length in milliseconds shared by the image animation set and the dim/tip fade, so both
     * finish together.
     */
    private val translateDuration = 1000

    /**
     * Held weakly so the overlay does not keep the activity alive; if it is null or cleared, the
     * removeView calls are skipped.
     */
    private var weakActivity: WeakReference<Activity>? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_live_award_anim, this, true)
        animPlayerView = view.findViewById(R.id.playerView)
        animPlayerView.setAnimListener(this@LiveAwardAnimLinearLayout)
        playerImageFakeView = view.findViewById(R.id.playerImageFakeView)
        rewardTv = view.findViewById(R.id.reward_tv)
        rewardDimBgView = view.findViewById(R.id.reward_dim_bg)
    }

    fun showInActivityWindow(activity: Activity) {
        weakActivity = WeakReference(activity)
        // 获取WindowManager
        val windowManager = activity.windowManager

        // 创建要添加的View的布局参数
        val params = WindowManager.LayoutParams().apply {
            // TYPE_APPLICATION windows need the activity's window token, which is set below.
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            // Not focusable, so key input stays with the activity underneath.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            gravity = Gravity.TOP
            width = WindowManager.LayoutParams.MATCH_PARENT
            // 高度取内容区域的高度
            height = activity.window.decorView.findViewById<View>(android.R.id.content).height
            token = activity.window.attributes.token
            // 设定窗口透明
            format = PixelFormat.TRANSLUCENT
        }

        // 将View添加到窗口
        windowManager.addView(this, params)
    }

    /**
     * Reads the video from the activity's assets, defaulting to award.mp4; the tip text is set
     * before playback so it is ready when onVideoStart shows it.
     */
    fun startPlay(activity: Activity, assetsPath: String = "award.mp4", rewardTips: String) {
        rewardTv.text = rewardTips
        animPlayerView.startPlay(activity.assets, assetsPath)
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        Log.e("dz", "VAP动画播放onFailed失败errorType = $errorType")
        // Posted so the window is removed from the view's message queue rather than inside the
        // player callback.
        post {
            weakActivity?.get()?.windowManager?.removeView(this@LiveAwardAnimLinearLayout)
        }
    }

    override fun onVideoStart() {
        Log.e("dz", "onVideoStart" + System.currentTimeMillis())
        // View changes are posted through the view's handler to the UI thread; clearAnimation
        // stops any fade left from an earlier run before the dim layer is shown again.
        handler.post {
            rewardDimBgView.clearAnimation()
            rewardDimBgView.visibility = View.VISIBLE
            rewardTv.visibility = View.VISIBLE
        }
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

    }

    override fun onVideoComplete() {
        Log.e("dz", "onVideoComplete " + System.currentTimeMillis())
        handler.post {
            // The fake image is shown at the moment the video ends so the hand-off looks seamless
            // before it animates.
            playerImageFakeView.visibility = View.VISIBLE
            // 创建一个AnimationSet来同时执行缩放、位移和透明度动画
            val animationSet = AnimationSet(false)
            animationSet.duration = translateDuration.toLong()
            animationSet.repeatCount = 0
            animationSet.fillAfter = false

            // 添加缩放动画
            val scaleAnimation = ScaleAnimation(
                1f, 0.3f, 1f, 0.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animationSet.addAnimation(scaleAnimation)

            // 添加位移动画
            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.45f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -0.45f
            )
            animationSet.addAnimation(translateAnimation)

            // 添加透明度动画
            val alphaAnimation = AlphaAnimation(1.0f, 0.1f)
            animationSet.addAnimation(alphaAnimation)

            // 为动画集合添加监听器
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                // fillAfter is false, so the image would snap back at full size; it is hidden
                // first, then the whole window is removed.
                override fun onAnimationEnd(animation: Animation) {
                    playerImageFakeView.visibility = View.INVISIBLE
                    //移除当前window
                    weakActivity?.get()?.windowManager?.apply {
                        removeView(this@LiveAwardAnimLinearLayout)
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            playerImageFakeView.startAnimation(animationSet)

            // 结束动画时，去掉蒙层
            if (rewardDimBgView.visibility != View.VISIBLE) {
                return@post
            }
            // Fades from 1.0 to 0.0 over the same 1000 ms as the image.
            val dimAlphaAnimation = AlphaAnimation(1.0f, 0.0f)
            dimAlphaAnimation.duration = translateDuration.toLong()
            dimAlphaAnimation.repeatCount = 0
            dimAlphaAnimation.fillAfter = false

            dimAlphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    rewardDimBgView.visibility = View.GONE
                    rewardTv.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            rewardDimBgView.startAnimation(dimAlphaAnimation)
            // One animation instance drives both views, and its end listener hides both the dim
            // layer and the tip.
            rewardTv.startAnimation(dimAlphaAnimation)
        }
    }

    override fun onVideoDestroy() {
        Log.e("dz", "onVideoDestroy " + System.currentTimeMillis())
    }
}
