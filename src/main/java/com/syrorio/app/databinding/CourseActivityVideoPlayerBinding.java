/*
 * Binds the course_activity_video_player layout: a LinearLayout root with a FrameLayout container
 * and an OepStandardGSYVideoPlayer. bind looks up both by ID, container first. It either returns a
 * binding or throws a NullPointerException naming the first one not found. The inflate overloads
 * only create the tree and delegate to bind.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;
import com.syrorio.app.ui.course.video.OepStandardGSYVideoPlayer;

public final class CourseActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container's ID comes from com.valrelia.core.R while detail_player uses this app's R, so bind
   * succeeds only if the layout carries both IDs.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final OepStandardGSYVideoPlayer detailPlayer;

  private CourseActivityVideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull OepStandardGSYVideoPlayer detailPlayer) {
    this.rootView = rootView;
    this.container = container;
    this.detailPlayer = detailPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the layout params fit parent; attaching happens
    // below only when requested.
    View root = inflater.inflate(R.layout.course_activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityVideoPlayerBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = com.valrelia.core.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detail_player;
      OepStandardGSYVideoPlayer detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new CourseActivityVideoPlayerBinding((LinearLayout) rootView, container, detailPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
