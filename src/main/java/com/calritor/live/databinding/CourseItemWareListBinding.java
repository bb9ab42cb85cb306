/*
 * Binds course_item_ware_list, whose root is a single BorderTextView, so nothing is looked up:
 * tvCourseWareName and getRoot() are one and the same view.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrelia.core.widget.border.BorderTextView;
import com.calritor.live.R;

public final class CourseItemWareListBinding implements ViewBinding {
  @NonNull
  private final BorderTextView rootView;

  @NonNull
  public final BorderTextView tvCourseWareName;

  private CourseItemWareListBinding(@NonNull BorderTextView rootView,
      @NonNull BorderTextView tvCourseWareName) {
    this.rootView = rootView;
    this.tvCourseWareName = tvCourseWareName;
  }

  @Override
  @NonNull
  public BorderTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemWareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemWareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only addView attaches; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.course_item_ware_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemWareListBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; this explicit null check is the only
    // failure besides the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a BorderTextView. On success the field and
    // rootView hold the same reference.
    BorderTextView tvCourseWareName = (BorderTextView) rootView;

    return new CourseItemWareListBinding((BorderTextView) rootView, tvCourseWareName);
  }
}
