/*
 * Wraps the web introduction item, whose layout is a single FrameLayout serving as both the root
 * and the container field.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calritor.school.R;

/**
 * 课程介绍 web
 */
public final class ItemCourseDetailsIntroduceWebBinding implements ViewBinding {
  /**
   * rootView and webContainer hold the same FrameLayout, so changes made through one are visible
   * through the other.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout webContainer;

  private ItemCourseDetailsIntroduceWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailsIntroduceWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailsIntroduceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout itself comes back with the parent's layout params.
    // addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_course_details_introduce_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailsIntroduceWebBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException for Java callers that pass null
    // despite @NonNull. The following cast throws ClassCastException if the root is not a
    // FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout webContainer = (FrameLayout) rootView;

    return new ItemCourseDetailsIntroduceWebBinding((FrameLayout) rootView, webContainer);
  }
}
