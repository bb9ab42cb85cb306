/*
 * Gives typed access to the course_footer_outline layout: a ConstraintLayout root with four text
 * views and two plain Views. The two inflate overloads build the tree and delegate to bind. bind
 * looks up the six children in alphabetical id order and returns a binding only when all of them
 * are found. Otherwise it throws a NullPointerException that names the first absent id.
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

public final class CourseFooterOutlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCooperativeAgency;

  @NonNull
  public final AppCompatTextView tvSynopsis;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private CourseFooterOutlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCooperativeAgency,
      @NonNull AppCompatTextView tvSynopsis, @NonNull AppCompatTextView tvTotal,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvCooperativeAgency = tvCooperativeAgency;
    this.tvSynopsis = tvSynopsis;
    this.tvTotal = tvTotal;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFooterOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFooterOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView, means bind always receives the layout
    // root itself and never a parent. A null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.course_footer_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFooterOutlineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups start directly with the children. The root's type is checked only by the cast at
      // the end.
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_cooperative_agency;
      AppCompatTextView tvCooperativeAgency = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperativeAgency == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      AppCompatTextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned non-null views. The cast then requires
      // the layout root to be a ConstraintLayout.
      return new CourseFooterOutlineBinding((ConstraintLayout) rootView, tvContent,
          tvCooperativeAgency, tvSynopsis, tvTotal, view1, view2);
    }
    // For a layout that lacks view2 only, the first five lookups pass, id is left at R.id.view2,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
