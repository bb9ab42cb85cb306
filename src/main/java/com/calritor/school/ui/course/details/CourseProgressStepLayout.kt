/*
 * Draws a horizontal step indicator with one circle per included step (video, ware, question),
 * joined by weighted line segments. initView stores its inputs and rebuilds the children only when
 * an input changed. A step counts as complete only when its progress equals 1. Lines and circles
 * switch between selected and unselected drawables. Negative margins make the lines overlap the
 * circles, and a negative z keeps the circles underneath.
 */
package com.calritor.school.ui.course.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.calritor.school.R
import net.mikaelzero.mojito.tools.CommonExt

class CourseProgressStepLayout : LinearLayout {

    /**
     * These are the inputs of the last rebuild, compared on the next initView call. hadInited
     * stays false until the first rebuild, so the first call is never skipped.
     */
    private var lastVideoProgress: Int = 0
    private var lastWareProgress: Int = 0
    private var lastQuestionProgress: Int = 0
    private var lastContainsVideo = false
    private var lastContainsWare = false
    private var lastContainsQuestion = false
    private var hadInited = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )


    fun initView(
        videoProgress: Int,
        wareProgress: Int,
        questionProgress: Int,
        containsVideo: Boolean,
        containsWare: Boolean,
        containsQuestion: Boolean,
    ) {
        // The three progress values and the contains flags are compared; if all match, the old
        // views are kept.
        if (hadInited && (lastVideoProgress == videoProgress) && (lastWareProgress == wareProgress) && (lastQuestionProgress == questionProgress)
            && (lastContainsVideo == containsVideo) && (lastContainsWare == containsWare) && (lastContainsQuestion == containsQuestion)
        ) {
            return
        }
        hadInited = true
        lastVideoProgress = videoProgress
        lastWareProgress = wareProgress
        lastQuestionProgress = questionProgress
        lastContainsVideo = containsVideo
        lastContainsWare = containsWare
        lastContainsQuestion = containsQuestion
        // Every path below appends a fresh set of views. An empty list ends up with no children at
        // all.
        removeAllViews()
        // Holds one entry per included step, in video, ware, question order. For example, video 1,
        // ware 0 and no question gives [true, false].
        val completeList = ArrayList<Boolean>()
        if (containsVideo) {
            completeList.add(videoProgress == 1)
        }
        if (containsWare) {
            completeList.add(wareProgress == 1)
        }
        if (containsQuestion) {
            completeList.add(questionProgress == 1)
        }
        if (completeList.size == 0) {
            return
        } else if (completeList.size == 3) {
            createAndAddCircleView(completeList[0])
            // This half-line is selected when step one is done and either later step is done. For
            // example, [true, false, true] selects it, while the next half-line stays unselected.
            createAndAddLineView(1, completeList[0] && (completeList[1] || completeList[2]))
            createAndAddLineView(1, completeList[1])
            createAndAddCircleView(completeList[1])
            // When only steps one and two are done, the half-line toward step three is unselected.
            // Otherwise it follows step two. For example, [true, true, false] ends with two
            // unselected lines before the last circle.
            if (completeList[0] && completeList[1] && !completeList[2]) {
                createAndAddLineView(1, false)
            } else {
                createAndAddLineView(1, completeList[1])
            }
            createAndAddLineView(1, completeList[2])
            createAndAddCircleView(completeList[2])
        } else if (completeList.size == 2) {
            createAndAddLineView(0, completeList[0])
            createAndAddCircleView(completeList[0])
            createAndAddLineView(1, completeList[0] && completeList[1])
            createAndAddCircleView(completeList[1])
            createAndAddLineView(2, completeList[1])
        } else {
            createAndAddLineView(0, completeList[0])
            createAndAddCircleView(completeList[0])
            createAndAddLineView(2, completeList[0])
        }
    }

    /**
     * For types 0, 1 and 2 the drawable is the same, and only the tag differs. Width 0 with weight
     * 1 makes the lines share the leftover width equally. Margins are raw pixels, so -16 overlaps
     * each neighbour by 16 px.
     */
    private fun createAndAddLineView(
        type: Int, complete: Boolean = false, leftMargin: Int = -16, rightMargin: Int = -16
    ) {
        val lineView = View(context).apply {
            when (type) {
                0, 1, 2 -> {
                    background = context.getDrawable(
                        if (complete) R.drawable.course_step_line_select else R.drawable.course_step_line_unselect
                    )
                }
            }
        }
        // 创建 LayoutParams
        val lineParams = LayoutParams(
            0, CommonExt.dp2px(this, 9), 1f  // weight 设置为 1，表示平分
        ).apply {
            this.leftMargin = leftMargin
            this.rightMargin = rightMargin
        }
        // 添加到 LinearLayout 中
        addView(lineView, lineParams)
        lineView.tag = type + 20  // 自定义 tag 为 z-index 作用
    }

    private fun bringLineViewsToFront() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            val zIndex = childView.tag
            if (zIndex != null) {
                if ((zIndex as Int) >= 20) {
                    childView.bringToFront()
                }
            }
        }
    }

    private fun createAndAddCircleView(complete: Boolean = false) {
        val circleView = ImageView(context).apply {
            background = context.getDrawable(
                if (complete) R.drawable.course_step_circle_select else R.drawable.course_step_circle_unselect
            )
        }
        val circleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // 添加到 LinearLayout 中
        addView(circleView, circleParams)
        // A z of -1 draws the circle beneath the lines, which keep the default z of 0.
        circleView.z = -1f
    }
}
