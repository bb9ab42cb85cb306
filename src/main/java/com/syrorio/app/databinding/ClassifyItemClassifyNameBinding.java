/*
 * Binds the classify_item_classify_name layout, a FrameLayout root with an indicator image and a
 * classify name text view. Each inflate variant inflates unattached, optionally attaches, and
 * delegates to bind. bind finds both children by id and throws a NullPointerException naming the
 * first id it could not find.
 */
package com.syrorio.app.databinding;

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

import com.syrorio.app.R;

@SuppressWarnings("NullableProblems")
public final class ClassifyItemClassifyNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final AppCompatTextView tvClassifyName;

  private ClassifyItemClassifyNameBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivIndicator, @NonNull AppCompatTextView tvClassifyName) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvClassifyName = tvClassifyName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyItemClassifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyItemClassifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attachment, if requested, happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.classify_item_classify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyItemClassifyNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The indicator is looked up first, so if both views are missing, the error names
      // iv_indicator and not tv_classify_name.
      id = R.id.iv_indicator;
      AppCompatImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_classify_name;
      AppCompatTextView tvClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyName == null) {
        break missingId;
      }

      return new ClassifyItemClassifyNameBinding((FrameLayout) rootView, ivIndicator,
          tvClassifyName);
    }
    // id still holds the last id tried, and getResourceName turns it into the full resource name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
