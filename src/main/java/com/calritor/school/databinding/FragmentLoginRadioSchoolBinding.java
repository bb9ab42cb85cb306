/*
 * Gives typed access to the login layout's views. Both inflate overloads end in bind, which
 * resolves each of the ten child ids and only then calls the private constructor, so a built
 * object holds no null view. A missing id makes bind throw a NullPointerException naming it, and a
 * root that is not a LinearLayoutCompat fails the cast in bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class FragmentLoginRadioSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The public view fields are final and set only by the constructor; because bind checks each
   * lookup first, none is null once an instance exists.
   */
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatTextView tvLoginStudent;

  @NonNull
  public final AppCompatTextView tvLoginTeacher;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final View viewStudent;

  @NonNull
  public final View viewTeacher;

  /**
   * Private so bind is the sole caller; it only stores views that bind has already found and
   * checked.
   */
  private FragmentLoginRadioSchoolBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnLogin, @NonNull CheckBox cbProtocol,
      @NonNull AppCompatEditText etAccount, @NonNull AppCompatEditText etPassword,
      @NonNull Guideline guideline2, @NonNull AppCompatTextView tvLoginStudent,
      @NonNull AppCompatTextView tvLoginTeacher, @NonNull AppCompatTextView tvProtocol,
      @NonNull View viewStudent, @NonNull View viewTeacher) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.guideline2 = guideline2;
    this.tvLoginStudent = tvLoginStudent;
    this.tvLoginTeacher = tvLoginTeacher;
    this.tvProtocol = tvProtocol;
    this.viewStudent = viewStudent;
    this.viewTeacher = viewTeacher;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRadioSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-built layout params and stays unattached; the caller
    // places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRadioSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from that
    // parent, but attaching waits for the next step; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_login_radio_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the root has already been added to parent
    // when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRadioSchoolBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block and is reported.
    int id;
    // At a break, id still holds the failed id: with et_account absent, the first two checks pass
    // and the third exits holding R.id.et_account.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // raises ClassCastException at this assignment rather than giving null.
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

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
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

      // Reached only after all ten lookups succeed; the root cast throws ClassCastException if the
      // layout's root element is not a LinearLayoutCompat.
      return new FragmentLoginRadioSchoolBinding((LinearLayoutCompat) rootView, btnLogin, cbProtocol,
          etAccount, etPassword, guideline2, tvLoginStudent, tvLoginTeacher, tvProtocol,
          viewStudent, viewTeacher);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing id
    // entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
