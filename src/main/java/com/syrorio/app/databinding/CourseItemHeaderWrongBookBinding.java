/*
 * Wraps the course_item_header_wrong_book layout, whose root is itself an AppCompatTextView. bind
 * does no child lookup: it checks for null and casts the root, so tvWrongBook and getRoot refer to
 * the same view.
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

public final class CourseItemHeaderWrongBookBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvWrongBook;

  private CourseItemHeaderWrongBookBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvWrongBook) {
    this.rootView = rootView;
    this.tvWrongBook = tvWrongBook;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemHeaderWrongBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemHeaderWrongBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the root is added by
    // hand and the parent must be non-null.
    View root = inflater.inflate(R.layout.course_item_header_wrong_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemHeaderWrongBookBinding bind(@NonNull View rootView) {
    // Throws with the message rootView when bind is called directly with null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the tvWrongBook view; a root that is not an AppCompatTextView throws
    // ClassCastException here.
    AppCompatTextView tvWrongBook = (AppCompatTextView) rootView;

    return new CourseItemHeaderWrongBookBinding((AppCompatTextView) rootView, tvWrongBook);
  }
}
