/*
 * Binds one homework row in the course-details list. It keeps the hosting CourseDetailsActivity as
 * its context so a tap can set that activity's flag before the question web page opens.
 * onBindViewHolder fills in the title, answer button, score, tip and completion label from a
 * Homework item. Most choices depend on the string courseStatus: "0" selects answering and "1"
 * allows the score to be shown. A tap on the answer button builds a query URL and starts
 * CourseWholeQAWebActivity with it.
 */
package com.calritor.school.ui.course.details.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.visible
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.ItemCourseDetailsHomeworkBinding
import com.calritor.school.ui.course.bean.Homework
import com.calritor.school.ui.course.details.CourseDetailsActivity
import com.calritor.school.ui.course.details.CourseWholeQAWebActivity
import com.calritor.school.weiget.multitype.ItemViewBinder

/**
 * 作业
 */

class HomeworkItemViewBinder(val context: CourseDetailsActivity) :
    ItemViewBinder<Homework, HomeworkItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_course_details_homework, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Homework) {
        // The title adds the finished and total question counts: finishQuestionNum 3 and
        // questionNum 5 give the topic string followed by "(3/5)".
        holder.mBinding.tvClassworkName.text = context.resources.getString(R.string.course_details_topic)+
                "(${item.finishQuestionNum}/${item.questionNum})"
        with(holder.mBinding.btnAnswer) {
            // Enabled follows item.available. The label is picked only when the button is enabled:
            // courseStatus "0" gives answer-now, and any other value gives see.
            isEnabled = item.available
            if (isEnabled) {
                if (item.courseStatus == "0") {
                    holder.mBinding.btnAnswer.setText(R.string.course_details_answer_now)
                } else {
                    holder.mBinding.btnAnswer.setText(R.string.course_details_see)
                }
            }
        }
        // Only courseStatus "1" shows a real score, in red_fd, and a null score then shows as "0".
        // Any other status shows "--" in grey_65.
        val canShowScore = item.courseStatus == "1"
        val color =
            ContextCompat.getColor(context, if (canShowScore) R.color.red_fd else R.color.grey_65)
        val score = if (canShowScore) {
            item.score ?: 0
        } else {
            "--"
        }.toString()
        with(holder.mBinding.tvScore) {
            text = score
            setTextColor(color)
        }
        holder.mBinding.tvStatus.gone(item.courseStatus == "2")

        // The listener is set on each bind, so the tap uses the current item. The activity flag is
        // set before the web page is launched.
        holder.mBinding.btnAnswer.setOnClickListener {
            context.currentIsPushToHomeWorkViewController = true
            // courseStatus "0" opens the answer page and any other value opens the detail page.
            // Both get the same query with the task type, both ids, the user token and the
            // language type.
            var url = if (item.courseStatus == "0") {
                Const.QUESTION_ANSWER
            } else {
                Const.QUESTION_DETAIL
            }
            url = "$url?task_type=course&id=${item.id}&task_id=${item.taskId}&token=${SchoolUserManager.getToken()}&languageType=${AppLanguageUtils.getLanguageType()}"
            // The log keeps only the part before "&token=", so the token and the language type
            // after it never reach the log.
            LogUtils.d("CourseAnswerBottomDialog", "url: ${url.substringBefore("&token=")}")
            CourseWholeQAWebActivity.start(it.context, item.name, url, item.id, item.taskId, false)
        }
        // A tipsStringRes of 0 means there is no tip: the text is cleared and the view is gone.
        // Any other value is looked up as a string resource and shown.
        if (item.tipsStringRes == 0) {
            holder.mBinding.starttipsTv.setText("")
            holder.mBinding.starttipsTv.gone()
        } else {
            holder.mBinding.starttipsTv.setText(context.getString(item.tipsStringRes))
            holder.mBinding.starttipsTv.visible()
        }

        // A questionProgress of 1 or more counts as complete, so 0.5 stays undone. The label,
        // colour and background are set in both branches, so a recycled row never keeps an old
        // state.
        if (item.questionProgress >= 1) {
            holder.mBinding.statusTv.text = context.resources.getText(R.string.complete)
            holder.mBinding.statusTv.setTextColor(context.resources.getColor(R.color.gray_99))
            holder.mBinding.statusTv.setBackgroundResource(R.drawable.course_incompleted_bg)
        } else {
            holder.mBinding.statusTv.text = context.resources.getText(R.string.undone)
            holder.mBinding.statusTv.setTextColor(context.resources.getColor(R.color.blue_400))
            holder.mBinding.statusTv.setBackgroundResource(R.drawable.course_completed_bg)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBinding: ItemCourseDetailsHomeworkBinding =
            ItemCourseDetailsHomeworkBinding.bind(itemView)
    }
}
