/*
 * Wraps the course_item_full_speed layout, whose root is itself an AppCompatTextView. There are no
 * children to look up, so bind only checks for null and casts, and speed and getRoot return the
 * same view.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.syrorio.app.R;

public final class CourseItemFullSpeedBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView speed;

  private CourseItemFullSpeedBinding(@NonNull AppCompatTextView rootView,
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
  public static CourseItemFullSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemFullSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_item_full_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemFullSpeedBinding bind(@NonNull View rootView) {
    // Throws with the message rootView when bind is called directly with null; the inflate path
    // never passes null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's only view is its root, so the cast root is reused as the speed field; a root of
    // another type throws ClassCastException here.
    AppCompatTextView speed = (AppCompatTextView) rootView;

    // Both constructor arguments are the same object.
    return new CourseItemFullSpeedBinding((AppCompatTextView) rootView, speed);
  }
}
