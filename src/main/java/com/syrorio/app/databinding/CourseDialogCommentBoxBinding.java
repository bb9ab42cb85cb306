/*
 * Binds the course_dialog_comment_box layout: a ConstraintLayout root, also exposed as constraint,
 * holding an input field, a picture icon, a RecyclerView and a send text view. The inflate
 * overloads create the tree, optionally add it to parent, and pass it to bind. bind casts the root
 * first, then finds the four children in order. Any absent child aborts with a
 * NullPointerException naming its ID.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class CourseDialogCommentBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView and getRoot(); public so callers can use it under this name.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatImageView ivSelPicture;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView tvSend;

  private CourseDialogCommentBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull AppCompatEditText etInput,
      @NonNull AppCompatImageView ivSelPicture, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.etInput = etInput;
    this.ivSelPicture = ivSelPicture;
    this.recycler = recycler;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogCommentBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogCommentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding returned below wraps the inflated view even when attachToParent adds it to
    // parent.
    View root = inflater.inflate(R.layout.course_dialog_comment_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogCommentBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes ahead of the lookups, so a root of another type fails with
      // ClassCastException before any missing-ID check.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_sel_picture;
      AppCompatImageView ivSelPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSelPicture == null) {
        break missingId;
      }

      // The IDs come from two sources: recycler's from com.valrelia.core.R, the rest from this
      // app's R.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new CourseDialogCommentBoxBinding((ConstraintLayout) rootView, constraint, etInput,
          ivSelPicture, recycler, tvSend);
    }
    // For example, if et_input is present but iv_sel_picture is absent, id holds
    // R.id.iv_sel_picture here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
