/*
 * Binds the homework list layout: a ConsecutiveScrollerLayout root with a loading view and a
 * RecyclerView beneath it. bind finds the loading view first and wraps it in a
 * LayoutLoadingViewBinding, then finds the RecyclerView, and builds the object only when both
 * exist; a missing id throws a NullPointerException naming it.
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

public final class FragmentSchoolHomeworkListBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  /**
   * Held as a nested binding, so the loading layout's own views are reached through it.
   */
  @NonNull
  public final LayoutLoadingViewBinding loading;

  @NonNull
  public final RecyclerView recycler;

  private FragmentSchoolHomeworkListBinding(@NonNull ConsecutiveScrollerLayout rootView,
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
  public static FragmentSchoolHomeworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching waits; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_school_homework_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolHomeworkListBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      // If loading is absent the block exits with id = R.id.loading before recycler is searched,
      // so only the first missing id is reported.
      if (loading == null) {
        break missingId;
      }
      LayoutLoadingViewBinding binding_loading = LayoutLoadingViewBinding.bind(loading);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Both lookups passed; the cast requires a ConsecutiveScrollerLayout root, else
      // ClassCastException.
      return new FragmentSchoolHomeworkListBinding((ConsecutiveScrollerLayout) rootView,
          binding_loading, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
