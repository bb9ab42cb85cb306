/*
 * Gives typed access to the fifteen required children of the course_dialog_share_score layout,
 * whose root is a LinearLayout. inflate builds the tree from the layout resource and delegates to
 * bind, which can also be used on an existing root. bind resolves container, three dot views,
 * three images, a Layer and seven text views in alphabetical id order. It stops at the first one
 * missing and reports that id in a NullPointerException. A successful bind returns an instance
 * whose fields are final, so the references stay fixed for the life of the binding.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.image.CircleImageView;
import com.syrorio.app.R;

public final class CourseDialogShareScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final Layer layer;

  @NonNull
  public final AppCompatTextView tvCourseName;

  @NonNull
  public final AppCompatTextView tvCourseScore;

  @NonNull
  public final AppCompatTextView tvCourseTeacher;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvRankText;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Parameters follow the order in which bind resolves them. bind is the only caller, and it has
   * already checked every argument for null.
   */
  private CourseDialogShareScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View dot1, @NonNull View dot2,
      @NonNull View dot3, @NonNull CircleImageView ivHead, @NonNull AppCompatImageView ivQrCode,
      @NonNull AppCompatImageView ivShare, @NonNull Layer layer,
      @NonNull AppCompatTextView tvCourseName, @NonNull AppCompatTextView tvCourseScore,
      @NonNull AppCompatTextView tvCourseTeacher, @NonNull AppCompatTextView tvRank,
      @NonNull AppCompatTextView tvRankText, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.container = container;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivHead = ivHead;
    this.ivQrCode = ivQrCode;
    this.ivShare = ivShare;
    this.layer = layer;
    this.tvCourseName = tvCourseName;
    this.tvCourseScore = tvCourseScore;
    this.tvCourseTeacher = tvCourseTeacher;
    this.tvRank = tvRank;
    this.tvRankText = tvRankText;
    this.tvText = tvText;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogShareScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogShareScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added by hand, so bind runs on the same root
    // whether or not it is attached. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.course_dialog_share_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogShareScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // container's id comes from the com.valrelia.core R class, so the layout has to use that
      // shared id name.
      id = com.valrelia.core.R.id.container;
      // The lookup is typed by assignment. A view that has this id but is not a ConstraintLayout
      // throws ClassCastException here instead of taking the missingId path.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // ivHead must be declared in the layout as the core module's CircleImageView for this
      // assignment to succeed.
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layer;
      // Layer is a ConstraintLayout helper view. Here it only has to exist under the root with
      // this id.
      Layer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      AppCompatTextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_score;
      AppCompatTextView tvCourseScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseScore == null) {
        break missingId;
      }

      id = R.id.tv_course_teacher;
      AppCompatTextView tvCourseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTeacher == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_text;
      AppCompatTextView tvRankText = ViewBindings.findChildViewById(rootView, id);
      if (tvRankText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fifteen lookups succeed. A root of another
      // type therefore fails here with ClassCastException, not with the missing-view message.
      return new CourseDialogShareScoreBinding((LinearLayout) rootView, container, dot1, dot2, dot3,
          ivHead, ivQrCode, ivShare, layer, tvCourseName, tvCourseScore, tvCourseTeacher, tvRank,
          tvRankText, tvText, tvUserName);
    }
    // Only the first missing id is reported. If both dot2 and tv_rank are absent, the message
    // names dot2, because dot2 is looked up earlier and the block ends there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
