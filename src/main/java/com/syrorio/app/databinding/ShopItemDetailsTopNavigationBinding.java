/*
 * Gives typed access to the views of the shop_item_details_top_navigation layout: a
 * ConstraintLayout root holding three image views and a TabLayout. Both inflate overloads build
 * the tree and pass it to bind, which finds each required child by id and throws if one is absent,
 * so a returned instance has every field non-null.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.syrorio.app.R;

public final class ShopItemDetailsTopNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackSecond;

  @NonNull
  public final AppCompatImageView ivCollectSecond;

  @NonNull
  public final AppCompatImageView ivShareSecond;

  /**
   * Not a child lookup: bind assigns the root itself here, so navigationLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout navigationLayout;

  @NonNull
  public final TabLayout tabLayout;

  private ShopItemDetailsTopNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackSecond, @NonNull AppCompatImageView ivCollectSecond,
      @NonNull AppCompatImageView ivShareSecond, @NonNull ConstraintLayout navigationLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.ivBackSecond = ivBackSecond;
    this.ivCollectSecond = ivCollectSecond;
    this.ivShareSecond = ivShareSecond;
    this.navigationLayout = navigationLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemDetailsTopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemDetailsTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params.
    // Attaching is done below, and a true flag needs a non-null parent because addView is called
    // on it.
    View root = inflater.inflate(R.layout.shop_item_details_top_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemDetailsTopNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before testing the result, so a break leaves id naming the first
    // missing view. For example, with iv_collect_second absent, iv_back_second passes, the break
    // fires with id at R.id.iv_collect_second, and the share and tab lookups never run.
    missingId: {
      id = R.id.iv_back_second;
      AppCompatImageView ivBackSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSecond == null) {
        break missingId;
      }

      id = R.id.iv_collect_second;
      AppCompatImageView ivCollectSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectSecond == null) {
        break missingId;
      }

      id = R.id.iv_share_second;
      AppCompatImageView ivShareSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSecond == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of any other type fails here with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout navigationLayout = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ShopItemDetailsTopNavigationBinding((ConstraintLayout) rootView, ivBackSecond,
          ivCollectSecond, ivShareSecond, navigationLayout, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
