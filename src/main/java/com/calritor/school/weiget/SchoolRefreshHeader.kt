/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout: a centred horizontal row holding a
 * Lottie animation and a small caption. As the user drags, the layout reports state changes to
 * onStateChanged. The pulling and release states show the release caption with the animation
 * paused. The refreshing state switches the caption to loading and starts the looping animation.
 * Most other layout callbacks are no-ops, and onFinish returns 500, which the layout uses as the
 * delay in milliseconds before the header closes.
 */
package com.calritor.school.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ConvertUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.calritor.school.R

class SchoolRefreshHeader : FrameLayout, RefreshHeader {

    /**
     * Both views are assigned in initView, and every constructor calls initView, so they are set
     * before any layout callback can reach onStateChanged.
     */
    private lateinit var mTextView: TextView
    private lateinit var mLottieAnimationView: LottieAnimationView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


    /**
     * Builds the view tree once, reusing the same centred WRAP_CONTENT params for the animation,
     * the caption and the container itself.
     */
    private fun initView(context: Context) {
        val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER

        //容器
        val container = LinearLayoutCompat(context)
        container.gravity = Gravity.CENTER
        container.orientation = LinearLayout.HORIZONTAL

        mLottieAnimationView = LottieAnimationView(context)
        // With infinite repeats and REVERSE mode, the animation plays forward and then backward
        // continuously for as long as it runs.
        mLottieAnimationView.repeatCount = LottieDrawable.INFINITE
        mLottieAnimationView.repeatMode = LottieDrawable.REVERSE
        mLottieAnimationView.setAnimation(R.raw.school_loading)
        // The animation is loaded paused so it stays still until the Refreshing state starts it.
        mLottieAnimationView.pauseAnimation()
        container.addView(mLottieAnimationView, lp)

        mTextView = TextView(context)
        mTextView.textSize = 12f
        mTextView.setTextColor(ContextCompat.getColor(context, R.color.grey_500))
        mTextView.setText(R.string.release_refresh)
        container.addView(mTextView, lp)

        addView(container, lp)

        // Gives the header at least 60dp of height, converted to pixels for the current screen,
        // even if its content is shorter.
        minimumHeight = ConvertUtils.dp2px(60f)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move along with the pulled content instead of staying fixed
        // or being stretched.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(@ColorInt vararg colors: Int) = Unit

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) = Unit

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) = Unit

    override fun onReleased(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) = Unit

    override fun onStartAnimator(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) = Unit

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 500

    /**
     * Horizontal drag is reported as unsupported, so onHorizontalDrag is left empty.
     */
    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) = Unit

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Only these three states are handled; any other state leaves the current caption and
        // animation as they are.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                mTextView.setText(R.string.release_refresh)
                mLottieAnimationView.pauseAnimation()
            }
            RefreshState.ReleaseToRefresh -> {
                mTextView.setText(R.string.release_refresh)
                mLottieAnimationView.pauseAnimation()
            }
            RefreshState.Refreshing -> {
                mTextView.setText(R.string.loading)
                mLottieAnimationView.playAnimation()
            }
            else -> {}
        }
    }
}
