/*
 * Binds the dialog_live_token layout to its FrameLayout root and six required children: a
 * container, an edit text, a close image and three text views. inflate creates the tree and passes
 * it to bind. bind looks up each id in turn and throws, naming the first missing one; otherwise it
 * builds the holder through the private constructor, and its fields never change after that.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class DialogLiveTokenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed AppCompatEditText, so bind requires that class, or a subclass, at et_live_token.
   */
  @NonNull
  public final AppCompatEditText etLiveToken;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTryView;

  /**
   * Reachable only from bind, after all six lookups have returned non-null views.
   */
  private DialogLiveTokenBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText etLiveToken,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTryView) {
    this.rootView = rootView;
    this.container = container;
    this.etLiveToken = etLiveToken;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvTryView = tvTryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so LayoutInflater does not apply the root's layout parameters
    // from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching happens below. Passing true
    // for attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_live_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveTokenBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // If tv_confirm and tv_try_view were both absent, the block would leave at tv_confirm, so only
    // that id would reach the message.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_live_token;
      AppCompatEditText etLiveToken = ViewBindings.findChildViewById(rootView, id);
      if (etLiveToken == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_view;
      AppCompatTextView tvTryView = ViewBindings.findChildViewById(rootView, id);
      if (tvTryView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast. findChildViewById never tests the
      // root itself, so the root cannot stand in for any of the six children.
      return new DialogLiveTokenBinding((FrameLayout) rootView, container, etLiveToken, ivClose,
          tvConfirm, tvTitle, tvTryView);
    }
    // Gives the full resource name, e.g. "com.calritor.school:id/tv_try_view" when that view is
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
