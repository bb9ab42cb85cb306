package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * A view binding class for the layout file R.layout.user_activity_pay.
 * This class holds references to the views and attributes in the layout.
 */
public final class UserActivityPayBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  // user_activity_pay.xml 中 ID 为 btn_pay 的按钮引用
  @NonNull
  public final AppCompatButton btnPay;

  // user_activity_pay.xml 中 ID 为 frameLayout2 的 FrameLayout 引用
  @NonNull
  public final FrameLayout frameLayout2;

  // user_activity_pay.xml 中 ID 为 recycler 的 RecyclerView 引用 (ID 定义在 core 模块中)
  @NonNull
  public final RecyclerView recycler;

  // 根布局本身的 SwipeRefreshLayout 引用
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  // user_activity_pay.xml 中 ID 为 tv_coin 的 View 引用
  @NonNull
  public final AppCompatTextView tvCoin;

  // user_activity_pay.xml 中 ID 为 tv_coin_num 的 View 引用
  @NonNull
  public final AppCompatTextView tvCoinNum;

  private UserActivityPayBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton btnPay, @NonNull FrameLayout frameLayout2,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvCoinNum) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.frameLayout2 = frameLayout2;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.tvCoin = tvCoin;
    this.tvCoinNum = tvCoinNum;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the caller decide about attaching, so the returned root is always
    // this layout's SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.user_activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPayBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_pay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // This id comes from the com.valrelia.core resource class, not this app's R, so the view in
      // the layout must use the id declared there.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by lookup and
      // is cast directly. id is not updated, and a wrong root type fails here with
      // ClassCastException instead of the missing-view message.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      AppCompatTextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      // rootView and swipeRefresh are the same object, so getRoot and swipeRefresh refer to one
      // view.
      return new UserActivityPayBinding((SwipeRefreshLayout) rootView, btnPay, frameLayout2,
          recycler, swipeRefresh, tvCoin, tvCoinNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
