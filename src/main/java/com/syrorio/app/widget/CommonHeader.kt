/*
 * A pull-to-refresh header for SmartRefreshLayout: a white frame with a centered refresh icon that
 * spins while a refresh runs. Each constructor calls initView, which adds the icon and prepares a
 * one-second, endlessly repeating linear rotation about its center. The layout calls
 * onStartAnimator to start the spin and onFinish to stop it; the 500 returned from onFinish is the
 * delay in milliseconds before the header closes. The drag, release, color and animator-update
 * callbacks are empty, and the header reports the Translate spinner style.
 */
package com.syrorio.app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.syrorio.app.R

@Suppress("UNUSED_PARAMETER")
class CommonHeader : FrameLayout, RefreshHeader, ValueAnimator.AnimatorUpdateListener {
    /**
     * Both lateinit fields are assigned in initView, which every constructor calls, so they are
     * set before any refresh callback runs.
     */
    private lateinit var mProgressView: ImageView

    private lateinit var mRotateAnimation: RotateAnimation

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        mProgressView = ImageView(context)
        mProgressView.setImageResource(R.drawable.ic_refresh_view)
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        // Turns 0 to 360 degrees around the icon's own center (0.5 of its width and height).
        mRotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        mRotateAnimation.duration = 1000L
        mRotateAnimation.interpolator = LinearInterpolator()
        mRotateAnimation.repeatCount = Animation.INFINITE
        mRotateAnimation.repeatMode = Animation.RESTART
        addView(mProgressView, params)
        // Gives the header a height of at least 60dp even though the icon is wrap_content.
        minimumHeight = ConvertUtils.dp2px(60f)
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    /**
     * Runs the prepared rotation; because repeatCount is INFINITE it keeps spinning until onFinish
     * clears it.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        mProgressView.startAnimation(mRotateAnimation)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        mProgressView.clearAnimation()
        // After clearing the animation, the icon rests at its unrotated angle while the layout
        // waits 500 ms.
        return 500
    }

    override fun getView(): View {
        return this
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // Only the Refreshing state touches visibility; other states leave the icon as it is.
            RefreshState.Refreshing -> mProgressView.visibility = VISIBLE
            else -> {}
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    /**
     * Declines horizontal drag, which matches the empty onHorizontalDrag.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }
}
