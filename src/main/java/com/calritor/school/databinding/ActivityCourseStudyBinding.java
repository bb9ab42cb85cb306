/*
 * Binds the activity_course_study layout, rooted in a LinearLayoutCompat, to a binding that holds
 * the fl_course_ware frame, the line view, a SchoolListGSYVideoPlayer, a TabLayout and a
 * ViewPager2. inflate builds the tree detached, attaches it to a parent only on request, and
 * passes its root to bind. bind treats the root as container, then finds the other five views by
 * id in order. It throws a NullPointerException naming the first one that is absent.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calritor.school.R;
import com.calritor.school.weiget.SchoolListGSYVideoPlayer;

public final class ActivityCourseStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView: bind fills it from the root cast, not from a child lookup.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final FrameLayout flCourseWare;

  /**
   * Typed as a plain View, so bind accepts any view class that carries the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SchoolListGSYVideoPlayer player;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 vp;

  private ActivityCourseStudyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull FrameLayout flCourseWare, @NonNull View line,
      @NonNull SchoolListGSYVideoPlayer player, @NonNull TabLayout tab, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.container = container;
    this.flCourseWare = flCourseWare;
    this.line = line;
    this.player = player;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. A true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_course_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseStudyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when every child id exists. id is still unassigned here, which is allowed because no break
      // can happen before the first lookup sets it.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.fl_course_ware;
      FrameLayout flCourseWare = ViewBindings.findChildViewById(rootView, id);
      if (flCourseWare == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // If fl_course_ware and line are found but player is missing, id is R.id.player at the
      // break, and tab and vp are not searched.
      id = R.id.player;
      SchoolListGSYVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, so all seven fields of the
      // returned binding hold views.
      return new ActivityCourseStudyBinding((LinearLayoutCompat) rootView, container, flCourseWare,
          line, player, tab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
