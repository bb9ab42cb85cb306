/*
 * Binds the shop_popup_service_contact layout, a ConstraintLayout root with two AppCompatTextView
 * children looked up by id. bind exposes the root twice, as getRoot() and as container. It throws,
 * naming whichever of copy or tv_des is found missing first.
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

import com.syrorio.app.R;

public final class ShopPopupServiceContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container is not a separate child; it is the root view itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView copy;

  @NonNull
  public final AppCompatTextView tvDes;

  private ShopPopupServiceContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView copy,
      @NonNull AppCompatTextView tvDes) {
    this.rootView = rootView;
    this.container = container;
    this.copy = copy;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPopupServiceContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPopupServiceContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_popup_service_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPopupServiceContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // container gets no lookup or id assignment, so it can never be reported missing. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.copy;
      AppCompatTextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // rootView and container refer to the same object, so the constructor receives it twice.
      return new ShopPopupServiceContactBinding((ConstraintLayout) rootView, container, copy,
          tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
