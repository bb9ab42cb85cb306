/*
 * Wraps the course-ware list item layout: a LinearLayout root holding an inner body layout, an
 * image, a download button with a progress bar, a question button, a status label, a name label
 * and a details button. Each inflate overload routes through bind. bind searches for the eight
 * children in a fixed order and stops at the first one it cannot find. In that case it throws a
 * NullPointerException carrying the resource name of that ID; otherwise it hands every view to the
 * private constructor.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;
import com.valrelia.core.widget.DrawableCenterTextView;

public final class ItemSchoolCourseWareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by ID beneath the root, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout bodyLl;

  @NonNull
  public final DrawableCenterTextView buttonDownload;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final DrawableCenterTextView questionBtn;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final AppCompatTextView tvCourseWareName;

  @NonNull
  public final DrawableCenterTextView tvSeeDetails;

  private ItemSchoolCourseWareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyLl, @NonNull DrawableCenterTextView buttonDownload,
      @NonNull AppCompatImageView ivImage, @NonNull ProgressBar progressDownload,
      @NonNull DrawableCenterTextView questionBtn, @NonNull AppCompatTextView statusTv,
      @NonNull AppCompatTextView tvCourseWareName,
      @NonNull DrawableCenterTextView tvSeeDetails) {
    this.rootView = rootView;
    this.bodyLl = bodyLl;
    this.buttonDownload = buttonDownload;
    this.ivImage = ivImage;
    this.progressDownload = progressDownload;
    this.questionBtn = questionBtn;
    this.statusTv = statusTv;
    this.tvCourseWareName = tvCourseWareName;
    this.tvSeeDetails = tvSeeDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolCourseWareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolCourseWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with the parent used only for layout parameters; attaching,
    // when requested, is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_school_course_ware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolCourseWareBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at the break it still holds the ID that returned
    // null. For example, if the first five views exist but status_tv does not, the sixth lookup
    // fails, id equals R.id.status_tv, and the last two lookups never run.
    missingId: {
      id = R.id.body_ll;
      LinearLayout bodyLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyLl == null) {
        break missingId;
      }

      id = R.id.button_download;
      DrawableCenterTextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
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
      DrawableCenterTextView questionBtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_see_details;
      DrawableCenterTextView tvSeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetails == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here,
      // after all eight lookups have succeeded.
      return new ItemSchoolCourseWareBinding((LinearLayout) rootView, bodyLl, buttonDownload,
          ivImage, progressDownload, questionBtn, statusTv, tvCourseWareName, tvSeeDetails);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the
    // failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
