/*
 * Wraps the study course-ware item layout, whose root LinearLayoutCompat doubles as the body
 * container, plus a download button, a progress bar, an image and three text views. The inflate
 * overloads send the new root to bind. bind takes bodyLl straight from the root and then searches
 * for the six other children by ID in order. The first absent child ends the search with a
 * NullPointerException naming its ID.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ItemSchoolStudyCourseWareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This field holds the same view object as rootView, because bind assigns the root to it rather
   * than searching for a child.
   */
  @NonNull
  public final LinearLayoutCompat bodyLl;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final AppCompatTextView questionBtn;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final AppCompatTextView tvCourseWareName;

  private ItemSchoolStudyCourseWareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bodyLl, @NonNull Button buttonDownload,
      @NonNull AppCompatImageView ivImage, @NonNull ProgressBar progressDownload,
      @NonNull AppCompatTextView questionBtn, @NonNull AppCompatTextView statusTv,
      @NonNull AppCompatTextView tvCourseWareName) {
    this.rootView = rootView;
    this.bodyLl = bodyLl;
    this.buttonDownload = buttonDownload;
    this.ivImage = ivImage;
    this.progressDownload = progressDownload;
    this.questionBtn = questionBtn;
    this.statusTv = statusTv;
    this.tvCourseWareName = tvCourseWareName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolStudyCourseWareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolStudyCourseWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added by
    // hand, so a non-null parent is required then.
    View root = inflater.inflate(R.layout.item_school_study_course_ware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolStudyCourseWareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException even when every child is present, and no missing-view message is
      // produced.
      LinearLayoutCompat bodyLl = (LinearLayoutCompat) rootView;

      // id is first assigned here rather than before the cast, so it is always set by the time any
      // break can reach the error path.
      id = R.id.button_download;
      Button buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.question_btn;
      // questionBtn is typed as a text view, so the view under question_btn in this layout must be
      // an AppCompatTextView or a subclass of it.
      AppCompatTextView questionBtn = ViewBindings.findChildViewById(rootView, id);
      if (questionBtn == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tv_course_ware_name;
      AppCompatTextView tvCourseWareName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseWareName == null) {
        break missingId;
      }

      // The root is passed twice, once as the holder root and once as bodyLl.
      return new ItemSchoolStudyCourseWareBinding((LinearLayoutCompat) rootView, bodyLl,
          buttonDownload, ivImage, progressDownload, questionBtn, statusTv, tvCourseWareName);
    }
    // Only the six searched IDs can reach this line. For example, if button_download is absent,
    // the message names that ID and the remaining five lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
