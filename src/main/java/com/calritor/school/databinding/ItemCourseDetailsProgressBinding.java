/*
 * Holds typed references to the course progress block: a module name text view and three custom
 * progress layouts under a LinearLayout root. inflate builds R.layout.item_course_details_progress
 * and passes the tree to bind, which finds each child by id and throws on the first absent one.
 * completeLayout and titleLayout share the CourseProgressTitleLayout class but are separate views
 * found under different ids.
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
import com.calritor.school.ui.course.details.CourseProgressStepLayout;
import com.calritor.school.ui.course.details.CourseProgressTitleLayout;

/**
 * 课程学习进度
 */
public final class ItemCourseDetailsProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CourseProgressTitleLayout completeLayout;

  @NonNull
  public final CourseProgressStepLayout stepLayout;

  @NonNull
  public final CourseProgressTitleLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvModelName;

  private ItemCourseDetailsProgressBinding(@NonNull LinearLayout rootView,
      @NonNull CourseProgressTitleLayout completeLayout,
      @NonNull CourseProgressStepLayout stepLayout,
      @NonNull CourseProgressTitleLayout titleLayout, @NonNull AppCompatTextView tvModelName) {
    this.rootView = rootView;
    this.completeLayout = completeLayout;
    this.stepLayout = stepLayout;
    this.titleLayout = titleLayout;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the LinearLayout itself is returned carrying the parent's layout
    // params, and bind casts it. parent must be non-null when attachToParent is true because of
    // the addView call.
    View root = inflater.inflate(R.layout.item_course_details_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailsProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order complete_layout, step_layout, title_layout, then tv_model_name. id
    // is updated before each one, so the first absent id in that order is reported; for example,
    // title_layout is named when both it and tv_model_name are missing.
    missingId: {
      id = R.id.complete_layout;
      // The found view is cast to the inferred type, so a view under complete_layout that is not a
      // CourseProgressTitleLayout throws ClassCastException rather than breaking out.
      CourseProgressTitleLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.step_layout;
      CourseProgressStepLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      CourseProgressTitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      AppCompatTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      return new ItemCourseDetailsProgressBinding((LinearLayout) rootView, completeLayout,
          stepLayout, titleLayout, tvModelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
