/*
 * Binds each question row in a list: a progress title, a score, an action button and a status
 * label, all chosen from the item's status string.
 */
package com.calritor.school.ui.course.answer

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calritor.school.R
import com.calritor.school.ui.homework.bean.QuestionInfoBean

/**
 * 描述：问题列表adapter
 */
class QuestionInfoAdapter(data: List<QuestionInfoBean>?)
    : BaseQuickAdapter<QuestionInfoBean, BaseViewHolder>(R.layout.item_question_info, data) {

    override fun convert(helper: BaseViewHolder, item: QuestionInfoBean) {
        // Taps on btn_confirm reach the adapter's child-click listener instead of the row click.
        helper.addOnClickListener(R.id.btn_confirm)
        // Answered 3 of 10 in "Unit 1" gives "(3/10)Unit 1". Status "1" shows the score in red,
        // with null read as 0. Other statuses show a grey "--". Status "0" labels the button
        // answer-now and every other status labels it see. tvStatus is hidden only for status "2".
        helper.setText(R.id.tvTitle, "(${item.answeredNum}/${item.questionNum})${item.name}")
            .setTextColor(
                R.id.tvScore, ContextCompat.getColor(mContext,
                    if (item.status == "1") R.color.red_fd else R.color.grey_65))
            .setText(R.id.tvScore, if (item.status == "1") (item.score ?: 0).toString() else "--")
            .setText(R.id.btn_confirm,
                    if (item.status == "0") mContext.getString(R.string.course_details_answer_now)
                    else mContext.getString(R.string.course_details_see))
            .setGone(R.id.tvStatus, item.status == "2")
    }
}
