/*
 * Binds the course_fragment_learning_resources layout, a ConstraintLayout root holding a
 * FrameLayout container, a Guideline and two text labels. inflate creates the view tree and hands
 * it to bind. bind finds the four children in order, mixing ids from the core library and the app,
 * and throws at the first one it cannot find. Otherwise it returns an instance holding all four
 * references.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class CourseFragmentLearningResourcesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike CourseFragmentForumBinding, this container is a child found by id and not the root
   * view.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * A ConstraintLayout Guideline used for positioning; it is still a required view, so bind fails
   * without it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView tvCourseWare;

  @NonNull
  public final AppCompatTextView tvQuestionBank;

  private CourseFragmentLearningResourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull Guideline guideline,
      @NonNull AppCompatTextView tvCourseWare, @NonNull AppCompatTextView tvQuestionBank) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.tvCourseWare = tvCourseWare;
    this.tvQuestionBank = tvQuestionBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentLearningResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentLearningResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this step; attaching is a separate
    // addView below.
    View root = inflater.inflate(R.layout.course_fragment_learning_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentLearningResourcesBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The container id comes from com.valrelia.core.R while the next three come from the app's
      // R, so both resource sets must stay in step with the layout.
      id = com.valrelia.core.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_course_ware;
      AppCompatTextView tvCourseWare = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseWare == null) {
        break missingId;
      }

      id = R.id.tv_question_bank;
      AppCompatTextView tvQuestionBank = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionBank == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new CourseFragmentLearningResourcesBinding((ConstraintLayout) rootView, container,
          guideline, tvCourseWare, tvQuestionBank);
    }
    // Reached only by a break, with id still holding the id that failed, for example
    // tv_question_bank when it is the only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
