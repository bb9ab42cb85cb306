/*
 * Gives typed access to the views of the shop_fragment_channel layout, so callers use fields
 * instead of looking views up by id. Both inflate overloads build the view tree from
 * R.layout.shop_fragment_channel and pass its root to bind. bind searches for each required child
 * by id in a fixed order. It either returns a binding that holds all of them or throws, naming the
 * first one it could not find. The constructor is private, so bind is the only way to get an
 * instance, and each field is set exactly once there.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.syrorio.app.R;

public final class ShopFragmentChannelBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns it, and bind obtains it by casting the view it was
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flUnreadMsg;

  @NonNull
  public final AppCompatImageView ivMsgHint;

  @NonNull
  public final AppCompatImageView ivRedDot;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat searchLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvGold;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind, after all ten lookups have returned non-null, which is what lets every
   * field carry NonNull.
   */
  private ShopFragmentChannelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flUnreadMsg, @NonNull AppCompatImageView ivMsgHint,
      @NonNull AppCompatImageView ivRedDot, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull LinearLayoutCompat searchLayout, @NonNull View statusBar,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvGold,
      @NonNull AppCompatTextView tvLogin, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flUnreadMsg = flUnreadMsg;
    this.ivMsgHint = ivMsgHint;
    this.ivRedDot = ivRedDot;
    this.progressBar = progressBar;
    this.searchLayout = searchLayout;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tvGold = tvGold;
    this.tvLogin = tvLogin;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ShopFragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, still supplies the root's
    // layout params, and attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.shop_fragment_channel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // The lookups run top to bottom, so if both tv_gold and view_pager are absent, the error names
    // tv_gold.
    missingId: {
      id = R.id.fl_unread_msg;
      FrameLayout flUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (flUnreadMsg == null) {
        break missingId;
      }

      id = R.id.iv_msg_hint;
      AppCompatImageView ivMsgHint = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgHint == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      AppCompatImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayoutCompat searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      AppCompatTextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A root that is not a
      // LinearLayout therefore throws ClassCastException rather than the missing-view error.
      return new ShopFragmentChannelBinding((LinearLayout) rootView, flUnreadMsg, ivMsgHint,
          ivRedDot, progressBar, searchLayout, statusBar, tabLayout, tvGold, tvLogin, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
