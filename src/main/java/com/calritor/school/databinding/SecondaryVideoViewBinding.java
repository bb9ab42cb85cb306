/*
 * Holds typed references to the secondary_video_view layout's views: two images, three text views
 * and a video view. Unlike the other bindings here, the layout is inflated straight into the given
 * parent, and the parent itself is then bound as the root. The layout's views therefore end up
 * inside that container, not under a new root. bind succeeds only when all six ids are found under
 * the root; otherwise it throws, naming the first one missing.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Objects;

public final class SecondaryVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivLoad;

  @NonNull
  public final AppCompatImageView ivSpeaker;

  @NonNull
  public final AppCompatTextView tvLoad;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNotStream;

  @NonNull
  public final TXCloudVideoView videoView;

  private SecondaryVideoViewBinding(@NonNull View rootView, @NonNull AppCompatImageView ivLoad,
      @NonNull AppCompatImageView ivSpeaker, @NonNull AppCompatTextView tvLoad,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNotStream,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.ivLoad = ivLoad;
    this.ivSpeaker = ivSpeaker;
    this.tvLoad = tvLoad;
    this.tvName = tvName;
    this.tvNotStream = tvNotStream;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated views are added to it and it becomes the bound
    // root; a null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Passing parent as the root attaches the inflated views to it immediately.
    inflater.inflate(R.layout.secondary_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SecondaryVideoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the view not found; the six lookups
    // run in the order written and stop at the first miss.
    missingId: {
      id = R.id.iv_load;
      AppCompatImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      AppCompatImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_load;
      AppCompatTextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_not_stream;
      AppCompatTextView tvNotStream = ViewBindings.findChildViewById(rootView, id);
      if (tvNotStream == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // No cast is applied here, so any View subclass can serve as the root.
      return new SecondaryVideoViewBinding(rootView, ivLoad, ivSpeaker, tvLoad, tvName, tvNotStream,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
