/*
 * Holds typed references to eight child views of the item_live_prepare_header layout under a
 * LinearLayoutCompat root: a LiveCountdownView, a CircleImageView, a FrameLayout, an image view
 * and four text views. Both inflate forms funnel into bind, which checks the ids one by one in
 * declaration order and builds the binding only when all eight are found. The first missing id
 * stops the search and is reported by resource name in a NullPointerException, so the order of
 * lookups decides which absent view a caller sees named.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.image.CircleImageView;
import com.calritor.school.R;
import com.calritor.school.weiget.LiveCountdownView;

public final class ItemLivePrepareHeaderBinding implements ViewBinding {
  /**
   * The same object getRoot returns, kept as LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LiveCountdownView countdown;

  @NonNull
  public final FrameLayout countdownFl;

  @NonNull
  public final AppCompatImageView ivCourseCover;

  @NonNull
  public final CircleImageView ivTask;

  @NonNull
  public final AppCompatTextView tvCourseName;

  @NonNull
  public final AppCompatTextView tvLiveState;

  @NonNull
  public final AppCompatTextView tvTaskName;

  @NonNull
  public final AppCompatTextView tvTaskTime;

  private ItemLivePrepareHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LiveCountdownView countdown, @NonNull FrameLayout countdownFl,
      @NonNull AppCompatImageView ivCourseCover, @NonNull CircleImageView ivTask,
      @NonNull AppCompatTextView tvCourseName, @NonNull AppCompatTextView tvLiveState,
      @NonNull AppCompatTextView tvTaskName, @NonNull AppCompatTextView tvTaskTime) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.countdownFl = countdownFl;
    this.ivCourseCover = ivCourseCover;
    this.ivTask = ivTask;
    this.tvCourseName = tvCourseName;
    this.tvLiveState = tvLiveState;
    this.tvTaskName = tvTaskName;
    this.tvTaskTime = tvTaskTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePrepareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated header detached; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePrepareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_live_prepare_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePrepareHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if countdown resolves but countdown_fl does not, id was set to R.id.countdown_fl
    // before its lookup. The break carries that id to the error below, and later ids are never
    // checked.
    missingId: {
      id = R.id.countdown;
      LiveCountdownView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.countdown_fl;
      FrameLayout countdownFl = ViewBindings.findChildViewById(rootView, id);
      if (countdownFl == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      AppCompatImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.iv_task;
      CircleImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      AppCompatTextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_live_state;
      AppCompatTextView tvLiveState = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveState == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppCompatTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      AppCompatTextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayoutCompat.
      return new ItemLivePrepareHeaderBinding((LinearLayoutCompat) rootView, countdown, countdownFl,
          ivCourseCover, ivTask, tvCourseName, tvLiveState, tvTaskName, tvTaskTime);
    }
    // getResourceName maps the numeric id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
