/*
 * Wraps the dialog_all_videos_complete layout so callers reach its eight child views through typed
 * final fields. Callers get an instance from an inflate overload, which inflates the layout and
 * hands the root to bind, or they call bind directly on a root inflated elsewhere. bind resolves
 * every required child by id in a fixed order and either builds the object with all of them or
 * throws, so a constructed instance never holds a null view.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;
import com.calritor.school.ui.course.details.CourseProgressStepLayout;
import com.calritor.school.ui.course.details.CourseProgressTitleLayout;

public final class DialogAllVideosCompleteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView lessonRecyclerView;

  @NonNull
  public final CourseProgressStepLayout stepLayout;

  @NonNull
  public final ProgressBar stepProgress;

  @NonNull
  public final CourseProgressTitleLayout stepTitleLayout;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvHomework;

  private DialogAllVideosCompleteBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView lessonRecyclerView,
      @NonNull CourseProgressStepLayout stepLayout, @NonNull ProgressBar stepProgress,
      @NonNull CourseProgressTitleLayout stepTitleLayout, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvHomework) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.lessonRecyclerView = lessonRecyclerView;
    this.stepLayout = stepLayout;
    this.stepProgress = stepProgress;
    this.stepTitleLayout = stepTitleLayout;
    this.tvHint = tvHint;
    this.tvHomework = tvHomework;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllVideosCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the returned
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllVideosCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater uses parent only for layout params and returns
    // the layout root itself; attaching happens separately below, so bind gets that root rather
    // than the parent.
    View view = inflater.inflate(R.layout.dialog_all_videos_complete, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogAllVideosCompleteBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress; when the labelled block is left early it still
    // holds the id that failed, which the error message reports.
    int id;
    missingId: {
      id = R.id.container;
      // Each lookup searches the views below rootView; a null result breaks out of missingId at
      // once, so later ids are never checked.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lessonRecyclerView;
      RecyclerView lessonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lessonRecyclerView == null) {
        break missingId;
      }

      id = R.id.step_layout;
      CourseProgressStepLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.step_progress;
      ProgressBar stepProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.step_title_layout;
      CourseProgressTitleLayout stepTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_homework;
      AppCompatTextView tvHomework = ViewBindings.findChildViewById(rootView, id);
      if (tvHomework == null) {
        break missingId;
      }

      return new DialogAllVideosCompleteBinding(rootView, container, ivClose, lessonRecyclerView,
          stepLayout, stepProgress, stepTitleLayout, tvHint, tvHomework);
    }
    // Example: if container and ivClose are found but the lessonRecyclerView lookup returns null,
    // id still equals R.id.lessonRecyclerView, and getResourceName turns it into the resource name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
