/*
 * Shows course categories in a popup as a single-choice list, with each label taken in the app's
 * current language. The constructor stores the list and inflates the layout, and onViewCreated
 * binds that view and attaches the adapter. A tap marks only that item as selected, redraws the
 * list, and reports the localized name and the tag to the listener. setCurrentSelect selects an
 * item by id from outside, and it needs onViewCreated to have run first, because it reads the
 * adapter.
 */
package com.calritor.school.weiget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.util.AppLanguageUtils;
import com.calritor.school.R;
import com.calritor.school.databinding.CoursePopupFullCategoryBinding;
import com.calritor.school.ui.course.bean.TagModel;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class CourseCategoryPopup extends BasePopupWindow {
    private CoursePopupFullCategoryBinding mBinding;
    private CourseCategoryAdapter mAdapter;
    private List<TagModel> categoryList;

    private OnCategorySelectListener onCategorySelectListener;

    public void setOnCategorySelectListener(OnCategorySelectListener onCategorySelectListener) {
        this.onCategorySelectListener = onCategorySelectListener;
    }

    public CourseCategoryPopup(Context context, List<TagModel> categoryList) {
        super(context);
        this.categoryList = categoryList;
        setContentView(createPopupById(R.layout.course_popup_full_category));
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = CoursePopupFullCategoryBinding.bind(contentView);
        mAdapter = new CourseCategoryAdapter(categoryList);
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every item's flag is rewritten, and only the tapped position is set true, so one row
            // stays highlighted. notifyDataSetChanged then redraws all rows with their new
            // colours.
            CollectionUtils.forAllDo(mAdapter.getData(), (index, speed) -> speed.setSelected(index == position));
            mAdapter.notifyDataSetChanged();
            if (null != onCategorySelectListener) {
                String result = null;
                // Language types 1, 2 and 3 pick the cn, tc and en name. Any other value leaves
                // result null, and the listener is still called with that null.
                switch (AppLanguageUtils.Companion.getLanguageType()) {
                    case 1:
                        result = mAdapter.getData().get(position).getCn_name();
                        break;
                    case 2:
                        result = mAdapter.getData().get(position).getTc_name();
                        break;
                    case 3:
                        result = mAdapter.getData().get(position).getEn_name();
                        break;
                }
                onCategorySelectListener.onCategorySelect(result, mAdapter.getData().get(position));
            }
        });
    }

    public void setCurrentSelect(String categoryId) {
        if (categoryId == null) {
            return;
        }
        // Items are matched by id with equals. An id that matches no item clears every selection,
        // while a null id returns early and keeps the current one.
        CollectionUtils.forAllDo(mAdapter.getData(), (index, category) -> category.setSelected(category.getId().equals(categoryId)));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each row shows the same language-picked name as the click handler. The text is in the accent
     * colour when the item is selected and black otherwise, and an unknown language type sets null
     * text.
     */
    private static class CourseCategoryAdapter extends BaseQuickAdapter<TagModel, BaseViewHolder> {

        public CourseCategoryAdapter(List<TagModel> data) {
            super(R.layout.course_popup_item_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TagModel item) {
            String result = null;
            switch (AppLanguageUtils.Companion.getLanguageType()) {
                case 1:
                    result = item.getCn_name();
                    break;
                case 2:
                    result = item.getTc_name();
                    break;
                case 3:
                    result = item.getEn_name();
                    break;
            }
            helper.setTextColor(R.id.speed, ContextCompat.getColor(mContext, item.getSelected() ? R.color.colorAccent : R.color.black))
                    .setText(R.id.speed, result);
        }
    }

    /**
     * The popup fades in when shown and fades out when dismissed.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper
                .asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper
                .asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toShow();
    }

    /**
     * Receives the localized name, which can be null, together with the tapped TagModel.
     */
    public interface OnCategorySelectListener {
        void onCategorySelect(String result, TagModel tag);
    }
}
