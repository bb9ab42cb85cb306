/*
 * Builds a typed holder for the four child views of shop_dialog_products_exchang: a text field, a
 * list and two text views. The inflate overloads inflate the layout, attach it only on request,
 * and pass its root to bind. bind finds et_input, recycler, tv_cancel and tv_convert in that
 * order. The first lookup that returns null stops the search with a NullPointerException naming
 * its id; otherwise the root is cast to LinearLayout and the binding is built.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * Binding for shop_dialog_products_exchang: the code field, the list of owned coupons and the
 * cancel/convert texts.
 */
public final class ShopDialogProductsExchangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConvert;

  /**
   * Private; only bind constructs a binding, with every view already found.
   */
  private ShopDialogProductsExchangBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConvert) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.recycler = recycler;
    this.tvCancel = tvCancel;
    this.tvConvert = tvConvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDialogProductsExchangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDialogProductsExchangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout's own root; attachment happens through
    // addView below.
    View root = inflater.inflate(R.layout.shop_dialog_products_exchang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDialogProductsExchangBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.et_input;
      // The result is assigned as AppCompatEditText, so a view with id et_input of an unrelated
      // class makes bind throw a ClassCastException rather than the missing-view exception.
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // Unlike the other ids, recycler comes from com.valrelia.core.R, so the view must carry the
      // id declared in that module.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      AppCompatTextView tvConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvConvert == null) {
        break missingId;
      }

      return new ShopDialogProductsExchangBinding((LinearLayout) rootView, etInput, recycler,
          tvCancel, tvConvert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
