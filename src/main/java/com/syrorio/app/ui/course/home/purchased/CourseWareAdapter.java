/*
 * Binds purchased courseware items into the row layout it shares with QuestionBankAdapter.
 * Courseware has no progress or status, so those views and the divider are hidden. Each row shows
 * only the name and the item count, greyed out when the item has expired.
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
import com.syrorio.app.R;
import com.syrorio.app.ui.course.home.courseware.CourseWareEntity;

import java.util.List;

/**
 * <pre>
 * desc   : 课件
 * </pre>
 */
public class CourseWareAdapter extends BaseQuickAdapter<CourseWareEntity.CourseWareStoreBean, BaseViewHolder> {
    public CourseWareAdapter(@Nullable List<CourseWareEntity.CourseWareStoreBean> data) {
        super(R.layout.course_item_learning_res_child, data);
    }

    /**
     * The shadow is applied again on every bind, because recycled rows reuse the same root view.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseWareEntity.CourseWareStoreBean item) {
        //设置阴影
        ShadowUtils.apply(helper.getView(R.id.root), new ShadowUtils.Config()
                .setShadowRadius(ConvertUtils.dp2px(8))
                .setShadowColor(ColorUtils.getColor(R.color.gray_f8))
                .setShadowSize(ConvertUtils.dp2px(4)));

        // With setGone(id, false) the view is hidden. Expired_flag 1 turns both texts gray_99;
        // otherwise the title is black_1e and the count text gray_66.
        helper.setText(R.id.tv_title, item.getName())
                .setGone(R.id.progress, false)
                .setGone(R.id.tv_status, false)
                .setText(R.id.tv_text, StringUtils.getString(R.string.course_ware_total, item.getAmount()))
                .setTextColor(R.id.tv_text, ColorUtils.getColor(item.getExpired_flag() == 1 ?
                        R.color.gray_99 : R.color.gray_66))
                .setTextColor(R.id.tv_title, ColorUtils.getColor(item.getExpired_flag() == 1 ? R
                        .color.gray_99 : R.color.black_1e))
                .setGone(R.id.line, false);

    }

}
