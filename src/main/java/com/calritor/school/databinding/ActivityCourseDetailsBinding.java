/*
 * Binds the activity_course_details layout, whose root is a SmartRefreshLayout, to a binding
 * exposing a RecyclerView and the refresh layout. inflate produces a detached tree, attaches it to
 * a parent only on request, and passes the root to bind. Only recycler is searched by id, and a
 * missing one raises a NullPointerException naming it.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calritor.school.R;

public final class ActivityCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the same object as rootView, so refresh and getRoot() return one instance.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  private ActivityCourseDetailsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Not looked up by id, because the root itself is the refresh layout. This cast and the one
      // below succeed or fail together, throwing ClassCastException when the root is another type.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      return new ActivityCourseDetailsBinding((SmartRefreshLayout) rootView, recycler, refresh);
    }
    // Only reached when recycler is absent, so id is always R.id.recycler here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
