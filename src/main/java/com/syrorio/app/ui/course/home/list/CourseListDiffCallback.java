package com.syrorio.app.ui.course.home.list;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;

import java.util.List;
import java.util.Objects;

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
    // name must be non-null on the old item; cover_url and the course list may be null. status and
    // expired_flag are not compared, so a change only in those does not rebind the row. Course
    // order is ignored here.
    return Objects.equals(oldItem.getCover_url(), newItem.getCover_url())
        &&
        oldItem.getName().equals(newItem.getName())
        &&
        oldItem.getExpired_time() == newItem.getExpired_time()
        &&
        oldItem.getViewing_num().equals(newItem.getViewing_num())
        &&
        sameCourses(oldItem.getCourse_list(), newItem.getCourse_list());
  }

  private static boolean sameCourses(List<?> a, List<?> b) {
    if (a == null || b == null) {
      return a == b;
    }
    return a.size() == b.size() && a.containsAll(b) && b.containsAll(a);
  }

}
