/*
 * Gives typed access to the course page's views, among them a Banner, an ExpandableLayout, a
 * SmartRefreshLayout and a ConsecutiveScrollerLayout. Both inflate overloads end in bind, which
 * looks up six child ids, takes container from the root itself, and builds the object only when
 * all are present, so no field is null. A missing id makes bind throw a NullPointerException
 * naming it.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.valrelia.core.widget.expandable.ExpandableLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calritor.school.R;
import com.youth.banner.Banner;

public final class FragmentSchoolCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Same object as rootView; bind sets it from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ConsecutiveScrollerLayout scroller;

  @NonNull
  public final AppCompatTextView tvSchoolName;

  private FragmentSchoolCourseBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout container, @NonNull ExpandableLayout expandable,
      @NonNull AppCompatImageView ivSearch, @NonNull SmartRefreshLayout refresh,
      @NonNull ConsecutiveScrollerLayout scroller, @NonNull AppCompatTextView tvSchoolName) {
    this.rootView = rootView;
    this.banner = banner;
    this.container = container;
    this.expandable = expandable;
    this.ivSearch = ivSearch;
    this.refresh = refresh;
    this.scroller = scroller;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are built for the root and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching waits for the check below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_school_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolCourseBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block and is reported.
    int id;
    // A break leaves id at the failed lookup: if refresh is absent, banner, expandable and
    // iv_search pass, and the message names R.id.refresh.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is cast rather than searched, since findChildViewById looks only at descendants;
      // a root other than a LinearLayout throws ClassCastException here, after banner is found and
      // before the other lookups.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.expandable;
      ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.scroller;
      ConsecutiveScrollerLayout scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      AppCompatTextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // Only reached with all six lookups passed; rootView and container get the same object.
      return new FragmentSchoolCourseBinding((LinearLayout) rootView, banner, container, expandable,
          ivSearch, refresh, scroller, tvSchoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
