/*
 * Binds the fragment_course_ware layout, whose ConstraintLayout root holds a back label, a
 * course-ware name label, a divider view, a RecyclerView, and a SmartRefreshLayout with a
 * SchoolRefreshHeader. inflate builds the tree detached, optionally adds it to the parent, then
 * delegates to bind. bind resolves six required views in order and builds an immutable holder, or
 * throws naming the first ID it misses. Callers wire the list, the refresh control and the back
 * action through the public fields.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calritor.school.R;
import com.calritor.school.weiget.SchoolRefreshHeader;

public final class FragmentCourseWareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recycler;

  /**
   * SmartRefreshLayout comes from the refresh library and is resolved by ID like any other child,
   * so a layout that uses a different class under this ID fails with ClassCastException in bind.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Found by searching from the root rather than from refresh, so the lookup succeeds wherever the
   * header sits in the tree.
   */
  @NonNull
  public final SchoolRefreshHeader refreshHeader;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvCourseWareName;

  private FragmentCourseWareBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh,
      @NonNull SchoolRefreshHeader refreshHeader, @NonNull AppCompatTextView tvBack,
      @NonNull AppCompatTextView tvCourseWareName) {
    this.rootView = rootView;
    this.line = line;
    this.recycler = recycler;
    this.refresh = refresh;
    this.refreshHeader = refreshHeader;
    this.tvBack = tvBack;
    this.tvCourseWareName = tvCourseWareName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseWareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added after inflation, so root stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_course_ware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseWareBinding bind(@NonNull View rootView) {
    int id;
    // The checks run line, recycler, refresh, refresh_header, tv_back, tv_course_ware_name, and
    // the search stops at the first miss. For example, a layout lacking only refresh_header fails
    // after three successful lookups and reports refresh_header.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      // Assignment casts to the app's header class, so the layout must declare exactly this type,
      // or a subclass of it, under refresh_header.
      SchoolRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_course_ware_name;
      AppCompatTextView tvCourseWareName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseWareName == null) {
        break missingId;
      }

      // Every child is resolved at this point; the remaining requirement is a ConstraintLayout
      // root.
      return new FragmentCourseWareBinding((ConstraintLayout) rootView, line, recycler, refresh,
          refreshHeader, tvBack, tvCourseWareName);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
