/*
 * Binds the ConstraintLayout root of user_head_attention to a RecyclerView, two TextViews, an
 * AppCompatTextView and a plain View. Creation runs from inflate to bind to the private
 * constructor. bind builds nothing unless all five ids are found below the root, checked in the
 * order recycler, textView2, textView4, tv_more, view.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class UserHeadAttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * textView2 and textView4 are typed only as TextView, so any TextView subclass in the layout
   * satisfies those ids.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final AppCompatTextView tvMore;

  /**
   * Held as a bare View; bind accepts whatever widget carries the id view.
   */
  @NonNull
  public final View view;

  private UserHeadAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView textView2, @NonNull TextView textView4,
      @NonNull AppCompatTextView tvMore, @NonNull View view) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.tvMore = tvMore;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHeadAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHeadAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given; the parent only informs layout params, and
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.user_head_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHeadAttentionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // This id comes from com.valrelia.core's R rather than the app's, so the layout's recycler
      // view must carry the id declared in that library.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // If recycler is found but textView2 is absent, the break leaves id at textView2, so that is
      // the name in the message.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even though all five
      // children were found.
      return new UserHeadAttentionBinding((ConstraintLayout) rootView, recycler, textView2,
          textView4, tvMore, view);
    }
    // The thrown exception carries the package-qualified resource name rather than the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
