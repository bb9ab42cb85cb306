/*
 * Holds the question-book text cell layout: a FrameLayout root with one SquareTextView. The
 * inflate overloads inflate the layout and pass the root to bind, which requires that single child
 * and throws a NullPointerException naming its ID when it is absent.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;
import com.calritor.school.ui.homework.answer.SquareTextView;

public final class ItemQuestionbookTextviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareTextView titleTv;

  private ItemQuestionbookTextviewBinding(@NonNull FrameLayout rootView,
      @NonNull SquareTextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionbookTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionbookTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only shapes layout parameters; with
    // attachToParent true, the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_questionbook_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionbookTextviewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the throw always means title_tv was not found below the root.
    missingId: {
      id = R.id.title_tv;
      SquareTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new ItemQuestionbookTextviewBinding((FrameLayout) rootView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
