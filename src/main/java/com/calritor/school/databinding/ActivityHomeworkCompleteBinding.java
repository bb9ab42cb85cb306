/*
 * Binds the activity_homework_complete layout, rooted in a ConstraintLayout, to a binding holding
 * a confirm button, a Guideline and three text views. inflate creates the tree without attaching
 * it, adds it to a parent only when asked, and passes it to bind. bind finds btn_confirm,
 * guideline, tv_correct_rate, tv_error_count and tv_homework_complete in that order. It throws a
 * NullPointerException naming the first one absent, so every field of a returned binding is
 * non-null.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ActivityHomeworkCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * The guideline is a required binding too, so a layout without the guideline id fails bind even
   * though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView tvCorrectRate;

  @NonNull
  public final AppCompatTextView tvErrorCount;

  @NonNull
  public final AppCompatTextView tvHomeworkComplete;

  private ActivityHomeworkCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull Guideline guideline,
      @NonNull AppCompatTextView tvCorrectRate, @NonNull AppCompatTextView tvErrorCount,
      @NonNull AppCompatTextView tvHomeworkComplete) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.guideline = guideline;
    this.tvCorrectRate = tvCorrectRate;
    this.tvErrorCount = tvErrorCount;
    this.tvHomeworkComplete = tvHomeworkComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_homework_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If only tv_error_count is missing, the three earlier lookups succeed and the exception
    // reports tv_error_count. tv_homework_complete is then never checked.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.tv_homework_complete;
      AppCompatTextView tvHomeworkComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkComplete == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new ActivityHomeworkCompleteBinding((ConstraintLayout) rootView, btnConfirm, guideline,
          tvCorrectRate, tvErrorCount, tvHomeworkComplete);
    }
    // id holds the failed lookup's id, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
