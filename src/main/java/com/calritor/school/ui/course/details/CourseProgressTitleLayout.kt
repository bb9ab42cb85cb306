/*
 * Builds a horizontal step indicator of up to three course steps (video, ware, question), each
 * shown as a text label with line views between and around them. initView is the only entry point:
 * it filters the steps by their contains flags, turns each progress into a completed flag and a
 * title, then rebuilds every child through createAndAddLabelView and createAndAddLineView. The
 * last arguments are cached in fields so that repeating a call with identical inputs leaves the
 * existing children untouched.
 */
package com.calritor.school.ui.course.details

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.R

import net.mikaelzero.mojito.tools.CommonExt

class CourseProgressTitleLayout : LinearLayout {

    /**
     * The progress fields hold the arguments of the last build, and hadInited stays false until
     * the first build, so the first initView call always rebuilds.
     */
    private var lastVideoProgress = 0
    private var lastWareProgress = 0
    private var lastQuestionProgress = 0
    private var hadInited = false
    /**
     * The list order is containsVideo, containsWare, containsQuestion, showTitle, isInDialog, and
     * the equality check compares it element by element.
     */
    private var lastFlags = listOf<Boolean>()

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
        showTitle: Boolean = false,
        isInDialog: Boolean = false
    ) {
        //如果已经初始化完毕，且进度完全一致，直接返回
        if (hadInited
            && lastVideoProgress == videoProgress
            && lastWareProgress == wareProgress
            && lastQuestionProgress == questionProgress
            && lastFlags == listOf(containsVideo, containsWare, containsQuestion, showTitle, isInDialog)
        ) {
            return
        }

        // The three progress values, the contains flags, showTitle and isInDialog are all compared
        // before the children are rebuilt.
        hadInited = true
        // State is recorded before the early return for zero steps, so repeating a call where
        // every contains flag is false also returns early and the view stays empty.
        lastFlags = listOf(containsVideo, containsWare, containsQuestion, showTitle, isInDialog)
        lastVideoProgress = videoProgress
        lastWareProgress = wareProgress
        lastQuestionProgress = questionProgress

        // Every build appends new children, so the old ones must be cleared first or steps would
        // pile up.
        removeAllViews()

        // Both lists stay parallel because each included step adds one entry to each, in video,
        // ware, question order. Index 0 is therefore the first included step, not always the video
        // step.
        val progresses = mutableListOf<Boolean>()
        val titles = mutableListOf<String>()

        if (containsVideo) {
            // Only a progress of exactly 1 counts as complete; 0 or 2 both give false.
            progresses.add(videoProgress == 1)
            titles.add(
                if (showTitle) {
                    context.resources.getString(R.string.course_step_video)
                } else {
                    if (videoProgress == 1)
                        context.resources.getString(R.string.complete)
                    else
                        context.resources.getString(R.string.undone)
                }
            )
        }

        if (containsWare) {
            progresses.add(wareProgress == 1)
            titles.add(
                context.resources.getString(
                    if (showTitle) R.string.course_step_ware
                    else if (wareProgress == 1) R.string.complete else R.string.undone
                )
            )
        }

        if (containsQuestion) {
            progresses.add(questionProgress == 1)
            titles.add(
                context.resources.getString(
                    if (showTitle) R.string.course_step_qa
                    else if (questionProgress == 1) R.string.complete else R.string.undone
                )
            )
        }

        // With no included step, the view is left empty after the earlier removeAllViews.
        if (progresses.size == 0) return


        // 按步骤数量排列标签和连接线
        when (progresses.size) {
            3 -> {
                createAndAddLabelView(
                    complete = progresses[0],
                    title = titles[0],
                    showTitle = showTitle,
                    stepSize = progresses.size,
                    isInDialog = isInDialog
                )
                // For example, with video and question done but ware not, progresses is [true,
                // false, true], so this line gets true and the next one gets false.
                createAndAddLineView(1, complete = progresses[0] && (progresses[1] || progresses[2]))
                createAndAddLineView(1, complete = progresses[1])
                createAndAddLabelView(
                    complete = progresses[1],
                    title = titles[1],
                    showTitle = showTitle,
                    stepSize = progresses.size,
                    isInDialog = isInDialog
                )
                createAndAddLineView(1, complete = progresses[1])
                createAndAddLineView(1, complete = progresses[2])
                createAndAddLabelView(
                    complete = progresses[2],
                    title = titles[2],
                    showTitle = showTitle,
                    stepSize = progresses.size,
                    isInDialog = isInDialog
                )
            }
            2 -> {
                createAndAddLineView(0, complete = progresses[0])
                createAndAddLabelView(
                    complete = progresses[0],
                    title = titles[0],
                    showTitle = showTitle,
                    stepSize = progresses.size,
                    isInDialog = isInDialog
                )
                // The middle line is complete only when both steps are; [true, false] gives false
                // here.
                createAndAddLineView(1, complete = progresses[0] && progresses[1])
                createAndAddLabelView(
                    complete = (progresses[1]),
                    title = titles[1],
                    showTitle = showTitle,
                    stepSize = progresses.size,
                    isInDialog = isInDialog
                )
                createAndAddLineView(2, complete = progresses[1])
            }
            else -> {
                createAndAddLineView(0, complete = progresses[0])
                createAndAddLabelView(
                    complete = progresses[0],
                    title = titles[0],
                    showTitle = showTitle,
                    stepSize = progresses.size,
                    isInDialog = isInDialog
                )
                createAndAddLineView(2, complete = progresses[0])
            }
        }
    }

    /**
     * Every line view has width 0 and weight 1, so all lines share the width the labels leave over
     * equally. Its height comes from CommonExt.dp2px(this, 9), and the default -20 margins, set as
     * raw layout margins, make each line overlap its neighbours.
     */
    private fun createAndAddLineView(
        position: Int,
        complete: Boolean = false,
        leftMargin: Int = -20,
        rightMargin: Int = -20
    ) {
        val lineView = View(context)
        val lp = LayoutParams(
            0,
            CommonExt.dp2px(this, 9), 1f
        ).apply {
            this.leftMargin = leftMargin
            this.rightMargin = rightMargin
        }
        addView(lineView, lp)
    }

    private fun createAndAddLabelView(
        complete: Boolean = false,
        title: String,
        showTitle: Boolean = false,
        stepSize: Int = 3,
        isInDialog: Boolean = false
    ) {
        val labelView = TextView(context)
            .apply {
                text = title
                gravity = Gravity.CENTER_HORIZONTAL
                // Step names use a fixed grey at 15sp; status text is blue_400 when complete,
                // otherwise gray_99, at 12sp.
                if (showTitle) {
                    setTextColor(ColorUtils.getColor(R.color.grey_800))
                    setTextSize(COMPLEX_UNIT_SP, 15f)
                } else {
                    setTextColor(ColorUtils.getColor(if (complete) R.color.blue_400 else R.color.gray_99))
                    setTextSize(COMPLEX_UNIT_SP, 12f)
                }
            }

        // Inside a dialog labels always wrap their text. Outside it, language type 3 gets a fixed
        // 90dp width; other languages get 74dp for three steps and wrap content for fewer.
        val lp = if (!isInDialog) {
            if (AppLanguageUtils.getLanguageType() == 3) {
                if (stepSize == 3) {
                    LayoutParams(CommonExt.dp2px(this, 90), LayoutParams.WRAP_CONTENT)
                } else {
                    LayoutParams(CommonExt.dp2px(this, 90), LayoutParams.WRAP_CONTENT)
                }
            } else {
                if (stepSize == 3) {
                    LayoutParams(CommonExt.dp2px(this, 74), LayoutParams.WRAP_CONTENT)
                } else {
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }
            }
        } else {
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
        // Labels carry no weight, so they keep the width set above while the weighted lines take
        // up the remaining space.
        addView(labelView, lp)
    }

}
