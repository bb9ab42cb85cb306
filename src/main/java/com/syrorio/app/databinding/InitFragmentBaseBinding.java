/*
 * Holds typed references to the views of the init_fragment_base layout, rooted at a LinearLayout.
 * Both inflate overloads build the view tree and pass its root to bind, the only caller of the
 * private constructor. bind finds seven children by ID in a fixed order and either returns a fully
 * populated binding or throws naming the first one absent.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class InitFragmentBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Keeps the ViewStub object itself; once the stub is inflated it leaves the hierarchy, and this
   * final field does not switch to the inflated view.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvLastStep;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatImageView tvPage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private InitFragmentBaseBinding(@NonNull LinearLayout rootView, @NonNull ViewStub stub,
                                  @NonNull ConstraintLayout topLayout, @NonNull AppCompatTextView tvDes,
                                  @NonNull AppCompatTextView tvLastStep, @NonNull AppCompatTextView tvNext,
                                  @NonNull AppCompatImageView tvPage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.stub = stub;
    this.topLayout = topLayout;
    this.tvDes = tvDes;
    this.tvLastStep = tvLastStep;
    this.tvNext = tvNext;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attachToRoot false lets it derive layout params from parent
    // without adding the view; the add, if requested, happens below, and bind gets the same root
    // either way.
    View root = inflater.inflate(R.layout.init_fragment_base, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitFragmentBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.stub;
      // A null result breaks out of the labelled block with id still holding this ID, which the
      // throw then reports.
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_last_step;
      AppCompatTextView tvLastStep = ViewBindings.findChildViewById(rootView, id);
      if (tvLastStep == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_page;
      AppCompatImageView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException, not the missing-view message.
      return new InitFragmentBaseBinding((LinearLayout) rootView, stub, topLayout, tvDes,
          tvLastStep, tvNext, tvPage, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing tvDes yields a message
    // ending in id/tvDes; if tvDes and tvTitle are both absent, only tvDes is named, as it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
