/*
 * Gives typed access to the course_dialog_speed layout: a LinearLayout root with a cancel text
 * view and a RecyclerView. inflate builds the tree and passes the root to bind. bind resolves both
 * children in order and returns the binding, or names the first missing id in a
 * NullPointerException.
 */
package com.syrorio.app.databinding;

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

import com.syrorio.app.R;

public final class CourseDialogSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final RecyclerView recycler;

  private CourseDialogSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.course_dialog_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // cancel's id comes from the com.calritor.school R class and recycler's from
      // com.valrelia.core, so those id names must exist in those modules.
      id = com.calritor.school.R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = com.valrelia.core.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root of the wrong type shows up as
      // ClassCastException, not as a missing view.
      return new CourseDialogSpeedBinding((LinearLayout) rootView, cancel, recycler);
    }
    // If cancel is present but recycler is not, id holds the core module's recycler id, and that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
