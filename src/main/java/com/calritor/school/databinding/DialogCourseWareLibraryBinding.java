/*
 * Wraps the dialog_course_ware_library layout, whose root must be a FrameLayout, with five typed
 * final fields for its children. Its fields and lookup order match the award dialog binding,
 * including the rv_award list id, so the two layouts share child ids. Both inflate overloads end
 * in bind, which either returns a fully populated instance or throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class DialogCourseWareLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View line;

  /**
   * Looked up with R.id.rv_award, the same id the award dialog binding uses, so renaming it in one
   * layout does not rename it in the other.
   */
  @NonNull
  public final RecyclerView rvAward;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogCourseWareLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivClose, @NonNull View line,
      @NonNull RecyclerView rvAward, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.line = line;
    this.rvAward = rvAward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseWareLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseWareLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View view = inflater.inflate(R.layout.dialog_course_ware_library, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogCourseWareLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id left at the failing view's id.
    missingId: {
      id = R.id.container;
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

      id = R.id.rv_award;
      RecyclerView rvAward = ViewBindings.findChildViewById(rootView, id);
      if (rvAward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast throws ClassCastException for a
      // non-FrameLayout root.
      return new DialogCourseWareLibraryBinding((FrameLayout) rootView, container, ivClose, line,
          rvAward, tvTitle);
    }
    // Example: with container present but iv_close missing, the block exits after the second
    // lookup and the message names iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
