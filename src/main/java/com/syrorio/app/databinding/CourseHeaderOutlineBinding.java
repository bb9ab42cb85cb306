/*
 * Holds typed references to five text views inside the course_header_outline layout, whose root is
 * a ConstraintLayout. The inflate overloads create the layout and then hand its root to bind, the
 * only way to get an instance. bind looks up the ids in a fixed order and throws a
 * NullPointerException naming the first missing id, so every field of a returned binding is set.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class CourseHeaderOutlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names match the layout ids appCompatTextView10 and appCompatTextView4 exactly, so
   * renaming either id in the layout breaks the lookup in bind.
   */
  @NonNull
  public final AppCompatTextView appCompatTextView10;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final AppCompatTextView tvLearningProcess;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvShare;

  private CourseHeaderOutlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView10,
      @NonNull AppCompatTextView appCompatTextView4,
      @NonNull AppCompatTextView tvLearningProcess, @NonNull AppCompatTextView tvRank,
      @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.appCompatTextView10 = appCompatTextView10;
    this.appCompatTextView4 = appCompatTextView4;
    this.tvLearningProcess = tvLearningProcess;
    this.tvRank = tvRank;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseHeaderOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseHeaderOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the manual addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.course_header_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseHeaderOutlineBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The first id that cannot be found breaks out, leaving that id for the error message below.
    missingId: {
      id = R.id.appCompatTextView10;
      AppCompatTextView appCompatTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView10 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.tv_learning_process;
      AppCompatTextView tvLearningProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningProcess == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CourseHeaderOutlineBinding((ConstraintLayout) rootView, appCompatTextView10,
          appCompatTextView4, tvLearningProcess, tvRank, tvShare);
    }
    // getResourceName gives a readable name such as one ending in id/tv_share when that last
    // lookup is the one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
