/*
 * Binds the views of the activity_school_large_class layout to typed fields so callers reach each
 * widget without looking it up themselves. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind resolves twenty-four child views by id in a fixed order and hands them, with the
 * root, to the private constructor. The first id that resolves to null stops the search and is
 * named in a NullPointerException. Every field is final, so an instance does not change after bind
 * returns.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.calritor.school.R;
import com.calritor.school.ui.live.widget.barrage.BarrageView;
import com.calritor.school.ui.live.widget.likeview.LikeView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivitySchoolLargeClassBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed through getRoot. bind casts it to ConstraintLayout early, so
   * a root of another type fails with ClassCastException before most lookups run.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarrageView barrage;

  /**
   * Same object as rootView: bind gets it by casting the root instead of searching for a child, so
   * it has no id of its own and can never be the view reported missing.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout flMain;

  @NonNull
  public final FrameLayout flMainFixedContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCameraState;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivStateBtn;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final View navigationLineView;

  @NonNull
  public final ImageView playerImageFakeView;

  @NonNull
  public final AnimView playerView;

  @NonNull
  public final FrameLayout rewardDimBg;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final DslTabLayout tab;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvForum;

  @NonNull
  public final AppCompatTextView tvInteractiveArea;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvMemberCount;

  @NonNull
  public final AppCompatTextView tvMyAward;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  @NonNull
  public final AppCompatImageView zoomImageView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when
   * stored. Many parameters share a type, such as AppCompatImageView or AppCompatTextView, so a
   * swapped argument in bind would still compile and must be avoided.
   */
  private ActivitySchoolLargeClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarrageView barrage, @NonNull ConstraintLayout constraintLayout,
      @NonNull RelativeLayout flMain, @NonNull FrameLayout flMainFixedContainer,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCameraState,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivStateBtn,
      @NonNull LikeView likeView, @NonNull View navigationLineView,
      @NonNull ImageView playerImageFakeView, @NonNull AnimView playerView,
      @NonNull FrameLayout rewardDimBg, @NonNull TextView rewardTv, @NonNull DslTabLayout tab,
      @NonNull FrameLayout toolbar, @NonNull AppCompatTextView tvAnswer,
      @NonNull AppCompatTextView tvForum, @NonNull AppCompatTextView tvInteractiveArea,
      @NonNull AppCompatTextView tvIntro, @NonNull AppCompatTextView tvMemberCount,
      @NonNull AppCompatTextView tvMyAward, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 vp2, @NonNull AppCompatImageView zoomImageView) {
    this.rootView = rootView;
    this.barrage = barrage;
    this.constraintLayout = constraintLayout;
    this.flMain = flMain;
    this.flMainFixedContainer = flMainFixedContainer;
    this.ivBack = ivBack;
    this.ivCameraState = ivCameraState;
    this.ivLike = ivLike;
    this.ivStateBtn = ivStateBtn;
    this.likeView = likeView;
    this.navigationLineView = navigationLineView;
    this.playerImageFakeView = playerImageFakeView;
    this.playerView = playerView;
    this.rewardDimBg = rewardDimBg;
    this.rewardTv = rewardTv;
    this.tab = tab;
    this.toolbar = toolbar;
    this.tvAnswer = tvAnswer;
    this.tvForum = tvForum;
    this.tvInteractiveArea = tvInteractiveArea;
    this.tvIntro = tvIntro;
    this.tvMemberCount = tvMemberCount;
    this.tvMyAward = tvMyAward;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
    this.zoomImageView = zoomImageView;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout rather than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent layout params and the
   * root is returned unattached.
   */
  @NonNull
  public static ActivitySchoolLargeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root, while attachToRoot stays
   * false so this method, not the inflater, decides whether to attach.
   */
  @NonNull
  public static ActivitySchoolLargeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_school_large_class, parent, false);
    // Attaching by hand keeps the returned view the layout root rather than the parent. With
    // attachToParent true and parent null, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Each step stores its id before searching, so when a null check breaks out of the labelled
   * block, id names exactly the first absent view and later views are never searched. For example,
   * if iv_back were absent, barrage, the root cast, fl_main and fl_main_fixed_container succeed,
   * id then holds R.id.iv_back, and the exception names that resource.
   */
  @NonNull
  public static ActivitySchoolLargeClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrage;
      // findChildViewById is generic, so its result is cast on assignment. A view under this id
      // that is not a BarrageView throws ClassCastException instead of being reported as missing.
      BarrageView barrage = ViewBindings.findChildViewById(rootView, id);
      if (barrage == null) {
        break missingId;
      }

      // The root itself fills the constraintLayout field, so this step sets no id and needs no
      // null check.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.fl_main;
      RelativeLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.fl_main_fixed_container;
      FrameLayout flMainFixedContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMainFixedContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera_state;
      AppCompatImageView ivCameraState = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraState == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_state_btn;
      AppCompatImageView ivStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivStateBtn == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.navigation_line_view;
      // Typed as plain View, so any widget class under this id is accepted.
      View navigationLineView = ViewBindings.findChildViewById(rootView, id);
      if (navigationLineView == null) {
        break missingId;
      }

      id = R.id.playerImageFakeView;
      ImageView playerImageFakeView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageFakeView == null) {
        break missingId;
      }

      id = R.id.playerView;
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

      id = R.id.tab;
      DslTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_forum;
      AppCompatTextView tvForum = ViewBindings.findChildViewById(rootView, id);
      if (tvForum == null) {
        break missingId;
      }

      id = R.id.tv_interactive_area;
      AppCompatTextView tvInteractiveArea = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractiveArea == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      AppCompatTextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_my_award;
      AppCompatTextView tvMyAward = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      id = R.id.zoomImageView;
      AppCompatImageView zoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageView == null) {
        break missingId;
      }

      // Reached only when every lookup passed. The root is cast again for the rootView parameter,
      // and it is the same object as constraintLayout.
      return new ActivitySchoolLargeClassBinding((ConstraintLayout) rootView, barrage,
          constraintLayout, flMain, flMainFixedContainer, ivBack, ivCameraState, ivLike, ivStateBtn,
          likeView, navigationLineView, playerImageFakeView, playerView, rewardDimBg, rewardTv, tab,
          toolbar, tvAnswer, tvForum, tvInteractiveArea, tvIntro, tvMemberCount, tvMyAward, tvTitle,
          vp2, zoomImageView);
    }
    // Reached only through a break, so id holds the R.id of the first absent view, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
