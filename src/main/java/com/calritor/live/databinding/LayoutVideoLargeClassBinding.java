/*
 * Binds the large-class video tile, exposing an RtcAudioView, an RtcSignalView and a FrameLayout.
 * inflate puts the layout's views into the given parent and binds that parent, so the parent
 * becomes the root. bind can also be called on a view that already holds these children. Each of
 * the three ids must resolve, or a NullPointerException names the missing one.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;
import com.calritor.live.widget.RtcAudioView;
import com.calritor.live.widget.RtcSignalView;

public final class LayoutVideoLargeClassBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RtcAudioView ivAudio;

  @NonNull
  public final RtcSignalView ivSignal;

  @NonNull
  public final FrameLayout layoutVideo;

  private LayoutVideoLargeClassBinding(@NonNull View rootView, @NonNull RtcAudioView ivAudio,
      @NonNull RtcSignalView ivSignal, @NonNull FrameLayout layoutVideo) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivSignal = ivSignal;
    this.layoutVideo = layoutVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoLargeClassBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once, because the layout is always attached to it and it is
    // also the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_video_large_class, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoLargeClassBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_audio;
      RtcAudioView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      RtcSignalView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.layout_video;
      FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      // No cast is applied, unlike the tab item binding: the root is kept as a plain View, so any
      // view type that holds these children can be bound.
      return new LayoutVideoLargeClassBinding(rootView, ivAudio, ivSignal, layoutVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
