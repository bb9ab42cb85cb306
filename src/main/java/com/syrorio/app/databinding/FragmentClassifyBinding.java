/*
 * Inflates fragment_classify and binds its list, its frame container, the search row and the
 * status bar view under a LinearLayout root. inflate passes the new root to bind, which checks the
 * four children in a fixed order and throws on the first one missing. The container id is resolved
 * through the com.valrelia.core R class, while the other three ids use this app's R.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

/**
 * Binding for fragment_classify: status bar, search bar, and the category list beside the
 * container that holds the content fragment.
 */
public final class FragmentClassifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; none of the child fields is the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView classifyList;

  /**
   * Found through the com.valrelia.core container id, so the layout must give this view that id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat searchLayout;

  /**
   * A plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View statusBar;

  private FragmentClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView classifyList, @NonNull FrameLayout container,
      @NonNull LinearLayoutCompat searchLayout, @NonNull View statusBar) {
    this.rootView = rootView;
    this.classifyList = classifyList;
    this.container = container;
    this.searchLayout = searchLayout;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.fragment_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.classify_list;
      RecyclerView classifyList = ViewBindings.findChildViewById(rootView, id);
      if (classifyList == null) {
        break missingId;
      }

      // The id comes from com.valrelia.core.R, not from this app's R, and an id missing here is
      // reported under that resource's name.
      id = com.valrelia.core.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayoutCompat searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // The last lookup, so status_bar is named only when the other three views are present.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups, so a wrong root type surfaces only
      // once the children are found.
      return new FragmentClassifyBinding((LinearLayout) rootView, classifyList, container,
          searchLayout, statusBar);
    }
    // id holds the failed lookup; a missing search_layout, for example, gives a message ending in
    // id/search_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
