/*
 * Binds the fragment_school_main layout, a FrameLayout root holding a child container and a
 * PageNavigationView, into typed fields. Both inflate overloads end in bind, which looks the two
 * children up by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class FragmentSchoolMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PageNavigationView pageNavigation;

  private FragmentSchoolMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull PageNavigationView pageNavigation) {
    this.rootView = rootView;
    this.container = container;
    this.pageNavigation = pageNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here; attaching happens next, and only
    // when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_school_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order, container then page_navigation, decides which id the error names when both
    // are absent.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.page_navigation;
      PageNavigationView pageNavigation = ViewBindings.findChildViewById(rootView, id);
      if (pageNavigation == null) {
        break missingId;
      }

      return new FragmentSchoolMainBinding((FrameLayout) rootView, container, pageNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
