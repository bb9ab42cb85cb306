/*
 * Binds the course evaluation layout to typed view references. Its root is a LinearLayout holding
 * two rating bars, two editable text fields, a divider view and several text views. The inflate
 * methods build the view tree from the layout resource and pass its root to bind. bind looks up
 * each child by id and either returns a holder with every field set or throws a
 * NullPointerException naming the first missing view. Unlike the two class layouts, no public
 * field exposes the root; callers reach it through getRoot.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.ratingbar.OepRatingBar;
import com.calritor.live.R;

public final class ActivityLiveCourseEvaluateBinding implements ViewBinding {
  /**
   * The only reference to the root view, returned by getRoot to meet the ViewBinding contract.
   */
  private final LinearLayout rootView;

  public final AppCompatTextView btnUpdate;

  public final AppCompatEditText etEvaluateContent;

  public final AppCompatEditText etTeacherEvaluateContent;

  public final View line;

  public final OepRatingBar rbScore;

  public final OepRatingBar rbTeacherScore;

  public final AppCompatTextView tvCourseEvaluate;

  public final AppCompatTextView tvCourseScore;

  public final AppCompatTextView tvCourseScoreText;

  public final AppCompatTextView tvEnd;

  public final AppCompatTextView tvNextEvaluate;

  public final AppCompatTextView tvTeacherEvaluate;

  public final AppCompatTextView tvTeacherScore;

  public final AppCompatTextView tvTeacherScoreText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * fourteen child arguments must stay in the same order as bind's call.
   */
  private ActivityLiveCourseEvaluateBinding(LinearLayout rootView, AppCompatTextView btnUpdate,
      AppCompatEditText etEvaluateContent, AppCompatEditText etTeacherEvaluateContent, View line,
      OepRatingBar rbScore, OepRatingBar rbTeacherScore, AppCompatTextView tvCourseEvaluate,
      AppCompatTextView tvCourseScore, AppCompatTextView tvCourseScoreText, AppCompatTextView tvEnd,
      AppCompatTextView tvNextEvaluate, AppCompatTextView tvTeacherEvaluate,
      AppCompatTextView tvTeacherScore, AppCompatTextView tvTeacherScoreText) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.etEvaluateContent = etEvaluateContent;
    this.etTeacherEvaluateContent = etTeacherEvaluateContent;
    this.line = line;
    this.rbScore = rbScore;
    this.rbTeacherScore = rbTeacherScore;
    this.tvCourseEvaluate = tvCourseEvaluate;
    this.tvCourseScore = tvCourseScore;
    this.tvCourseScoreText = tvCourseScoreText;
    this.tvEnd = tvEnd;
    this.tvNextEvaluate = tvNextEvaluate;
    this.tvTeacherEvaluate = tvTeacherEvaluate;
    this.tvTeacherScore = tvTeacherScore;
    this.tvTeacherScoreText = tvTeacherScoreText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static ActivityLiveCourseEvaluateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false lets the parent supply layout parameters while the inflated root
   * stays the value handed to bind; attaching is then done by hand. With attachToParent true,
   * parent must be non-null, or addView throws a NullPointerException.
   */
  public static ActivityLiveCourseEvaluateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_course_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs fourteen lookups in the order below and stops at the first miss. Example: if rb_score
   * is absent, the four lookups before it succeed, id is left as R.id.rb_score, the later ten are
   * skipped, and the exception names rb_score.
   */
  public static ActivityLiveCourseEvaluateBinding bind(View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_update;
      AppCompatTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.et_evaluate_content;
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
      // Declared as a plain View, so a view of any class with this id satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rb_score;
      // The generic lookup casts at this assignment, so a view with this id that is not an
      // OepRatingBar fails with ClassCastException rather than reaching the null check.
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

      id = R.id.tv_end;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_next_evaluate;
      AppCompatTextView tvNextEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextEvaluate == null) {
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

      // The cast to LinearLayout happens only after all fourteen lookups succeed. A missing child
      // is therefore reported before a root of the wrong type, which fails here with
      // ClassCastException.
      return new ActivityLiveCourseEvaluateBinding((LinearLayout) rootView, btnUpdate,
          etEvaluateContent, etTeacherEvaluateContent, line, rbScore, rbTeacherScore,
          tvCourseEvaluate, tvCourseScore, tvCourseScoreText, tvEnd, tvNextEvaluate,
          tvTeacherEvaluate, tvTeacherScore, tvTeacherScoreText);
    }
    // Turns the numeric id into its package:id/name resource name, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
