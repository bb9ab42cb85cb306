/*
 * Binds the course_fragment_forum layout, a FrameLayout root holding an image view and a
 * RecyclerView. inflate creates the tree and passes it to bind. bind treats the root itself as the
 * container and looks up the two children, throwing with the id name if either one is absent.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class CourseFragmentForumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root view, so container and getRoot() return one FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivReleaseComment;

  @NonNull
  public final RecyclerView recycler;

  private CourseFragmentForumBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView ivReleaseComment,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.container = container;
    this.ivReleaseComment = ivReleaseComment;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked for, is done by the
    // addView below.
    View root = inflater.inflate(R.layout.course_fragment_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentForumBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Taken from the root by a cast, not by lookup, because findChildViewById only searches
      // descendants; this cast throws ClassCastException before any child lookup if the root is
      // not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_release_comment;
      AppCompatImageView ivReleaseComment = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseComment == null) {
        break missingId;
      }

      // This id comes from the com.valrelia.core R class rather than the app's own R, so renaming
      // it there breaks this lookup.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new CourseFragmentForumBinding((FrameLayout) rootView, container, ivReleaseComment,
          recycler);
    }
    // Reached only from a break, after id was set to the id that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
