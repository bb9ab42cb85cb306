/*
 * Gives typed access to the views of the shop_item_coupons layout, whose root is a
 * LinearLayoutCompat. inflate creates the view tree from R.layout.shop_item_coupons and always
 * finishes by calling bind. bind walks eleven ids in a fixed order and succeeds only if every one
 * resolves. A missing view ends the walk and raises a NullPointerException carrying that view's
 * resource name. Fields are final and are filled only by the private constructor, which bind alone
 * calls.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class ShopItemCouponsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind fills it by casting the received view to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout couponsLl;

  @NonNull
  public final AppCompatTextView tvCoupons;

  @NonNull
  public final AppCompatTextView tvCouponsName;

  @NonNull
  public final AppCompatTextView tvCouponsText;

  @NonNull
  public final AppCompatTextView tvFreight;

  @NonNull
  public final LinearLayout tvFreightLl;

  @NonNull
  public final AppCompatTextView tvFreightText;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvVoucherCountTv;

  @NonNull
  public final AppCompatTextView tvVouchers;

  @NonNull
  public final LinearLayout voucherLl;

  /**
   * Receives only non-null views, because bind breaks out before reaching the constructor if any
   * lookup fails.
   */
  private ShopItemCouponsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout couponsLl, @NonNull AppCompatTextView tvCoupons,
      @NonNull AppCompatTextView tvCouponsName, @NonNull AppCompatTextView tvCouponsText,
      @NonNull AppCompatTextView tvFreight, @NonNull LinearLayout tvFreightLl,
      @NonNull AppCompatTextView tvFreightText, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvVoucherCountTv, @NonNull AppCompatTextView tvVouchers,
      @NonNull LinearLayout voucherLl) {
    this.rootView = rootView;
    this.couponsLl = couponsLl;
    this.tvCoupons = tvCoupons;
    this.tvCouponsName = tvCouponsName;
    this.tvCouponsText = tvCouponsText;
    this.tvFreight = tvFreight;
    this.tvFreightLl = tvFreightLl;
    this.tvFreightText = tvFreightText;
    this.tvPrice = tvPrice;
    this.tvVoucherCountTv = tvVoucherCountTv;
    this.tvVouchers = tvVouchers;
    this.voucherLl = voucherLl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches. A parent, when present, still determines the
    // root's layout params, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.shop_item_coupons, parent, false);
    // parent must not be null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step updates id first, so a break carries the id of the view that was not found.
    // Because the search is ordered, a layout lacking both tv_price and voucher_ll reports
    // tv_price.
    missingId: {
      id = R.id.coupons_ll;
      LinearLayout couponsLl = ViewBindings.findChildViewById(rootView, id);
      if (couponsLl == null) {
        break missingId;
      }

      id = R.id.tv_coupons;
      AppCompatTextView tvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupons == null) {
        break missingId;
      }

      id = R.id.tv_coupons_name;
      AppCompatTextView tvCouponsName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsName == null) {
        break missingId;
      }

      id = R.id.tv_coupons_text;
      AppCompatTextView tvCouponsText = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsText == null) {
        break missingId;
      }

      id = R.id.tv_freight;
      AppCompatTextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tv_freight_ll;
      LinearLayout tvFreightLl = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightLl == null) {
        break missingId;
      }

      id = R.id.tv_freight_text;
      AppCompatTextView tvFreightText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_count_tv;
      AppCompatTextView tvVoucherCountTv = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCountTv == null) {
        break missingId;
      }

      id = R.id.tv_vouchers;
      AppCompatTextView tvVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvVouchers == null) {
        break missingId;
      }

      id = R.id.voucher_ll;
      LinearLayout voucherLl = ViewBindings.findChildViewById(rootView, id);
      if (voucherLl == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after all eleven lookups succeed. A root of
      // another type gives ClassCastException, not the missing-view message.
      return new ShopItemCouponsBinding((LinearLayoutCompat) rootView, couponsLl, tvCoupons,
          tvCouponsName, tvCouponsText, tvFreight, tvFreightLl, tvFreightText, tvPrice,
          tvVoucherCountTv, tvVouchers, voucherLl);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
