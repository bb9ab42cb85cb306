/*
 * Binds the fragment_course_study_ware_board layout, whose ConstraintLayout root holds a close
 * control, a lesson-name label, a recourse label, a RecyclerView, a confirm button and a plain
 * View. inflate creates the tree detached, attaches it to the parent only on request, and hands
 * the root to bind. bind checks six required children in a fixed order and stores them in final
 * fields. The first ID it cannot find is reported through a NullPointerException, so a
 * successfully built instance has every field non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class FragmentCourseStudyWareBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so the layout may use any view class for it; bind only checks that it
   * exists.
   */
  @NonNull
  public final View bottomButtonRightWeightView;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Typed as AppCompatTextView, so callers get text view methods on it; casting it to an image
   * view type fails.
   */
  @NonNull
  public final AppCompatTextView ivClose;

  @NonNull
  public final AppCompatTextView recourseTv;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView tvLessonName;

  private FragmentCourseStudyWareBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomButtonRightWeightView, @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatTextView ivClose, @NonNull AppCompatTextView recourseTv,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView tvLessonName) {
    this.rootView = rootView;
    this.bottomButtonRightWeightView = bottomButtonRightWeightView;
    this.confirmButton = confirmButton;
    this.ivClose = ivClose;
    this.recourseTv = recourseTv;
    this.recycler = recycler;
    this.tvLessonName = tvLessonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseStudyWareBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseStudyWareBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards keeps root as the ConstraintLayout that bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_course_study_ware_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseStudyWareBoardBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order. If recourse_tv and recycler are both missing, the loop
    // stops at recourse_tv, and the message reads "Missing required view with ID: " followed by a
    // package:id/recourse_tv style name from getResourceName.
    missingId: {
      id = R.id.bottom_button_right_weight_view;
      View bottomButtonRightWeightView = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonRightWeightView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatTextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recourse_tv;
      AppCompatTextView recourseTv = ViewBindings.findChildViewById(rootView, id);
      if (recourseTv == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The generic return is cast to RecyclerView on assignment, so a view of another class
      // carrying this ID throws ClassCastException rather than breaking out.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_lesson_name;
      AppCompatTextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      // All six children are present here; the cast still needs the layout's root to be a
      // ConstraintLayout.
      return new FragmentCourseStudyWareBoardBinding((ConstraintLayout) rootView,
          bottomButtonRightWeightView, confirmButton, ivClose, recourseTv, recycler, tvLessonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
