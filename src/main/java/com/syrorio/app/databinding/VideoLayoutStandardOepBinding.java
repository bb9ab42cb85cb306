/*
 * Binds the video_layout_standard_oep layout to typed final fields. The layout has a
 * RelativeLayout root with image and text views, seek and progress bars, a MarqueeTextView, a
 * nested ConstraintLayout and a FrameLayout. Callers inflate through either inflate overload or
 * wrap an existing view with bind, and every path ends in bind. bind looks up twenty-five children
 * by id in a fixed order and builds the instance only when all are found; otherwise it throws a
 * NullPointerException naming the first absent id. The class holds nothing but these view
 * references.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.CircleProgressBar;
import com.valrelia.core.widget.watermark.MarqueeTextView;
import com.syrorio.app.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public final class VideoLayoutStandardOepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatTextView current;

  @NonNull
  public final AppCompatImageView fullscreen;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFastForward;

  @NonNull
  public final AppCompatImageView ivMarquee;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutNextTransition;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * ENDownloadView here and ENPlayView below come from the moe.codeest.enviews library; bind only
   * looks them up and does not configure either.
   */
  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final AppCompatImageView lockScreen;

  @NonNull
  public final MarqueeTextView marquee;

  @NonNull
  public final CircleProgressBar nextProgress;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final AppCompatImageView smallClose;

  @NonNull
  public final AppCompatTextView speed;

  @NonNull
  public final ENPlayView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  /**
   * A nested RelativeLayout found by its own id, a different view from the root even though the
   * types match.
   */
  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView total;

  @NonNull
  public final AppCompatTextView tvLessonName;

  /**
   * Private, so instances come only from bind after every view was found. Many parameters share a
   * type, so the argument order in bind must match this list. Swapping two AppCompatImageView
   * arguments would still compile but bind the wrong views.
   */
  private VideoLayoutStandardOepBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView backTiny,
      @NonNull ProgressBar bottomProgressbar, @NonNull AppCompatImageView btnNext,
      @NonNull AppCompatTextView current, @NonNull AppCompatImageView fullscreen,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFastForward,
      @NonNull AppCompatImageView ivMarquee, @NonNull LinearLayout layoutBottom,
      @NonNull ConstraintLayout layoutNextTransition, @NonNull LinearLayout layoutTop,
      @NonNull ENDownloadView loading, @NonNull AppCompatImageView lockScreen,
      @NonNull MarqueeTextView marquee, @NonNull CircleProgressBar nextProgress,
      @NonNull SeekBar progress, @NonNull AppCompatImageView smallClose,
      @NonNull AppCompatTextView speed, @NonNull ENPlayView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView total,
      @NonNull AppCompatTextView tvLessonName) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.btnNext = btnNext;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivBack = ivBack;
    this.ivFastForward = ivFastForward;
    this.ivMarquee = ivMarquee;
    this.layoutBottom = layoutBottom;
    this.layoutNextTransition = layoutNextTransition;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.marquee = marquee;
    this.nextProgress = nextProgress;
    this.progress = progress;
    this.smallClose = smallClose;
    this.speed = speed;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
    this.tvLessonName = tvLessonName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutStandardOepBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no parent-derived layout params; the caller adds getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutStandardOepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the layout root and never the parent. The parent
    // is still passed so the root gets layout params generated for it.
    View root = inflater.inflate(R.layout.video_layout_standard_oep, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, since every id below is searched for among its
   * descendants.
   */
  @NonNull
  public static VideoLayoutStandardOepBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById has a generic return type, so the check happens at this typed
      // assignment. A view with this id but of another class throws ClassCastException here
      // instead of being reported as missing, and the same holds for every lookup below.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      AppCompatImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.current;
      AppCompatTextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      AppCompatImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fast_forward;
      AppCompatImageView ivFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ivFastForward == null) {
        break missingId;
      }

      id = R.id.iv_marquee;
      AppCompatImageView ivMarquee = ViewBindings.findChildViewById(rootView, id);
      if (ivMarquee == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_next_transition;
      ConstraintLayout layoutNextTransition = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextTransition == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      AppCompatImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.marquee;
      MarqueeTextView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.next_progress;
      CircleProgressBar nextProgress = ViewBindings.findChildViewById(rootView, id);
      if (nextProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.small_close;
      AppCompatImageView smallClose = ViewBindings.findChildViewById(rootView, id);
      if (smallClose == null) {
        break missingId;
      }

      id = R.id.speed;
      AppCompatTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.start;
      ENPlayView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-five children exist.
      id = R.id.tv_lesson_name;
      AppCompatTextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A root that is not a
      // RelativeLayout therefore passes every lookup and then throws ClassCastException rather
      // than the missing-view error.
      return new VideoLayoutStandardOepBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgressbar, btnNext, current, fullscreen, ivBack, ivFastForward, ivMarquee,
          layoutBottom, layoutNextTransition, layoutTop, loading, lockScreen, marquee,
          nextProgress, progress, smallClose, speed, start, surfaceContainer, thumb, title, total,
          tvLessonName);
    }
    // Reports only the first missing id in lookup order. If both speed and title were absent, only
    // speed is named, because the block breaks at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
