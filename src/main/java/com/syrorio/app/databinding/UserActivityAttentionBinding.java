/*
 * Binds the user_activity_attention layout, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView. bind finds only the recycler by id. The refresh field is the root itself, so
 * getRoot() and refresh return the same SmartRefreshLayout.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrorio.app.R;

public final class UserActivityAttentionBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * refresh is the root view, not a child found by lookup.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  private UserActivityAttentionBinding(@NonNull SmartRefreshLayout rootView,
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
  public static UserActivityAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAttentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler id comes from com.valrelia.core.R, so the layout must use that resource. If
      // the view is absent, id keeps this value and the error names it.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This is a direct cast with no lookup, so a root that is not a SmartRefreshLayout throws
      // ClassCastException here.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      // The same object is passed as both rootView and refresh.
      return new UserActivityAttentionBinding(refresh, recycler, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
