/*
 * Binds the activity_update_name layout: a LinearLayout root plus two required children, a button
 * and a BorderEditText. Both inflate methods finish in bind, which looks up the children by id and
 * throws a NullPointerException naming the first one it cannot find. The root is exposed both
 * through getRoot and through the container field.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderEditText;
import com.calritor.school.R;

public final class ActivityUpdateNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Same object as the root; bind gets it by casting rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BorderEditText etUpdateName;

  private ActivityUpdateNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull LinearLayout container,
      @NonNull BorderEditText etUpdateName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.etUpdateName = etUpdateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, and attaching, if requested, happens
    // by hand below.
    View root = inflater.inflate(R.layout.activity_update_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This cast runs after btn_confirm is found and before et_update_name is searched, so a root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.et_update_name;
      BorderEditText etUpdateName = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateName == null) {
        break missingId;
      }

      return new ActivityUpdateNameBinding((LinearLayout) rootView, btnConfirm, container,
          etUpdateName);
    }
    // id is still the R.id of whichever lookup returned null, btn_confirm or et_update_name,
    // because it is set just before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
