/*
 * Holds the name, progress and study button text views of a course study row under a
 * LinearLayoutCompat root. inflate builds R.layout.item_course_study_content and hands it to bind,
 * and bind can also wrap a tree inflated elsewhere. Each child is resolved by id, and the first
 * absent one aborts with an exception, so a returned binding has all three fields set.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ItemCourseStudyContentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayoutCompat; a root of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnStudy;

  @NonNull
  public final AppCompatTextView progress;

  @NonNull
  public final AppCompatTextView tvContentName;

  private ItemCourseStudyContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnStudy, @NonNull AppCompatTextView progress,
      @NonNull AppCompatTextView tvContentName) {
    this.rootView = rootView;
    this.btnStudy = btnStudy;
    this.progress = progress;
    this.tvContentName = tvContentName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseStudyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseStudyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row itself is returned with the parent's layout params.
    // addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_study_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseStudyContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the missing id. The order is
    // btn_study, progress, tv_content_name, so with progress and tv_content_name both absent the
    // message names progress.
    missingId: {
      id = R.id.btn_study;
      AppCompatTextView btnStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnStudy == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatTextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      AppCompatTextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      return new ItemCourseStudyContentBinding((LinearLayoutCompat) rootView, btnStudy, progress,
          tvContentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
