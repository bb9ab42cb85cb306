/*
 * Binds fragment_course_study_introduce, whose root FrameLayout is itself the web container, so
 * bind performs no child lookups and fails only on a null root or one of the wrong type.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calritor.school.R;

public final class FragmentCourseStudyIntroduceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as getRoot, so views added here become direct children of the
   * fragment's root.
   */
  @NonNull
  public final FrameLayout webContainer;

  private FragmentCourseStudyIntroduceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseStudyIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseStudyIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_study_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseStudyIntroduceBinding bind(@NonNull View rootView) {
    // With no lookup to fail on, a null root would otherwise cast without error and be stored in
    // both fields; this check rejects it up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout webContainer = (FrameLayout) rootView;

    return new FragmentCourseStudyIntroduceBinding((FrameLayout) rootView, webContainer);
  }
}
