/*
 * Holds the name and status text views of a simple lesson row under a LinearLayout root. inflate
 * builds R.layout.item_course_simple_lesson and passes it to bind, which resolves both children by
 * id and throws if either is absent.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ItemCourseSimpleLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView statusTv;

  private ItemCourseSimpleLessonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatTextView statusTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSimpleLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSimpleLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the row, not the parent, is returned for bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_simple_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSimpleLessonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // name_tv is searched first, so if both views are missing the error names name_tv. status_tv
    // is reported only when name_tv was found.
    missingId: {
      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new ItemCourseSimpleLessonBinding((LinearLayout) rootView, nameTv, statusTv);
    }
    // getResourceName turns the failing id into a readable name, giving a message ending in
    // :id/status_tv when only the status view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
