/*
 * Holds typed references to the image and text views of the item_tab_layout_red_dot layout, either
 * by inflating that layout or by binding a view that is already inflated. Both inflate overloads
 * end in bind, which resolves each child by id and fails fast with the missing view's resource
 * name.
 */
package com.calritor.live.databinding;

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

import com.calritor.live.R;

public final class ItemTabLayoutRedDotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRedDot;

  @NonNull
  public final AppCompatTextView tvTabTitle;

  private ItemTabLayoutRedDotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRedDot, @NonNull AppCompatTextView tvTabTitle) {
    this.rootView = rootView;
    this.ivRedDot = ivRedDot;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLayoutRedDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLayoutRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // inflater returns the new root itself, which is the view that gets bound.
    View root = inflater.inflate(R.layout.item_tab_layout_red_dot, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null. The one-argument overload passes null
      // and false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabLayoutRedDotBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_red_dot;
      AppCompatImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      AppCompatTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; binding some other view whose
      // children happen to match would throw ClassCastException here.
      return new ItemTabLayoutRedDotBinding((ConstraintLayout) rootView, ivRedDot, tvTabTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
