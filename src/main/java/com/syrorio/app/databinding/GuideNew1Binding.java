/*
 * Builds a typed holder for the content, tv_leapfrog and next text views of guide_new_1. The
 * inflate overloads inflate the layout, add it to parent only on request, and pass the root to
 * bind. bind checks tv_content, tv_leapfrog and tv_next in that order. If both tv_leapfrog and
 * tv_next were absent, the message would name only tv_leapfrog, because the search stops at the
 * first miss.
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
 * Binding for guide_new_1: guide text with skip and next buttons.
 */
public final class GuideNew1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvLeapfrog;

  @NonNull
  public final AppCompatTextView tvNext;

  private GuideNew1Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvLeapfrog, @NonNull AppCompatTextView tvNext) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvLeapfrog = tvLeapfrog;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideNew1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so that bind receives this layout's root; passing true
    // here would make inflate return parent.
    View root = inflater.inflate(R.layout.guide_new_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNew1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_leapfrog;
      AppCompatTextView tvLeapfrog = ViewBindings.findChildViewById(rootView, id);
      if (tvLeapfrog == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // All three views have been found at this point; the cast requires the top view of
      // guide_new_1 to be a ConstraintLayout.
      return new GuideNew1Binding((ConstraintLayout) rootView, tvContent, tvLeapfrog, tvNext);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
