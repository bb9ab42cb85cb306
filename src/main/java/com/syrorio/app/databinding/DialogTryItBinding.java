/*
 * Inflates dialog_try_it, whose root is a FrameLayout, and binds the close icon and the
 * TryItVideoPlayer. Both inflate overloads end in bind, which checks that both children exist
 * before the private constructor stores them. A root or child of the wrong type fails with
 * ClassCastException.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;
import com.syrorio.app.ui.shop.details.dialog.TryItVideoPlayer;

/**
 * Binding for dialog_try_it: the trial player with a close icon over it.
 */
public final class DialogTryItBinding implements ViewBinding {
  /**
   * Returned by getRoot; no child field points back at it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The view with id video_player must be a TryItVideoPlayer or a subclass. The result of
   * findChildViewById is cast on assignment, so another type throws ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  public final TryItVideoPlayer videoPlayer;

  private DialogTryItBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull TryItVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTryItBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTryItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it below.
    View root = inflater.inflate(R.layout.dialog_try_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTryItBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.video_player;
      TryItVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after both children have been found.
      return new DialogTryItBinding((FrameLayout) rootView, ivClose, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
