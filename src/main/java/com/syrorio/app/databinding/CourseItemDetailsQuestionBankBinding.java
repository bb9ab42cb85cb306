/*
 * Holds typed references to seven child views of the course_item_details_question_bank layout
 * under a ConstraintLayout root, including a CircleProgressBar from the core widgets and an inner
 * LinearLayout. The inflate overloads create the layout and pass its root to bind, the only way to
 * build an instance. bind searches for each id in a fixed order. The first one it cannot find is
 * turned into a readable resource name inside a thrown NullPointerException, so a returned binding
 * never has a missing view.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.CircleProgressBar;
import com.syrorio.app.R;

public final class CourseItemDetailsQuestionBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrows;

  /**
   * A LinearLayout child whose id is layout; it is separate from the ConstraintLayout root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final AppCompatTextView tvCorrectRate;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvSum;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CourseItemDetailsQuestionBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrows, @NonNull LinearLayout layout,
      @NonNull CircleProgressBar progress, @NonNull AppCompatTextView tvCorrectRate,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvSum,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.arrows = arrows;
    this.layout = layout;
    this.progress = progress;
    this.tvCorrectRate = tvCorrectRate;
    this.tvStatus = tvStatus;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemDetailsQuestionBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemDetailsQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.course_item_details_question_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemDetailsQuestionBankBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The checks run in the order arrows, layout, progress, tv_correct_rate, tv_status, tv_sum,
    // tv_title; if both progress and tv_sum are missing, progress is the one reported.
    missingId: {
      id = R.id.arrows;
      AppCompatImageView arrows = ViewBindings.findChildViewById(rootView, id);
      if (arrows == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup is typed by the variable, so a view with this id that is not a
      // CircleProgressBar fails with a ClassCastException rather than the missing-view error.
      CircleProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_correct_rate;
      AppCompatTextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      AppCompatTextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CourseItemDetailsQuestionBankBinding((ConstraintLayout) rootView, arrows, layout,
          progress, tvCorrectRate, tvStatus, tvSum, tvTitle);
    }
    // Only reached by a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
