/*
 * Binds the activity_course_answer_complete layout to typed fields. inflate builds the view tree
 * without attaching it, adds it to a parent only on request, and hands the root to bind. bind
 * looks up five child views by id in a fixed order and builds the instance only when every one is
 * found. If a view is absent, the first missing id is turned into its resource name and thrown as
 * a NullPointerException. The root must be a ConstraintLayout, since bind casts it.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ActivityCourseAnswerCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyLl;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView tvCorrectRate;

  @NonNull
  public final AppCompatTextView tvCourseComplete;

  @NonNull
  public final AppCompatTextView tvErrorCount;

  private ActivityCourseAnswerCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bodyLl, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatTextView tvCorrectRate, @NonNull AppCompatTextView tvCourseComplete,
      @NonNull AppCompatTextView tvErrorCount) {
    this.rootView = rootView;
    this.bodyLl = bodyLl;
    this.btnConfirm = btnConfirm;
    this.tvCorrectRate = tvCorrectRate;
    this.tvCourseComplete = tvCourseComplete;
    this.tvErrorCount = tvErrorCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseAnswerCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseAnswerCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself,
    // while a given parent still supplies layout params. If attachToParent is true the parent must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_course_answer_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseAnswerCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so at a break id still names the view that was
    // missing. For example, if body_ll is found but btn_confirm is absent, id equals
    // R.id.btn_confirm and tv_correct_rate is never looked up.
    missingId: {
      id = R.id.body_ll;
      LinearLayout bodyLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyLl == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_correct_rate;
      AppCompatTextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_course_complete;
      AppCompatTextView tvCourseComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseComplete == null) {
        break missingId;
      }

      id = R.id.tv_error_count;
      AppCompatTextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and only after
      // all five lookups have succeeded.
      return new ActivityCourseAnswerCompleteBinding((ConstraintLayout) rootView, bodyLl, btnConfirm,
          tvCorrectRate, tvCourseComplete, tvErrorCount);
    }
    // getResourceName gives the id in its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
