/*
 * Binds one lesson row and opens it when tapped. setAboutLessonData fills the name, the time text
 * and the rounded cover into the binding it was built with, and sets a single-debounced click
 * handler on the container. Type 1 entries are live lessons: the tap first asks for live
 * permission, then starts the live session. Any other type opens the video player with the
 * recorded URL and saved progress. Each call replaces the previous click handler, so a tap always
 * uses the most recently bound entity.
 */
package com.syrorio.app.ui.course.home.list;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valrelia.core.base.BaseDelegation;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.util.AppLanguageUtils;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CourseItemListAboutLessonBinding;
import com.syrorio.app.ui.course.details.outline.CourseOutlineListEntity;
import com.syrorio.app.ui.course.video.VideoPlayerActivity;
import com.calritor.live.LiveManager;

class AboutLessonDelegate extends BaseDelegation {

  private final CourseItemListAboutLessonBinding mBinding;

  public AboutLessonDelegate(Context context, CourseItemListAboutLessonBinding binding) {
    super(context);
    mBinding = binding;
  }

  public void setAboutLessonData(CourseOutlineListEntity entity) {

    // The single-debouncing wrapper ignores repeat taps that arrive in quick succession, so one
    // tap cannot start two live sessions or push two player screens.
    ClickUtils.applySingleDebouncing(mBinding.container, v -> {
      // 类型 1 为直播，其余为录播视频
      if (entity.getType() == 1) {
        // Starting the live session runs only inside the permission callback, so nothing opens
        // until the request completes in the way PermissionHelper reports back.
        PermissionHelper.requestLive(() -> {
          LiveManager.getInstance().startLive(
              mContext,
              entity.getId(),
              entity.getClass_type()
          );
        });
      } else {
        VideoPlayerActivity.start(
            mContext,
            entity.getCourse_id(),
            entity.getGoods_id(),
            entity.getId(),
            entity.getRecord_url(),
            entity.getName(),
            entity.getVideo_progress()
        );
      }
    });

    // 名称
    mBinding.container.setVisibility(View.VISIBLE);
    mBinding.tvName.setText(entity.getName());

    // 类型
    if (entity.getType() == 1) {
      long begin = entity.getOnlive_begin_time();
      long end = entity.getOnlive_end_time();
      // Live rows show a weekday, then the start and end clock times, for example weekday
      // 19:00-20:30. The weekday name is English or Chinese depending on the app language. Both
      // times are formatted from the raw millisecond values.
      String sWeek = AppLanguageUtils.Companion.isEnglish(null) ? TimeUtils.getUSWeek(begin) :
          TimeUtils.getChineseWeek(begin);
      String time = sWeek + " " + TimeUtils.millis2String(begin, "HH:mm") + "-" + TimeUtils.millis2String(end,
          "HH:mm");
      mBinding.tvTime.setText(time);
    } else {
      // Non-live rows show the course name in the time slot instead of a schedule.
      mBinding.tvTime.setText(entity.getCourse_name());
    }

    // 图片
    ImageLoader.getInstance().load(entity.getCover_img_str()).skipLocalCache(true)
        .angle(ConvertUtils.dp2px(8)).error(R.drawable.ic_error)
        .placeholder(R.drawable.ic_placeholder).into(mBinding.ivImage);
  }
}
