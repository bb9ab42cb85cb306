/*
 * Holds typed references to the eleven child views of the course_head_comment_details layout under
 * a LinearLayout root. Instances are made only by bind, either directly on an existing view or
 * through the inflate overloads, which inflate the layout first and then call bind. bind resolves
 * each id in a fixed order and stops at the first view that is missing. In that case it throws a
 * NullPointerException with the readable resource name, so a layout edit that drops or renames one
 * of these ids fails as soon as the view is bound, not later at first use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.image.CircleImageView;
import com.valrelia.core.widget.nine.NineGridView;
import com.syrorio.app.R;

public final class CourseHeadCommentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final NineGridView nine;

  @NonNull
  public final AppCompatTextView tvCommentNum;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvGiveLikeNum;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvInform;

  @NonNull
  public final AppCompatTextView tvLessonName;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private so that callers can only get an instance from bind, which has already checked that
   * every field is non-null.
   */
  private CourseHeadCommentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull CircleImageView ivHead,
      @NonNull NineGridView nine, @NonNull AppCompatTextView tvCommentNum,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvGiveLikeNum, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvInform, @NonNull AppCompatTextView tvLessonName,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.nine = nine;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvDateTime = tvDateTime;
    this.tvGiveLikeNum = tvGiveLikeNum;
    this.tvHint = tvHint;
    this.tvInform = tvInform;
    this.tvLessonName = tvLessonName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseHeadCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseHeadCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.course_head_comment_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants for one id; the order of the checks decides which
   * id is reported when more than one is missing.
   */
  @NonNull
  public static CourseHeadCommentDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Every failed lookup jumps past the return to the error code, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.nine;
      NineGridView nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      AppCompatTextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_give_like_num;
      AppCompatTextView tvGiveLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_inform;
      AppCompatTextView tvInform = ViewBindings.findChildViewById(rootView, id);
      if (tvInform == null) {
        break missingId;
      }

      id = R.id.tv_lesson_name;
      AppCompatTextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout, even when all
      // children were found.
      return new CourseHeadCommentDetailsBinding((LinearLayout) rootView, ivClose, ivHead, nine,
          tvCommentNum, tvContent, tvDateTime, tvGiveLikeNum, tvHint, tvInform, tvLessonName,
          tvName);
    }
    // Reached only through a break, so id is always the failing lookup; getResourceName turns it
    // into a package:id/entry string, for example one ending in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
