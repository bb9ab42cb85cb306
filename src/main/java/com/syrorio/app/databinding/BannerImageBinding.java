/*
 * Binds the banner_image layout, a single AppCompatImageView that is both the root and the image
 * field. inflate inflates unattached, optionally adds the view to the parent, then calls bind.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.syrorio.app.R;

import java.util.Objects;

@SuppressWarnings("NullableProblems")
public final class BannerImageBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView image;

  private BannerImageBinding(@NonNull AppCompatImageView rootView,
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
  public static BannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The image is the root itself, so no child lookup can fail here; a root that is not an
    // AppCompatImageView fails at this cast with ClassCastException instead.
    AppCompatImageView image = (AppCompatImageView) rootView;

    return new BannerImageBinding((AppCompatImageView) rootView, image);
  }
}
