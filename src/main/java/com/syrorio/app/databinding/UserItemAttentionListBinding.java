/*
 * Binds one row of user_item_attention_list: a ConstraintLayout holding a CircleImageView and
 * three AppCompatTextView children. bind looks up iv_head, tv_motto, tv_name and tv_remove in that
 * order below the root and builds the binding only when all four exist. The first one missing is
 * named in a thrown NullPointerException. Both inflate overloads inflate without attaching and
 * then delegate to bind.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.image.CircleImageView;
import com.syrorio.app.R;

public final class UserItemAttentionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  /**
   * tvMotto, tvName and tvRemove share one type, so bind tells them apart by id alone.
   */
  @NonNull
  public final AppCompatTextView tvMotto;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRemove;

  private UserItemAttentionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivHead, @NonNull AppCompatTextView tvMotto,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRemove) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvMotto = tvMotto;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemAttentionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row's root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemAttentionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_attention_list, parent, false);
    // attachToParent true requires a non-null parent; otherwise this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemAttentionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_head;
      // findChildViewById searches the root's descendants, not the root itself; a CircleImageView
      // or subclass passes the typed assignment, and any other view type throws ClassCastException
      // here.
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_motto;
      AppCompatTextView tvMotto = ViewBindings.findChildViewById(rootView, id);
      if (tvMotto == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      AppCompatTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      return new UserItemAttentionListBinding((ConstraintLayout) rootView, ivHead, tvMotto,
          tvName, tvRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
