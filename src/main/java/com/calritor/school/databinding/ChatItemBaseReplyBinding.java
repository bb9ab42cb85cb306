/*
 * Binds a layout made of a single LinearLayoutCompat that serves as both the root and the
 * container field. There are no child lookups, so bind only rejects null and casts. A holder is
 * returned for any non-null root of that type.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.calritor.school.R;

public final class ChatItemBaseReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same instance as rootView, so any child added through container goes into the
   * root.
   */
  @NonNull
  public final LinearLayoutCompat container;

  private ChatItemBaseReplyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBaseReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes the layout root, not the parent, the view that is cast in bind.
   */
  @NonNull
  public static ChatItemBaseReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_base_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBaseReplyBinding bind(@NonNull View rootView) {
    // Nothing else in this method dereferences rootView, and casting null succeeds. Without this
    // check, a holder with null fields would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a LinearLayoutCompat, this cast throws a ClassCastException.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    return new ChatItemBaseReplyBinding((LinearLayoutCompat) rootView, container);
  }
}
