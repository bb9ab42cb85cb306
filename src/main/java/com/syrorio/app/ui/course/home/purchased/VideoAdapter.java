/*
 * Binds each purchased course entry into a card row with a shadow, the course name, a
 * learning-progress label and bar, and a completion icon. An expired entry (expired flag 1) gets
 * grey text and a different progress-bar drawable. The completed icon appears only for finished,
 * unexpired entries. Tapping the icon opens a popup that the adapter creates once and reuses for
 * every row.
 */
package com.syrorio.app.ui.course.home.purchased;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ShadowUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrorio.app.R;
import com.syrorio.app.ui.course.home.CourseCompletePopup;
import com.syrorio.app.ui.course.home.list.CourseListEntity;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<CourseListEntity.CourseListBean, BaseViewHolder> {

    /**
     * Created on the first icon tap and kept for the adapter's lifetime, so all rows share this
     * one popup instance.
     */
    private CourseCompletePopup mCourseCompletePopup;

    public VideoAdapter(List<CourseListEntity.CourseListBean> data) {
        super(R.layout.course_item_list_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity.CourseListBean item) {
        ShadowUtils.apply(helper.getView(R.id.root), new ShadowUtils.Config()
                .setShadowRadius(ConvertUtils.dp2px(8))
                .setShadowColor(ColorUtils.getColor(R.color.gray_f8))
                .setShadowSize(ConvertUtils.dp2px(4)));
        // A null or empty rate becomes "0" before parsing, so a course with no recorded progress
        // draws an empty bar; for example, "45" gives a progress of 45.
        String progressString = StringUtils.isEmpty(item.getProgress_rate()) ? "0" : item.getProgress_rate();
        int process = Integer.parseInt(progressString);
        int expiredFlag = item.getExpired_flag();
        // The completed icon needs both finish_flag 1 and expired flag 0, so a finished but
        // expired course still shows the unfinished icon. The label appends "%" to the rate string
        // as returned, not to the defaulted progressString.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_progress, StringUtils.getString(R.string.course_learning_process) + "  " + item.getProgress_rate() + "%")
                .setProgress(R.id.pb_progress, process)
                .setTextColor(R.id.tv_title, ColorUtils.getColor(expiredFlag == 1 ? R.color.gray_99 : R.color.black_1e))
                .setTextColor(R.id.tv_progress, ColorUtils.getColor(expiredFlag == 1 ? R.color.gray_99 : R.color.black_1e))
                .setImageResource(R.id.iv_complete_flag, item.getFinish_flag() == 1 && expiredFlag == 0 ? R.drawable.ic_course_complete : R.drawable.ic_course_unfinished)
                .setGone(R.id.line1, false);
        ProgressBar progressBar = helper.getView(R.id.pb_progress);
        // The drawable is set on every bind because rows are recycled; otherwise a reused row
        // could keep the expired style from an earlier item.
        progressBar.setProgressDrawable(ResourceUtils.getDrawable(expiredFlag == 1 ? R.drawable.layer_progress_expired : R.drawable.layer_progress));
        // The listener ignores the item; it only uses the tapped icon as the anchor for the shared
        // popup.
        helper.getView(R.id.iv_complete_flag).setOnClickListener(this::showCourseCompletePopup);
    }

    private void showCourseCompletePopup(View view) {
        if (mCourseCompletePopup == null) {
            // mContext is the context held by BaseQuickAdapter.
            mCourseCompletePopup = new CourseCompletePopup(mContext);
        }
        mCourseCompletePopup
                .setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.TOP)
                .showPopupWindow(view);
    }
}
