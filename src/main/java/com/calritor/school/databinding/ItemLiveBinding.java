/*
 * Holds typed references to six child views of the item_live layout (a cover image, a divider and
 * four text views) under a ConstraintLayout root. Callers either inflate with an optional parent
 * and attach flag, or pass an existing root to bind. Either way, bind resolves every id in a fixed
 * order and returns only when all six are present.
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

public final class ItemLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvLiveName;

  @NonNull
  public final AppCompatTextView tvLiveStartTime;

  @NonNull
  public final AppCompatTextView tvLiveState;

  @NonNull
  public final AppCompatTextView tvLiveTeacherName;

  private ItemLiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCover,
      @NonNull View line, @NonNull AppCompatTextView tvLiveName,
      @NonNull AppCompatTextView tvLiveStartTime, @NonNull AppCompatTextView tvLiveState,
      @NonNull AppCompatTextView tvLiveTeacherName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.line = line;
    this.tvLiveName = tvLiveName;
    this.tvLiveStartTime = tvLiveStartTime;
    this.tvLiveState = tvLiveState;
    this.tvLiveTeacherName = tvLiveTeacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating a detached row with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured below instead of being passed to the inflater, so parent serves
    // only for layout params; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_cover, line, tv_live_name, tv_live_start_time, tv_live_state,
    // tv_live_teacher_name. The first one returning null ends the block with id left at that view,
    // so only the first absent view is reported even if several are missing.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      AppCompatTextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tv_live_start_time;
      AppCompatTextView tvLiveStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStartTime == null) {
        break missingId;
      }

      id = R.id.tv_live_state;
      AppCompatTextView tvLiveState = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveState == null) {
        break missingId;
      }

      id = R.id.tv_live_teacher_name;
      AppCompatTextView tvLiveTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTeacherName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemLiveBinding((ConstraintLayout) rootView, ivCover, line, tvLiveName,
          tvLiveStartTime, tvLiveState, tvLiveTeacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException whose message carries the resource name from the
    // line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
