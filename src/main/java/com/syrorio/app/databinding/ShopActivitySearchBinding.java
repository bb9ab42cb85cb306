/*
 * Builds a typed holder for the nine child views of shop_activity_search. The inflate overloads
 * inflate the layout, attach it only on request, and pass its root to bind. bind looks the views
 * up one by one in a fixed order and gives up at the first miss with a NullPointerException naming
 * that id. Only when all nine are found does it cast the root to LinearLayout and construct the
 * binding.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;
import com.valrelia.core.widget.SearchEditText;
import com.valrelia.core.widget.flow.FlowLayout;

/**
 * Binding for shop_activity_search: the search bar, recent and hot keywords, and the suggestion
 * list shown over them while typing.
 */
public final class ShopActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic lookup result is assigned to SearchEditText, so a view with id et_input of another
   * class makes bind fail with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SearchEditText etInput;

  @NonNull
  public final FlowLayout flHot;

  @NonNull
  public final FlowLayout flRecent;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayoutCompat searchLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvRecentText;

  /**
   * Private; instances come only from bind, with all nine views non-null.
   */
  private ShopActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull SearchEditText etInput,
      @NonNull FlowLayout flHot, @NonNull FlowLayout flRecent, @NonNull AppCompatImageView ivClear,
      @NonNull RecyclerView recycler, @NonNull LinearLayoutCompat searchLayout,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvClear,
      @NonNull AppCompatTextView tvRecentText) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flHot = flHot;
    this.flRecent = flRecent;
    this.ivClear = ivClear;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvRecentText = tvRecentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; inflating with true would return
    // parent instead.
    View root = inflater.inflate(R.layout.shop_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    // Example: if et_input and fl_hot are found but fl_recent is not, id holds fl_recent when the
    // break runs and the message names it as package:id/fl_recent. The views after it are never
    // looked up.
    missingId: {
      id = R.id.et_input;
      SearchEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_hot;
      FlowLayout flHot = ViewBindings.findChildViewById(rootView, id);
      if (flHot == null) {
        break missingId;
      }

      id = R.id.fl_recent;
      FlowLayout flRecent = ViewBindings.findChildViewById(rootView, id);
      if (flRecent == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The recycler id is taken from com.valrelia.core.R while the others come from the app's R,
      // so it matches a view whose id is declared in that module.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayoutCompat searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_recent_text;
      AppCompatTextView tvRecentText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentText == null) {
        break missingId;
      }

      // The root itself is never looked up; the cast requires the top view of shop_activity_search
      // to be a LinearLayout, else a ClassCastException is thrown.
      return new ShopActivitySearchBinding((LinearLayout) rootView, etInput, flHot, flRecent,
          ivClear, recycler, searchLayout, tvCancel, tvClear, tvRecentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
