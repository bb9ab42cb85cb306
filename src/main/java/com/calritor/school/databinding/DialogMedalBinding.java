/*
 * Gives typed references to the close icon, medal image and three text views of the dialog_medal
 * layout, whose root is a ConstraintLayout. inflate builds the tree and passes its root to bind;
 * bind resolves the five children by id and throws a NullPointerException naming the first id it
 * cannot find. Unlike the other fields, container is not found by id: it is the root view itself.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class DialogMedalBinding implements ViewBinding {
  /**
   * Same object as container, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMedal;

  @NonNull
  public final AppCompatTextView tvCondition;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final AppCompatTextView tvTaskComplete;

  private DialogMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivMedal, @NonNull AppCompatTextView tvCondition,
      @NonNull AppCompatTextView tvMedalName, @NonNull AppCompatTextView tvTaskComplete) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivMedal = ivMedal;
    this.tvCondition = tvCondition;
    this.tvMedalName = tvMedalName;
    this.tvTaskComplete = tvTaskComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants and could never return the root, so
      // the root is cast directly; the cast throws ClassCastException if the layout's top element
      // is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is first assigned here, before any break can happen, so the error path below always has
      // a defined id.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      AppCompatImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      AppCompatTextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_task_complete;
      AppCompatTextView tvTaskComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskComplete == null) {
        break missingId;
      }

      return new DialogMedalBinding((ConstraintLayout) rootView, container, ivClose, ivMedal,
          tvCondition, tvMedalName, tvTaskComplete);
    }
    // Reached only by a break; id then holds the last id tried, which is the one whose lookup came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
