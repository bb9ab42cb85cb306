/*
 * Binds the activity_update_password layout: a ConstraintLayout root, a confirm button, three edit
 * fields and a Guideline. Callers get an instance from inflate, which inflates and then calls
 * bind, or from bind directly on an inflated root. bind searches each id in turn, stops at the
 * first null result and throws a NullPointerException carrying that resource's name.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Refers to the root itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText etNewPwd;

  @NonNull
  public final AppCompatEditText etNewPwdConfirm;

  @NonNull
  public final AppCompatEditText etOriginalPwd;

  /**
   * Required like the visible views: a layout without this id makes bind throw, even though a
   * Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Three parameters share AppCompatEditText, so the argument order in bind must follow this list
   * or the fields would point at the wrong inputs.
   */
  private ActivityUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout container,
      @NonNull AppCompatEditText etNewPwd, @NonNull AppCompatEditText etNewPwdConfirm,
      @NonNull AppCompatEditText etOriginalPwd, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.etNewPwd = etNewPwd;
    this.etNewPwdConfirm = etNewPwdConfirm;
    this.etOriginalPwd = etOriginalPwd;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params from the
    // parent while still returning the layout root.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root of another type fails here with
      // ClassCastException after btn_confirm is found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.et_new_pwd;
      AppCompatEditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_new_pwd_confirm;
      AppCompatEditText etNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwdConfirm == null) {
        break missingId;
      }

      id = R.id.et_original_pwd;
      AppCompatEditText etOriginalPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOriginalPwd == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The generic result is cast on assignment, so a non-Guideline view under this id throws
      // ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new ActivityUpdatePasswordBinding((ConstraintLayout) rootView, btnConfirm, container,
          etNewPwd, etNewPwdConfirm, etOriginalPwd, guideline);
    }
    // Reached only through a break. id then names the first of btn_confirm, et_new_pwd,
    // et_new_pwd_confirm, et_original_pwd or guideline that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
