/*
 * Binds the course_fragment_ware_details layout, whose root is a LinearLayout, to typed fields for
 * a RecyclerView and two text views. Either inflate overload creates the tree and passes it to
 * bind. bind looks up the three children in the order recycler, tv_back, tv_course_ware_name and
 * throws a NullPointerException naming the first id it cannot find. Instances come only from bind,
 * so every public field is non-null.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;

public final class CourseFragmentWareDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvCourseWareName;

  /**
   * Private, so construction goes through bind and its null checks.
   */
  private CourseFragmentWareDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView tvBack,
      @NonNull AppCompatTextView tvCourseWareName) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvBack = tvBack;
    this.tvCourseWareName = tvCourseWareName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentWareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentWareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the layout params while attachment
    // waits for the explicit addView. A null parent together with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.course_fragment_ware_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentWareDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order, and id holds the id of the current one. Example: if recycler
    // exists but tv_back does not, id is R.id.tv_back when the break reaches the error.
    missingId: {
      id = R.id.recycler;
      // Only children of rootView are searched; a null result means the layout has no view with
      // this id.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_course_ware_name;
      AppCompatTextView tvCourseWareName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseWareName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all lookups have
      // passed.
      return new CourseFragmentWareDetailsBinding((LinearLayout) rootView, recycler, tvBack,
          tvCourseWareName);
    }
    // The message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
