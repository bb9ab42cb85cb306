/*
 * Holds typed references to the 26 child views of the user_fragnemt_home layout, whose root is a
 * NestedScrollView. bind resolves every child in alphabetical id order inside one labeled block,
 * and only when all are present calls the private constructor. The first absent id leaves the
 * block and is reported by resource name in a NullPointerException. Both inflate overloads funnel
 * into bind, so a binding is never built for a layout that matches only in part. The child fields
 * are public and final, set once in the constructor.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderFrameLayout;
import com.valrelia.core.widget.border.BorderTextView;
import com.valrelia.core.widget.image.CircleImageView;
import com.syrorio.app.R;

public final class UserFragnemtHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a NestedScrollView rather
   * than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * btnLogin is typed AppCompatTextView, not a button class, so bind requires the view under
   * btn_login to be that text view type; any other type fails the cast at assignment.
   */
  @NonNull
  public final AppCompatTextView btnLogin;

  /**
   * couponLayout, goldLayout and voucherLayout share BorderFrameLayout, so bind tells them apart
   * only by id.
   */
  @NonNull
  public final BorderFrameLayout couponLayout;

  @NonNull
  public final CardView cvUserData;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final BorderFrameLayout goldLayout;

  @NonNull
  public final CircleImageView ivUserHead;

  /**
   * line and view are held only as View, so bind accepts any widget under those ids with no
   * narrower type check.
   */
  @NonNull
  public final View line;

  /**
   * Typed as the platform ProgressBar, so the layout needs a ProgressBar or a subclass of it under
   * pb_progress.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final AppCompatTextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvCurrentExperience;

  @NonNull
  public final AppCompatTextView tvGold;

  @NonNull
  public final AppCompatTextView tvLengthOfStudy;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvTotalExperience;

  @NonNull
  public final AppCompatTextView tvTotalScore;

  @NonNull
  public final AppCompatTextView tvUserAttention;

  /**
   * tvUserCollection, tvUserOrder, tvUserScanCode and tvUserSet are BorderTextView, unlike the
   * other tv fields, so those four ids need that class in the layout.
   */
  @NonNull
  public final BorderTextView tvUserCollection;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final BorderTextView tvUserOrder;

  @NonNull
  public final BorderTextView tvUserScanCode;

  @NonNull
  public final BorderTextView tvUserSet;

  @NonNull
  public final AppCompatTextView tvVoucher;

  @NonNull
  public final View view;

  @NonNull
  public final BorderFrameLayout voucherLayout;

  /**
   * Takes the root and the 26 children in the same alphabetical order bind finds them; a new view
   * has to be added here, to the fields and to bind together.
   */
  private UserFragnemtHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnLogin, @NonNull BorderFrameLayout couponLayout,
      @NonNull CardView cvUserData, @NonNull LinearLayout dataLayout,
      @NonNull BorderFrameLayout goldLayout, @NonNull CircleImageView ivUserHead,
      @NonNull View line, @NonNull ProgressBar pbProgress, @NonNull AppCompatTextView tvCoupon,
      @NonNull AppCompatTextView tvCurrentExperience, @NonNull AppCompatTextView tvGold,
      @NonNull AppCompatTextView tvLengthOfStudy, @NonNull AppCompatTextView tvLevel,
      @NonNull AppCompatTextView tvRank, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvTotalExperience, @NonNull AppCompatTextView tvTotalScore,
      @NonNull AppCompatTextView tvUserAttention, @NonNull BorderTextView tvUserCollection,
      @NonNull AppCompatTextView tvUserName, @NonNull BorderTextView tvUserOrder,
      @NonNull BorderTextView tvUserScanCode, @NonNull BorderTextView tvUserSet,
      @NonNull AppCompatTextView tvVoucher, @NonNull View view,
      @NonNull BorderFrameLayout voucherLayout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.couponLayout = couponLayout;
    this.cvUserData = cvUserData;
    this.dataLayout = dataLayout;
    this.goldLayout = goldLayout;
    this.ivUserHead = ivUserHead;
    this.line = line;
    this.pbProgress = pbProgress;
    this.tvCoupon = tvCoupon;
    this.tvCurrentExperience = tvCurrentExperience;
    this.tvGold = tvGold;
    this.tvLengthOfStudy = tvLengthOfStudy;
    this.tvLevel = tvLevel;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.tvTotalExperience = tvTotalExperience;
    this.tvTotalScore = tvTotalScore;
    this.tvUserAttention = tvUserAttention;
    this.tvUserCollection = tvUserCollection;
    this.tvUserName = tvUserName;
    this.tvUserOrder = tvUserOrder;
    this.tvUserScanCode = tvUserScanCode;
    this.tvUserSet = tvUserSet;
    this.tvVoucher = tvVoucher;
    this.view = view;
    this.voucherLayout = voucherLayout;
  }

  /**
   * Covariant override of ViewBinding.getRoot, letting callers use NestedScrollView methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the returned root is not in any container
   * until the caller adds it.
   */
  @NonNull
  public static UserFragnemtHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragnemtHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because inflate would otherwise return the parent, while bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.user_fragnemt_home, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; the caller must then supply a non-null parent or
      // addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragnemtHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so an id carried by the root view itself
      // does not satisfy any of these lookups.
      id = R.id.btn_login;
      AppCompatTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      BorderFrameLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.cv_user_data;
      CardView cvUserData = ViewBindings.findChildViewById(rootView, id);
      if (cvUserData == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.gold_layout;
      BorderFrameLayout goldLayout = ViewBindings.findChildViewById(rootView, id);
      if (goldLayout == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      CircleImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      AppCompatTextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_current_experience;
      AppCompatTextView tvCurrentExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentExperience == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      AppCompatTextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_length_of_study;
      AppCompatTextView tvLengthOfStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthOfStudy == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Worked case: with tv_rank and voucher_layout both absent, the block breaks here at the
      // 14th lookup, the later ones are never tried, and only tv_rank is named.
      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_total_experience;
      AppCompatTextView tvTotalExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExperience == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      AppCompatTextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tv_user_attention;
      AppCompatTextView tvUserAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAttention == null) {
        break missingId;
      }

      // First of the BorderTextView lookups; a plain text view under tv_user_collection would be
      // found, yet fail the cast on assignment with ClassCastException.
      id = R.id.tv_user_collection;
      BorderTextView tvUserCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCollection == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_order;
      BorderTextView tvUserOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOrder == null) {
        break missingId;
      }

      id = R.id.tv_user_scan_code;
      BorderTextView tvUserScanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUserScanCode == null) {
        break missingId;
      }

      id = R.id.tv_user_set;
      BorderTextView tvUserSet = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSet == null) {
        break missingId;
      }

      id = R.id.tv_voucher;
      AppCompatTextView tvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.voucher_layout;
      BorderFrameLayout voucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherLayout == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after all 26 lookups pass, so a wrong root type
      // shows up as ClassCastException rather than a missing-view message.
      return new UserFragnemtHomeBinding((NestedScrollView) rootView, btnLogin, couponLayout,
          cvUserData, dataLayout, goldLayout, ivUserHead, line, pbProgress, tvCoupon,
          tvCurrentExperience, tvGold, tvLengthOfStudy, tvLevel, tvRank, tvScore,
          tvTotalExperience, tvTotalScore, tvUserAttention, tvUserCollection, tvUserName,
          tvUserOrder, tvUserScanCode, tvUserSet, tvVoucher, view, voucherLayout);
    }
    // Reached only through break; the message is the fixed prefix plus the package-qualified
    // resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
