/*
 * Binds each lesson to a calendar list row: course and lesson names, an HH:mm start-end range from
 * the live times, and a status button whose label follows onlive_status. Only status 2 is drawn as
 * active, in main blue with white text and a blue side bar, and every other value, including
 * unknown ones, uses gray. The status button is registered as a child click target, handled by
 * CourseCalendarActivity.
 */
package com.syrorio.app.ui.course.calendar;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrorio.app.R;
import com.syrorio.app.ui.course.details.outline.CourseOutlineListEntity;

/**
 * 日历课程
 */
public class CourseCalendarAdapter extends BaseQuickAdapter<CourseOutlineListEntity, BaseViewHolder> {

    public CourseCalendarAdapter() {
        super(R.layout.course_item_calendar);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseOutlineListEntity item) {
        String btnText = "";
        // Starts as 2 (active) and only the onlive_status 2 branch keeps it; every other branch
        // sets 1 (inactive).
        int status = 2;
        if (item.getOnlive_status() == 1) {
            //即将开课
            btnText = StringUtils.getString(R.string.course_details_course_not_at_the);
            status = 1;
        } else if (item.getOnlive_status() == 2) {
            //立即进入
            btnText = StringUtils.getString(R.string.course_start_immediately);
        } else if (item.getOnlive_status() == 3) {
            //录制中
            btnText = StringUtils.getString(R.string.course_details_course_recording);
            status = 1;
        } else if (item.getOnlive_status() == 4) {
            //已结束
            btnText = StringUtils.getString(R.string.course_completed);
            status = 1;
        } else if (item.getOnlive_status() == 5) {
            btnText = StringUtils.getString(R.string.course_details_course_absent);
            status = 1;
        } else {
            // Unknown status values get an empty label and the inactive style.
            status = 1;
        }

        // Begin and end times are epoch milliseconds formatted as HH:mm.
        holder.setText(R.id.tv_course_name,item.getCourse_name())
                .setText(R.id.tv_lesson_name,item.getName())
                .setText(R.id.tv_time,TimeUtils.millis2String(item.getOnlive_begin_time(),"HH:mm")
                        + "-" +
                        TimeUtils.millis2String(item.getOnlive_end_time(),"HH:mm"))
                .setTextColor(R.id.btn_status,ColorUtils.getColor(
                        status == 1 ? R.color.gray_33 : R.color.white
                ))
                .setText(R.id.btn_status,btnText)
                .setBackgroundColor(R.id.btn_status,ColorUtils.getColor(
                        status == 1 ? R.color.gray_f2 : R.color.main_blue
                ))
                .setBackgroundColor(R.id.view,ColorUtils.getColor(
                        status == 1 ? R.color.gray_99 : R.color.main_blue
                ))
                .addOnClickListener(R.id.btn_status);

    }
}
