package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.syrorio.app.R;

/**
 * A view binding class for the layout file R.layout.user_activity_trading_record.
 * This class holds references to the views and attributes in the layout.
 */
public final class UserActivityTradingRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

	// user_activity_trading_record.xml 中 ID 为 tabLayout 的 TabLayout 引用
  @NonNull
  public final TabLayout tabLayout;

	// user_activity_trading_record.xml 中 ID 为 viewPager 的 ViewPager2 引用
  @NonNull
  public final ViewPager2 viewPager;

  private UserActivityTradingRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityTradingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityTradingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; the returned root is this
    // layout's LinearLayout.
    View root = inflater.inflate(R.layout.user_activity_trading_record, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityTradingRecordBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when both views are missing; tabLayout is
      // checked first.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new UserActivityTradingRecordBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // id names the view that was not found, so the exception message points at the missing layout
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
