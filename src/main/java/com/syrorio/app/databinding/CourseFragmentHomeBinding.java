/*
 * Binds the course_fragment_home layout: a ConstraintLayout root with a calendar icon, a status
 * bar spacer, divider views, a TabLayout and a ViewPager2. inflate builds the view tree and hands
 * it to bind. bind requires all six children and throws at the first absent id in its lookup
 * order. Otherwise it returns one instance whose final fields point at those views.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.syrorio.app.R;

public final class CourseFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final View line;

  @NonNull
  public final View statusBar;

  /**
   * Looked up by R.id.tabLayout, which is camel case unlike the other ids here, so the field and
   * id names do not match by pattern.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View view11;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind creates every instance after checking each child.
   */
  private CourseFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCalendar, @NonNull View line, @NonNull View statusBar,
      @NonNull TabLayout tabLayout, @NonNull View view11, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.line = line;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.view11 = view11;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root, which bind casts to
    // ConstraintLayout; returning the parent instead would break that cast.
    View root = inflater.inflate(R.layout.course_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The six lookups run in a fixed order, so with both status_bar and view_pager absent the
    // error names status_bar.
    missingId: {
      id = R.id.iv_calendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The found view is cast to TabLayout at assignment, so a different view class under this id
      // throws ClassCastException here.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // view11 is required like the others; removing it from the layout makes every bind throw at
      // this step.
      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // A ViewPager2 is expected; a plain ViewPager under this id fails the implicit cast.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root comes last, so it is reached only when all six children were found.
      return new CourseFragmentHomeBinding((ConstraintLayout) rootView, ivCalendar, line, statusBar,
          tabLayout, view11, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example one ending in :id/iv_calendar when
    // the first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
