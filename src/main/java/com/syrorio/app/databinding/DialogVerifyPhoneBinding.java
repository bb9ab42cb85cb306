/*
 * Inflates dialog_verify_phone and binds seven views: two buttons, the code field, a close icon,
 * the inner LinearLayout, the hint text and the root card. The inflate overloads hand the new root
 * to bind. bind checks each child in a fixed order, casts the root partway through, and builds the
 * binding only if nothing is missing. cl and getRoot return the same ConstraintLayout, and every
 * field is final once bind returns.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * Binding for dialog_verify_phone: the phone shown as a hint, a code field with its send button
 * inside layout, and the next button, on the cl card, which is the root.
 */
public final class DialogVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final AppCompatButton btnToNext;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * An AppCompatEditText, so the entered code is read from this field.
   */
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Exposed as a LinearLayout. The view with id layout must be that type or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Private, so bind is the only caller, and only after all six child lookups succeed.
   */
  private DialogVerifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSendCode, @NonNull AppCompatButton btnToNext,
      @NonNull ConstraintLayout cl, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout layout,
      @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.btnToNext = btnToNext;
    this.cl = cl;
    this.etCode = etCode;
    this.ivClose = ivClose;
    this.layout = layout;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes produce no LayoutParams until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.dialog_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      // The lookup starts at the root and descends through nested groups, so btn_send_code is
      // found even when it sits inside layout.
      id = R.id.btn_send_code;
      AppCompatButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_to_next;
      AppCompatButton btnToNext = ViewBindings.findChildViewById(rootView, id);
      if (btnToNext == null) {
        break missingId;
      }

      // The cast runs after both buttons are found, so a wrong root type throws ClassCastException
      // before et_code is checked.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // layout is looked up after et_code, so when both are missing the message names et_code.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new DialogVerifyPhoneBinding((ConstraintLayout) rootView, btnSendCode, btnToNext, cl,
          etCode, ivClose, layout, tvHint);
    }
    // getResourceName turns the failed id into a package:type/name string, for example one ending
    // in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
