/*
 * Inflates dialog_update_application and binds its two buttons, the update text and the root card.
 * inflate passes the new root to bind, which checks the children in a fixed order and throws on
 * the first one that is absent. Only a binding with every field filled is returned. cl and getRoot
 * refer to the same ConstraintLayout.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * Binding for dialog_update_application: the update notes and the later/now buttons, laid out
 * directly in the cl card, which is the root.
 */
public final class DialogUpdateApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnUpdateLater;

  @NonNull
  public final AppCompatButton btnUpdateNow;

  /**
   * Taken from the cast root in bind, not from an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final AppCompatTextView tvUpdateContent;

  /**
   * Private, so every instance comes from bind after all three child lookups succeed.
   */
  private DialogUpdateApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUpdateLater, @NonNull AppCompatButton btnUpdateNow,
      @NonNull ConstraintLayout cl, @NonNull AppCompatTextView tvUpdateContent) {
    this.rootView = rootView;
    this.btnUpdateLater = btnUpdateLater;
    this.btnUpdateNow = btnUpdateNow;
    this.cl = cl;
    this.tvUpdateContent = tvUpdateContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A true attachToParent then calls addView on the parent, so the
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_update_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateApplicationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_update_later;
      AppCompatButton btnUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      AppCompatButton btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      // The cast sits between the button lookups and the tv_update_content lookup, so a root that
      // is not a ConstraintLayout throws ClassCastException after both buttons are found.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      // findChildViewById searches the descendants of the root, so tv_update_content may be nested
      // at any depth.
      id = R.id.tv_update_content;
      AppCompatTextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      return new DialogUpdateApplicationBinding((ConstraintLayout) rootView, btnUpdateLater,
          btnUpdateNow, cl, tvUpdateContent);
    }
    // id still holds the lookup that failed; a missing btn_update_now, for instance, gives a
    // message ending in id/btn_update_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
