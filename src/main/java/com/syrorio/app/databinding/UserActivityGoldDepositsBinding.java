package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * A view binding class for the layout file R.layout.user_activity_gold_deposits.
 * This class holds references to the views and attributes in the layout.
 */
public final class UserActivityGoldDepositsBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot, so the field type must match
   * the root tag of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  // user_activity_gold_deposits.xml 中 ID 为 tv_conversion_gold_num 的 View 引用
  @NonNull
  public final AppCompatTextView tvConversionGoldNum;

  // user_activity_gold_deposits.xml 中 ID 为 tv_conversion_gold_num_text 的 View 引用
  @NonNull
  public final AppCompatTextView tvConversionGoldNumText;

  // user_activity_gold_deposits.xml 中 ID 为 tv_create_time 的 View 引用
  @NonNull
  public final AppCompatTextView tvCreateTime;

  // user_activity_gold_deposits.xml 中 ID 为 tv_create_time_text 的 View 引用
  @NonNull
  public final AppCompatTextView tvCreateTimeText;

  // user_activity_gold_deposits.xml 中 ID 为 tv_order_num 的 View 引用
  @NonNull
  public final AppCompatTextView tvOrderNum;

  // user_activity_gold_deposits.xml 中 ID 为 tv_order_num_text 的 View 引用
  @NonNull
  public final AppCompatTextView tvOrderNumText;

  // user_activity_gold_deposits.xml 中 ID 为 tv_pay_channels 的 View 引用
  @NonNull
  public final AppCompatTextView tvPayChannels;

  // user_activity_gold_deposits.xml 中 ID 为 tv_pay_channels_text 的 View 引用
  @NonNull
  public final AppCompatTextView tvPayChannelsText;

  // user_activity_gold_deposits.xml 中 ID 为 tv_pay_time 的 View 引用
  @NonNull
  public final AppCompatTextView tvPayTime;

  // user_activity_gold_deposits.xml 中 ID 为 tv_pay_time_text 的 View 引用
  @NonNull
  public final AppCompatTextView tvPayTimeText;

  // user_activity_gold_deposits.xml 中 ID 为 tv_recharge_num 的 View 引用
  @NonNull
  public final AppCompatTextView tvRechargeNum;

  // user_activity_gold_deposits.xml 中 ID 为 tv_recharge_num_text 的 View 引用
  @NonNull
  public final AppCompatTextView tvRechargeNumText;

  // user_activity_gold_deposits.xml 中 ID 为 tv_title 的 View 引用
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind, where each of the thirteen text views has already
   * been found; none of the fields can be null.
   */
  private UserActivityGoldDepositsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvConversionGoldNum,
      @NonNull AppCompatTextView tvConversionGoldNumText,
      @NonNull AppCompatTextView tvCreateTime, @NonNull AppCompatTextView tvCreateTimeText,
      @NonNull AppCompatTextView tvOrderNum, @NonNull AppCompatTextView tvOrderNumText,
      @NonNull AppCompatTextView tvPayChannels, @NonNull AppCompatTextView tvPayChannelsText,
      @NonNull AppCompatTextView tvPayTime, @NonNull AppCompatTextView tvPayTimeText,
      @NonNull AppCompatTextView tvRechargeNum, @NonNull AppCompatTextView tvRechargeNumText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvConversionGoldNum = tvConversionGoldNum;
    this.tvConversionGoldNumText = tvConversionGoldNumText;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateTimeText = tvCreateTimeText;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderNumText = tvOrderNumText;
    this.tvPayChannels = tvPayChannels;
    this.tvPayChannelsText = tvPayChannelsText;
    this.tvPayTime = tvPayTime;
    this.tvPayTimeText = tvPayTimeText;
    this.tvRechargeNum = tvRechargeNum;
    this.tvRechargeNumText = tvRechargeNumText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityGoldDepositsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityGoldDepositsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows the parent's layout params
    // and returns this layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.user_activity_gold_deposits, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails in addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityGoldDepositsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error report below without
    // nesting thirteen if statements.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is named in the exception.
      id = R.id.tv_conversion_gold_num;
      AppCompatTextView tvConversionGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_conversion_gold_num_text;
      AppCompatTextView tvConversionGoldNumText = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionGoldNumText == null) {
        break missingId;
      }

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

      id = R.id.tv_pay_channels;
      AppCompatTextView tvPayChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannels == null) {
        break missingId;
      }

      id = R.id.tv_pay_channels_text;
      AppCompatTextView tvPayChannelsText = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannelsText == null) {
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

      id = R.id.tv_recharge_num;
      AppCompatTextView tvRechargeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge_num_text;
      AppCompatTextView tvRechargeNumText = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view of another type throws
      // ClassCastException.
      return new UserActivityGoldDepositsBinding((LinearLayout) rootView, tvConversionGoldNum,
          tvConversionGoldNumText, tvCreateTime, tvCreateTimeText, tvOrderNum, tvOrderNumText,
          tvPayChannels, tvPayChannelsText, tvPayTime, tvPayTimeText, tvRechargeNum,
          tvRechargeNumText, tvTitle);
    }
    // id still holds the lookup that failed. getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
