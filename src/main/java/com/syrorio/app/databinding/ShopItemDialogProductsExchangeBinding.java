/*
 * Gives typed access to the views of the shop_item_dialog_products_exchange layout: a LinearLayout
 * root and twelve required descendants, among them an ImageButton, an ExpandableLayout, a
 * constraint Group and several text views. inflate builds the tree, optionally attaches it to a
 * parent, and hands it to bind. bind looks up each child by id in a fixed order, and either
 * returns an instance with every field set or throws naming the first id it could not find. No
 * state is kept beyond these final references.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.expandable.ExpandableLayout;
import com.syrorio.app.R;

public final class ShopItemDialogProductsExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cbImagebutton;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final Group groupInstructions;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout otherLayout;

  @NonNull
  public final View spaceView;

  @NonNull
  public final AppCompatTextView tvClause;

  @NonNull
  public final AppCompatTextView tvInstructions;

  @NonNull
  public final View view2;

  @NonNull
  public final AppCompatTextView view3;

  @NonNull
  public final View view4;

  @NonNull
  public final AppCompatTextView view5;

  private ShopItemDialogProductsExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cbImagebutton, @NonNull ExpandableLayout expandable,
      @NonNull Group groupInstructions, @NonNull View line,
      @NonNull ConstraintLayout otherLayout, @NonNull View spaceView,
      @NonNull AppCompatTextView tvClause, @NonNull AppCompatTextView tvInstructions,
      @NonNull View view2, @NonNull AppCompatTextView view3, @NonNull View view4,
      @NonNull AppCompatTextView view5) {
    this.rootView = rootView;
    this.cbImagebutton = cbImagebutton;
    this.expandable = expandable;
    this.groupInstructions = groupInstructions;
    this.line = line;
    this.otherLayout = otherLayout;
    this.spaceView = spaceView;
    this.tvClause = tvClause;
    this.tvInstructions = tvInstructions;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemDialogProductsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemDialogProductsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens by hand below, so attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.shop_item_dialog_products_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemDialogProductsExchangeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so after a break it names the first absent view. For
    // example, if view3 is missing, the nine lookups from cb_imagebutton through view2 pass, the
    // break fires with id at R.id.view3, and view4 and view5 are never searched.
    missingId: {
      id = R.id.cb_imagebutton;
      ImageButton cbImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (cbImagebutton == null) {
        break missingId;
      }

      id = R.id.expandable;
      ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.group_instructions;
      Group groupInstructions = ViewBindings.findChildViewById(rootView, id);
      if (groupInstructions == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.other_layout;
      ConstraintLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_clause;
      AppCompatTextView tvClause = ViewBindings.findChildViewById(rootView, id);
      if (tvClause == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      AppCompatTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      AppCompatTextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      AppCompatTextView view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all twelve lookups pass, so a root of another type
      // fails here with ClassCastException, not with the missing-view message.
      return new ShopItemDialogProductsExchangeBinding((LinearLayout) rootView, cbImagebutton,
          expandable, groupInstructions, line, otherLayout, spaceView, tvClause, tvInstructions,
          view2, view3, view4, view5);
    }
    // Converts the numeric id into its full resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
