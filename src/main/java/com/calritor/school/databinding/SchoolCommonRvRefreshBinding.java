/*
 * Binds a refreshable list layout whose root is a SmartRefreshLayout holding a RecyclerView and a
 * SchoolRefreshHeader. inflate inflates the layout and passes the root to bind, which finds the
 * two children by id and throws with the resource name of the first one missing. The refresh field
 * is the root itself, so refresh and getRoot return the same object.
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
import com.calritor.school.weiget.SchoolRefreshHeader;

public final class SchoolCommonRvRefreshBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Found by id among the root's children, so the layout must declare this view as a
   * SchoolRefreshHeader or the assignment fails with ClassCastException.
   */
  @NonNull
  public final SchoolRefreshHeader refreshHeader;

  private SchoolCommonRvRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh,
      @NonNull SchoolRefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolCommonRvRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolCommonRvRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.school_common_rv_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolCommonRvRefreshBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // recycler is checked before refresh_header; id is set before each search, so a break names
    // the first view not found.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Taken from the root by cast, so it cannot be missing; a root of another type throws
      // ClassCastException.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.refresh_header;
      SchoolRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // rootView and refresh are passed as the same object.
      return new SchoolCommonRvRefreshBinding((SmartRefreshLayout) rootView, recycler, refresh,
          refreshHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
