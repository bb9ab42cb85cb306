/*
 * Holds typed references to the views of the course_fragment_list layout: a FrameLayout root with
 * a nested about-lesson section, a RecyclerView and a SmartRefreshLayout. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up each required child by id and throws
 * a NullPointerException naming the first one it cannot find. The nested section is bound through
 * CourseItemListAboutLessonBinding.bind, so that layout's own children must also be present.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrorio.app.R;

public final class CourseFragmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding of its own, so the section's child views are reached through this object's fields
   * rather than through this class.
   */
  @NonNull
  public final CourseItemListAboutLessonBinding aboutLessonLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  private CourseFragmentListBinding(@NonNull FrameLayout rootView,
      @NonNull CourseItemListAboutLessonBinding aboutLessonLayout,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.aboutLessonLayout = aboutLessonLayout;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then attaches
    // by hand; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.course_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.about_lesson_layout;
      View aboutLessonLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLessonLayout == null) {
        break missingId;
      }
      // Can throw its own missing-view error for the nested layout's children before recycler or
      // refresh are checked.
      CourseItemListAboutLessonBinding binding_aboutLessonLayout = CourseItemListAboutLessonBinding.bind(aboutLessonLayout);

      // This id comes from the core module's R class, not the app's, so the layout must use that
      // shared recycler id.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new CourseFragmentListBinding((FrameLayout) rootView, binding_aboutLessonLayout,
          recycler, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
