/*
 * Binds a layout whose only view is an AppCompatImageView, exposed both by getRoot and as ivEmoji.
 * bind rejects null, casts the root, and returns without searching for any children.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.calritor.school.R;

public final class ChatItemEmojiBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * This is the same object as rootView, so setting an image on ivEmoji changes the root view.
   */
  @NonNull
  public final AppCompatImageView ivEmoji;

  private ChatItemEmojiBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivEmoji) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the image view is added to parent, which must then be non-null.
   */
  @NonNull
  public static ChatItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemEmojiBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is the only thing that stops a holder with null
    // fields from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not an AppCompatImageView, this cast throws a ClassCastException.
    AppCompatImageView ivEmoji = (AppCompatImageView) rootView;

    return new ChatItemEmojiBinding((AppCompatImageView) rootView, ivEmoji);
  }
}
