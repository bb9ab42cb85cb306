/*
 * Turns the dialog_single_confirm layout into a holder of typed view references. inflate builds
 * the view tree without attaching it, adds it to the parent when asked, and passes the root to
 * bind. bind looks up each required child by ID and stores them with the root in final fields, or
 * throws if one is absent. getRoot returns the FrameLayout that callers install as the dialog
 * content.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class DialogSingleConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvHint;

  private DialogSingleConfirmBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.line = line;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root unattached and without layout params
    // supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the layout's own
    // root rather than the parent, which the cast in bind relies on; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_single_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first absent view breaks out while id still holds its ID. The
    // exception therefore names that view, and later views are never searched.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // throws ClassCastException here.
      return new DialogSingleConfirmBinding((FrameLayout) rootView, line, tvConfirm, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
