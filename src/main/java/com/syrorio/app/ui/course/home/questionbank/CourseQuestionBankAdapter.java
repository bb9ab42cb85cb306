/*
 * Binds each question bank product into a card with a cover image, a title and a validity line,
 * and nests a PseudoListView that lists the bank's question stores. A tap on the card's bg view is
 * reported to whichever listener the host registers. Taps on inner store rows are handled here: an
 * expired store shows a toast, and any other store opens its details screen. The inner adapter
 * turns each store's finish status and expired flag into a status label, colours, an accuracy ring
 * and a summary text.
 */
package com.syrorio.app.ui.course.home.questionbank;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ShadowUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.widget.CircleProgressBar;
import com.syrorio.app.R;
import com.syrorio.app.ui.course.home.widget.BasePseudoViewHolder;
import com.syrorio.app.ui.course.home.widget.PseudoListAdapter;
import com.syrorio.app.ui.course.home.widget.PseudoListView;
import com.syrorio.app.ui.other.QuestionBankDetailsActivity;

import java.util.List;

/**
 * 题库
 */
public class CourseQuestionBankAdapter extends BaseQuickAdapter<QuestionBankEntity, BaseViewHolder> {

    public CourseQuestionBankAdapter() {
        super(R.layout.course_item_learning_res);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBankEntity item) {
        ShadowUtils.apply(helper.getView(R.id.root), new ShadowUtils.Config()
                .setShadowRadius(ConvertUtils.dp2px(8))
                .setShadowColor(ColorUtils.getColor(R.color.gray_f8))
                .setShadowSize(ConvertUtils.dp2px(4)));
        // An expiry time of 0 means the product never expires and shows the permanent text. Any
        // other value is treated as epoch milliseconds and formatted as year-month-day hour:minute
        // inside the valid-period string.
        String text = StringUtils.getString(R.string.course_to_valid_period,
                item.getExpired_time() == 0 ? StringUtils.getString(R.string.shop_details_course_permanent) :
                        TimeUtils.millis2String(item.getExpired_time(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")));
        // Registering bg as a child-click target is what lets the hosting fragment react to taps
        // on the whole card.
        helper.setText(R.id.tv_valid_time, text)
                .setText(R.id.tv_title, item.getName())
                .setTextColor(R.id.tv_title, ColorUtils.getColor(item.getExpired_flag() == 1 ? R.color.gray_99 : R.color.black_1e))
                .addOnClickListener(R.id.bg);
        String imageUrl = item.getCover_url();
        // Without a cover URL, the error drawable is set directly and no load is started.
        if (StringUtils.isEmpty(imageUrl)) {
            helper.setImageResource(R.id.iv_cover_picture, R.drawable.ic_error);
        } else {
            // Shows the placeholder while the image loads and the error drawable if the load
            // fails.
            ImageLoader.getInstance().load(imageUrl)
                    .crossFade()
                    .skipNetCache(true)
                    .angle(ConvertUtils.dp2px(4))
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_error)
                    .into(helper.getView(R.id.iv_cover_picture));
        }
        PseudoListView pseudoListView = helper.getView(R.id.plv_learning_res_list);
        // A new inner adapter is built on every bind, so a recycled row always lists the stores of
        // the item it is currently showing.
        pseudoListView.setAdapter(new QuestionBankAdapter(mContext, item.getQuestion_store_list()));
    }


    /**
     * Adapter for the nested store rows. Its data list and context come from PseudoListAdapter and
     * are read again in onItemClick.
     */
    private static class QuestionBankAdapter extends PseudoListAdapter<QuestionBankEntity.QuestionStoreBean> {

        public QuestionBankAdapter(Context context, List<QuestionBankEntity.QuestionStoreBean> data) {
            super(context, data);
        }

        @Override
        protected void convert(BasePseudoViewHolder helper, QuestionBankEntity.QuestionStoreBean item) {
            int status = item.getFinish_status();
            int expiredFlag = item.getExpired_flag();
            String accuracy = "";
            // Only finished stores (status 1) parse the accuracy into the ring and prefix the text
            // with the correct rate and a separator. For example, accuracy "80" with 20 questions
            // yields the rate text, a bar, then the total text; other statuses show only the
            // total.
            if (status == 1) {
                ((CircleProgressBar) helper.getView(R.id.progress)).setProgress(Integer.parseInt(item.getAccuracy()));
                accuracy = StringUtils.getString(R.string.course_question_bank_correct_rate, item.getAccuracy()) + "     |   ";
            }
            String text = accuracy + StringUtils.getString(R.string.course_question_bank_total, item.getQuestion_num());
            // The status label uses the accent colour only when the store is unfinished and
            // unexpired; finished or expired stores use grey. The ring's visibility is tied to
            // status 1, the only case in which its progress is set.
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_text, text)
                    .setTextColor(R.id.tv_status, ColorUtils.getColor(status == 1 || expiredFlag == 1 ? R.color.gray_66 : R.color.colorAccent))
                    .setText(R.id.tv_status, getStatusText(status, expiredFlag))
                    .setGone(R.id.progress, status == 1)
                    .setTextColor(R.id.tv_text, ColorUtils.getColor(expiredFlag == 1 ? R.color.gray_99 : R.color.gray_66))
                    .setTextColor(R.id.tv_title, ColorUtils.getColor(expiredFlag == 1 ? R.color.gray_99 : R.color.black_1e));
        }

        @Override
        protected void onItemClick(View view, int pos) {
            // A null entry at pos is ignored, so nothing happens on that tap.
            QuestionBankEntity.QuestionStoreBean item = data.get(pos);
            if (item != null) {
                if (item.getExpired_flag() == 1) {
                    ToastUtils.showShort(R.string.exercise_expired);
                } else {
                    QuestionBankDetailsActivity.start(context, item.getId(), "", item.getName());
                }
            }
        }

        /**
         * Expired takes priority over every status, then completed; statuses 0 and 2 get their own
         * labels, and any other value yields an empty label. For example, status 1 with
         * expiredFlag 1 returns the expired text.
         */
        private String getStatusText(int status, int expiredFlag) {
            if (expiredFlag == 1) {
                return StringUtils.getString(R.string.expired);
            }
            if (status == 1) {
                return StringUtils.getString(R.string.course_completed);
            }
            //0- 未完成（未做题），1- 已完成（答对率），2- 未完成（已做题但未完成）
            if (status == 0) {
                return StringUtils.getString(R.string.course_start_immediately);
            }
            if (status == 2) {
                return StringUtils.getString(R.string.course_undone);
            }
            return "";
        }

        @Override
        protected int onBindLayoutId() {
            // Layout inflated for each nested store row.
            return R.layout.course_item_learning_res_child;
        }
    }
}
