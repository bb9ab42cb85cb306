/*
 * Binds the emotion panel layout: a LinearLayout root holding one RecyclerView. inflate inflates
 * the layout and passes the root to bind, which finds the RecyclerView by id and throws with its
 * resource name if it is absent.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class PanelEmotionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExpression;

  private PanelEmotionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExpression) {
    this.rootView = rootView;
    this.rvExpression = rvExpression;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used for layout params; attaching, when asked for, is done by addView, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.panel_emotion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelEmotionLayoutBinding bind(@NonNull View rootView) {
    // With a single child there is only one id that can be missing, so the check throws directly
    // instead of breaking out of a labelled block.
    int id = R.id.rv_expression;
    RecyclerView rvExpression = ViewBindings.findChildViewById(rootView, id);
    if (rvExpression == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the layout's root is not a LinearLayout.
    return new PanelEmotionLayoutBinding((LinearLayout) rootView, rvExpression);
  }
}
