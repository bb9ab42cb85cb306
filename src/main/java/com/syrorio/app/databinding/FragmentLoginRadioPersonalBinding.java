/*
 * Inflates fragment_login_radio_personal and binds nine views of the phone login form: two input
 * fields, a check box, three text views, a button and two row containers under a LinearLayout
 * root. Both inflate overloads end in bind, which looks up the children in the order of their
 * field names and throws on the first one missing. The private constructor runs only with the full
 * set, and every field stays fixed after that.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * Binding for fragment_login_radio_personal: the phone row with its area code, the code row with
 * its send button, the agreement and the login button.
 */
public final class FragmentLoginRadioPersonalBinding implements ViewBinding {
  /**
   * The root returned by getRoot; none of the child fields is the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Bound as an AppCompatTextView, so the view with id btn_send_code must be that type or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnSendCode;

  /**
   * A check box, so its checked state is read from this field.
   */
  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  /**
   * Row containers, so code that shows, hides or lays out a whole row goes through these rather
   * than through the single fields.
   */
  @NonNull
  public final LinearLayoutCompat llAccount;

  @NonNull
  public final LinearLayoutCompat llCode;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  /**
   * Private, so bind is the only way to build an instance, and only after all nine lookups
   * succeed.
   */
  private FragmentLoginRadioPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatTextView btnSendCode,
      @NonNull AppCompatCheckBox cbAgree, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etPhone, @NonNull LinearLayoutCompat llAccount,
      @NonNull LinearLayoutCompat llCode, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvAreaCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.llAccount = llAccount;
    this.llCode = llCode;
    this.tvAgree = tvAgree;
    this.tvAreaCode = tvAreaCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRadioPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams until the fragment's
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRadioPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_radio_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRadioPersonalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      // The nine lookups run from btn_login to tv_area_code, and only the first missing id is
      // reported. With both et_code and tv_agree absent, the message names et_code.
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      // The result is cast to AppCompatTextView on assignment, so a view of another type throws
      // ClassCastException rather than the missing-view message.
      AppCompatTextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // findChildViewById searches all descendants, so nested views such as the area code and send
      // button are still found from the root.
      id = R.id.ll_account;
      LinearLayoutCompat llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayoutCompat llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      AppCompatTextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of the wrong type fails only after all nine
      // children are found.
      return new FragmentLoginRadioPersonalBinding((LinearLayout) rootView, btnLogin, btnSendCode,
          cbAgree, etCode, etPhone, llAccount, llCode, tvAgree, tvAreaCode);
    }
    // getResourceName turns the failed id into a package:type/name string, for example one ending
    // in id/cb_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
