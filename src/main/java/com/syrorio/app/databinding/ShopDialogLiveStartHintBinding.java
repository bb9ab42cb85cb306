/*
 * Builds a typed holder for shop_dialog_live_start_hint with its buy and consider text views. bind
 * takes the root itself as cl, then finds tv_buy and tv_consider in that order. It throws a
 * NullPointerException that names the first one missing.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * Binding for shop_dialog_live_start_hint: the hint shown before buying a live course that has
 * started, on the cl card, which is the root.
 */
public final class ShopDialogLiveStartHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object getRoot returns, since bind assigns the cast root here rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvConsider;

  private ShopDialogLiveStartHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull AppCompatTextView tvBuy,
      @NonNull AppCompatTextView tvConsider) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvBuy = tvBuy;
    this.tvConsider = tvConsider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDialogLiveStartHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDialogLiveStartHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the view returned is this layout's root, which bind needs
    // because it treats the root itself as cl.
    View root = inflater.inflate(R.layout.shop_dialog_live_start_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDialogLiveStartHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      // No lookup is done for cl, so it can never be the id named in the exception. A root that is
      // not a ConstraintLayout fails here with a ClassCastException before any child is searched.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_consider;
      AppCompatTextView tvConsider = ViewBindings.findChildViewById(rootView, id);
      if (tvConsider == null) {
        break missingId;
      }

      // rootView and cl are passed as the same view, cast twice.
      return new ShopDialogLiveStartHintBinding((ConstraintLayout) rootView, cl, tvBuy, tvConsider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
