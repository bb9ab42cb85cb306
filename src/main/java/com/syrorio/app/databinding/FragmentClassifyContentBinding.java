/*
 * Inflates fragment_classify_content, whose root is a RecyclerView, and binds that same view as
 * contentList. bind performs no child lookups, so it fails only on a null root or on a root that
 * is not a RecyclerView.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syrorio.app.R;

/**
 * Binding for fragment_classify_content, whose root is the content list itself.
 */
public final class FragmentClassifyContentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, because bind casts the root once for both fields.
   */
  @NonNull
  public final RecyclerView contentList;

  private FragmentClassifyContentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView contentList) {
    this.rootView = rootView;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_classify_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called on the freshly inflated root, so attaching first does not affect the binding.
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyContentBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. This is the only check in
    // bind, since it looks up no children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView contentList = (RecyclerView) rootView;

    return new FragmentClassifyContentBinding((RecyclerView) rootView, contentList);
  }
}
