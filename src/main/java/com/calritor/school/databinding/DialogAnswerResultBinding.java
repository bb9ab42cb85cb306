/*
 * Wraps the dialog_answer_result layout, whose root must be a FrameLayout, behind six typed final
 * fields for its child views. Both inflate overloads end in bind, which resolves the children in a
 * fixed order. An instance exists only once every child was found; otherwise bind throws with the
 * missing id's resource name.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class DialogAnswerResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvCorrectAnswer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserAnswer;

  private DialogAnswerResultBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivClose, @NonNull View line,
      @NonNull AppCompatTextView tvCorrectAnswer, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUserAnswer) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.line = line;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvTitle = tvTitle;
    this.tvUserAnswer = tvUserAnswer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the optional attach
    // follows, and then bind runs on that root.
    View view = inflater.inflate(R.layout.dialog_answer_result, parent, false);
    // parent may be null only while attachToParent is false, since addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogAnswerResultBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after an early break, it identifies the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.container;
      // Lookups run in the order container, iv_close, line, tv_correct_answer, tv_title,
      // tv_user_answer, and the first null ends the search.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_correct_answer;
      AppCompatTextView tvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_answer;
      AppCompatTextView tvUserAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAnswer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is some other view type.
      return new DialogAnswerResultBinding((FrameLayout) rootView, container, ivClose, line,
          tvCorrectAnswer, tvTitle, tvUserAnswer);
    }
    // Example: with every view present except tv_user_answer, all five earlier lookups pass, id is
    // R.id.tv_user_answer, and its resource name ends up in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
