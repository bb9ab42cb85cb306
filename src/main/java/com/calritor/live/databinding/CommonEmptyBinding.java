/*
 * Binds the common_empty layout, a FrameLayout root with three children found by id below it.
 * inflate builds the tree, attaches it if asked, and passes it to bind. bind checks empty_father,
 * icon and tv_hint in that order and throws a NullPointerException naming the first one missing.
 * The result exposes the children as final public fields and the root through getRoot.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;

public final class CommonEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyFather;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView tvHint;

  private CommonEmptyBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyFather,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.emptyFather = emptyFather;
    this.icon = icon;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the addView below is the only attach. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.common_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // id is set before each search so a break reports the view that failed. Example: with
    // empty_father and icon present but tv_hint absent, the error names tv_hint.
    missingId: {
      id = R.id.empty_father;
      LinearLayout emptyFather = ViewBindings.findChildViewById(rootView, id);
      if (emptyFather == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Otherwise this cast throws ClassCastException, but only
      // after all three lookups have succeeded.
      return new CommonEmptyBinding((FrameLayout) rootView, emptyFather, icon, tvHint);
    }
    // Converts the int id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
