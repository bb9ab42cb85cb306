/*
 * Holds typed references to the three views of the login model layout, a LinearLayout with a
 * confirm button and two text views. Both inflate methods funnel into bind, which checks
 * btn_confirm, tv_login_move and tv_login_school in that order and builds the binding only when
 * all three exist. Otherwise it throws with the resource name of the first one not found.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ActivityLoginModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView tvLoginMove;

  @NonNull
  public final AppCompatTextView tvLoginSchool;

  /**
   * Private; instances come only from bind, so every field is set to a found view.
   */
  private ActivityLoginModelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatTextView tvLoginMove,
      @NonNull AppCompatTextView tvLoginSchool) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvLoginMove = tvLoginMove;
    this.tvLoginSchool = tvLoginSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the root, while attaching waits for addView
    // so the returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_login_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginModelBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw with id naming that
    // view; if tv_login_move is missing, tv_login_school is never looked up.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_login_move;
      AppCompatTextView tvLoginMove = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMove == null) {
        break missingId;
      }

      id = R.id.tv_login_school;
      AppCompatTextView tvLoginSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSchool == null) {
        break missingId;
      }

      return new ActivityLoginModelBinding((LinearLayout) rootView, btnConfirm, tvLoginMove,
          tvLoginSchool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
