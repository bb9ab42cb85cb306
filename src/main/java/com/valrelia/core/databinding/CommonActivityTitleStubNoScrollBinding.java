/*
 * Binds the non-scrolling title stub, whose FrameLayout root is itself the content container. No
 * child lookup is made, so bind can only fail on a null or wrongly typed root.
 */
package com.valrelia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrelia.core.R;

public final class CommonActivityTitleStubNoScrollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; content added here goes straight into the root.
   */
  @NonNull
  public final FrameLayout commonTitleContentView;

  private CommonActivityTitleStubNoScrollBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commonTitleContentView) {
    this.rootView = rootView;
    this.commonTitleContentView = commonTitleContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityTitleStubNoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityTitleStubNoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_activity_title_stub_no_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityTitleStubNoScrollBinding bind(@NonNull View rootView) {
    // The check is explicit because, with no lookup to fail, this is the only place a null root is
    // reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout commonTitleContentView = (FrameLayout) rootView;

    return new CommonActivityTitleStubNoScrollBinding((FrameLayout) rootView, commonTitleContentView);
  }
}
