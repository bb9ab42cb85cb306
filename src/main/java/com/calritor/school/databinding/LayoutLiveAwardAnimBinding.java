/*
 * Wraps the live award animation overlay: a ConstraintLayout root, an AnimView player, a
 * placeholder ImageView, a dimming FrameLayout and a reward text view. Inflating or binding both
 * end in bind. bind uses the root itself as the constraintLayout field and then searches for the
 * other four views in order. The first one that is absent stops the search and produces a
 * NullPointerException with its resource name.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;
import com.tencent.qgame.animplayer.AnimView;

public final class LayoutLiveAwardAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view object as rootView; bind fills it from the root, not by an ID search.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView playerImageFakeView;

  @NonNull
  public final AnimView playerView;

  @NonNull
  public final FrameLayout rewardDimBg;

  @NonNull
  public final TextView rewardTv;

  private LayoutLiveAwardAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView playerImageFakeView,
      @NonNull AnimView playerView, @NonNull FrameLayout rewardDimBg,
      @NonNull TextView rewardTv) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.playerImageFakeView = playerImageFakeView;
    this.playerView = playerView;
    this.rewardDimBg = rewardDimBg;
    this.rewardTv = rewardTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAwardAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAwardAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the parent only shapes layout parameters; the
    // addView below handles attaching and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_award_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAwardAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-view check.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.playerImageFakeView;
      ImageView playerImageFakeView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageFakeView == null) {
        break missingId;
      }

      id = R.id.playerView;
      // AnimView is the player class from the imported Tencent animation library; the view found
      // under playerView must be of that type.
      AnimView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.reward_dim_bg;
      FrameLayout rewardDimBg = ViewBindings.findChildViewById(rootView, id);
      if (rewardDimBg == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      // The root appears twice, as the holder root and as constraintLayout.
      return new LayoutLiveAwardAnimBinding((ConstraintLayout) rootView, constraintLayout,
          playerImageFakeView, playerView, rewardDimBg, rewardTv);
    }
    // For example, if playerView is absent, id is R.id.playerView, reward_dim_bg and reward_tv are
    // never searched, and the message names playerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
