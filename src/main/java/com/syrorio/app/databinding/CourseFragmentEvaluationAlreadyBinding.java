/*
 * Holds typed references to the views of the course_fragment_evaluation_already layout: a
 * LinearLayout root with read-only text views, two rating bars, a Group and an empty-state label.
 * Callers either use inflate, which builds the view tree and passes it to bind, or call bind on a
 * tree they already hold. bind looks up each of the fourteen required children by id in a fixed
 * order. It then builds one instance holding them all, or throws naming the first id it could not
 * find. The references are final and never change after construction.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.ratingbar.OepRatingBar;
import com.syrorio.app.R;

public final class CourseFragmentEvaluationAlreadyBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnUpdate;

  /**
   * Typed as a non-editable text view here, while the same id is an AppCompatEditText in
   * CourseFragmentEvaluationBinding, so code written against one binding cannot assume the other's
   * type.
   */
  @NonNull
  public final AppCompatTextView etEvaluateContent;

  @NonNull
  public final AppCompatTextView etTeacherEvaluateContent;

  /**
   * A ConstraintLayout Group applies its visibility to the views listed in its referenced ids;
   * this class sets no such ids itself.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final View line;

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
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvTeacherEvaluate;

  @NonNull
  public final AppCompatTextView tvTeacherScore;

  @NonNull
  public final AppCompatTextView tvTeacherScoreText;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed
   * bind's null check.
   */
  private CourseFragmentEvaluationAlreadyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnUpdate, @NonNull AppCompatTextView etEvaluateContent,
      @NonNull AppCompatTextView etTeacherEvaluateContent, @NonNull Group group,
      @NonNull View line, @NonNull OepRatingBar rbScore, @NonNull OepRatingBar rbTeacherScore,
      @NonNull AppCompatTextView tvCourseEvaluate, @NonNull AppCompatTextView tvCourseScore,
      @NonNull AppCompatTextView tvCourseScoreText, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvTeacherEvaluate, @NonNull AppCompatTextView tvTeacherScore,
      @NonNull AppCompatTextView tvTeacherScoreText) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.etEvaluateContent = etEvaluateContent;
    this.etTeacherEvaluateContent = etTeacherEvaluateContent;
    this.group = group;
    this.line = line;
    this.rbScore = rbScore;
    this.rbTeacherScore = rbTeacherScore;
    this.tvCourseEvaluate = tvCourseEvaluate;
    this.tvCourseScore = tvCourseScore;
    this.tvCourseScoreText = tvCourseScoreText;
    this.tvEmpty = tvEmpty;
    this.tvTeacherEvaluate = tvTeacherEvaluate;
    this.tvTeacherScore = tvTeacherScore;
    this.tvTeacherScoreText = tvTeacherScoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentEvaluationAlreadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params generated from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentEvaluationAlreadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params but inflate returns
    // the layout's own root instead of the parent, which is the view bind needs; attaching happens
    // separately just below.
    View root = inflater.inflate(R.layout.course_fragment_evaluation_already, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentEvaluationAlreadyBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // findChildViewById searches only the root's descendants, so every id here must sit on a
    // child; a match on the root view itself is not found.
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the earliest:
      // with both tv_empty and tv_teacher_score missing, the block exits at tv_empty.
      id = R.id.btn_update;
      // The found view is cast to the declared type at assignment, so a view of a different class
      // under this id raises ClassCastException rather than taking the null branch.
      AppCompatTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.et_evaluate_content;
      AppCompatTextView etEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (etEvaluateContent == null) {
        break missingId;
      }

      id = R.id.et_teacher_evaluate_content;
      AppCompatTextView etTeacherEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (etTeacherEvaluateContent == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      // The root cast runs only after all fourteen lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException and never with the missing-view message.
      return new CourseFragmentEvaluationAlreadyBinding((LinearLayout) rootView, btnUpdate,
          etEvaluateContent, etTeacherEvaluateContent, group, line, rbScore, rbTeacherScore,
          tvCourseEvaluate, tvCourseScore, tvCourseScoreText, tvEmpty, tvTeacherEvaluate,
          tvTeacherScore, tvTeacherScoreText);
    }
    // getResourceName returns the package:type/entry form, so a missing btn_update is reported as
    // the package name followed by :id/btn_update.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
