/*
 * Builds a typed holder for the two text views of guide_buy_1, tv_complete and tv_content. Both
 * inflate overloads lead into bind, which finds tv_complete first and tv_content second. It throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * Binding for guide_buy_1, the last page of the course guide.
 */
public final class GuideBuy1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Reached only from bind, with both views non-null.
   */
  private GuideBuy1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvComplete, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.tvComplete = tvComplete;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBuy1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_width and layout_height are not turned
    // into layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBuy1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_buy_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBuy1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.tv_complete;
      AppCompatTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, for instance
      // when bind is given the root of another layout that happens to contain both ids.
      return new GuideBuy1Binding((ConstraintLayout) rootView, tvComplete, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
