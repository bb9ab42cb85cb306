/*
 * Binds one outline row per CourseOutlineListEntity into the course_item_outline layout, with two
 * branches chosen by type. Type 1 rows show a schedule or a fixed status text, plus a status icon
 * chosen from onlive_status. All other rows show a release time or a total-duration text, an
 * optional remaining-views count, and either a status icon or a circular progress ring. Label
 * strings and one bordered, rounded background are loaded once per adapter and reused for every
 * row. The courseware button is shown only for rows that carry courseware entries, and its taps
 * reach whoever registered as the adapter's child-click listener.
 */
package com.syrorio.app.ui.course.details.outline;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.CircleProgressBar;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;

public class CourseOutlineAdapter extends BaseQuickAdapter<CourseOutlineListEntity, BaseViewHolder> {
    /**
     * Singular and plural unit labels are read once when the adapter is built; the duration text
     * picks between them per row.
     */
    private final String hour = StringUtils.getString(R.string.hour);
    private final String hours = StringUtils.getString(R.string.hours);
    private final String minute = StringUtils.getString(R.string.minute);
    private final String minutes = StringUtils.getString(R.string.minutes);
    /**
     * One gray-bordered rounded background, built once and handed to each courseware TextView that
     * has none yet.
     */
    private final Drawable drawable = new DrawableBuilder()
                                                 .line(ColorUtils.getColor(R.color.gray_97))
                                                 .corner()
                                                 .build();

    public CourseOutlineAdapter() {
        super(R.layout.course_item_outline);
    }

    /**
     * Rows are recycled, so every view whose content depends on the item is written on each call,
     * including resets of views that only some rows use.
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseOutlineListEntity item) {
        helper.getAdapterPosition();
        int finishStatus = item.getFinish_status();
        // Clear the remaining-views text and hide its divider first; only open non-type-1 rows
        // with a viewing_num turn them back on, so a recycled holder cannot keep a previous row's
        // count.
        helper.setText(R.id.tv_watch_time, "");
        helper.setVisible(R.id.line, false);

        int type = item.getType();
        // True when the item has at least one courseware entry; decides below whether the
        // courseware button is shown.
        boolean init = CollectionUtils.isNotEmpty(item.getCourseware_infos());
        if (type == 1) {
            Integer onlieStatus = item.getOnlive_status();
            // Statuses 5 and 3 replace the schedule with fixed texts; any other status shows the
            // session time.
            if (onlieStatus == 5) {
                helper.setText(R.id.tv_date_time, StringUtils.getString(R.string.course_teacher_absence));
            } else if (onlieStatus == 3) {
                helper.setText(R.id.tv_date_time, StringUtils.getString(R.string.course_course_recording));
            } else {
                long onlineBeginTime = item.getOnlive_begin_time();
                long onlineEndTime = item.getOnlive_end_time();
                // Builds the begin date, the weekday in English or Chinese depending on the app
                // language, then the begin and end clock times joined by a dash; both times are
                // read as epoch milliseconds.
                helper.setText(R.id.tv_date_time,
                        TimeUtils.millis2String(onlineBeginTime, "yyyy-MM-dd")
                                + (AppLanguageUtils.Companion.isEnglish(null) ? TimeUtils.getUSWeek(onlineBeginTime) : TimeUtils.getChineseWeek(onlineBeginTime))
                                + TimeUtils.millis2String(onlineBeginTime, "HH:mm")
                                + "-"
                                + TimeUtils.millis2String(onlineEndTime, "HH:mm"));
            }
        } else {
            int duration = item.getRecord_duration();
            // open_flag 0 shows the release time as month-day hour:minute inside the
            // shop_lesson_released text instead of a duration.
            if (item.getOpen_flag() == 0) {
                helper.setText(R.id.tv_date_time,
                        StringUtils.getString(R.string.shop_lesson_released,
                        TimeUtils.millis2String(item.getRelease_time(), TimeUtils.getSafeDateFormat("MM-dd HH:mm"))));
            } else {
                StringBuilder durationBuilder = new StringBuilder();
                durationBuilder.append(StringUtils.getString(R.string.shop_details_lesson_total))
                        .append(" ");
                // record_duration is split as seconds: for 5430, hour = 5430 / 3600 = 1 and minute
                // = (5430 / 60) % 60 = 30, giving the total label, "1", the singular hour label,
                // "30" and the plural minute label; leftover seconds are dropped.
                int hour = duration / (60 * 60);
                durationBuilder.append(hour)
                        .append(" ")
                        .append(hour > 1 ? hours : this.hour)
                        .append(" ");
                int minute = (duration / 60) % 60;
                durationBuilder.append(minute)
                        .append(" ")
                        .append(minute > 1 ? minutes : this.minute);
                helper.setText(R.id.tv_date_time, durationBuilder.toString());

                // A null viewing_num leaves the cleared text and hidden divider from the reset
                // above.
                if (item.getViewing_num() != null) {
                    helper.setText(R.id.tv_watch_time, StringUtils.getString(R.string.course_remaining,
                            item.getViewing_num()));
                    helper.setVisible(R.id.line, true);
                }
            }
        }

        // Default icon when no case below matches, e.g. a type 1 row with onlive_status 2, or an
        // open, unfinished row with no video progress.
        int id = R.drawable.ic_course_not_learning;
        if (type == 1) {
            Integer onlieStatus = item.getOnlive_status();
            // Status 1 shows the not-started icon only while into_status is false; with
            // into_status true the default icon stays.
            if (onlieStatus == 1 && !item.isInto_status()) {
                id = R.drawable.ic_course_not_started;
            } else if (onlieStatus == 4) {
                id = R.drawable.ic_course_status_complete;
            } else if (onlieStatus == 5) {
                id = R.drawable.ic_course_absence;
            } else if (onlieStatus == 3) {
                id = R.drawable.ic_course_recording;
            }
        } else if (item.getOpen_flag() == 0) {
            id = R.drawable.ic_course_not_started;
        } else if (finishStatus == 1) {
            id = R.drawable.ic_course_status_complete;
        } else {
            // Started, unfinished videos get the progress ring instead of an icon; id 0 clears the
            // image resource.
            if (item.getVideo_progress() != 0) {
                CircleProgressBar pb = helper.getView(R.id.progress);
                Integer percent = item.getViewed_percent();
                // Clamps the percent before it reaches the ring: null becomes 0 and 130 becomes
                // 100.
                percent = percent == null ? 0 : percent > 100 ? 100 : percent;
                pb.setProgress(percent);
                id = 0;
            }
        }

        // Requires a positive progress on an unfinished non-type-1 row; this flag alone toggles
        // the ring and the status icon, so exactly one of them is shown.
        boolean visiblePb = (finishStatus != 1 && type != 1 && item.getVideo_progress() > 0);
        TextView tv = helper.getView(R.id.tv_course_ware);
        // Recycled TextViews keep their background, so it is assigned only once per view.
        if (tv.getBackground() == null) {
            tv.setBackground(drawable);
        }
        // setGone shows the view when the flag is true and removes it from layout otherwise;
        // addOnClickListener routes taps on the courseware button to the adapter's child-click
        // listener.
        helper.setGone(R.id.progress, visiblePb)
              .setGone(R.id.iv_status, !visiblePb)
              .setImageResource(R.id.iv_status, id)
              .setText(R.id.tv_title, item.getName())
              .setGone(R.id.tv_course_ware, init)
              .addOnClickListener(R.id.tv_course_ware);
    }
}
