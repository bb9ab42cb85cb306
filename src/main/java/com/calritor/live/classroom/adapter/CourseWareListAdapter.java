/*
 * Lists courseware entries as one text row each, showing only the entry's title in the
 * course_item_ware_list layout.
 */
package com.calritor.live.classroom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calritor.live.R;
import com.calritor.live.classroom.service.bean.response.CourseWareListRes;

import org.jetbrains.annotations.NotNull;

public class CourseWareListAdapter extends BaseQuickAdapter<CourseWareListRes, BaseViewHolder> {
    public CourseWareListAdapter() {
        super(R.layout.course_item_ware_list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CourseWareListRes item) {
        // The title is the only part of the entry the row uses, so nothing else needs binding
        // here.
        helper.setText(R.id.tv_course_ware_name, item.getTitle());
    }
}
