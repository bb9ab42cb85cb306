/*
 * Binds a layout whose single view is an AppCompatTextView, exposed both by getRoot and as speed.
 * bind searches for no children; it only rejects null and casts the root.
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

public final class CoursePopupItemCategoryBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * This is the same instance as rootView, so setting text on speed changes the root view.
   */
  @NonNull
  public final AppCompatTextView speed;

  private CoursePopupItemCategoryBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView speed) {
    this.rootView = rootView;
    this.speed = speed;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePopupItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Inflation itself never attaches, so the
   * text view is always what bind receives.
   */
  @NonNull
  public static CoursePopupItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_popup_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePopupItemCategoryBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so this check is what prevents a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not an AppCompatTextView, this cast throws a ClassCastException.
    AppCompatTextView speed = (AppCompatTextView) rootView;

    return new CoursePopupItemCategoryBinding((AppCompatTextView) rootView, speed);
  }
}
