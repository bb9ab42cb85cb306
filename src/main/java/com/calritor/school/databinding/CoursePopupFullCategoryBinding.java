/*
 * Binds a popup layout whose FrameLayout root holds a required RecyclerView. inflate produces the
 * root and passes it to bind. bind searches below the root for recycler and throws a
 * NullPointerException naming that id if it is absent; otherwise it returns the holder.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class CoursePopupFullCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This code sets no adapter or layout manager on the RecyclerView, and it shows no items until
   * the caller sets both.
   */
  @NonNull
  public final RecyclerView recycler;

  private CoursePopupFullCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePopupFullCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the popup root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePopupFullCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FrameLayout root itself, which bind then casts. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.course_popup_full_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePopupFullCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // recycler is the only lookup, so a failure here always names R.id.recycler.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Even when recycler is found, this cast throws a ClassCastException if the root is not a
      // FrameLayout.
      return new CoursePopupFullCategoryBinding((FrameLayout) rootView, recycler);
    }
    // getResourceName converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
