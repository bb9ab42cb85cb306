/*
 * Binds the activity_school_login layout to final typed fields, one for each required child view.
 * Both inflate methods end in bind. bind searches eleven ids in the order the fields are declared,
 * and the first one not found stops the search and is named in a NullPointerException. The root is
 * stored privately and returned by getRoot.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ActivitySchoolLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvLoginStudent;

  @NonNull
  public final AppCompatTextView tvLoginTeacher;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final AppCompatTextView tvTogglePlatform;

  /**
   * Held as plain View, so bind accepts any view class under this id. The same holds for
   * viewTeacher.
   */
  @NonNull
  public final View viewStudent;

  @NonNull
  public final View viewTeacher;

  /**
   * Called only from bind once every lookup has passed. Several parameters share AppCompatTextView
   * or AppCompatEditText, so the argument order in bind must match this list or fields would point
   * at the wrong widgets.
   */
  private ActivitySchoolLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull CheckBox cbProtocol,
      @NonNull AppCompatEditText etAccount, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvLoginStudent,
      @NonNull AppCompatTextView tvLoginTeacher, @NonNull AppCompatTextView tvProtocol,
      @NonNull AppCompatTextView tvTogglePlatform, @NonNull View viewStudent,
      @NonNull View viewTeacher) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivClose = ivClose;
    this.tvLoginStudent = tvLoginStudent;
    this.tvLoginTeacher = tvLoginTeacher;
    this.tvProtocol = tvProtocol;
    this.tvTogglePlatform = tvTogglePlatform;
    this.viewStudent = viewStudent;
    this.viewTeacher = viewTeacher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent. Attaching happens on the next line, which throws NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_school_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_login;
      // The generic lookup is cast on assignment, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_account;
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_login_student;
      AppCompatTextView tvLoginStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginStudent == null) {
        break missingId;
      }

      id = R.id.tv_login_teacher;
      AppCompatTextView tvLoginTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTeacher == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_toggle_platform;
      AppCompatTextView tvTogglePlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvTogglePlatform == null) {
        break missingId;
      }

      id = R.id.view_student;
      View viewStudent = ViewBindings.findChildViewById(rootView, id);
      if (viewStudent == null) {
        break missingId;
      }

      id = R.id.view_teacher;
      View viewTeacher = ViewBindings.findChildViewById(rootView, id);
      if (viewTeacher == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails with
      // ClassCastException only after all lookups succeed.
      return new ActivitySchoolLoginBinding((ConstraintLayout) rootView, btnLogin, cbProtocol,
          etAccount, etPassword, ivClose, tvLoginStudent, tvLoginTeacher, tvProtocol,
          tvTogglePlatform, viewStudent, viewTeacher);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
