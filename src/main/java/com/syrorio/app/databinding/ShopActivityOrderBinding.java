/*
 * Binds the order screen's layout to typed view references, with a NestedScrollView as the root.
 * Either inflate overload inflates R.layout.shop_activity_order and passes the root to bind, or a
 * caller can call bind directly on an already inflated root. bind looks up fourteen views by id,
 * three of which are included layouts wrapped in their own binding classes, and calls the private
 * constructor only after every lookup succeeds. A returned instance therefore holds no null
 * references.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class ShopActivityOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as NestedScrollView
   * rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCommitOrder;

  @NonNull
  public final AppCompatRadioButton btnPickup;

  @NonNull
  public final AppCompatRadioButton btnPost;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  /**
   * Wraps the included coupons layout, so its children are reached through this nested binding
   * rather than as fields here.
   */
  @NonNull
  public final ShopItemCouponsBinding coupons;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ShopItemOrderInfoBinding info;

  @NonNull
  public final ShopItemOrderTakeAddressBinding infoTakeAddress;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvSumPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * found before construction.
   */
  private ShopActivityOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCommitOrder, @NonNull AppCompatRadioButton btnPickup,
      @NonNull AppCompatRadioButton btnPost, @NonNull AppCompatCheckBox cbAgree,
      @NonNull ShopItemCouponsBinding coupons, @NonNull FrameLayout frameLayout,
      @NonNull Guideline guideline6, @NonNull ShopItemOrderInfoBinding info,
      @NonNull ShopItemOrderTakeAddressBinding infoTakeAddress, @NonNull LinearLayout linearLayout,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvSumPrice, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCommitOrder = btnCommitOrder;
    this.btnPickup = btnPickup;
    this.btnPost = btnPost;
    this.cbAgree = cbAgree;
    this.coupons = coupons;
    this.frameLayout = frameLayout;
    this.guideline6 = guideline6;
    this.info = info;
    this.infoTakeAddress = infoTakeAddress;
    this.linearLayout = linearLayout;
    this.radioGroup = radioGroup;
    this.tvAgree = tvAgree;
    this.tvSumPrice = tvSumPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params for
    // the root, and attaching is done separately below, so bind always gets the inflated root
    // rather than the parent that inflate would return with true.
    View root = inflater.inflate(R.layout.shop_activity_order, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopActivityOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and the first null ends the block, so only the first missing
    // view is reported. For example, if both btn_pickup and tv_title are absent, the message names
    // btn_pickup and tv_title is never checked.
    missingId: {
      id = R.id.btn_commit_order;
      AppCompatButton btnCommitOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitOrder == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      AppCompatRadioButton btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      id = R.id.btn_post;
      AppCompatRadioButton btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.coupons;
      View couponsView = ViewBindings.findChildViewById(rootView, id);
      if (couponsView == null) {
        break missingId;
      }
      // The included layout is bound by its own class before later views are looked up, so any
      // exception thrown inside that bind surfaces before a missing view further down the list.
      ShopItemCouponsBinding coupons = ShopItemCouponsBinding.bind(couponsView);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.info;
      View infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }
      ShopItemOrderInfoBinding info = ShopItemOrderInfoBinding.bind(infoView);

      id = R.id.info_take_address;
      View infoTakeAddressView = ViewBindings.findChildViewById(rootView, id);
      if (infoTakeAddressView == null) {
        break missingId;
      }
      ShopItemOrderTakeAddressBinding infoTakeAddress = ShopItemOrderTakeAddressBinding.bind(infoTakeAddressView);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_sum_price;
      AppCompatTextView tvSumPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSumPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a NestedScrollView; any other root type raises
      // ClassCastException here, after all lookups have succeeded.
      return new ShopActivityOrderBinding((NestedScrollView) rootView, btnCommitOrder, btnPickup,
          btnPost, cbAgree, coupons, frameLayout, guideline6, info, infoTakeAddress, linearLayout,
          radioGroup, tvAgree, tvSumPrice, tvTitle);
    }
    // Only reached through a break, with id holding the resource id that was not found.
    // getResourceName turns it into a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
