/*
 * Binds dialog_practice, a FrameLayout root with a ContentLoadingProgressBar and a CommonWebView
 * found by id. inflate creates the tree, adds it to a parent if asked, and calls bind. bind looks
 * up the progress bar and then the web view, throwing with the first missing id. The result
 * exposes both children as final fields and the root through getRoot.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.CommonWebView;
import com.calritor.live.R;

public final class DialogPracticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final CommonWebView webView;

  private DialogPracticeBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar progress, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only addView attaches. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPracticeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // id tracks the current lookup. If progress is found but web_view is not, id is R.id.web_view
    // when the break reaches the error.
    missingId: {
      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, after both lookups have
      // passed.
      return new DialogPracticeBinding((FrameLayout) rootView, progress, webView);
    }
    // The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
