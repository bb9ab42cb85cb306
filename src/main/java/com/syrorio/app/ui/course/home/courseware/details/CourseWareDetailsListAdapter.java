package com.syrorio.app.ui.course.home.courseware.details;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;

/**
 * Rows for the files of one store, each showing only its title.
 */
public class CourseWareDetailsListAdapter extends BaseQuickAdapter<CourseWareDetailsListEntity, BaseViewHolder> {

    /**
     * One rounded white drawable is built per adapter; each row's name view gets its own copy of it
     * as background.
     */
    private final Drawable bg = new DrawableBuilder()
            .fill(Color.WHITE)
            .corner(8)
            .build();

    public CourseWareDetailsListAdapter() {
        super(R.layout.course_item_course_ware_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseWareDetailsListEntity item) {
        helper.getView(R.id.tv_course_ware_name).setBackground(bg.getConstantState().newDrawable());
        helper.setText(R.id.tv_course_ware_name, item.getTitle());
    }
}
