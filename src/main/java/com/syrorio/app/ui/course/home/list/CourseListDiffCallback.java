package com.syrorio.app.ui.course.home.list;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;

import java.util.List;

public class CourseListDiffCallback extends BaseQuickDiffCallback<CourseListEntity> {

  public CourseListDiffCallback(List<CourseListEntity> newList) {
    super(newList);
  }

  @Override
  protected boolean areItemsTheSame(CourseListEntity oldItem,
                                    CourseListEntity newItem) {
    // Rows are matched by goods_id, which must be non-null on the old item.
    return oldItem.getGoods_id().equals(newItem.getGoods_id());
  }

  @Override
  protected boolean areContentsTheSame(CourseListEntity oldItem,
                                       CourseListEntity newItem) {
    // cover_url, name and the course list must be non-null on the old item. status and
    // expired_flag are not compared, so a change only in those does not rebind the row. Course
    // order is ignored here.
    return oldItem.getCover_url().equals(newItem.getCover_url())
        &&
        oldItem.getName().equals(newItem.getName())
        &&
        oldItem.getExpired_time() == newItem.getExpired_time()
        &&
        oldItem.getViewing_num().equals(newItem.getViewing_num())
        &&
        oldItem.getCourse_list().containsAll(newItem.getCourse_list());
  }

}
