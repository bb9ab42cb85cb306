/*
 * Binds the common_webview layout. Its FrameLayout root also serves as flParent and holds a video
 * FrameLayout, a close icon, a progress bar and a CommonWebView. The inflate overloads create the
 * view tree and pass its root to bind. bind resolves the four children in order and builds the
 * binding only when all of them exist; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.CommonWebView;
import com.syrorio.app.R;

public final class CommonWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, kept as a public field so callers can reach the root as a FrameLayout
   * under this name.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final FrameLayout flVideoView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final CommonWebView webView;

  private CommonWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flParent,
      @NonNull FrameLayout flVideoView, @NonNull AppCompatImageView ivClose,
      @NonNull ContentLoadingProgressBar progress, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.flVideoView = flVideoView;
    this.ivClose = ivClose;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_webview, parent, false);
    // Even when the root is added to parent, the binding returned below wraps the inflated view,
    // not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast sits inside the block but before any lookup, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      FrameLayout flParent = (FrameLayout) rootView;

      // The lookup order decides which ID the error names: fl_video_view, then iv_close, then
      // progress, then webView.
      id = R.id.fl_video_view;
      FrameLayout flVideoView = ViewBindings.findChildViewById(rootView, id);
      if (flVideoView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new CommonWebviewBinding((FrameLayout) rootView, flParent, flVideoView, ivClose,
          progress, webView);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
