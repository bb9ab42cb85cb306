/*
 * Gives typed references to three text views of the dialog_school_language_switch layout, with ids
 * tv_chinese_simple, tv_chinese_traditional and tv_english, under a LinearLayout root. inflate
 * builds the tree and passes its root to bind, which resolves each id in turn and throws a
 * NullPointerException naming the first missing one.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class DialogSchoolLanguageSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvChineseSimple;

  @NonNull
  public final AppCompatTextView tvChineseTraditional;

  @NonNull
  public final AppCompatTextView tvEnglish;

  private DialogSchoolLanguageSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvChineseSimple,
      @NonNull AppCompatTextView tvChineseTraditional, @NonNull AppCompatTextView tvEnglish) {
    this.rootView = rootView;
    this.tvChineseSimple = tvChineseSimple;
    this.tvChineseTraditional = tvChineseTraditional;
    this.tvEnglish = tvEnglish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSchoolLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSchoolLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_school_language_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSchoolLanguageSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a single error path report whichever view was absent;
    // lookups after the first miss are skipped.
    missingId: {
      id = R.id.tv_chinese_simple;
      AppCompatTextView tvChineseSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseSimple == null) {
        break missingId;
      }

      id = R.id.tv_chinese_traditional;
      AppCompatTextView tvChineseTraditional = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseTraditional == null) {
        break missingId;
      }

      id = R.id.tv_english;
      AppCompatTextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's top
      // element is a different type.
      return new DialogSchoolLanguageSwitchBinding((LinearLayout) rootView, tvChineseSimple,
          tvChineseTraditional, tvEnglish);
    }
    // For example, if only tv_english is missing, the first two checks pass and the message names
    // tv_english.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
