/*
 * Gives typed access to the views of the shop_item_order_info layout: a ConstraintLayout root plus
 * eleven required descendants, namely one plain View, nine AppCompatTextViews and one
 * AppCompatImageView. inflate builds the tree and passes it to bind. bind casts the root to
 * ConstraintLayout and also stores it as addressView, then looks up each descendant by id and
 * throws on the first one absent, so any returned instance has every field set.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class ShopItemOrderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressView;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressInput;

  @NonNull
  public final AppCompatTextView tvContactInfo;

  @NonNull
  public final AppCompatTextView tvDeliveryType;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameInput;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneNumInput;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatImageView tvUpdate;

  private ShopItemOrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressView, @NonNull View line, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvAddressInput, @NonNull AppCompatTextView tvContactInfo,
      @NonNull AppCompatTextView tvDeliveryType, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNameInput, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvPhoneNumInput, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatImageView tvUpdate) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.line = line;
    this.tvAddress = tvAddress;
    this.tvAddressInput = tvAddressInput;
    this.tvContactInfo = tvContactInfo;
    this.tvDeliveryType = tvDeliveryType;
    this.tvName = tvName;
    this.tvNameInput = tvNameInput;
    this.tvPhone = tvPhone;
    this.tvPhoneNumInput = tvPhoneNumInput;
    this.tvType = tvType;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shop_item_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemOrderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is first set and before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException straight away, never the missing-view message.
      ConstraintLayout addressView = (ConstraintLayout) rootView;

      // From here each step stores its id before testing the result, so a break leaves id naming
      // the first absent view. For example, if tv_name is missing, the five lookups from line
      // through tv_delivery_type pass, the break fires with id at R.id.tv_name, and the last five
      // are skipped.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_input;
      AppCompatTextView tvAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInput == null) {
        break missingId;
      }

      id = R.id.tv_contact_info;
      AppCompatTextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfo == null) {
        break missingId;
      }

      id = R.id.tv_delivery_type;
      AppCompatTextView tvDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_input;
      AppCompatTextView tvNameInput = ViewBindings.findChildViewById(rootView, id);
      if (tvNameInput == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_num_input;
      AppCompatTextView tvPhoneNumInput = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumInput == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatImageView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root is passed twice, as rootView
      // and as addressView.
      return new ShopItemOrderInfoBinding((ConstraintLayout) rootView, addressView, line, tvAddress,
          tvAddressInput, tvContactInfo, tvDeliveryType, tvName, tvNameInput, tvPhone,
          tvPhoneNumInput, tvType, tvUpdate);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
