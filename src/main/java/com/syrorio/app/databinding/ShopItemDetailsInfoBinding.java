/*
 * Gives typed access to the views of the shop_item_details_info layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree from R.layout.shop_item_details_info and
 * pass its root to bind. bind searches nineteen ids in a fixed order and also takes the root
 * itself as infoLayout. It then either returns a binding built by the private constructor or
 * throws a NullPointerException naming the first view it could not find. Every field is final and
 * assigned once, so a binding always refers to the views of a single inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.ratingbar.OepRatingBar;
import com.syrorio.app.R;
import com.youth.banner.Banner;

public final class ShopItemDetailsInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance that bind stores in infoLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout couponsView;

  @NonNull
  public final ConstraintLayout discountLayout;

  /**
   * Never looked up by id: bind casts the root view into this field, so infoLayout and getRoot()
   * are one object and cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCollection;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final OepRatingBar rbScore;

  @NonNull
  public final AppCompatTextView tvCountdown;

  @NonNull
  public final AppCompatTextView tvCouponsName;

  @NonNull
  public final AppCompatTextView tvDiscountOriginalPrice;

  @NonNull
  public final AppCompatTextView tvDiscountPrice;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvStudyNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValid;

  @NonNull
  public final AppCompatTextView tvViewingNum;

  /**
   * Only bind calls this, and only after all nineteen searched views have been found, which is why
   * the NonNull annotations on the fields hold.
   */
  private ShopItemDetailsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout couponsView, @NonNull ConstraintLayout discountLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCollection, @NonNull AppCompatImageView ivShare,
      @NonNull OepRatingBar rbScore, @NonNull AppCompatTextView tvCountdown,
      @NonNull AppCompatTextView tvCouponsName, @NonNull AppCompatTextView tvDiscountOriginalPrice,
      @NonNull AppCompatTextView tvDiscountPrice, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvOriginalPrice, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvScore, @NonNull AppCompatTextView tvStudyNum,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvValid,
      @NonNull AppCompatTextView tvViewingNum) {
    this.rootView = rootView;
    this.banner = banner;
    this.couponsView = couponsView;
    this.discountLayout = discountLayout;
    this.infoLayout = infoLayout;
    this.ivBack = ivBack;
    this.ivCollection = ivCollection;
    this.ivShare = ivShare;
    this.rbScore = rbScore;
    this.tvCountdown = tvCountdown;
    this.tvCouponsName = tvCouponsName;
    this.tvDiscountOriginalPrice = tvDiscountOriginalPrice;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvNum = tvNum;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvScore = tvScore;
    this.tvStudyNum = tvStudyNum;
    this.tvTitle = tvTitle;
    this.tvValid = tvValid;
    this.tvViewingNum = tvViewingNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout the caller must place on screen when inflate was not asked to
    // attach it.
    return rootView;
  }

  @NonNull
  public static ShopItemDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, if non-null, only shapes the root's
    // layout params, and the explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.shop_item_details_info, parent, false);
    // Choosing to attach requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemDetailsInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each search, id is set to that view's id, so a break leaves id pointing at the
    // failure. With a fixed order, a layout missing both tv_countdown and tv_viewing_num reports
    // tv_countdown, and a missing banner is reported before the root's type is ever checked.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.coupons_view;
      LinearLayout couponsView = ViewBindings.findChildViewById(rootView, id);
      if (couponsView == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      ConstraintLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      // The root is cast here, after the first three lookups. If banner, coupons_view and
      // discount_layout all exist but the root is not a ConstraintLayout, ClassCastException is
      // thrown before iv_back is searched.
      ConstraintLayout infoLayout = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      AppCompatImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // rbScore is looked up with its declared type, OepRatingBar; a view of another type under
      // rb_score makes the typed assignment fail with ClassCastException.
      id = R.id.rb_score;
      OepRatingBar rbScore = ViewBindings.findChildViewById(rootView, id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppCompatTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_coupons_name;
      AppCompatTextView tvCouponsName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsName == null) {
        break missingId;
      }

      id = R.id.tv_discount_original_price;
      AppCompatTextView tvDiscountOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      AppCompatTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_study_num;
      AppCompatTextView tvStudyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_valid;
      AppCompatTextView tvValid = ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      id = R.id.tv_viewing_num;
      AppCompatTextView tvViewingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewingNum == null) {
        break missingId;
      }

      // rootView is cast once more for the first argument, so rootView and infoLayout share one
      // instance.
      return new ShopItemDetailsInfoBinding((ConstraintLayout) rootView, banner, couponsView,
          discountLayout, infoLayout, ivBack, ivCollection, ivShare, rbScore, tvCountdown,
          tvCouponsName, tvDiscountOriginalPrice, tvDiscountPrice, tvNum, tvOriginalPrice, tvPrice,
          tvScore, tvStudyNum, tvTitle, tvValid, tvViewingNum);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
