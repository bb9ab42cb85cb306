/*
 * Gives typed, non-null references to the views of the homework start layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind, and both roads end in bind. bind finds each of the eight
 * child views by id and hands them to the private constructor. If any lookup returns null, bind
 * stops at the first missing view and throws, so a binding that is returned holds every view.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ActivityHomeworkStartBinding implements ViewBinding {
  /**
   * Same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStart;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references at
   * once.
   */
  @NonNull
  public final Group groupStudyInfo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivHomework;

  @NonNull
  public final AppCompatTextView tvCompleteProgress;

  @NonNull
  public final AppCompatTextView tvCorrectRate;

  @NonNull
  public final AppCompatTextView tvErrorCount;

  @NonNull
  public final AppCompatTextView tvHomeworkName;

  /**
   * Private, so instances only come from bind, after every lookup has succeeded.
   */
  private ActivityHomeworkStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStart, @NonNull Group groupStudyInfo,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivHomework,
      @NonNull AppCompatTextView tvCompleteProgress, @NonNull AppCompatTextView tvCorrectRate,
      @NonNull AppCompatTextView tvErrorCount, @NonNull AppCompatTextView tvHomeworkName) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.groupStudyInfo = groupStudyInfo;
    this.guideline = guideline;
    this.ivHomework = ivHomework;
    this.tvCompleteProgress = tvCompleteProgress;
    this.tvCorrectRate = tvCorrectRate;
    this.tvErrorCount = tvErrorCount;
    this.tvHomeworkName = tvHomeworkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // stays false here so inflate returns the layout root itself rather than the parent, and the
    // addView below does the attach. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_homework_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkStartBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // id is set before each lookup so that, on a break, it still names the view that failed, and
    // later lookups are skipped; if tv_correct_rate is absent, the exception names it and
    // tv_error_count and tv_homework_name are never checked.
    missingId: {
      id = R.id.btn_start;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.group_study_info;
      Group groupStudyInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupStudyInfo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_homework;
      AppCompatImageView ivHomework = ViewBindings.findChildViewById(rootView, id);
      if (ivHomework == null) {
        break missingId;
      }

      id = R.id.tv_complete_progress;
      AppCompatTextView tvCompleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteProgress == null) {
        break missingId;
      }

      id = R.id.tv_correct_rate;
      AppCompatTextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_error_count;
      AppCompatTextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      id = R.id.tv_homework_name;
      AppCompatTextView tvHomeworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityHomeworkStartBinding((ConstraintLayout) rootView, btnStart,
          groupStudyInfo, guideline, ivHomework, tvCompleteProgress, tvCorrectRate, tvErrorCount,
          tvHomeworkName);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like Missing
    // required view with ID: com.calritor.school:id/btn_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
