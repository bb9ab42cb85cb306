/*
 * Binds the login_activity_fingerprint layout, a ConstraintLayout root with an image view and two
 * text views, to public final fields. inflate builds the tree and hands its root to bind, which
 * looks up the three children in order and returns the binding only if each is present, otherwise
 * throwing with the first absent ID.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class LoginActivityFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fingerprint;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView tvMore;

  /**
   * Private; bind is the only caller, after all three views are found.
   */
  private LoginActivityFingerprintBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppCompatImageView fingerprint,
                                          @NonNull AppCompatTextView text,
                                          @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.fingerprint = fingerprint;
    this.text = text;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and nothing attached; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
    // Inflating detached keeps the returned View the layout root itself; when requested it is
    // attached below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityFingerprintBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fingerprint;
      AppCompatImageView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      // text and tvMore are both AppCompatTextView, so swapping their IDs in the layout would
      // still bind without error.
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; it runs only after the three children are found.
      return new LoginActivityFingerprintBinding((ConstraintLayout) rootView, fingerprint, text,
          tvMore);
    }
    // With fingerprint missing, id stays R.id.fingerprint and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
