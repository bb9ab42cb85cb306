/*
 * Holds typed references to six child views of the item_live_course_info layout, whose root is a
 * NestedScrollView: five text views and a FrameLayout exposed as webView. bind looks each id up in
 * turn and returns a binding only when every view exists; otherwise it throws with the resource
 * name of the first id not found. inflate either leaves the new root detached or adds it to the
 * given parent before binding.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class ItemLiveCourseInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView tvLiveMemberNum;

  @NonNull
  public final AppCompatTextView tvLiveState;

  @NonNull
  public final AppCompatTextView tvLiveTeacherName;

  @NonNull
  public final AppCompatTextView tvLiveTitle;

  @NonNull
  public final AppCompatTextView tvModelName;

  /**
   * Typed as FrameLayout despite its name, so callers get container methods only, not WebView
   * methods.
   */
  @NonNull
  public final FrameLayout webView;

  private ItemLiveCourseInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView tvLiveMemberNum, @NonNull AppCompatTextView tvLiveState,
      @NonNull AppCompatTextView tvLiveTeacherName, @NonNull AppCompatTextView tvLiveTitle,
      @NonNull AppCompatTextView tvModelName, @NonNull FrameLayout webView) {
    this.rootView = rootView;
    this.tvLiveMemberNum = tvLiveMemberNum;
    this.tvLiveState = tvLiveState;
    this.tvLiveTeacherName = tvLiveTeacherName;
    this.tvLiveTitle = tvLiveTitle;
    this.tvModelName = tvModelName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but a false attach flag gives the root parent-derived layout params.
    // The addView below does the attaching only when asked, and then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_live_course_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCourseInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_live_member_num and tv_live_state resolve but tv_live_teacher_name does not, the break
    // leaves id equal to R.id.tv_live_teacher_name, and that name goes into the exception message.
    missingId: {
      id = R.id.tv_live_member_num;
      AppCompatTextView tvLiveMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_live_state;
      AppCompatTextView tvLiveState = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveState == null) {
        break missingId;
      }

      id = R.id.tv_live_teacher_name;
      AppCompatTextView tvLiveTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      AppCompatTextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      AppCompatTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.web_view;
      FrameLayout webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // NestedScrollView.
      return new ItemLiveCourseInfoBinding((NestedScrollView) rootView, tvLiveMemberNum,
          tvLiveState, tvLiveTeacherName, tvLiveTitle, tvModelName, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
