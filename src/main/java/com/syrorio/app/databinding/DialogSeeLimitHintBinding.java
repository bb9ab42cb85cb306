/*
 * Inflates dialog_see_limit_hint and exposes its icon, three text views and the root card as final
 * fields. inflate hands the new root to bind, which casts the root before it looks up any children
 * and then checks each child in turn. The first absent child aborts the call with its resource
 * name. cl and getRoot return one and the same object.
 */
package com.syrorio.app.databinding;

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

import com.syrorio.app.R;

/**
 * Binding for dialog_see_limit_hint: icon, hint, a buy button and a cancel button that starts
 * hidden, on the cl card, which is the root.
 */
public final class DialogSeeLimitHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from the cast root rather than found by id, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Private, so only bind, after all four child lookups succeed, can create an instance.
   */
  private DialogSeeLimitHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvBuy, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivIcon = ivIcon;
    this.tvBuy = tvBuy;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeeLimitHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until a container adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeeLimitHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.dialog_see_limit_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeeLimitHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      // The cast runs before any id is recorded, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any lookup, not with the missing-view message.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // The lookup finds a view whatever its visibility, so tv_cancel must exist in the layout
      // even while it is hidden.
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new DialogSeeLimitHintBinding((ConstraintLayout) rootView, cl, ivIcon, tvBuy, tvCancel,
          tvHint);
    }
    // The id left over from the failed step names the view, for example a message ending in
    // id/tv_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
