/*
 * Inflates the dialog_convert_success layout and hands out typed references to its views so
 * callers skip repeated lookups. Both inflate overloads pass the new root to bind, which checks
 * that every required child exists before the private constructor stores them. getRoot then
 * returns that root, ready to be set as the dialog's content. The fields are final, so a binding
 * never changes after bind returns.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * Binding for dialog_convert_success: icon, hint and one button on the cl card, which is the root.
 */
public final class DialogConvertSuccessBinding implements ViewBinding {
  /**
   * The same object as cl, because bind casts the single root view for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnToUse;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Private, so bind is the only way to build an instance, and it gets here only after every view
   * has been found.
   */
  private DialogConvertSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnToUse, @NonNull ConstraintLayout cl,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.btnToUse = btnToUse;
    this.cl = cl;
    this.ivIcon = ivIcon;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // container the view is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but attachToParent false still lets the parent generate
    // LayoutParams, and the addView below attaches only on request. A true flag therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_convert_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConvertSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_to_use;
      AppCompatButton btnToUse = ViewBindings.findChildViewById(rootView, id);
      if (btnToUse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before the
      // iv_icon and tv_hint lookups run.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new DialogConvertSuccessBinding((ConstraintLayout) rootView, btnToUse, cl, ivIcon,
          tvHint);
    }
    // Reached only through a break, with id still holding the lookup that failed, so a missing
    // tv_hint gives a message ending in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
