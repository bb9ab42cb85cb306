/*
 * Holds typed references to the editable course evaluation form in the course_fragment_evaluation
 * layout, rooted at a ConstraintLayout. The form has two text inputs, two rating bars, two divider
 * views and their labels. inflate builds the tree and hands it to bind. bind finds the thirteen
 * required children by id, one after another, and stops at the first absent one with an exception
 * that names it. A successful bind returns an instance whose final fields point at those children
 * for as long as the view tree lives.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.ratingbar.OepRatingBar;
import com.syrorio.app.R;

public final class CourseFragmentEvaluationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnUpdate;

  /**
   * An editable field here, although CourseFragmentEvaluationAlreadyBinding binds the same id as a
   * plain AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText etEvaluateContent;

  @NonNull
  public final AppCompatEditText etTeacherEvaluateContent;

  @NonNull
  public final View line;

  /**
   * A second divider that CourseFragmentEvaluationAlreadyBinding does not have; that binding
   * instead carries a Group and an empty-state label.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final OepRatingBar rbScore;

  @NonNull
  public final OepRatingBar rbTeacherScore;

  @NonNull
  public final AppCompatTextView tvCourseEvaluate;

  @NonNull
  public final AppCompatTextView tvCourseScore;

  @NonNull
  public final AppCompatTextView tvCourseScoreText;

  @NonNull
  public final AppCompatTextView tvTeacherEvaluate;

  @NonNull
  public final AppCompatTextView tvTeacherScore;

  @NonNull
  public final AppCompatTextView tvTeacherScoreText;

  /**
   * Only bind calls this constructor, after checking each view for null.
   */
  private CourseFragmentEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnUpdate, @NonNull AppCompatEditText etEvaluateContent,
      @NonNull AppCompatEditText etTeacherEvaluateContent, @NonNull View line, @NonNull View line2,
      @NonNull OepRatingBar rbScore, @NonNull OepRatingBar rbTeacherScore,
      @NonNull AppCompatTextView tvCourseEvaluate, @NonNull AppCompatTextView tvCourseScore,
      @NonNull AppCompatTextView tvCourseScoreText, @NonNull AppCompatTextView tvTeacherEvaluate,
      @NonNull AppCompatTextView tvTeacherScore, @NonNull AppCompatTextView tvTeacherScoreText) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.etEvaluateContent = etEvaluateContent;
    this.etTeacherEvaluateContent = etTeacherEvaluateContent;
    this.line = line;
    this.line2 = line2;
    this.rbScore = rbScore;
    this.rbTeacherScore = rbTeacherScore;
    this.tvCourseEvaluate = tvCourseEvaluate;
    this.tvCourseScore = tvCourseScore;
    this.tvCourseScoreText = tvCourseScoreText;
    this.tvTeacherEvaluate = tvTeacherEvaluate;
    this.tvTeacherScore = tvTeacherScore;
    this.tvTeacherScoreText = tvTeacherScoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root and not the parent; when
    // attachToParent is true it is added by hand afterwards, and bind still receives the layout
    // root either way.
    View root = inflater.inflate(R.layout.course_fragment_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentEvaluationBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The children are searched under the root, not on it, and in declaration order, so the first
    // absent id in that order is the one reported.
    missingId: {
      id = R.id.btn_update;
      AppCompatTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.et_evaluate_content;
      // A view of another class registered under this id would fail the implicit cast here with
      // ClassCastException, not fall into the null branch.
      AppCompatEditText etEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (etEvaluateContent == null) {
        break missingId;
      }

      id = R.id.et_teacher_evaluate_content;
      AppCompatEditText etTeacherEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (etTeacherEvaluateContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // line2 is a separate required id: a layout that has line but lacks line2 still fails at
      // this step.
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rb_score;
      OepRatingBar rbScore = ViewBindings.findChildViewById(rootView, id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.rb_teacher_score;
      OepRatingBar rbTeacherScore = ViewBindings.findChildViewById(rootView, id);
      if (rbTeacherScore == null) {
        break missingId;
      }

      id = R.id.tv_course_evaluate;
      AppCompatTextView tvCourseEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_course_score;
      AppCompatTextView tvCourseScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseScore == null) {
        break missingId;
      }

      id = R.id.tv_course_score_text;
      AppCompatTextView tvCourseScoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseScoreText == null) {
        break missingId;
      }

      id = R.id.tv_teacher_evaluate;
      AppCompatTextView tvTeacherEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_teacher_score;
      AppCompatTextView tvTeacherScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherScore == null) {
        break missingId;
      }

      id = R.id.tv_teacher_score_text;
      AppCompatTextView tvTeacherScoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherScoreText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, reached only when all thirteen children exist;
      // a root of another type then throws ClassCastException.
      return new CourseFragmentEvaluationBinding((ConstraintLayout) rootView, btnUpdate,
          etEvaluateContent, etTeacherEvaluateContent, line, line2, rbScore, rbTeacherScore,
          tvCourseEvaluate, tvCourseScore, tvCourseScoreText, tvTeacherEvaluate, tvTeacherScore,
          tvTeacherScoreText);
    }
    // The resource name carries the package and type, for example a missing rb_teacher_score is
    // reported with the suffix :id/rb_teacher_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
