package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * A view binding class for the layout file R.layout.user_activity_gold_coin_exchange.
 * This class holds references to the views and attributes in the layout.
 */
public final class UserActivityGoldCoinExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // user_activity_gold_coin_exchange.xml 中 ID 为 appCompatTextView2 的 View 引用
  @NonNull
  public final AppCompatTextView appCompatTextView2;

  // user_activity_gold_coin_exchange.xml 中 ID 为 btn_confirm 的按钮引用
  @NonNull
  public final AppCompatButton btnConfirm;

  // user_activity_gold_coin_exchange.xml 中 ID 为 tv_card_num 的 View 引用
  @NonNull
  public final AppCompatTextView tvCardNum;

  // user_activity_gold_coin_exchange.xml 中 ID 为 tv_num 的 View 引用
  @NonNull
  public final AppCompatTextView tvNum;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present and non-null.
   */
  private UserActivityGoldCoinExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatTextView tvCardNum, @NonNull AppCompatTextView tvNum) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.btnConfirm = btnConfirm;
    this.tvCardNum = tvCardNum;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityGoldCoinExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityGoldCoinExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching later, so the parent still supplies
    // layout params but the returned view is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.user_activity_gold_coin_exchange, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityGoldCoinExchangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      AppCompatTextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; passing any other view type to
      // bind throws ClassCastException.
      return new UserActivityGoldCoinExchangeBinding((ConstraintLayout) rootView,
          appCompatTextView2, btnConfirm, tvCardNum, tvNum);
    }
    // Only reached through a break, so id holds the first view that was not found; later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
