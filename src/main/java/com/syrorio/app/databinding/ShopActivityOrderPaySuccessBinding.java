/*
 * Binds the payment-success screen layout, whose root is a LinearLayout, to two buttons and two
 * text views. inflate inflates R.layout.shop_activity_order_pay_success and hands the root to
 * bind. bind finds each view by id in a fixed order and builds an instance only when all four are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class ShopActivityOrderPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBackHome;

  @NonNull
  public final AppCompatButton btnEnterCourse;

  @NonNull
  public final AppCompatTextView des;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Private, and bind is its only caller, so each field of a built instance is non-null.
   */
  private ShopActivityOrderPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBackHome, @NonNull AppCompatButton btnEnterCourse,
      @NonNull AppCompatTextView des, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.btnEnterCourse = btnEnterCourse;
    this.des = des;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopActivityOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopActivityOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps bind working on the inflated view itself, whereas attaching here with
    // true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.shop_activity_order_pay_success, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopActivityOrderPaySuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With all four views present the block returns; if for example des is missing, btn_back_home
    // and btn_enter_course were found, tv_type is never checked and des is reported.
    missingId: {
      id = R.id.btn_back_home;
      AppCompatButton btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.btn_enter_course;
      AppCompatButton btnEnterCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCourse == null) {
        break missingId;
      }

      id = R.id.des;
      AppCompatTextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a LinearLayout.
      return new ShopActivityOrderPaySuccessBinding((LinearLayout) rootView, btnBackHome,
          btnEnterCourse, des, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
