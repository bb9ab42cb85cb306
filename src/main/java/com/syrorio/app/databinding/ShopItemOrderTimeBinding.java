/*
 * Gives typed access to the views of the shop_item_order_time layout: a ConstraintLayout root and
 * fourteen required AppCompatTextViews, which the ids group as seven pairs such as tv_pay_time and
 * tv_pay_time_text. inflate builds the tree, optionally attaches it to a parent, and passes it to
 * bind. bind looks up each view by id in alphabetical id order, and returns an instance only when
 * all fourteen are found; otherwise it throws naming the first id it missed. Nothing is stored
 * besides the final view references.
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

public final class ShopItemOrderTimeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind fills it with the same view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvCreateTimeText;

  @NonNull
  public final AppCompatTextView tvDeliverGoodsText;

  @NonNull
  public final AppCompatTextView tvDeliverGoodsTime;

  @NonNull
  public final AppCompatTextView tvOrderNum;

  @NonNull
  public final AppCompatTextView tvOrderNumText;

  @NonNull
  public final AppCompatTextView tvPayTime;

  @NonNull
  public final AppCompatTextView tvPayTimeText;

  @NonNull
  public final AppCompatTextView tvRefundDes;

  @NonNull
  public final AppCompatTextView tvRefundDesText;

  @NonNull
  public final AppCompatTextView tvRefundPrice;

  @NonNull
  public final AppCompatTextView tvRefundPriceText;

  @NonNull
  public final AppCompatTextView tvRefundTime;

  @NonNull
  public final AppCompatTextView tvRefundTimeText;

  private ShopItemOrderTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCreateTime, @NonNull AppCompatTextView tvCreateTimeText,
      @NonNull AppCompatTextView tvDeliverGoodsText,
      @NonNull AppCompatTextView tvDeliverGoodsTime, @NonNull AppCompatTextView tvOrderNum,
      @NonNull AppCompatTextView tvOrderNumText, @NonNull AppCompatTextView tvPayTime,
      @NonNull AppCompatTextView tvPayTimeText, @NonNull AppCompatTextView tvRefundDes,
      @NonNull AppCompatTextView tvRefundDesText, @NonNull AppCompatTextView tvRefundPrice,
      @NonNull AppCompatTextView tvRefundPriceText, @NonNull AppCompatTextView tvRefundTime,
      @NonNull AppCompatTextView tvRefundTimeText) {
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateTimeText = tvCreateTimeText;
    this.tvDeliverGoodsText = tvDeliverGoodsText;
    this.tvDeliverGoodsTime = tvDeliverGoodsTime;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderNumText = tvOrderNumText;
    this.tvPayTime = tvPayTime;
    this.tvPayTimeText = tvPayTimeText;
    this.tvRefundDes = tvRefundDes;
    this.tvRefundDesText = tvRefundDesText;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundPriceText = tvRefundPriceText;
    this.tvRefundTime = tvRefundTime;
    this.tvRefundTimeText = tvRefundTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemOrderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, so the root is inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemOrderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attaching is done by hand below, so passing
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.shop_item_order_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all validation, so both inflate overloads throw the same missing-view exception
    // for a layout lacking any of the fourteen ids.
    return bind(root);
  }

  @NonNull
  public static ShopItemOrderTimeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before testing the result, so breaking out leaves id on the first
    // view not found. For example, if tv_refund_price is absent, the ten lookups from
    // tv_create_time through tv_refund_des_text pass, the break fires with id at
    // R.id.tv_refund_price, and the last three lookups never run.
    missingId: {
      id = R.id.tv_create_time;
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_create_time_text;
      AppCompatTextView tvCreateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeText == null) {
        break missingId;
      }

      // Checked before tv_deliver_goods_time because lookups follow alphabetical id order, so when
      // both are missing the error names this one.
      id = R.id.tv_deliver_goods_text;
      AppCompatTextView tvDeliverGoodsText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverGoodsText == null) {
        break missingId;
      }

      id = R.id.tv_deliver_goods_time;
      AppCompatTextView tvDeliverGoodsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverGoodsTime == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      AppCompatTextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_num_text;
      AppCompatTextView tvOrderNumText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumText == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      AppCompatTextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_time_text;
      AppCompatTextView tvPayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTimeText == null) {
        break missingId;
      }

      id = R.id.tv_refund_des;
      AppCompatTextView tvRefundDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundDes == null) {
        break missingId;
      }

      id = R.id.tv_refund_des_text;
      AppCompatTextView tvRefundDesText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundDesText == null) {
        break missingId;
      }

      id = R.id.tv_refund_price;
      AppCompatTextView tvRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_price_text;
      AppCompatTextView tvRefundPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPriceText == null) {
        break missingId;
      }

      id = R.id.tv_refund_time;
      AppCompatTextView tvRefundTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTime == null) {
        break missingId;
      }

      id = R.id.tv_refund_time_text;
      AppCompatTextView tvRefundTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTimeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fourteen lookups succeed, so a root of
      // another type surfaces here as ClassCastException rather than the missing-view error.
      return new ShopItemOrderTimeBinding((ConstraintLayout) rootView, tvCreateTime,
          tvCreateTimeText, tvDeliverGoodsText, tvDeliverGoodsTime, tvOrderNum, tvOrderNumText,
          tvPayTime, tvPayTimeText, tvRefundDes, tvRefundDesText, tvRefundPrice,
          tvRefundPriceText, tvRefundTime, tvRefundTimeText);
    }
    // Resolves the numeric id held from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
