/*
 * Binds purchased question-bank items into the shared learning-resource row. Finished banks show
 * an accuracy ring and an accuracy prefix before the question count. getStatusText picks the
 * status label, with expiry taking priority over finish state. Expired rows are greyed out in the
 * same way as in CourseWareAdapter.
 */
package com.syrorio.app.ui.course.home.purchased;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ShadowUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.widget.CircleProgressBar;
import com.syrorio.app.R;
import com.syrorio.app.ui.course.home.questionbank.QuestionBankEntity;

import java.util.List;

public class QuestionBankAdapter extends BaseQuickAdapter<QuestionBankEntity.QuestionStoreBean, BaseViewHolder> {
    public QuestionBankAdapter(@Nullable List<QuestionBankEntity.QuestionStoreBean> data) {
        super(R.layout.course_item_learning_res_child, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuestionBankEntity.QuestionStoreBean item) {

        ShadowUtils.apply(helper.getView(R.id.root), new ShadowUtils.Config()
                .setShadowRadius(ConvertUtils.dp2px(8))
                .setShadowColor(ColorUtils.getColor(R.color.gray_f8))
                .setShadowSize(ConvertUtils.dp2px(4)));

        int finishStatus = item.getFinish_status();//0-未开始 1-已完成 2-未完成
        int expiredFlag = item.getExpired_flag();//过期标志 0-未过期 1-已过期
        String text = "";
        // Finished banks need accuracy to be a whole-number string, because Integer.parseInt
        // throws on a value such as "85.5". For example, accuracy "80" with 20 questions gives the
        // rate text, a spaced bar, and then the total text.
        if (finishStatus == 1) {
            ((CircleProgressBar) helper.getView(R.id.progress)).setProgress(Integer.parseInt(item.getAccuracy()));
            text += StringUtils.getString(R.string.course_question_bank_correct_rate, item.getAccuracy()) + "     |   ";
        }
        text += StringUtils.getString(R.string.course_question_bank_total, item.getQuestion_num());

        // The status is colorAccent only for a bank that is neither finished nor expired, and
        // gray_66 otherwise. The progress ring is visible only for finished banks.
        helper.setText(R.id.tv_title, item.getName()).setText(R.id.tv_text, text)
                .setTextColor(R.id.tv_status, ColorUtils.getColor(finishStatus == 1 || expiredFlag == 1 ? R.color.gray_66 : R.color.colorAccent))
                .setText(R.id.tv_status, getStatusText(finishStatus, expiredFlag))
                .setGone(R.id.progress, finishStatus == 1)
                .setTextColor(R.id.tv_text, ColorUtils.getColor(expiredFlag == 1 ? R.color.gray_99 : R.color.gray_66))
                .setTextColor(R.id.tv_title, ColorUtils.getColor(expiredFlag == 1 ? R.color
                        .gray_99 : R.color.black_1e)).setGone(R.id.line, false);
    }

    /**
     * Expiry is checked before finish state: expired 1 with finish 0 still returns the expired
     * label. A finish value outside 0 to 2, such as 3, returns an empty string.
     */
    private String getStatusText(int finishStatus, int expiredFlag) {
        //过期标志 0-未过期 1-已过期
        if (expiredFlag == 1) {
            return StringUtils.getString(R.string.expired);
        }
        //0-未开始 1-已完成 2-未完成
        if (finishStatus == 1) {
            return StringUtils.getString(R.string.course_completed);
        } else if (finishStatus == 0) {
            return StringUtils.getString(R.string.course_start_immediately);
        } else if (finishStatus == 2) {
            return StringUtils.getString(R.string.course_undone);
        }
        return "";
    }
}
