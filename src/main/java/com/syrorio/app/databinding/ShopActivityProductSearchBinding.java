/*
 * Binds the product search screen, whose root is a DrawerLayout, to its banner, keyword field, tag
 * views, two recyclers, icons and text views. It also binds an included drawer layout through that
 * layout's own binding class. inflate creates the root from R.layout.shop_activity_product_search
 * and passes it to bind, which resolves the views one by one in a fixed order and constructs an
 * instance only when all are found. The drawerLayout field is not looked up: it is the root
 * itself, so it and getRoot() refer to the same object.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.labels.LabelsView;
import com.valrelia.core.widget.SearchEditText;
import com.valrelia.core.widget.border.BorderLinearLayout;
import com.syrorio.app.R;
import com.youth.banner.Banner;

public final class ShopActivityProductSearchBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Binding for the included drawer content, so its views are reached through this object rather
   * than as fields here.
   */
  @NonNull
  public final ShopDrawerListBinding drawer;

  /**
   * Same object as rootView, but exposed as a public field typed as DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SearchEditText etKeyword;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final LabelsView flTag;

  @NonNull
  public final AppCompatImageView ivAllClear;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBack2;

  @NonNull
  public final AppCompatImageView ivChangeLayout;

  @NonNull
  public final AppCompatImageView ivClear;

  /**
   * Distinct from teacherRecycler; the two are told apart only by the ids bind uses to find them.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final LinearLayoutCompat searchLayout;

  @NonNull
  public final BorderLinearLayout tagLayout;

  @NonNull
  public final RecyclerView teacherRecycler;

  @NonNull
  public final AppCompatTextView tvClassify;

  @NonNull
  public final AppCompatTextView tvCourseTitle;

  @NonNull
  public final AppCompatTextView tvInterest;

  @NonNull
  public final AppCompatTextView tvShowDrawer;

  @NonNull
  public final AppCompatTextView tvShowSortPopup;

  @NonNull
  public final AppCompatTextView tvTeacherTitle;

  /**
   * Private, and only bind calls it after every lookup has succeeded, so no field is null.
   */
  private ShopActivityProductSearchBinding(@NonNull DrawerLayout rootView, @NonNull Banner banner,
      @NonNull ShopDrawerListBinding drawer, @NonNull DrawerLayout drawerLayout,
      @NonNull SearchEditText etKeyword, @NonNull FrameLayout flBanner, @NonNull LabelsView flTag,
      @NonNull AppCompatImageView ivAllClear, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBack2, @NonNull AppCompatImageView ivChangeLayout,
      @NonNull AppCompatImageView ivClear, @NonNull RecyclerView recycler,
      @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull LinearLayoutCompat searchLayout, @NonNull BorderLinearLayout tagLayout,
      @NonNull RecyclerView teacherRecycler, @NonNull AppCompatTextView tvClassify,
      @NonNull AppCompatTextView tvCourseTitle, @NonNull AppCompatTextView tvInterest,
      @NonNull AppCompatTextView tvShowDrawer, @NonNull AppCompatTextView tvShowSortPopup,
      @NonNull AppCompatTextView tvTeacherTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.etKeyword = etKeyword;
    this.flBanner = flBanner;
    this.flTag = flTag;
    this.ivAllClear = ivAllClear;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivChangeLayout = ivChangeLayout;
    this.ivClear = ivClear;
    this.recycler = recycler;
    this.scrollerLayout = scrollerLayout;
    this.searchLayout = searchLayout;
    this.tagLayout = tagLayout;
    this.teacherRecycler = teacherRecycler;
    this.tvClassify = tvClassify;
    this.tvCourseTitle = tvCourseTitle;
    this.tvInterest = tvInterest;
    this.tvShowDrawer = tvShowDrawer;
    this.tvShowSortPopup = tvShowSortPopup;
    this.tvTeacherTitle = tvTeacherTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated DrawerLayout rather than the
    // parent; attaching happens below instead.
    View root = inflater.inflate(R.layout.shop_activity_product_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopActivityProductSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Views are resolved in the order below, and the first one not found ends the block with id
    // set to it. For example, if et_keyword and tv_teacher_title are both absent, only et_keyword
    // is reported.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.drawer;
      View drawerView = ViewBindings.findChildViewById(rootView, id);
      if (drawerView == null) {
        break missingId;
      }
      // The included drawer is bound before the remaining views, so any exception its own bind
      // throws comes before a missing view later in this list.
      ShopDrawerListBinding drawer = ShopDrawerListBinding.bind(drawerView);

      // No lookup or null check is needed because the root is the drawer layout itself. The cast
      // throws ClassCastException if the layout's root is some other type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.et_keyword;
      SearchEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.fl_tag;
      LabelsView flTag = ViewBindings.findChildViewById(rootView, id);
      if (flTag == null) {
        break missingId;
      }

      id = R.id.iv_all_clear;
      AppCompatImageView ivAllClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAllClear == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back2;
      AppCompatImageView ivBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.iv_change_layout;
      AppCompatImageView ivChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLayout == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // This id comes from com.valrelia.core.R, not the app's R. The layout must use that library id
      // for the recycler, or this lookup returns null.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayoutCompat searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      BorderLinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.teacher_recycler;
      // Uses the app's own R id, unlike the recycler lookup above.
      RecyclerView teacherRecycler = ViewBindings.findChildViewById(rootView, id);
      if (teacherRecycler == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      AppCompatTextView tvClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvClassify == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      AppCompatTextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      AppCompatTextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_show_drawer;
      AppCompatTextView tvShowDrawer = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDrawer == null) {
        break missingId;
      }

      id = R.id.tv_show_sort_popup;
      AppCompatTextView tvShowSortPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvShowSortPopup == null) {
        break missingId;
      }

      id = R.id.tv_teacher_title;
      AppCompatTextView tvTeacherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherTitle == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already held in drawerLayout.
      return new ShopActivityProductSearchBinding((DrawerLayout) rootView, banner, drawer,
          drawerLayout, etKeyword, flBanner, flTag, ivAllClear, ivBack, ivBack2, ivChangeLayout,
          ivClear, recycler, scrollerLayout, searchLayout, tagLayout, teacherRecycler, tvClassify,
          tvCourseTitle, tvInterest, tvShowDrawer, tvShowSortPopup, tvTeacherTitle);
    }
    // Turns the id that failed into its resource name for the message. An id unknown to the
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
