/*
 * Gives typed access to the course_fragment_details_comment layout, whose ConstraintLayout root
 * holds three text views, a BorderEditText, a NineView and a BorderConstraintLayout. inflate turns
 * the layout resource into a view tree and passes its root to bind. bind can also take a root that
 * is already inflated. It finds the six children in alphabetical id order and fails on the first
 * missing one with a NullPointerException naming that id. The resulting fields are final and
 * non-null for as long as the binding is kept.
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

import com.valrelia.core.widget.border.BorderConstraintLayout;
import com.valrelia.core.widget.border.BorderEditText;
import com.syrorio.app.R;
import com.syrorio.app.ui.course.details.widget.NineView;

public final class CourseFragmentDetailsCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name comes from the view id appCompatTextView, which bind looks up as
   * R.id.appCompatTextView.
   */
  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * Typed as the core module's BorderEditText. A view with this id of another class makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final BorderEditText etInputContent;

  /**
   * Resolved under R.id.nine, and the view must be of the app's NineView class.
   */
  @NonNull
  public final NineView nine;

  /**
   * The view under selected_lesson must be a BorderConstraintLayout from the core widget package.
   */
  @NonNull
  public final BorderConstraintLayout selectedLesson;

  @NonNull
  public final AppCompatTextView tvLessonName;

  @NonNull
  public final AppCompatTextView tvRelease;

  private CourseFragmentDetailsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull BorderEditText etInputContent,
      @NonNull NineView nine, @NonNull BorderConstraintLayout selectedLesson,
      @NonNull AppCompatTextView tvLessonName, @NonNull AppCompatTextView tvRelease) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.etInputContent = etInputContent;
    this.nine = nine;
    this.selectedLesson = selectedLesson;
    this.tvLessonName = tvLessonName;
    this.tvRelease = tvRelease;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly after
    // inflation.
    View root = inflater.inflate(R.layout.course_fragment_details_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentDetailsCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Unlike the container-first bindings, nothing here reads the root's type until the final
      // cast.
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.et_input_content;
      BorderEditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.nine;
      NineView nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.selected_lesson;
      BorderConstraintLayout selectedLesson = ViewBindings.findChildViewById(rootView, id);
      if (selectedLesson == null) {
        break missingId;
      }

      id = R.id.tv_lesson_name;
      AppCompatTextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tv_release;
      AppCompatTextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      // All six children were found, so the only remaining failure is the cast if the layout root
      // is not a ConstraintLayout.
      return new CourseFragmentDetailsCommentBinding((ConstraintLayout) rootView, appCompatTextView,
          etInputContent, nine, selectedLesson, tvLessonName, tvRelease);
    }
    // For example, if tv_lesson_name is absent, the four earlier lookups pass, tv_release is never
    // queried, and the message names R.id.tv_lesson_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
