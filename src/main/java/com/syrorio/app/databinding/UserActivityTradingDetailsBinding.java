package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * A view binding class for the layout file R.layout.user_activity_trading_details.
 * This class holds references to the views and attributes in the layout.
 */
public final class UserActivityTradingDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  // user_activity_trading_details.xml 中 ID 为 info 的子布局绑定
  @NonNull
  public final ShopItemOrderInfoBinding info;

  // user_activity_trading_details.xml 中 ID 为 info_take_address 的子布局绑定
  @NonNull
  public final ShopItemOrderTakeAddressBinding infoTakeAddress;

  // user_activity_trading_details.xml 中 ID 为 line 的 View 引用
  @NonNull
  public final View line;

  // user_activity_trading_details.xml 中 ID 为 time 的子布局绑定
  @NonNull
  public final ShopItemOrderTimeBinding time;

  // user_activity_trading_details.xml 中 ID 为 tv_coupons 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvCoupons;

  // user_activity_trading_details.xml 中 ID 为 tv_coupons_name 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvCouponsName;

  // user_activity_trading_details.xml 中 ID 为 tv_coupons_text 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvCouponsText;

  // user_activity_trading_details.xml 中 ID 为 tv_freight 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvFreight;

  // user_activity_trading_details.xml 中 ID 为 tv_freight_text 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvFreightText;

  // user_activity_trading_details.xml 中 ID 为 tv_price 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvPrice;

  // user_activity_trading_details.xml 中 ID 为 tv_price_text 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvPriceText;

  // user_activity_trading_details.xml 中 ID 为 tv_sum_price 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvSumPrice;

  // user_activity_trading_details.xml 中 ID 为 tv_sum_price_text 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvSumPriceText;

  // user_activity_trading_details.xml 中 ID 为 tv_title 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvTitle;

  // user_activity_trading_details.xml 中 ID 为 tv_voucher 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvVoucher;

  // user_activity_trading_details.xml 中 ID 为 tv_voucher_name 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvVoucherName;

  // user_activity_trading_details.xml 中 ID 为 tv_voucher_text 的 TextView 引用
  @NonNull
  public final AppCompatTextView tvVoucherText;

  private UserActivityTradingDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ShopItemOrderInfoBinding info,
      @NonNull ShopItemOrderTakeAddressBinding infoTakeAddress, @NonNull View line,
      @NonNull ShopItemOrderTimeBinding time, @NonNull AppCompatTextView tvCoupons,
      @NonNull AppCompatTextView tvCouponsName, @NonNull AppCompatTextView tvCouponsText,
      @NonNull AppCompatTextView tvFreight, @NonNull AppCompatTextView tvFreightText,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceText,
      @NonNull AppCompatTextView tvSumPrice, @NonNull AppCompatTextView tvSumPriceText,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVoucher,
      @NonNull AppCompatTextView tvVoucherName, @NonNull AppCompatTextView tvVoucherText) {
    this.rootView = rootView;
    this.info = info;
    this.infoTakeAddress = infoTakeAddress;
    this.line = line;
    this.time = time;
    this.tvCoupons = tvCoupons;
    this.tvCouponsName = tvCouponsName;
    this.tvCouponsText = tvCouponsText;
    this.tvFreight = tvFreight;
    this.tvFreightText = tvFreightText;
    this.tvPrice = tvPrice;
    this.tvPriceText = tvPriceText;
    this.tvSumPrice = tvSumPrice;
    this.tvSumPriceText = tvSumPriceText;
    this.tvTitle = tvTitle;
    this.tvVoucher = tvVoucher;
    this.tvVoucherName = tvVoucherName;
    this.tvVoucherText = tvVoucherText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityTradingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityTradingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's NestedScrollView, which
    // bind casts; attaching happens below by hand.
    View root = inflater.inflate(R.layout.user_activity_trading_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityTradingDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.info;
      // Included layouts are looked up as plain View because their root is this layout's child.
      // The child binding is then built from that view.
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // A nested bind throws its own NullPointerException naming a view inside the included
      // layout, so the message may name an id that is not declared in this layout.
      ShopItemOrderInfoBinding binding_info = ShopItemOrderInfoBinding.bind(info);

      id = R.id.info_take_address;
      View infoTakeAddress = ViewBindings.findChildViewById(rootView, id);
      if (infoTakeAddress == null) {
        break missingId;
      }
      // Same rule as info: this include must exist here, and every required view inside it must
      // exist too.
      ShopItemOrderTakeAddressBinding binding_infoTakeAddress = ShopItemOrderTakeAddressBinding.bind(infoTakeAddress);

      id = R.id.line;
      // Kept as a plain View with no cast, so the element with this id may be of any view type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The include's id overrides its inner root id, so the lookup uses the id set on the include
      // tag in this layout.
      id = R.id.time;
      View time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      ShopItemOrderTimeBinding binding_time = ShopItemOrderTimeBinding.bind(time);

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

      id = R.id.tv_price_text;
      AppCompatTextView tvPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tv_sum_price;
      AppCompatTextView tvSumPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSumPrice == null) {
        break missingId;
      }

      id = R.id.tv_sum_price_text;
      AppCompatTextView tvSumPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSumPriceText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher;
      AppCompatTextView tvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher == null) {
        break missingId;
      }

      id = R.id.tv_voucher_name;
      AppCompatTextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      id = R.id.tv_voucher_text;
      AppCompatTextView tvVoucherText = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; a different root type throws
      // ClassCastException.
      return new UserActivityTradingDetailsBinding((NestedScrollView) rootView, binding_info,
          binding_infoTakeAddress, line, binding_time, tvCoupons, tvCouponsName, tvCouponsText,
          tvFreight, tvFreightText, tvPrice, tvPriceText, tvSumPrice, tvSumPriceText, tvTitle,
          tvVoucher, tvVoucherName, tvVoucherText);
    }
    // id holds the first lookup that came back null; failures inside the included bindings never
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
