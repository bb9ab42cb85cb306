/*
 * Gives typed access to the views of the shop_fragment_column layout, whose root is a
 * SmartRefreshLayout. The inflate overloads build the tree and hand its root to bind. bind finds
 * each required child by id, stops at the first that is absent, and throws with that view's
 * resource name. Otherwise it builds the binding through the private constructor. The root is
 * exposed twice, as getRoot() and as the refresh field. One lookup uses an id from the
 * com.valrelia.core resource class instead of the app's own R.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.image.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.home.view.CountdownView;
import com.youth.banner.Banner;

public final class ShopFragmentColumnBinding implements ViewBinding {
  /**
   * Same object as the public refresh field, since bind passes the root view for both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flTimeLimitLayout;

  @NonNull
  public final RoundedImageView ivTimeLimitImage;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Not found by id: bind assigns the root itself here, so this can never be the view reported as
   * missing.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final AppCompatTextView tvRecommendText;

  @NonNull
  public final CountdownView tvTimeLimitCountdown;

  /**
   * Called only from bind, once all ten searched views are non-null.
   */
  private ShopFragmentColumnBinding(@NonNull SmartRefreshLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flTimeLimitLayout, @NonNull RoundedImageView ivTimeLimitImage,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recommendRecycler,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh, @NonNull Space space1,
      @NonNull Space space2, @NonNull AppCompatTextView tvRecommendText,
      @NonNull CountdownView tvTimeLimitCountdown) {
    this.rootView = rootView;
    this.banner = banner;
    this.flTimeLimitLayout = flTimeLimitLayout;
    this.ivTimeLimitImage = ivTimeLimitImage;
    this.progressBar = progressBar;
    this.recommendRecycler = recommendRecycler;
    this.recycler = recycler;
    this.refresh = refresh;
    this.space1 = space1;
    this.space2 = space2;
    this.tvRecommendText = tvRecommendText;
    this.tvTimeLimitCountdown = tvTimeLimitCountdown;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. A non-null parent only provides layout params,
    // and the addView call below does the attaching.
    View root = inflater.inflate(R.layout.shop_fragment_column, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentColumnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so on break it still holds the failing view's id. The
    // order matters: if both banner and space2 are missing, the message names banner.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_time_limit_layout;
      FrameLayout flTimeLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (flTimeLimitLayout == null) {
        break missingId;
      }

      id = R.id.iv_time_limit_image;
      RoundedImageView ivTimeLimitImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLimitImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recommend_recycler;
      RecyclerView recommendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycler == null) {
        break missingId;
      }

      // This lookup uses the id defined in the com.valrelia.core module's R class, so the recycler
      // in this layout must carry that id.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast without any search. If it is not a SmartRefreshLayout, ClassCastException
      // is thrown here, once the six lookups above have passed and before the remaining ones run.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_text;
      AppCompatTextView tvRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendText == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_countdown;
      CountdownView tvTimeLimitCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitCountdown == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and refresh refer to
      // one instance.
      return new ShopFragmentColumnBinding((SmartRefreshLayout) rootView, banner,
          flTimeLimitLayout, ivTimeLimitImage, progressBar, recommendRecycler, recycler, refresh,
          space1, space2, tvRecommendText, tvTimeLimitCountdown);
    }
    // Converts the failing numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
