/*
 * Binds the layout_try_it_video layout, a FrameLayout root with an ENDownloadView, a FrameLayout
 * container and two text views, to public final fields. Either inflate overload produces the tree
 * and passes its root to bind. bind looks up the four children in order and returns the binding
 * only when each is found, otherwise throwing with the first absent ID.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

import moe.codeest.enviews.ENDownloadView;

public final class LayoutTryItVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTryItText;

  /**
   * Private and reached only from bind, so every field is non-null once a binding exists.
   */
  private LayoutTryItVideoBinding(@NonNull FrameLayout rootView, @NonNull ENDownloadView loading,
                                  @NonNull FrameLayout surfaceContainer, @NonNull AppCompatTextView tvTime,
                                  @NonNull AppCompatTextView tvTryItText) {
    this.rootView = rootView;
    this.loading = loading;
    this.surfaceContainer = surfaceContainer;
    this.tvTime = tvTime;
    this.tvTryItText = tvTryItText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTryItVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTryItVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done separately below, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.layout_try_it_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTryItVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.loading;
      // The typed assignment casts the found view; a view with this ID that is not an
      // ENDownloadView throws ClassCastException here, not the missing-view error.
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The floating-video layout uses the same surface_container ID; each lookup is scoped to its
      // own rootView, so the two do not interfere.
      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_try_it_text;
      AppCompatTextView tvTryItText = ViewBindings.findChildViewById(rootView, id);
      if (tvTryItText == null) {
        break missingId;
      }

      return new LayoutTryItVideoBinding((FrameLayout) rootView, loading, surfaceContainer, tvTime,
          tvTryItText);
    }
    // For example, with loading and surface_container present but tv_time absent, id is
    // R.id.tv_time when the block is left, and tv_try_it_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
