/*
 * Binds the common title layout: a LinearLayout root with a Toolbar and two ViewStubs, one for
 * scrolling content and one for non-scrolling content. bind casts the root first, then finds the
 * stubs and the toolbar in order, throwing with the name of the first missing ID. The root is
 * exposed twice, through getRoot and through baseTitleRootLayout.
 */
package com.valrelia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.R;

public final class CommonActivityTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as the private root; no separate lookup is made for it.
   */
  @NonNull
  public final LinearLayout baseTitleRootLayout;

  /**
   * An inflated ViewStub removes itself from the hierarchy, so bind must run before either stub is
   * inflated, or the lookup fails.
   */
  @NonNull
  public final ViewStub baseTitleStubNoScroll;

  @NonNull
  public final ViewStub baseTitleStubScroll;

  @NonNull
  public final Toolbar baseTitleToolbar;

  private CommonActivityTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseTitleRootLayout, @NonNull ViewStub baseTitleStubNoScroll,
      @NonNull ViewStub baseTitleStubScroll, @NonNull Toolbar baseTitleToolbar) {
    this.rootView = rootView;
    this.baseTitleRootLayout = baseTitleRootLayout;
    this.baseTitleStubNoScroll = baseTitleStubNoScroll;
    this.baseTitleStubScroll = baseTitleStubScroll;
    this.baseTitleToolbar = baseTitleToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment, when requested, is the addView below, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.common_activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityTitleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Cast up front: a root that is not a LinearLayout throws ClassCastException before any
      // child lookup.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.baseTitleStubNoScroll;
      ViewStub baseTitleStubNoScroll = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleStubNoScroll == null) {
        break missingId;
      }

      id = R.id.baseTitleStubScroll;
      ViewStub baseTitleStubScroll = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleStubScroll == null) {
        break missingId;
      }

      id = R.id.baseTitleToolbar;
      Toolbar baseTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleToolbar == null) {
        break missingId;
      }

      return new CommonActivityTitleBinding(rootView_, rootView_, baseTitleStubNoScroll,
          baseTitleStubScroll, baseTitleToolbar);
    }
    // Reached only by break; id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
