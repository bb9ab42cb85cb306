/*
 * Binds the small-class video tile, whose root is a ConstraintLayout holding an image view, audio
 * and signal views, a FrameLayout, two text views and a plain View. It offers three entry points:
 * inflate without a parent, inflate with an optional parent and an attach flag, and bind on an
 * existing view. Both inflate overloads end in bind. bind checks seven ids in declared order and
 * throws on the first one missing; otherwise it casts the root and builds the binding.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;
import com.calritor.live.widget.RtcAudioView;
import com.calritor.live.widget.RtcSignalView;

public final class LayoutVideoSmallClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final RtcAudioView ivAudio;

  @NonNull
  public final RtcSignalView ivSignal;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNotVideo;

  @NonNull
  public final View view3;

  private LayoutVideoSmallClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull RtcAudioView ivAudio,
      @NonNull RtcSignalView ivSignal, @NonNull FrameLayout layoutVideo,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNotVideo,
      @NonNull View view3) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.ivAudio = ivAudio;
    this.ivSignal = ivSignal;
    this.layoutVideo = layoutVideo;
    this.tvName = tvName;
    this.tvNotVideo = tvNotVideo;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoSmallClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are dropped until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSmallClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root itself. With true it
    // would return parent, and bind would then be given the wrong view.
    View root = inflater.inflate(R.layout.layout_video_small_class, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws here, before any binding takes
      // place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoSmallClassBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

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

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_not_video;
      AppCompatTextView tvNotVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVideo == null) {
        break missingId;
      }

      id = R.id.view3;
      // view3 is looked up as a plain View, so any view type with that id satisfies the check.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new LayoutVideoSmallClassBinding((ConstraintLayout) rootView, appCompatImageView,
          ivAudio, ivSignal, layoutVideo, tvName, tvNotVideo, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
