/*
 * Binds the landscape bottom action bar, which holds image views, a LinearLayout, a TimeView and
 * an online-count text. The layout's views are inflated straight into a parent the caller
 * supplies, and bind then runs on that parent, so the parent itself becomes the binding's root.
 * bind looks up the eight required views by id in a fixed order and throws on the first one it
 * cannot find, naming it.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;
import com.calritor.live.widget.TimeView;

public final class LayoutBottomActionBarLandscapeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivExitFulScreen;

  @NonNull
  public final AppCompatImageView ivHand;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TimeView tvLiveTime;

  @NonNull
  public final AppCompatTextView tvOnlineNum;

  private LayoutBottomActionBarLandscapeBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivAudio, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivExitFulScreen, @NonNull AppCompatImageView ivHand,
      @NonNull AppCompatImageView ivVideo, @NonNull LinearLayout layout2,
      @NonNull TimeView tvLiveTime, @NonNull AppCompatTextView tvOnlineNum) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivClose = ivClose;
    this.ivExitFulScreen = ivExitFulScreen;
    this.ivHand = ivHand;
    this.ivVideo = ivVideo;
    this.layout_2 = layout2;
    this.tvLiveTime = tvLiveTime;
    this.tvOnlineNum = tvOnlineNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomActionBarLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are attached to nothing else. A null parent
    // is rejected here with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so its return value is ignored. parent, which
    // now holds the layout's views, is what gets bound.
    inflater.inflate(R.layout.layout_bottom_action_bar_landscape, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBottomActionBarLandscapeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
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

      id = R.id.iv_exit_ful_screen;
      AppCompatImageView ivExitFulScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivExitFulScreen == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      AppCompatImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_video;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. If both layout and tv_live_time were
      // absent, the exception would name layout, because the checks stop at the first null.
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TimeView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      AppCompatTextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      return new LayoutBottomActionBarLandscapeBinding(rootView, ivAudio, ivClose, ivExitFulScreen,
          ivHand, ivVideo, layout2, tvLiveTime, tvOnlineNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
