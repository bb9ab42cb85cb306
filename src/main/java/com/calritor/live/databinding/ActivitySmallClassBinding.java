/*
 * Holds typed references to the views of the activity_small_class layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child by id in a fixed order and throws on the first one that is absent.
 * The public root field is not looked up; bind casts the root view itself, so root and getRoot()
 * are the same ConstraintLayout. Every field is final and set once in the private constructor, so
 * a binding always describes a single view tree.
 */
package com.calritor.live.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.valrelia.core.widget.expandable.ExpandableLayout;
import com.valrelia.core.widget.watermark.MarqueeTextView;
import com.calritor.live.R;
import com.calritor.live.widget.TimeView;

public final class ActivitySmallClassBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed as the root field, so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnExpandable;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final LinearLayout flSpeakLayout;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMarquee;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final MarqueeTextView marquee;

  /**
   * Taken from the root view by a cast rather than found by id, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView rtcSpeakAudio;

  @NonNull
  public final TimeView tvLiveTime;

  @NonNull
  public final AppCompatTextView tvSpeakName;

  @NonNull
  public final AppCompatTextView tvUiHint;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivitySmallClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnExpandable, @NonNull ExpandableLayout expandableLayout,
      @NonNull LinearLayout flSpeakLayout, @NonNull AppCompatImageView ivAudio,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivMarquee,
      @NonNull AppCompatImageView ivVideo, @NonNull MarqueeTextView marquee,
      @NonNull ConstraintLayout root, @NonNull AppCompatImageView rtcSpeakAudio,
      @NonNull TimeView tvLiveTime, @NonNull AppCompatTextView tvSpeakName,
      @NonNull AppCompatTextView tvUiHint, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnExpandable = btnExpandable;
    this.expandableLayout = expandableLayout;
    this.flSpeakLayout = flSpeakLayout;
    this.ivAudio = ivAudio;
    this.ivClose = ivClose;
    this.ivMarquee = ivMarquee;
    this.ivVideo = ivVideo;
    this.marquee = marquee;
    this.root = root;
    this.rtcSpeakAudio = rtcSpeakAudio;
    this.tvLiveTime = tvLiveTime;
    this.tvSpeakName = tvSpeakName;
    this.tvUiHint = tvUiHint;
    this.viewPager2 = viewPager2;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmallClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmallClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent to build the root's layout params,
    // and the addView below is the only attach. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_small_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so a caller never gets a partly filled
    // one.
    return bind(root);
  }

  @NonNull
  public static ActivitySmallClassBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // Example: if iv_close is absent, the four earlier lookups succeed, id becomes R.id.iv_close,
    // and the break jumps to the error with that name.
    missingId: {
      id = R.id.btn_expandable;
      // findChildViewById searches the children below rootView, not rootView itself, and returns
      // null when no child has the id.
      AppCompatImageView btnExpandable = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandable == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.fl_speak_layout;
      LinearLayout flSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (flSpeakLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      AppCompatImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_marquee;
      AppCompatImageView ivMarquee = ViewBindings.findChildViewById(rootView, id);
      if (ivMarquee == null) {
        break missingId;
      }

      id = R.id.iv_video;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.marquee;
      MarqueeTextView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view error, if the inflated root is
      // not a ConstraintLayout. It runs only after the first eight lookups have passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rtc_speak_audio;
      AppCompatImageView rtcSpeakAudio = ViewBindings.findChildViewById(rootView, id);
      if (rtcSpeakAudio == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TimeView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_speak_name;
      AppCompatTextView tvSpeakName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakName == null) {
        break missingId;
      }

      id = R.id.tv_ui_hint;
      AppCompatTextView tvUiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUiHint == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new ActivitySmallClassBinding((ConstraintLayout) rootView, btnExpandable,
          expandableLayout, flSpeakLayout, ivAudio, ivClose, ivMarquee, ivVideo, marquee, root,
          rtcSpeakAudio, tvLiveTime, tvSpeakName, tvUiHint, viewPager2);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
