/*
 * Binds dialog_fill_in_name: a ConstraintLayout root with a button, an edit text, two image views
 * and a plain View, all found by id. The cl field is the root view itself, taken by a cast rather
 * than a lookup, so cl and getRoot() are the same object. inflate builds the tree, attaches it if
 * asked, and hands it to bind. bind checks each child in a fixed order and throws a
 * NullPointerException naming the first missing id.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;

public final class DialogFillInNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEnter;

  /**
   * Same instance as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final AppCompatEditText etFillIn;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  private DialogFillInNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEnter, @NonNull ConstraintLayout cl,
      @NonNull AppCompatEditText etFillIn, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivClose, @NonNull View line) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.cl = cl;
    this.etFillIn = etFillIn;
    this.icon = icon;
    this.ivClose = ivClose;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFillInNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's parent layout params are not applied and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFillInNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params. parent must
    // then be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fill_in_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFillInNameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // id is updated before each lookup, so a break reports the right view. Example: if btn_enter,
    // et_fill_in and icon are found but iv_close is not, the error names iv_close.
    missingId: {
      id = R.id.btn_enter;
      AppCompatButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      // This cast sits between lookups. If btn_enter exists but the root is not a
      // ConstraintLayout, it throws ClassCastException here, before et_fill_in is checked.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.et_fill_in;
      AppCompatEditText etFillIn = ViewBindings.findChildViewById(rootView, id);
      if (etFillIn == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      // Any view with this id passes, because the expected type is plain View.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new DialogFillInNameBinding((ConstraintLayout) rootView, btnEnter, cl, etFillIn, icon,
          ivClose, line);
    }
    // The failing id is turned into its resource name so the message points to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
