/*
 * Binds the shop_popup_order_update layout: a LinearLayout root with four edit fields, a back
 * image and three text views. bind resolves the eight children in field order using this module's
 * R ids and throws with the name of the first absent one. The inflate overloads only create the
 * view tree and hand it to bind.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderEditText;
import com.syrorio.app.R;

public final class ShopPopupOrderUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderEditText etAddress;

  @NonNull
  public final BorderEditText etEmail;

  /**
   * Unlike the other three edit fields, etPhone is typed as AppCompatEditText, so BorderEditText
   * methods are not available on it without a cast.
   */
  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final BorderEditText etUsername;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * spinner is typed as AppCompatTextView, so the layout's view with that id must be that class or
   * a subclass. Otherwise the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView spinner;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ShopPopupOrderUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull BorderEditText etAddress, @NonNull BorderEditText etEmail,
      @NonNull AppCompatEditText etPhone, @NonNull BorderEditText etUsername,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView spinner,
      @NonNull AppCompatTextView tvSave, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etUsername = etUsername;
    this.ivBack = ivBack;
    this.spinner = spinner;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPopupOrderUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPopupOrderUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the call fails at addView, because the inflater
    // itself never attaches the view.
    View root = inflater.inflate(R.layout.shop_popup_order_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPopupOrderUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All eight lookups must succeed before the constructor runs; a null result jumps past the
    // return to the error path.
    missingId: {
      id = R.id.et_address;
      BorderEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_email;
      BorderEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // If et_phone is missing, the etAddress and etEmail already found are discarded, and id
      // still equals R.id.et_phone when the block is left.
      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_username;
      BorderEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatTextView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a LinearLayout throws
      // ClassCastException, but only after every child was found.
      return new ShopPopupOrderUpdateBinding((LinearLayout) rootView, etAddress, etEmail, etPhone,
          etUsername, ivBack, spinner, tvSave, tvTitle);
    }
    // Here id always holds the id of the lookup that returned null, because each break follows its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
