/*
 * Gives typed, non-null references to the seven views a caller needs from the
 * dialog_live_user_info_update layout, whose root is a FrameLayout. Callers get an instance only
 * through the static methods: inflate builds the view tree and passes its root to bind, and bind
 * resolves each child by id or throws a NullPointerException naming the first one it cannot find.
 * All fields are final, so one binding always refers to one view tree.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.image.CircleImageView;
import com.calritor.school.R;

public final class DialogLiveUserInfoUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText etUpdateName;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final CircleImageView ivInfoHead;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogLiveUserInfoUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText etUpdateName,
      @NonNull AppCompatImageView ivClose, @NonNull CircleImageView ivInfoHead, @NonNull View line,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.etUpdateName = etUpdateName;
    this.ivClose = ivClose;
    this.ivInfoHead = ivInfoHead;
    this.line = line;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserInfoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserInfoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false still lets the root take layout params from parent;
    // attaching is done below, and then parent must be non-null since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_live_user_info_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserInfoUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id set to
    // the first missing view, and views after it are not searched.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_update_name;
      AppCompatEditText etUpdateName = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_info_head;
      CircleImageView ivInfoHead = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoHead == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLiveUserInfoUpdateBinding((FrameLayout) rootView, container, etUpdateName,
          ivClose, ivInfoHead, line, tvConfirm, tvTitle);
    }
    // Turns the numeric id into its resource name, so the message shows the layout's id, such as
    // the one for tv_title, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
