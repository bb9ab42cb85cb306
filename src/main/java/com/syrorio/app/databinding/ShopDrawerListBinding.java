/*
 * Builds a typed holder for the eight child views of shop_drawer_list: a confirm button, a list, a
 * switch, four editable fields and a reset text. The inflate overloads inflate the layout, attach
 * it to parent only when asked, and pass the root to bind. bind looks the views up in a fixed
 * order, from btn_confirm to tv_score_min. The first null lookup stops it with a
 * NullPointerException naming that id; only a complete set is wrapped, with the root cast to
 * LinearLayout.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;
import com.valrelia.core.widget.SwitchButton;

/**
 * Binding for shop_drawer_list, the filter drawer included as drawer in
 * shop_activity_product_search: product types, coin price range, score range, a coupon switch,
 * reset and confirm.
 */
public final class ShopDrawerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final SwitchButton smSwitch;

  /**
   * tvMax, tvMin, tvScoreMax and tvScoreMin are all AppCompatEditText, while tvReset is a plain
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText tvMax;

  @NonNull
  public final AppCompatEditText tvMin;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final AppCompatEditText tvScoreMax;

  @NonNull
  public final AppCompatEditText tvScoreMin;

  /**
   * Private; bind is the only caller and passes views only after all eight lookups succeed.
   */
  private ShopDrawerListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnConfirm,
      @NonNull RecyclerView rvProduct, @NonNull SwitchButton smSwitch,
      @NonNull AppCompatEditText tvMax, @NonNull AppCompatEditText tvMin,
      @NonNull AppCompatTextView tvReset, @NonNull AppCompatEditText tvScoreMax,
      @NonNull AppCompatEditText tvScoreMin) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvProduct = rvProduct;
    this.smSwitch = smSwitch;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvReset = tvReset;
    this.tvScoreMax = tvScoreMax;
    this.tvScoreMin = tvScoreMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDrawerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDrawerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout's own root; with attachToParent true it is
    // added by addView instead.
    View root = inflater.inflate(R.layout.shop_drawer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDrawerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    // Example: if btn_confirm, rv_product and sm_switch are found but tv_max is not, id is tv_max
    // at the break. The message names tv_max, and tv_min through tv_score_min are never searched.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.sm_switch;
      // The result is assigned as SwitchButton from com.valrelia.core.widget; a view with that id
      // of another class fails this assignment with a ClassCastException.
      SwitchButton smSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smSwitch == null) {
        break missingId;
      }

      id = R.id.tv_max;
      AppCompatEditText tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      AppCompatEditText tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_score_max;
      AppCompatEditText tvScoreMax = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreMax == null) {
        break missingId;
      }

      id = R.id.tv_score_min;
      AppCompatEditText tvScoreMin = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreMin == null) {
        break missingId;
      }

      return new ShopDrawerListBinding((LinearLayout) rootView, btnConfirm, rvProduct, smSwitch,
          tvMax, tvMin, tvReset, tvScoreMax, tvScoreMin);
    }
    // getResourceName turns the missing id into a name of the form package:type/entry; it throws
    // Resources.NotFoundException instead if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
