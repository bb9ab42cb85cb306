/*
 * Wraps the shop_popup_details_share layout: a LinearLayout root holding a BorderTextView with id
 * cancel and a RecyclerView with id recycler. Callers inflate through either inflate overload or
 * pass an existing view to bind, which resolves both children and throws if either is absent.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderTextView;
import com.syrorio.app.R;

public final class ShopPopupDetailsShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderTextView cancel;

  @NonNull
  public final RecyclerView recycler;

  private ShopPopupDetailsShareBinding(@NonNull LinearLayout rootView,
      @NonNull BorderTextView cancel, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPopupDetailsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPopupDetailsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_popup_details_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPopupDetailsShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break id still names the view that was
    // not found. The first missing view in this order is the one reported.
    missingId: {
      // The cancel id comes from com.calritor.school.R and the recycler id from
      // com.valrelia.core.R rather than this module's R, so the layout must use those resources.
      id = com.calritor.school.R.id.cancel;
      BorderTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ShopPopupDetailsShareBinding((LinearLayout) rootView, cancel, recycler);
    }
    // getResourceName turns the numeric id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
