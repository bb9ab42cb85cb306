/*
 * Binds the web page screen layout, whose root is a ConstraintLayout, to typed fields for its
 * title bar, back control, progress bar and content frames. inflate reads the layout, optionally
 * attaches it, and passes the root to bind. bind looks up all nine required children below the
 * root. It either returns a holder with every field set or throws a NullPointerException naming
 * the first absent id.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * This is a ConstraintLayout Group: changing its visibility changes the visibility of every view
   * it references. Those references are set in the layout, not here.
   */
  @NonNull
  public final Group groupTitle;

  /**
   * This is a ConstraintLayout Guideline, an invisible helper that other views are positioned
   * against. It is bound only because it has an id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar progressWebview;

  @NonNull
  public final AppCompatTextView tvBackTitle;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * This field is typed as FrameLayout, so only FrameLayout methods are available on it without a
   * cast.
   */
  @NonNull
  public final FrameLayout webView;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull Group groupTitle, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivBack, @NonNull ProgressBar progressWebview,
      @NonNull AppCompatTextView tvBackTitle, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTitle, @NonNull FrameLayout webView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.groupTitle = groupTitle;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.progressWebview = progressWebview;
    this.tvBackTitle = tvBackTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given container layout params, so the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, so bind gets the ConstraintLayout
    // and not the parent. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if progress_webview is absent, the lookups for fl_content, groupTitle, guideline
    // and iv_back succeed, then the block exits with id set to R.id.progress_webview.
    // tv_back_title and the later ids are never searched.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress_webview;
      ProgressBar progressWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressWebview == null) {
        break missingId;
      }

      id = R.id.tv_back_title;
      AppCompatTextView tvBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      FrameLayout webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws a ClassCastException even
      // when all nine children were found.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, flContent, groupTitle,
          guideline, ivBack, progressWebview, tvBackTitle, tvRight, tvTitle, webView);
    }
    // The numeric id is resolved to its resource name for the message. The exception type is
    // NullPointerException, not a layout-specific error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
