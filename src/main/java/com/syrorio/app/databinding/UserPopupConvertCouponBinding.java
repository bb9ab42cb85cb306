/*
 * Binds the views of the user_popup_convert_coupon layout to typed final fields so callers need no
 * repeated view lookups. Both inflate overloads end in bind. bind resolves each required child by
 * id and builds the instance, or throws naming the first id it could not find.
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

import com.valrelia.core.widget.border.BorderEditText;
import com.syrorio.app.R;

public final class UserPopupConvertCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final BorderEditText etCardNum;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvAddCoupon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view9;

  private UserPopupConvertCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull BorderEditText etCardNum,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvAddCoupon,
      @NonNull AppCompatTextView tvTitle, @NonNull View view9) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.etCardNum = etCardNum;
    this.ivBack = ivBack;
    this.tvAddCoupon = tvAddCoupon;
    this.tvTitle = tvTitle;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopupConvertCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing generates layout params for the root, and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopupConvertCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent. The parent is still passed so that layout params
    // are generated for the root.
    View root = inflater.inflate(R.layout.user_popup_convert_coupon, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPopupConvertCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root needs no lookup. This cast requires the layout's top element to be a
      // ConstraintLayout and throws ClassCastException otherwise, before any child is checked.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.et_card_num;
      BorderEditText etCardNum = ViewBindings.findChildViewById(rootView, id);
      if (etCardNum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_add_coupon;
      AppCompatTextView tvAddCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      return new UserPopupConvertCouponBinding((ConstraintLayout) rootView, constraint, etCardNum,
          ivBack, tvAddCoupon, tvTitle, view9);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if
    // et_card_num is found but iv_back is absent, the message names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
