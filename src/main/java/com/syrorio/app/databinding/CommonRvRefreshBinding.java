/*
 * Binds the common_rv_refresh layout, a SmartRefreshLayout root holding a RecyclerView. inflate
 * feeds bind, which looks up the list by ID. It then either returns a binding whose root and
 * refresh field are the same layout, or throws a NullPointerException naming the missing ID.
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

public final class CommonRvRefreshBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  private CommonRvRefreshBinding(@NonNull SmartRefreshLayout rootView,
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
  public static CommonRvRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRvRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_rv_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRvRefreshBinding bind(@NonNull View rootView) {

    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // holding the ID that failed.
    missingId: {
      // The recycler ID comes from com.valrelia.core.R rather than this app's R.
      id = com.valrelia.core.R.id.recycler;
      // findChildViewById searches beneath rootView, so the root itself could never match this ID.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      return new CommonRvRefreshBinding((SmartRefreshLayout) rootView, recycler, refresh);
    }
    // getResourceName yields the full package:type/entry name of the failing ID, and that name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
