/*
 * Binds the course list layout, whose root is a ConsecutiveScrollerLayout with a loading view and
 * a RecyclerView beneath it. bind finds both children, wraps the loading view in its own
 * LayoutLoadingViewBinding, and builds the object only when both exist; a missing id throws a
 * NullPointerException naming it.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.calritor.school.R;

public final class FragmentSchoolCourseListBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  /**
   * A nested binding, not a View; callers reach the loading layout's own views through it.
   */
  @NonNull
  public final LayoutLoadingViewBinding loading;

  @NonNull
  public final RecyclerView recycler;

  private FragmentSchoolCourseListBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull LayoutLoadingViewBinding loading, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.loading = loading;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_school_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolCourseListBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The found view is handed to LayoutLoadingViewBinding.bind before recycler is looked up, so
      // any failure that call raises comes before the recycler check.
      LayoutLoadingViewBinding binding_loading = LayoutLoadingViewBinding.bind(loading);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast needs the layout's root to be a ConsecutiveScrollerLayout, else
      // ClassCastException after both lookups pass.
      return new FragmentSchoolCourseListBinding((ConsecutiveScrollerLayout) rootView,
          binding_loading, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
