/*
 * Binds each lesson of a question bank to a row that shows a numbered title, the question total
 * and a status label. Finished lessons (finish_status 1) also show an accuracy ring and a
 * correct-rate line, and use a gray status colour. All other statuses use the accent colour.
 */
package com.syrorio.app.ui.course.details.questionbank;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.widget.CircleProgressBar;
import com.syrorio.app.R;

public class CourseDetailsQuestionBankAdapter extends BaseQuickAdapter<CourseDetailsQuestionBankRes.LessonInfoBean, BaseViewHolder> {

    public CourseDetailsQuestionBankAdapter() {
        super(R.layout.course_item_details_question_bank);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseDetailsQuestionBankRes.LessonInfoBean item) {
        // The adapter position counts header views, so under the fragment's single header the
        // first lesson gets position 1 and its title reads as the lesson label followed by "1-"
        // and the name.
        int position = helper.getAdapterPosition();
        int finishStatus = item.getFinish_status();

        @ColorInt int statusColor = ColorUtils.getColor(finishStatus == 1 ? R.color.gray_66 : R.color.colorAccent);
        // Status 1 maps to completed, 0 to start immediately, and 2 to undone; any other value
        // leaves the label empty.
        String status = finishStatus == 1 ? StringUtils.getString(R.string.course_completed) :
                finishStatus == 0 ? StringUtils.getString(R.string.course_start_immediately) :
                        finishStatus == 2 ? StringUtils.getString(R.string.course_undone) : "";

        String correctRate = "";
        if (finishStatus == 1) {
            CircleProgressBar progressBar = helper.getView(R.id.progress);
            // Accuracy must be a plain integer string such as "80", because it is parsed directly
            // into the ring's progress.
            progressBar.setProgress(Integer.parseInt(item.getAccuracy()));
            helper.setText(R.id.tv_correct_rate, StringUtils.getString(R.string.course_question_bank_correct_rate, item.getAccuracy()));
            // This separator is put in front of the question total only when the correct-rate line
            // is also shown.
            correctRate = "     |   ";
        }

        String question = correctRate + StringUtils.getString(R.string.course_question_bank_total, item.getTotal());

        helper.setText(R.id.tv_title, StringUtils.getString(R.string.course_lesson) + position + "-" + item.getName())
                .setText(R.id.tv_sum, question)
                .setTextColor(R.id.tv_status, statusColor)
                .setText(R.id.tv_status, status)
                .setGone(R.id.progress, finishStatus == 1)
                .setGone(R.id.tv_correct_rate, finishStatus == 1);
    }
}
