/*
 * Binds the scrolling title stub: a NestedScrollView root wrapping a FrameLayout that receives the
 * content. bind finds that single child by ID and throws with its resource name if it is absent;
 * the root is cast only after the child is found.
 */
package com.valrelia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.R;

public final class CommonActivityTitleStubScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Unlike in the non-scrolling stub binding, this is a child of the root rather than the root
   * itself, so content scrolls inside the NestedScrollView.
   */
  @NonNull
  public final FrameLayout commonTitleContentView;

  private CommonActivityTitleStubScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout commonTitleContentView) {
    this.rootView = rootView;
    this.commonTitleContentView = commonTitleContentView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityTitleStubScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityTitleStubScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.common_activity_title_stub_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityTitleStubScrollBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.commonTitleContentView;
      FrameLayout commonTitleContentView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleContentView == null) {
        break missingId;
      }

      // A ViewGroup root of another type passes the lookup and then throws ClassCastException
      // here.
      return new CommonActivityTitleStubScrollBinding((NestedScrollView) rootView,
          commonTitleContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
