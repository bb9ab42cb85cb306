/*
 * Binds the course_activity_calendar layout: a ConstraintLayout root containing a sync button,
 * previous and next month icons, an inner ConstraintLayout, a plain View, a MonthCalendar with a
 * WeekBar, a RecyclerView and two text views. Callers go through inflate, which inflates and
 * optionally attaches the tree before delegating to bind. bind resolves ten children by ID in a
 * fixed order. The first absent child ends the search and raises a NullPointerException naming its
 * ID, so a binding exists only when every field is non-null.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;
import com.syrorio.app.R;

public final class CourseActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSync;

  @NonNull
  public final AppCompatImageView ivLastMonth;

  @NonNull
  public final AppCompatImageView ivNextMonth;

  /**
   * A separate ConstraintLayout found below the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutCalendar;

  /**
   * Typed as a plain View, so the lookup accepts a view of any class that has this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MonthCalendar monthCalendar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final WeekBar weekBar;

  private CourseActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSync, @NonNull AppCompatImageView ivLastMonth,
      @NonNull AppCompatImageView ivNextMonth, @NonNull ConstraintLayout layoutCalendar,
      @NonNull View line, @NonNull MonthCalendar monthCalendar, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvTime,
      @NonNull WeekBar weekBar) {
    this.rootView = rootView;
    this.btnSync = btnSync;
    this.ivLastMonth = ivLastMonth;
    this.ivNextMonth = ivNextMonth;
    this.layoutCalendar = layoutCalendar;
    this.line = line;
    this.monthCalendar = monthCalendar;
    this.recycler = recycler;
    this.tvDateTime = tvDateTime;
    this.tvTime = tvTime;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added with addView if requested, so bind receives
    // the same view either way.
    View root = inflater.inflate(R.layout.course_activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityCalendarBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // Checks run in the listed order; if several views are missing, only the first one checked
      // is reported, starting with btn_sync.
      id = R.id.btn_sync;
      AppCompatButton btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.iv_last_month;
      AppCompatImageView ivLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivLastMonth == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      AppCompatImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.layout_calendar;
      ConstraintLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.month_calendar;
      MonthCalendar monthCalendar = ViewBindings.findChildViewById(rootView, id);
      if (monthCalendar == null) {
        break missingId;
      }

      // The recycler ID is the only one in this method taken from com.valrelia.core.R.
      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.week_bar;
      WeekBar weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      // All ten lookups succeeded by this point; the root cast happens only here, so a root of the
      // wrong type fails with ClassCastException after all the searches.
      return new CourseActivityCalendarBinding((ConstraintLayout) rootView, btnSync, ivLastMonth,
          ivNextMonth, layoutCalendar, line, monthCalendar, recycler, tvDateTime, tvTime, weekBar);
    }
    // getResourceName turns the failing id into its package:type/entry form, so the message shows
    // a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
