/*
 * Binds a chat message row whose ConstraintLayout root holds an avatar, a nickname label, a time
 * label, an error icon and a FrameLayout container. inflate creates the row and passes it to bind.
 * bind checks all five children before building the holder and throws a NullPointerException
 * naming the first absent id.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calritor.school.R;

public final class BaseChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here container is a FrameLayout child found by the id container. This differs from
   * ContainerBinding, where container is the root itself.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivMessageError;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView tvNick;

  private BaseChatItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView ivMessageError, @NonNull ShapeableImageView sivAvatar,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView tvNick) {
    this.rootView = rootView;
    this.container = container;
    this.ivMessageError = ivMessageError;
    this.sivAvatar = sivAvatar;
    this.time = time;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row the parent's layout params without
   * adding it to the parent. Passing true with a null parent throws at addView.
   */
  @NonNull
  public static BaseChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the row root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.base_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseChatItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The order is container, iv_message_error, siv_avatar, time, tv_nick. For example, if both
    // siv_avatar and tv_nick are missing, the message names siv_avatar.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_message_error;
      AppCompatImageView ivMessageError = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageError == null) {
        break missingId;
      }

      id = R.id.siv_avatar;
      ShapeableImageView sivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivAvatar == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // If the row root is not a ConstraintLayout, this cast throws a ClassCastException.
      return new BaseChatItemBinding((ConstraintLayout) rootView, container, ivMessageError,
          sivAvatar, time, tvNick);
    }
    // id still holds the failing lookup's value, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
