/*
 * Binds the shop_popup_list_sort layout: a LinearLayout root with six BorderTextView children.
 * inflate builds the view tree and passes it to bind, which looks up every child by id in a fixed
 * order. bind returns a binding only when all six are present; otherwise it throws, naming the
 * first missing id.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderTextView;
import com.syrorio.app.R;

public final class ShopPopupListSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderTextView tvDiscounts;

  @NonNull
  public final BorderTextView tvGood;

  @NonNull
  public final BorderTextView tvHighToLow;

  @NonNull
  public final BorderTextView tvLowToHigh;

  @NonNull
  public final BorderTextView tvMost;

  @NonNull
  public final BorderTextView tvNew;

  private ShopPopupListSortBinding(@NonNull LinearLayout rootView,
      @NonNull BorderTextView tvDiscounts, @NonNull BorderTextView tvGood,
      @NonNull BorderTextView tvHighToLow, @NonNull BorderTextView tvLowToHigh,
      @NonNull BorderTextView tvMost, @NonNull BorderTextView tvNew) {
    this.rootView = rootView;
    this.tvDiscounts = tvDiscounts;
    this.tvGood = tvGood;
    this.tvHighToLow = tvHighToLow;
    this.tvLowToHigh = tvLowToHigh;
    this.tvMost = tvMost;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPopupListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPopupListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_popup_list_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPopupListSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one shared failure exit. Any null lookup breaks out to the throw
    // below and skips the constructor, so a returned binding never holds a null field.
    missingId: {
      // id is assigned before each lookup so that after a break it identifies the missing child.
      // For example, if tv_good is absent, id equals R.id.tv_good and the message names it.
      id = R.id.tv_discounts;
      BorderTextView tvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscounts == null) {
        break missingId;
      }

      id = R.id.tv_good;
      BorderTextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tv_high_to_low;
      BorderTextView tvHighToLow = ViewBindings.findChildViewById(rootView, id);
      if (tvHighToLow == null) {
        break missingId;
      }

      id = R.id.tv_low_to_high;
      BorderTextView tvLowToHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvLowToHigh == null) {
        break missingId;
      }

      id = R.id.tv_most;
      BorderTextView tvMost = ViewBindings.findChildViewById(rootView, id);
      if (tvMost == null) {
        break missingId;
      }

      id = R.id.tv_new;
      BorderTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here, after all six child lookups have succeeded.
      return new ShopPopupListSortBinding((LinearLayout) rootView, tvDiscounts, tvGood,
          tvHighToLow, tvLowToHigh, tvMost, tvNew);
    }
    // This point is reached only through a break. The exception is a NullPointerException even
    // though the cause is a view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
