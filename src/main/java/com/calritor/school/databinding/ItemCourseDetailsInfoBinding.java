/*
 * Holds typed references to the cover image and three text views of the course information block,
 * rooted at a LinearLayoutCompat. inflate builds the tree from R.layout.item_course_details_info
 * and passes it to bind, which resolves the four children by id and throws on the first one
 * missing. Calling bind directly on an existing tree runs the same checks, so any binding returned
 * has all four fields set.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

/**
 * 课程信息展示
 */
public final class ItemCourseDetailsInfoBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayoutCompat; a root of any other class makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCourseCover;

  @NonNull
  public final AppCompatTextView tvCourseName;

  @NonNull
  public final AppCompatTextView tvTaskName;

  @NonNull
  public final AppCompatTextView tvTaskTime;

  private ItemCourseDetailsInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCourseCover, @NonNull AppCompatTextView tvCourseName,
      @NonNull AppCompatTextView tvTaskName, @NonNull AppCompatTextView tvTaskTime) {
    this.rootView = rootView;
    this.ivCourseCover = ivCourseCover;
    this.tvCourseName = tvCourseName;
    this.tvTaskName = tvTaskName;
    this.tvTaskTime = tvTaskTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the block itself with the
    // parent's layout params applied. Attachment, if requested, is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_course_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The image is looked up first, so when both iv_course_cover and tv_task_time are absent the
    // error names iv_course_cover.
    missingId: {
      id = R.id.iv_course_cover;
      AppCompatImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      AppCompatTextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppCompatTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      AppCompatTextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      return new ItemCourseDetailsInfoBinding((LinearLayoutCompat) rootView, ivCourseCover,
          tvCourseName, tvTaskName, tvTaskTime);
    }
    // id still holds the id that failed, and getResourceName turns it into its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
