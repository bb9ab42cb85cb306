/*
 * Wraps the module title item, whose layout is a single text view serving as both root and title
 * field.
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
 * 模块标题
 */
public final class ItemCourseDetailsModuleTitleBinding implements ViewBinding {
  /**
   * rootView and tvModelName are one AppCompatTextView. No child lookup occurs, so this binding
   * cannot fail with a missing-id error.
   */
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvModelName;

  private ItemCourseDetailsModuleTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvModelName) {
    this.rootView = rootView;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailsModuleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailsModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the text view itself, not the parent, because attachToRoot is false.
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_course_details_module_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailsModuleTitleBinding bind(@NonNull View rootView) {
    // Null is rejected with a named exception before the cast to AppCompatTextView, which throws
    // ClassCastException for any other root class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvModelName = (AppCompatTextView) rootView;

    return new ItemCourseDetailsModuleTitleBinding((AppCompatTextView) rootView, tvModelName);
  }
}
