/*
 * Binds the activity_course_ware_pictures layout, rooted in a RelativeLayout, to a binding with
 * six child views: bottom_button_right_weight_view, confirm_button, recourse_tv, recycler, refresh
 * and refresh_header. inflate builds the tree detached, attaches it to a parent only on request,
 * and calls bind. bind searches each id in that order and throws a NullPointerException with the
 * resource name of the first id it cannot find. Here refresh is found as a child by id rather than
 * taken from the root, so it is a separate view from getRoot().
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calritor.school.R;
import com.calritor.school.weiget.SchoolRefreshHeader;

public final class ActivityCourseWarePicturesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View bottomButtonRightWeightView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView recourseTv;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Found by id below the root, so it is a different object from rootView.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Searched from rootView like every other view, not from refresh, so bind only needs it to sit
   * somewhere beneath the root.
   */
  @NonNull
  public final SchoolRefreshHeader refreshHeader;

  private ActivityCourseWarePicturesBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomButtonRightWeightView, @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatTextView recourseTv, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh, @NonNull SchoolRefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.bottomButtonRightWeightView = bottomButtonRightWeightView;
    this.confirmButton = confirmButton;
    this.recourseTv = recourseTv;
    this.recycler = recycler;
    this.refresh = refresh;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseWarePicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseWarePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_course_ware_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseWarePicturesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks decides which id is reported. With both recycler and refresh missing,
    // the break happens at recycler and refresh is never searched.
    missingId: {
      id = R.id.bottom_button_right_weight_view;
      View bottomButtonRightWeightView = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonRightWeightView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.recourse_tv;
      AppCompatTextView recourseTv = ViewBindings.findChildViewById(rootView, id);
      if (recourseTv == null) {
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
      SchoolRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // ClassCastException arises here if the root is not a RelativeLayout, and only after all six
      // lookups have succeeded.
      return new ActivityCourseWarePicturesBinding((RelativeLayout) rootView,
          bottomButtonRightWeightView, confirmButton, recourseTv, recycler, refresh, refreshHeader);
    }
    // The numeric id becomes its package:type/name form so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
