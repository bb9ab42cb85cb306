/*
 * Wraps the LinearLayout inflated from user_fragment_update_nick_name together with its
 * BorderEditText and BaseToolbar children, so callers reach them through fields instead of
 * repeated lookups. Both inflate overloads inflate without attaching, optionally add the view to
 * the parent, then pass the root to bind. bind resolves each child id in turn and builds the
 * instance through the private constructor.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderEditText;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;

public final class UserFragmentUpdateNickNameBinding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout, so a layout whose root is another type fails
   * with ClassCastException before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderEditText etNickName;

  @NonNull
  public final BaseToolbar toolbar;

  private UserFragmentUpdateNickNameBinding(@NonNull LinearLayout rootView,
      @NonNull BorderEditText etNickName, @NonNull BaseToolbar toolbar) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is what reaches bind;
    // with attachToParent true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.user_fragment_update_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentUpdateNickNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_nick_name;
      BorderEditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new UserFragmentUpdateNickNameBinding((LinearLayout) rootView, etNickName, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
