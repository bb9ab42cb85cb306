/*
 * Binds a layout whose root is a single LinearLayout with no child views looked up; the root
 * itself is exposed both through getRoot and as emptyView. inflate builds the view without
 * attaching, adds it to the parent when asked, then passes it to bind.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrorio.app.R;

public final class UserEmptyAttentionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  private UserEmptyAttentionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEmptyAttentionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEmptyAttentionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_empty_attention_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEmptyAttentionHeaderBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite the annotation, so a null root fails here with the
    // message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emptyView and rootView are the same object; a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout emptyView = (LinearLayout) rootView;

    return new UserEmptyAttentionHeaderBinding((LinearLayout) rootView, emptyView);
  }
}
