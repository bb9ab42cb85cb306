/*
 * Binds the live-page toolbar layout: a FrameLayout root holding a back icon, a title, a my_award
 * text view and a plain View. inflate inflates the layout and passes its root to bind, which finds
 * each child by id in a fixed order and stops with a NullPointerException naming the first one
 * missing. The toolbar field aliases the root, and the remaining fields are children found by id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class LayoutToolbarLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final AppCompatTextView tvMyAward;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so callers needing a subclass's methods must cast it themselves.
   */
  @NonNull
  public final View view;

  private LayoutToolbarLiveBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull FrameLayout toolbar,
      @NonNull AppCompatTextView tvMyAward, @NonNull AppCompatTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvMyAward = tvMyAward;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent here only shapes the layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarLiveBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // Order is iv_back, tv_my_award, tv_title, view; id is set before each search, so a break
    // reports exactly the view not found and later ones are not checked.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This is the root itself, so it cannot be missing; the cast fails with ClassCastException
      // if the root is not a FrameLayout.
      FrameLayout toolbar = (FrameLayout) rootView;

      id = R.id.tv_my_award;
      AppCompatTextView tvMyAward = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView and toolbar are the same object.
      return new LayoutToolbarLiveBinding((FrameLayout) rootView, ivBack, toolbar, tvMyAward,
          tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
