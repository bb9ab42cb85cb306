/*
 * Wraps the course introduction item, whose layout is a single text view that serves as both root
 * and content.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calritor.school.R;

/**
 * 课程介绍 item
 */
public final class ItemCourseDetailsIntroduceBinding implements ViewBinding {
  /**
   * rootView and textView refer to the same AppCompatTextView, since there are no children to look
   * up.
   */
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private ItemCourseDetailsIntroduceBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailsIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailsIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_details_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailsIntroduceBinding bind(@NonNull View rootView) {
    // Gives a Java caller that ignores @NonNull a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed. The cast throws ClassCastException if the root of
    // R.layout.item_course_details_introduce is of a different class.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new ItemCourseDetailsIntroduceBinding((AppCompatTextView) rootView, textView);
  }
}
