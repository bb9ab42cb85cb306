package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.calritor.school.R;

/**
 * Binds a layout whose root is itself an AppCompatImageView with no children, so bind casts the
 * root instead of searching for anything.
 */
public final class SchoolBannerImageBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final AppCompatImageView image;

  private SchoolBannerImageBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.school_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolBannerImageBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so this check stops a null root from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields come from this one cast; a root of any other type throws ClassCastException.
    AppCompatImageView image = (AppCompatImageView) rootView;

    return new SchoolBannerImageBinding((AppCompatImageView) rootView, image);
  }
}
