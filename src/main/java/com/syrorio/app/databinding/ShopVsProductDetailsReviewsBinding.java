/*
 * Binds the shop_vs_product_details_reviews layout: a ConstraintLayout root with a rating bar, a
 * RecyclerView, four text views and two plain views. bind looks up eight children by id in field
 * order and takes reviewsView directly from the root instead of looking it up. It throws with the
 * first missing id, and the inflate overloads only produce the tree and pass it to bind.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.ratingbar.OepRatingBar;
import com.syrorio.app.R;

public final class ShopVsProductDetailsReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * line and view are typed as plain View, so any view class in the layout satisfies them; only
   * their presence is checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final OepRatingBar rbScore;

  @NonNull
  public final RecyclerView recyclerEvaluate;

  /**
   * This is the same object as rootView, so getRoot() and reviewsView return one instance.
   */
  @NonNull
  public final ConstraintLayout reviewsView;

  @NonNull
  public final AppCompatTextView tvAverageScore;

  @NonNull
  public final AppCompatTextView tvSeeAllAppraise;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalEvaluate;

  @NonNull
  public final View view;

  private ShopVsProductDetailsReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull OepRatingBar rbScore, @NonNull RecyclerView recyclerEvaluate,
      @NonNull ConstraintLayout reviewsView, @NonNull AppCompatTextView tvAverageScore,
      @NonNull AppCompatTextView tvSeeAllAppraise, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTotalEvaluate, @NonNull View view) {
    this.rootView = rootView;
    this.line = line;
    this.rbScore = rbScore;
    this.recyclerEvaluate = recyclerEvaluate;
    this.reviewsView = reviewsView;
    this.tvAverageScore = tvAverageScore;
    this.tvSeeAllAppraise = tvSeeAllAppraise;
    this.tvTitle = tvTitle;
    this.tvTotalEvaluate = tvTotalEvaluate;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopVsProductDetailsReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopVsProductDetailsReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the new ConstraintLayout root, which bind
    // casts. With true it would return parent instead.
    View root = inflater.inflate(R.layout.shop_vs_product_details_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopVsProductDetailsReviewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks from here to the throw below, so a constructed binding always has all
    // ten fields non-null.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // rbScore must be an OepRatingBar or a subclass. A different view class under rb_score
      // throws ClassCastException rather than the missing-view error.
      id = R.id.rb_score;
      OepRatingBar rbScore = ViewBindings.findChildViewById(rootView, id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.recycler_evaluate;
      RecyclerView recyclerEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEvaluate == null) {
        break missingId;
      }

      // reviewsView sits between lookups but does not change id, so a later failure still reports
      // its own id. The unchecked cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout reviewsView = (ConstraintLayout) rootView;

      id = R.id.tv_average_score;
      AppCompatTextView tvAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageScore == null) {
        break missingId;
      }

      id = R.id.tv_see_all_appraise;
      AppCompatTextView tvSeeAllAppraise = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllAppraise == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_evaluate;
      AppCompatTextView tvTotalEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEvaluate == null) {
        break missingId;
      }

      // This is the last lookup. When only view is absent, all seven earlier children were found
      // and then discarded, and the message names R.id.view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ShopVsProductDetailsReviewsBinding((ConstraintLayout) rootView, line, rbScore,
          recyclerEvaluate, reviewsView, tvAverageScore, tvSeeAllAppraise, tvTitle, tvTotalEvaluate,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
