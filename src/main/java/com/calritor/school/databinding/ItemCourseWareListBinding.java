/*
 * Wraps the item_course_ware_list layout, whose root is itself a PhotoView, so the binding exposes
 * that one view both as getRoot and as courseWare.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.calritor.school.R;

public final class ItemCourseWareListBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView courseWare;

  private ItemCourseWareListBinding(@NonNull PhotoView rootView,
      @NonNull PhotoView courseWare) {
    this.rootView = rootView;
    this.courseWare = courseWare;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseWareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseWareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.item_course_ware_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseWareListBinding bind(@NonNull View rootView) {
    // The null check runs before the cast. bind performs no child lookups, so no missing-id error
    // can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // courseWare and rootView end up as the same object; a root of any other type throws
    // ClassCastException.
    PhotoView courseWare = (PhotoView) rootView;

    return new ItemCourseWareListBinding((PhotoView) rootView, courseWare);
  }
}
