/*
 * Binds the shop_take_address_item layout, a LinearLayout root with two AppCompatTextView
 * children. inflate creates the tree and passes it to bind, which finds tv_take_address and then
 * tv_take_address_text. bind either returns a binding holding both or throws, naming the first one
 * absent.
 */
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

public final class ShopTakeAddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTakeAddress;

  @NonNull
  public final AppCompatTextView tvTakeAddressText;

  private ShopTakeAddressItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTakeAddress, @NonNull AppCompatTextView tvTakeAddressText) {
    this.rootView = rootView;
    this.tvTakeAddress = tvTakeAddress;
    this.tvTakeAddressText = tvTakeAddressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopTakeAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopTakeAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which is what bind needs;
    // with true the inflater would return parent instead. The addView below then gives the same
    // attached result.
    View root = inflater.inflate(R.layout.shop_take_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopTakeAddressItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id holding the last id assigned, which is the lookup that
    // returned null.
    missingId: {
      id = R.id.tv_take_address;
      AppCompatTextView tvTakeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeAddress == null) {
        break missingId;
      }

      // If this lookup fails, the tvTakeAddress already found is dropped, and the error names
      // tv_take_address_text.
      id = R.id.tv_take_address_text;
      AppCompatTextView tvTakeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeAddressText == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is unchecked and runs only after both children were
      // found.
      return new ShopTakeAddressItemBinding((LinearLayout) rootView, tvTakeAddress,
          tvTakeAddressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
