/*
 * Gives typed references to a text view, the read button, a container, a progress bar and the
 * FrameLayout with id web_view in the dialog_protocol layout, whose root is also a FrameLayout.
 * inflate builds the tree and passes its root to bind, which looks up the five children by id in
 * order and throws a NullPointerException naming the first one missing. The fields are fixed at
 * construction, so the binding refers to one view tree for its lifetime.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatButton btnRead;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ProgressBar progressWebview;

  /**
   * Declared as a FrameLayout, so the view with id web_view must be a FrameLayout or a subclass of
   * it for the assignment in bind to succeed.
   */
  @NonNull
  public final FrameLayout webView;

  private DialogProtocolBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatButton btnRead,
      @NonNull LinearLayoutCompat container, @NonNull ProgressBar progressWebview,
      @NonNull FrameLayout webView) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.btnRead = btnRead;
    this.container = container;
    this.progressWebview = progressWebview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.btn_read;
      AppCompatButton btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      // Here container is a LinearLayoutCompat child found by id, not the root itself.
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_webview;
      ProgressBar progressWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressWebview == null) {
        break missingId;
      }

      id = R.id.web_view;
      FrameLayout webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogProtocolBinding((FrameLayout) rootView, appCompatTextView2, btnRead,
          container, progressWebview, webView);
    }
    // Converts the failing id to its resource name, so a missing progress bar, for instance, is
    // reported by its progress_webview name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
