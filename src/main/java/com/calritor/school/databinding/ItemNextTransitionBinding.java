/*
 * Holds typed references for the item_next_transition layout, whose FrameLayout root is also
 * exposed as layoutNextTransition. Alongside it sit two text views, the AppCompatImageView btnNext
 * and a CircleProgressBar. bind finds four children by id in order and reuses the root for the
 * fifth field, so only those four ids can be reported missing.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.CircleProgressBar;
import com.calritor.school.R;

public final class ItemNextTransitionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatImageView btnNext;

  /**
   * The same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final FrameLayout layoutNextTransition;

  @NonNull
  public final CircleProgressBar nextProgress;

  @NonNull
  public final AppCompatTextView tvLessonName;

  private ItemNextTransitionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView btnNext,
      @NonNull FrameLayout layoutNextTransition, @NonNull CircleProgressBar nextProgress,
      @NonNull AppCompatTextView tvLessonName) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.btnNext = btnNext;
    this.layoutNextTransition = layoutNextTransition;
    this.nextProgress = nextProgress;
    this.tvLessonName = tvLessonName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNextTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNextTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching happens in the next step and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_next_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNextTransitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // No id is set before this step because nothing is looked up. The cast alone fails, with
      // ClassCastException, when the root is not a FrameLayout.
      FrameLayout layoutNextTransition = (FrameLayout) rootView;

      // id moves on from R.id.btn_next only here, so a missing next_progress is the next case that
      // reaches the error path with its own id.
      id = R.id.next_progress;
      CircleProgressBar nextProgress = ViewBindings.findChildViewById(rootView, id);
      if (nextProgress == null) {
        break missingId;
      }

      id = R.id.tv_lesson_name;
      AppCompatTextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      // rootView and layoutNextTransition are passed the same FrameLayout.
      return new ItemNextTransitionBinding((FrameLayout) rootView, appCompatTextView, btnNext,
          layoutNextTransition, nextProgress, tvLessonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
