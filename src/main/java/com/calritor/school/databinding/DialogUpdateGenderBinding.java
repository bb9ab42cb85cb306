/*
 * Wraps the dialog_update_gender layout, a LinearLayout root holding a female and a male text
 * view, in an immutable holder. inflate creates the tree unattached, adds it to the parent only
 * when attachToParent is set, then calls bind. bind resolves both children by ID; if either is
 * absent, it throws NullPointerException naming that resource.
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

public final class DialogUpdateGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvGenderFemale;

  @NonNull
  public final AppCompatTextView tvGenderMale;

  private DialogUpdateGenderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvGenderFemale, @NonNull AppCompatTextView tvGenderMale) {
    this.rootView = rootView;
    this.tvGenderFemale = tvGenderFemale;
    this.tvGenderMale = tvGenderMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating means bind receives the layout root, not the parent, so
    // the LinearLayout cast below holds.
    View root = inflater.inflate(R.layout.dialog_update_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateGenderBinding bind(@NonNull View rootView) {
    int id;
    // The female view is checked before the male one, so when both are missing only the female ID
    // appears in the message.
    missingId: {
      id = R.id.tv_gender_female;
      AppCompatTextView tvGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderFemale == null) {
        break missingId;
      }

      id = R.id.tv_gender_male;
      AppCompatTextView tvGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderMale == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new DialogUpdateGenderBinding((LinearLayout) rootView, tvGenderFemale, tvGenderMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
