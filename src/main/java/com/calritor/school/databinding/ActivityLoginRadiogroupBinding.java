/*
 * Gives the radio group login layout typed access to eight child views under a LinearLayout root:
 * a frame container, logo and close images, a radio group with school and personal buttons, a text
 * view and an inner layout. Inflating routes through bind, which looks up those eight children by
 * id in a fixed order and stores the root itself as rootLl. The first lookup that returns null
 * ends the search, and bind throws with that view's resource name.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ActivityLoginRadiogroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final RadioGroup modelRg;

  @NonNull
  public final RadioButton personalRb;

  @NonNull
  public final ImageView rightCloseIv;

  /**
   * Not a found child but the root view itself, so rootLl and getRoot() are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final RadioButton schoolRb;

  @NonNull
  public final TextView toPersonalTv;

  @NonNull
  public final LinearLayout totalLl;

  /**
   * Private, reached only from bind after all eight lookups succeed.
   */
  private ActivityLoginRadiogroupBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerFl, @NonNull ImageView logoIv, @NonNull RadioGroup modelRg,
      @NonNull RadioButton personalRb, @NonNull ImageView rightCloseIv,
      @NonNull LinearLayout rootLl, @NonNull RadioButton schoolRb, @NonNull TextView toPersonalTv,
      @NonNull LinearLayout totalLl) {
    this.rootView = rootView;
    this.containerFl = containerFl;
    this.logoIv = logoIv;
    this.modelRg = modelRg;
    this.personalRb = personalRb;
    this.rightCloseIv = rightCloseIv;
    this.rootLl = rootLl;
    this.schoolRb = schoolRb;
    this.toPersonalTv = toPersonalTv;
    this.totalLl = totalLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root, not the parent, comes back for bind; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_radiogroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRadiogroupBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // Checks run container_fl, logo_iv, model_rg, personal_rb, right_close_iv, school_rb,
    // to_personal_tv, total_ll; the first absent one is reported and the rest are skipped.
    missingId: {
      id = R.id.container_fl;
      FrameLayout containerFl = ViewBindings.findChildViewById(rootView, id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.model_rg;
      RadioGroup modelRg = ViewBindings.findChildViewById(rootView, id);
      if (modelRg == null) {
        break missingId;
      }

      id = R.id.personal_rb;
      RadioButton personalRb = ViewBindings.findChildViewById(rootView, id);
      if (personalRb == null) {
        break missingId;
      }

      id = R.id.right_close_iv;
      ImageView rightCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (rightCloseIv == null) {
        break missingId;
      }

      // The root fills rootLl without a lookup, so id still holds R.id.right_close_iv at this
      // point and is reassigned before the next check.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.school_rb;
      RadioButton schoolRb = ViewBindings.findChildViewById(rootView, id);
      if (schoolRb == null) {
        break missingId;
      }

      id = R.id.to_personal_tv;
      TextView toPersonalTv = ViewBindings.findChildViewById(rootView, id);
      if (toPersonalTv == null) {
        break missingId;
      }

      id = R.id.total_ll;
      LinearLayout totalLl = ViewBindings.findChildViewById(rootView, id);
      if (totalLl == null) {
        break missingId;
      }

      return new ActivityLoginRadiogroupBinding((LinearLayout) rootView, containerFl, logoIv,
          modelRg, personalRb, rightCloseIv, rootLl, schoolRb, toPersonalTv, totalLl);
    }
    // The message is the fixed prefix plus the full name, as in Missing required view with ID:
    // com.calritor.school:id/model_rg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
