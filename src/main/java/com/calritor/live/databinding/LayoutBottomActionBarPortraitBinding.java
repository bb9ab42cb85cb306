/*
 * Binds the portrait bottom action bar, which holds four image views and an online-count text.
 * inflate adds the layout's views directly into the given parent and binds that parent, so getRoot
 * returns the parent rather than a new view. bind resolves the five views by id in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;

public final class LayoutBottomActionBarPortraitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHand;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final AppCompatTextView tvOnlineNum;

  private LayoutBottomActionBarPortraitBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivAudio, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivHand, @NonNull AppCompatImageView ivVideo,
      @NonNull AppCompatTextView tvOnlineNum) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivClose = ivClose;
    this.ivHand = ivHand;
    this.ivVideo = ivVideo;
    this.tvOnlineNum = tvOnlineNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomActionBarPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, since the views are only ever attached to it and then
    // looked up inside it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call attaches a fresh copy of the layout's views to parent.
    inflater.inflate(R.layout.layout_bottom_action_bar_portrait, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBottomActionBarPortraitBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_online_num;
      AppCompatTextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      return new LayoutBottomActionBarPortraitBinding(rootView, ivAudio, ivClose, ivHand, ivVideo,
          tvOnlineNum);
    }
    // The int id is turned into its resource name, in package:type/entry form, so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
