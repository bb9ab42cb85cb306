/*
 * Holds typed references to the four text views of the course content row, whose root is a
 * bordered linear layout. Callers get an instance from inflate, which builds the tree from
 * R.layout.item_course_content and passes it to bind, or they call bind directly on a tree
 * inflated elsewhere. bind resolves each child by id in a fixed order and throws as soon as one is
 * absent, so a returned binding always has every field set.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderLinearLayout;
import com.calritor.school.R;

public final class ItemCourseContentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to the root type; getRoot returns it.
   */
  @NonNull
  private final BorderLinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnStudy;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final AppCompatTextView tvContentName;

  @NonNull
  public final AppCompatTextView tvProgress;

  private ItemCourseContentBinding(@NonNull BorderLinearLayout rootView,
      @NonNull AppCompatTextView btnStudy, @NonNull AppCompatTextView statusTv,
      @NonNull AppCompatTextView tvContentName, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.btnStudy = btnStudy;
    this.statusTv = statusTv;
    this.tvContentName = tvContentName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public BorderLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still applies the parent's layout params
    // but returns the row itself, and attaching by hand afterwards keeps that return value. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_course_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it holding the first missing id in lookup
    // order. If both btn_study and tv_progress are absent, the error names btn_study.
    missingId: {
      id = R.id.btn_study;
      AppCompatTextView btnStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnStudy == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      AppCompatTextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ItemCourseContentBinding((BorderLinearLayout) rootView, btnStudy, statusTv,
          tvContentName, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
