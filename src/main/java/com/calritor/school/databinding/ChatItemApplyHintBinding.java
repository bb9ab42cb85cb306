/*
 * Binds a layout with a FrameLayout root and one required text child, tv_hint. bind throws a
 * NullPointerException naming tv_hint if that view is not below the root; otherwise it returns a
 * holder of both views.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ChatItemApplyHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This view is found by searching below the root, so it must be a descendant of the frame and
   * not the frame itself.
   */
  @NonNull
  public final AppCompatTextView tvHint;

  private ChatItemApplyHintBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemApplyHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemApplyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root, not the parent, reaches bind. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_apply_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemApplyHintBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // tv_hint is the only lookup, so any failure here always reports tv_hint.
    missingId: {
      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Even when tv_hint exists, this cast throws a ClassCastException if the root is not a
      // FrameLayout.
      return new ChatItemApplyHintBinding((FrameLayout) rootView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
