/*
 * Binds the login_activity_main layout, a NestedScrollView root, to fourteen public final view
 * fields: buttons, edit texts, a check box, image views, text views and several containers. Both
 * inflate overloads produce the tree and pass its root to bind, the only route to the private
 * constructor. bind looks up each child in a fixed order, taking container's ID from
 * com.valrelia.core.R and every other ID from the app's R. It either returns a binding with all
 * fields set or throws naming the first ID not found.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class LoginActivityMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * btnSendCode is an AppCompatTextView in this layout, unlike the AppCompatButton of the same
   * name in the phone-binding layout, so only TextView methods are available on it.
   */
  @NonNull
  public final AppCompatTextView btnSendCode;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  /**
   * container is found by an ID from com.valrelia.core.R, not from the app's own R.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  /**
   * Shares the ID R.id.fingerprint with the fingerprint screen's binding; each lookup is scoped to
   * its own root.
   */
  @NonNull
  public final AppCompatImageView fingerprint;

  @NonNull
  public final FrameLayout flFingerprintLogin;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * llAccount and llCode are typed LinearLayoutCompat while container is a plain LinearLayout;
   * each field type must match the layout's view class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llAccount;

  @NonNull
  public final LinearLayoutCompat llCode;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  /**
   * Private; bind passes in fourteen views that it has already checked for null.
   */
  private LoginActivityMainBinding(@NonNull NestedScrollView rootView,
                                   @NonNull AppCompatButton btnLogin,
                                   @NonNull AppCompatTextView btnSendCode,
                                   @NonNull AppCompatCheckBox cbAgree,
                                   @NonNull LinearLayout container,
                                   @NonNull AppCompatEditText etCode,
                                   @NonNull AppCompatEditText etPhone,
                                   @NonNull AppCompatImageView fingerprint,
                                   @NonNull FrameLayout flFingerprintLogin,
                                   @NonNull AppCompatImageView ivClose,
                                   @NonNull LinearLayoutCompat llAccount,
                                   @NonNull LinearLayoutCompat llCode,
                                   @NonNull AppCompatTextView textView,
                                   @NonNull AppCompatTextView tvAgree,
                                   @NonNull AppCompatTextView tvAreaCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbAgree = cbAgree;
    this.container = container;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.fingerprint = fingerprint;
    this.flFingerprintLogin = flFingerprintLogin;
    this.ivClose = ivClose;
    this.llAccount = llAccount;
    this.llCode = llCode;
    this.textView = textView;
    this.tvAgree = tvAgree;
    this.tvAreaCode = tvAreaCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the NestedScrollView root itself, which bind needs;
    // attaching, when asked, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      AppCompatTextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // If this lookup fails, id holds the core library's container ID, and getResourceName
      // resolves that ID for the message.
      id = com.valrelia.core.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      AppCompatImageView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.fl_fingerprint_login;
      FrameLayout flFingerprintLogin = ViewBindings.findChildViewById(rootView, id);
      if (flFingerprintLogin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayoutCompat llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayoutCompat llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      AppCompatTextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; a root that is not a NestedScrollView then
      // throws ClassCastException here instead of the missing-view message.
      return new LoginActivityMainBinding((NestedScrollView) rootView, btnLogin, btnSendCode,
          cbAgree, container, etCode, etPhone, fingerprint, flFingerprintLogin, ivClose, llAccount,
          llCode, textView, tvAgree, tvAreaCode);
    }
    // Lookups run in field order, so if both ll_code and tv_area_code are missing, id is
    // R.id.ll_code and the message ends in id/ll_code in getResourceName's package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
