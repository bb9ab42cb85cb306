/*
 * Shows the list of purchased goods. Each card displays the validity period, the watch count, the
 * title tinted by status, and a cover image. Under each card sits a nested pseudo-list of that
 * item's courses, drawn by a private child adapter. convert builds a new child adapter on every
 * bind, passing the row's goods id so that child taps can open the course details. The child
 * adapter colours expired courses grey and blocks navigation into them. A tap on a course's
 * completion icon shows a popup above that icon.
 */
package com.syrorio.app.ui.course.home.list;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ShadowUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.syrorio.app.R;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.syrorio.app.ui.course.home.CourseCompletePopup;
import com.syrorio.app.ui.course.home.widget.BasePseudoViewHolder;
import com.syrorio.app.ui.course.home.widget.PseudoListAdapter;
import com.syrorio.app.ui.course.home.widget.PseudoListView;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListEntity,
    BaseViewHolder> {

  public CourseListAdapter() {
    super(R.layout.course_item_list);
  }

  @Override
  protected void convert(BaseViewHolder holder, CourseListEntity item) {
    ShadowUtils.apply(
        holder.getView(R.id.root),
        new ShadowUtils.Config()
            .setShadowRadius(ConvertUtils.dp2px(8))
            .setShadowColor(ColorUtils.getColor(R.color.gray_f8))
            .setShadowSize(ConvertUtils.dp2px(4))
    );

    // An expired time of 0 prints the "permanent" string. Any other value is formatted as
    // yyyy-MM-dd HH:mm. The watch-count view takes showTimesWatched, which is true only when
    // viewing_num is non-null. The title is black when status is 1 and grey for every other
    // status.
    holder
        .setText(R.id.tv_valid_time, StringUtils.getString(R.string.course_to_valid_period,
            item.getExpired_time() == 0 ? StringUtils.getString(R.string.shop_details_course_permanent) :
                TimeUtils.millis2String(item.getExpired_time(),
                    TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"))))
        .setGone(R.id.tv_times_watched, item.showTimesWatched())
        .setText(R.id.tv_title, item.getName())
        .setTextColor(R.id.tv_title, ColorUtils.getColor(
            item.getStatus() == 1
            ? R.color.black_1e
            : R.color.gray_99
        ))
        .setText(R.id.tv_times_watched,
            StringUtils.getString(R.string.course_times_watched, item.getViewing_num()))
        .addOnClickListener(R.id.bg);

    final String coverUrl = item.getCover_url();
    // A null or empty cover URL skips the loader and shows the error drawable directly.
    if (StringUtils.isEmpty(coverUrl)) {
      holder.setImageResource(R.id.iv_cover_picture, R.drawable.ic_error);
    } else {
      ImageLoader.getInstance()
          .load(coverUrl)
          .crossFade()
          .skipNetCache(true)
          .angle(ConvertUtils.dp2px(4))
          .placeholder(R.drawable.ic_placeholder)
          .error(R.drawable.ic_error)
          .into(holder.getView(R.id.iv_cover_picture));
    }

    PseudoListView pseudoListView = holder.getView(R.id.plv_learning_res_list);
    // The child adapter is recreated on each bind, so its state, including the lazily built popup,
    // lasts only until the row is bound again.
    ConcreteCourseListAdapter mAdapter = new ConcreteCourseListAdapter(
        mContext,
        item.getCourse_list(),
        item.getGoods_id()
    );
    pseudoListView.setAdapter(mAdapter);
  }

  /**
   * Binds one course inside a goods card. It keeps the parent goods id to build the details
   * navigation.
   */
  private static class ConcreteCourseListAdapter
      extends PseudoListAdapter<CourseListEntity.CourseListBean> {

    private String goodsId;
    private CourseCompletePopup mCourseCompletePopup;

    public ConcreteCourseListAdapter(
        Context context,
        List<CourseListEntity.CourseListBean> dataList,
        String goodsId
    ) {
      super(context, dataList);
      this.goodsId = goodsId;
    }

    @Override
    protected int onBindLayoutId() {
      return R.layout.course_item_list_child;
    }

    @Override
    protected void convert(BasePseudoViewHolder holder, CourseListEntity.CourseListBean item) {
      // A null or empty progress_rate is shown as 0. For example, "45" sets the bar to 45 and the
      // label to the process text plus "45%". Text that is not an integer makes parseInt throw
      // NumberFormatException.
      String percentStr = StringUtils.isEmpty(item.getProgress_rate()) ? "0" : item.getProgress_rate();
      int percent = Integer.parseInt(percentStr);

      int expiredFlag = item.getExpired_flag();

      holder.setText(R.id.tv_title, item.getName())
          .setText(R.id.tv_progress,
              StringUtils.getString(R.string.course_learning_process)
                  + "  "
                  + percentStr + "%")
          .setProgress(R.id.pb_progress, percent)

          // 已过期
          .setTextColor(R.id.tv_title, ColorUtils.getColor(
              expiredFlag == 1 ? R.color.gray_99 : R.color.black_1e
          ))
          .setTextColor(R.id.tv_progress, ColorUtils.getColor(
              expiredFlag == 1 ? R.color.gray_99 : R.color.black_1e
          ))

          // 完成标识
          .setImageResource(R.id.iv_complete_flag,
              item.getFinish_flag() == 1 && expiredFlag == 0
                  ? R.drawable.ic_course_complete
                  : R.drawable.ic_course_unfinished
          );

      ((ProgressBar) holder.getView(R.id.pb_progress)).setProgressDrawable(
          ResourceUtils.getDrawable(
              expiredFlag == 1
                  ? R.drawable.layer_progress_expired
                  : R.drawable.layer_progress
          )
      );

      holder.getView(R.id.iv_complete_flag).setOnClickListener(this::showCourseCompletePopup);
    }

    @Override
    protected void onItemClick(View v, int position) {
      CourseListEntity.CourseListBean item = data.get(position);
      if (item == null) {
        return;
      }
      // Expired courses only show a toast. Details open only for courses that are not expired.
      if (item.getExpired_flag() == 1) { // 课程已过期
        ToastUtils.showShort(R.string.course_expired);
        return;
      }
      CourseDetailsActivity.start(context, goodsId, item.getId());
    }

    private void showCourseCompletePopup(View v) {
      // The popup is built once per child adapter and reused for every later tap on any course's
      // icon.
      if (mCourseCompletePopup == null)
        mCourseCompletePopup = new CourseCompletePopup(context);

      mCourseCompletePopup.setBackgroundColor(Color.TRANSPARENT).setPopupGravity(
          Gravity.TOP
      ).showPopupWindow(v);
    }
  }

}
