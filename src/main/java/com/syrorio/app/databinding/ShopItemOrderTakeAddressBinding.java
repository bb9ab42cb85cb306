/*
 * Gives typed access to the views of the shop_item_order_take_address layout: a ConstraintLayout
 * root, stored both as the root and as addressView, plus a View named line, a RecyclerView and two
 * text views. inflate builds the tree and passes it to bind, which checks each of the four
 * children by id and throws on the first one missing.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class ShopItemOrderTakeAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvTakeAddress;

  @NonNull
  public final AppCompatTextView tvDeliveryType;

  @NonNull
  public final AppCompatTextView tvType;

  private ShopItemOrderTakeAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressView, @NonNull View line,
      @NonNull RecyclerView rvTakeAddress, @NonNull AppCompatTextView tvDeliveryType,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.line = line;
    this.rvTakeAddress = rvTakeAddress;
    this.tvDeliveryType = tvDeliveryType;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemOrderTakeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemOrderTakeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_item_order_take_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemOrderTakeAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than searched, and before id is set: a root of another type fails here with
      // ClassCastException, and addressView is the same object getRoot() returns.
      ConstraintLayout addressView = (ConstraintLayout) rootView;

      // id is updated before each test, so a break leaves it on the first absent view. For
      // example, with rv_take_address missing, line passes, the break fires with id at
      // R.id.rv_take_address, and neither text view is searched.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_take_address;
      RecyclerView rvTakeAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvTakeAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_type;
      AppCompatTextView tvDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ShopItemOrderTakeAddressBinding((ConstraintLayout) rootView, addressView, line,
          rvTakeAddress, tvDeliveryType, tvType);
    }
    // Turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
