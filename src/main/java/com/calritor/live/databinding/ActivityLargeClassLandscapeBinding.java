/*
 * Binds the landscape large-class layout to typed view references. The inflate methods build the
 * view tree from the layout resource and pass its root to bind. bind finds each required child by
 * id and packs the results into one holder that cannot be changed. Callers reach the tree through
 * getRoot and the public final fields, which keep the same views for the life of the holder. If
 * any listed child is missing, bind throws instead of returning a partly filled holder, so every
 * field is non-null once an instance exists.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.watermark.MarqueeTextView;
import com.calritor.live.R;
import com.calritor.live.widget.BottomActionBarView;

public final class ActivityLargeClassLandscapeBinding implements ViewBinding {
  /**
   * Holds the same object as the public root field. getRoot returns it to meet the ViewBinding
   * contract.
   */
  private final ConstraintLayout rootView;

  public final BottomActionBarView bottomActionBar;

  public final AppCompatImageView ivMarquee;

  public final FrameLayout layoutShareVideo;

  public final FrameLayout layoutStudent;

  public final FrameLayout layoutVideoStudent;

  public final FrameLayout layoutVideoTeacher;

  public final FrameLayout layoutVideoTeacherExtension;

  public final FrameLayout layoutWhiteboard;

  public final MarqueeTextView marquee;

  public final ConstraintLayout root;

  public final AppCompatTextView tvOtherAudio;

  public final AppCompatTextView tvTeacherName;

  public final AppCompatTextView tvWait;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityLargeClassLandscapeBinding(ConstraintLayout rootView,
      BottomActionBarView bottomActionBar, AppCompatImageView ivMarquee,
      FrameLayout layoutShareVideo, FrameLayout layoutStudent, FrameLayout layoutVideoStudent,
      FrameLayout layoutVideoTeacher, FrameLayout layoutVideoTeacherExtension,
      FrameLayout layoutWhiteboard, MarqueeTextView marquee, ConstraintLayout root,
      AppCompatTextView tvOtherAudio, AppCompatTextView tvTeacherName, AppCompatTextView tvWait) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.ivMarquee = ivMarquee;
    this.layoutShareVideo = layoutShareVideo;
    this.layoutStudent = layoutStudent;
    this.layoutVideoStudent = layoutVideoStudent;
    this.layoutVideoTeacher = layoutVideoTeacher;
    this.layoutVideoTeacherExtension = layoutVideoTeacherExtension;
    this.layoutWhiteboard = layoutWhiteboard;
    this.marquee = marquee;
    this.root = root;
    this.tvOtherAudio = tvOtherAudio;
    this.tvTeacherName = tvTeacherName;
    this.tvWait = tvWait;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static ActivityLargeClassLandscapeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false lets the parent supply layout parameters while the inflated root,
   * not the parent, stays the value handed to bind; attaching is then done by hand. With
   * attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  public static ActivityLargeClassLandscapeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_large_class_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the fixed order below and stop at the first miss, so later views are never
   * searched. Example: if the layout lacks layout_student, the first three lookups succeed, id is
   * left as R.id.layout_student, and the exception names that id.
   */
  public static ActivityLargeClassLandscapeBinding bind(View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.bottom_action_bar;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with the right id but another class fails with ClassCastException rather than
      // reaching the null check.
      BottomActionBarView bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.iv_marquee;
      AppCompatImageView ivMarquee = ViewBindings.findChildViewById(rootView, id);
      if (ivMarquee == null) {
        break missingId;
      }

      id = R.id.layout_share_video;
      FrameLayout layoutShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareVideo == null) {
        break missingId;
      }

      id = R.id.layout_student;
      FrameLayout layoutStudent = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudent == null) {
        break missingId;
      }

      id = R.id.layout_video_student;
      FrameLayout layoutVideoStudent = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoStudent == null) {
        break missingId;
      }

      id = R.id.layout_video_teacher;
      FrameLayout layoutVideoTeacher = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoTeacher == null) {
        break missingId;
      }

      id = R.id.layout_video_teacher_extension;
      FrameLayout layoutVideoTeacherExtension = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoTeacherExtension == null) {
        break missingId;
      }

      id = R.id.layout_whiteboard;
      FrameLayout layoutWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhiteboard == null) {
        break missingId;
      }

      id = R.id.marquee;
      MarqueeTextView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      // The root is the passed view itself, not a looked-up child, so it needs no null check. A
      // root that is not a ConstraintLayout fails here with ClassCastException before the
      // remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_other_audio;
      AppCompatTextView tvOtherAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAudio == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      AppCompatTextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      AppCompatTextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      return new ActivityLargeClassLandscapeBinding((ConstraintLayout) rootView, bottomActionBar,
          ivMarquee, layoutShareVideo, layoutStudent, layoutVideoStudent, layoutVideoTeacher,
          layoutVideoTeacherExtension, layoutWhiteboard, marquee, root, tvOtherAudio, tvTeacherName,
          tvWait);
    }
    // Turns the numeric id into its package:id/name resource name, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
