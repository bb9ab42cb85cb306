/*
 * Holds typed references to the eight text views of a homework row in course details, under a
 * bordered linear layout root. inflate builds the tree from R.layout.item_course_details_homework
 * and hands it to bind, and bind can also be called on a tree inflated elsewhere. bind looks up
 * every child by id in declaration order and throws on the first one that is missing, so a
 * returned binding never has an unset field. The score and status views tvScore, tvScoreLeft and
 * tvStatus are typed as plain TextView, so only TextView methods are reachable through them
 * without a cast.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderLinearLayout;
import com.calritor.school.R;

/**
 * 课程详情 作业item
 */
public final class ItemCourseDetailsHomeworkBinding implements ViewBinding {
  @NonNull
  private final BorderLinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAnswer;

  @NonNull
  public final AppCompatTextView starttipsTv;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final AppCompatTextView tvClassworkName;

  @NonNull
  public final AppCompatTextView tvModelName;

  /**
   * tvScore, tvScoreLeft and tvStatus are declared as TextView rather than AppCompatTextView, so
   * callers that need AppCompat-only methods must cast.
   */
  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreLeft;

  @NonNull
  public final TextView tvStatus;

  private ItemCourseDetailsHomeworkBinding(@NonNull BorderLinearLayout rootView,
      @NonNull AppCompatTextView btnAnswer, @NonNull AppCompatTextView starttipsTv,
      @NonNull AppCompatTextView statusTv, @NonNull AppCompatTextView tvClassworkName,
      @NonNull AppCompatTextView tvModelName, @NonNull TextView tvScore,
      @NonNull TextView tvScoreLeft, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.starttipsTv = starttipsTv;
    this.statusTv = statusTv;
    this.tvClassworkName = tvClassworkName;
    this.tvModelName = tvModelName;
    this.tvScore = tvScore;
    this.tvScoreLeft = tvScoreLeft;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public BorderLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailsHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailsHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params yet returns the row's own
    // root, which is what bind expects; the manual addView then attaches it. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_details_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailsHomeworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each assignment to id comes before its search, so breaking out reports the first absent view
    // in lookup order: if starttips_tv and tvStatus were both missing, the message would name
    // starttips_tv. The inferred generic type casts each found view, so a view of the wrong class
    // raises ClassCastException instead of breaking.
    missingId: {
      id = R.id.btn_answer;
      AppCompatTextView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.starttips_tv;
      AppCompatTextView starttipsTv = ViewBindings.findChildViewById(rootView, id);
      if (starttipsTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tv_classwork_name;
      AppCompatTextView tvClassworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassworkName == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      AppCompatTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScoreLeft;
      TextView tvScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLeft == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemCourseDetailsHomeworkBinding((BorderLinearLayout) rootView, btnAnswer,
          starttipsTv, statusTv, tvClassworkName, tvModelName, tvScore, tvScoreLeft, tvStatus);
    }
    // getResourceName maps the int id to its package:type/entry name, so the message reads like
    // Missing required view with ID: ...:id/tv_model_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
