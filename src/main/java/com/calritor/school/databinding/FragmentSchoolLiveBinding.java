/*
 * Gathers typed references to the views of the fragment_school_live layout, whose FrameLayout root
 * holds a Miui10Calendar, a WeekBar, a RecyclerView and several image, text and LinearLayout
 * views. Both inflate overloads end in bind, and bind can also wrap a root the caller already has.
 * bind resolves each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find, so an instance exists only once every view is present. The fields are
 * final and never change after construction.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.necer.calendar.Miui10Calendar;
import com.calritor.school.R;
import com.calritor.school.ui.live.home.WeekBar;

public final class FragmentSchoolLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backTodayLl;

  /**
   * Not a child lookup: bind assigns the root FrameLayout here, so container and getRoot() return
   * the same object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView expandIv;

  @NonNull
  public final AppCompatImageView ivLastMonth;

  @NonNull
  public final AppCompatImageView ivNextMonth;

  @NonNull
  public final ConstraintLayout layoutCalendarWeekheader;

  @NonNull
  public final Miui10Calendar monthCalendar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final LinearLayout todaybtnRvLargeLl;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvToday;

  @NonNull
  public final WeekBar weekBar;

  private FragmentSchoolLiveBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backTodayLl, @NonNull FrameLayout container,
      @NonNull ImageView expandIv, @NonNull AppCompatImageView ivLastMonth,
      @NonNull AppCompatImageView ivNextMonth, @NonNull ConstraintLayout layoutCalendarWeekheader,
      @NonNull Miui10Calendar monthCalendar, @NonNull RecyclerView recycler,
      @NonNull LinearLayout shadowView, @NonNull LinearLayout todaybtnRvLargeLl,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvToday, @NonNull WeekBar weekBar) {
    this.rootView = rootView;
    this.backTodayLl = backTodayLl;
    this.container = container;
    this.expandIv = expandIv;
    this.ivLastMonth = ivLastMonth;
    this.ivNextMonth = ivNextMonth;
    this.layoutCalendarWeekheader = layoutCalendarWeekheader;
    this.monthCalendar = monthCalendar;
    this.recycler = recycler;
    this.shadowView = shadowView;
    this.todaybtnRvLargeLl = todaybtnRvLargeLl;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentSchoolLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater use parent only for the root's layout params and return
    // the layout root itself, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_school_live, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolLiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still
    // holding the id that failed; reaching the return means all thirteen id lookups succeeded.
    missingId: {
      id = R.id.back_today_ll;
      LinearLayout backTodayLl = ViewBindings.findChildViewById(rootView, id);
      if (backTodayLl == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, before expand_iv or any later view is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.expand_iv;
      ImageView expandIv = ViewBindings.findChildViewById(rootView, id);
      if (expandIv == null) {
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

      id = R.id.layout_calendar_weekheader;
      ConstraintLayout layoutCalendarWeekheader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarWeekheader == null) {
        break missingId;
      }

      id = R.id.month_calendar;
      Miui10Calendar monthCalendar = ViewBindings.findChildViewById(rootView, id);
      if (monthCalendar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.todaybtn_rv_large_ll;
      LinearLayout todaybtnRvLargeLl = ViewBindings.findChildViewById(rootView, id);
      if (todaybtnRvLargeLl == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      AppCompatTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.week_bar;
      // WeekBar is the project's own view class; the view carrying week_bar must be of that class
      // for this assignment to succeed.
      WeekBar weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      return new FragmentSchoolLiveBinding((FrameLayout) rootView, backTodayLl, container, expandIv,
          ivLastMonth, ivNextMonth, layoutCalendarWeekheader, monthCalendar, recycler, shadowView,
          todaybtnRvLargeLl, tvTime, tvTitle, tvToday, weekBar);
    }
    // getResourceName gives the full name of the failing id, so if tv_title is the first absent
    // view the message ends in <package>:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Because a missing view throws, callers never receive an instance with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
