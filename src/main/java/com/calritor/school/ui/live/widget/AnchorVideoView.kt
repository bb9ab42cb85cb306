/*
 * Implements a draggable video window on top of SecondaryVideoView that shows the user name and
 * keeps a 1 dp padding. It can also host the local whiteboard view, filling the whole window.
 * onTouchEvent moves the window with direct layout() calls while the finger moves. On release, it
 * writes the position into FrameLayout margins so later layout passes keep it there. It needs a
 * parent that is a View using FrameLayout.LayoutParams.
 */
package com.calritor.school.ui.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.visible

/**
 * 功能: 主播显示视窗,可拖拽
 */

class AnchorVideoView : SecondaryVideoView {

    /**
     * Each constructor repeats the same setup after the superclass one.
     */
    constructor(context: Context) : super(context) {
        visible(tvUserName)
        setPadding(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visible(tvUserName)
        setPadding(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        visible(tvUserName)
        setPadding(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1))
    }

    /**
     * These hold the touch position recorded on ACTION_DOWN, in the view's own coordinates.
     */
    private var lastX: Int = 0
    private var lastY: Int = 0

    /**
     * Adds the whiteboard only once; a view still attached elsewhere is detached first, because
     * addView rejects a child that already has a parent.
     */
    fun checkAddMyWhiteBoard(myBoardView: View) {
        //增加自己的白板窗口
        if (indexOfChild(myBoardView) == -1) {
            //如果自己的白板还没有被添加过
            if (myBoardView.parent != null) {
                //如果自己的白板父布局不为空,先移除
                (myBoardView.parent as ViewGroup).removeView(myBoardView)
            }
            // The -1, -1 values are MATCH_PARENT, so the whiteboard covers the whole window.
            addView(myBoardView, ConstraintLayout.LayoutParams(-1, -1))
        }
    }

    fun removeMyWhiteBoard(myBoardView: View) {
        removeView(myBoardView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val action = event.action
        // Every event returns true, so the view keeps receiving the MOVE and UP events of the
        // gesture it started.
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                //记录按下时的位置
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastX
                val deltaY = y - lastY
                val parentView = parent as View
                var newTop = top + deltaY
                var newBottom = bottom + deltaY
                //超出边界时保持原位置
                if (newBottom > parentView.measuredHeight) {
                    newTop = top
                    newBottom = bottom
                }
                if (newTop < 0) {
                    newTop = top
                    newBottom = bottom
                }
                var newLeft = left + deltaX
                var newRight = right + deltaX
                if (newRight > parentView.measuredWidth) {
                    newLeft = left
                    newRight = right
                }
                if (newLeft < 0) {
                    newLeft = left
                    newRight = right
                }
                layout(newLeft, newTop, newRight, newBottom)
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = x - lastX
                val deltaY = y - lastY
                // Casting here throws if the parent does not use FrameLayout.LayoutParams.
                val preViewLayoutParams = layoutParams as FrameLayout.LayoutParams

                val parentView = parent as View
                // topMargin is clamped to 0 to parentHeight − height; for example, parent 800,
                // view 200 and a computed 700 give 600.
                var topMargin = top + deltaY
                if (topMargin < 0) {
                    topMargin = 0
                }

                if (topMargin > parentView.measuredHeight - measuredHeight) {
                    topMargin = parentView.measuredHeight - measuredHeight
                }

                // leftMargin gets the same clamp, 0 to parentWidth − width, on the horizontal
                // axis.
                var leftMargin = left + deltaX

                //判断是否超过左边界
                if (leftMargin < 0) {
                    leftMargin = 0
                }

                //判断是否超过右边界
                leftMargin = if (leftMargin > parentView.measuredWidth - measuredWidth) {
                    parentView.measuredWidth - measuredWidth
                } else {
                    leftMargin
                }

                //使用margin的方式设定当前视窗的布局
                preViewLayoutParams.topMargin = topMargin
                preViewLayoutParams.leftMargin = leftMargin
            }

        }
        return true
    }

}
