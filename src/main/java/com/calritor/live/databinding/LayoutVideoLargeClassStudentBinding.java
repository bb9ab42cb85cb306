/*
 * Binds the student variant of the large-class video tile: an RtcAudioView, an RtcSignalView and a
 * text view for the name. As with the other attach-only bindings, inflate adds the layout's views
 * into the caller's parent and binds that parent, so getRoot returns the parent. bind requires all
 * three ids and throws on the first one it cannot find.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;
import com.calritor.live.widget.RtcAudioView;
import com.calritor.live.widget.RtcSignalView;

public final class LayoutVideoLargeClassStudentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RtcAudioView ivAudio;

  @NonNull
  public final RtcSignalView ivSignal;

  @NonNull
  public final AppCompatTextView tvStudentName;

  private LayoutVideoLargeClassStudentBinding(@NonNull View rootView,
      @NonNull RtcAudioView ivAudio, @NonNull RtcSignalView ivSignal,
      @NonNull AppCompatTextView tvStudentName) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivSignal = ivSignal;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoLargeClassStudentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null here, because the layout's views are attached to it and bind then
    // searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_video_large_class_student, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoLargeClassStudentBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_audio;
      RtcAudioView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      RtcSignalView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      // This id is checked last. When the audio or signal view is also absent, the exception names
      // that earlier id instead of tv_student_name.
      id = R.id.tv_student_name;
      AppCompatTextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new LayoutVideoLargeClassStudentBinding(rootView, ivAudio, ivSignal, tvStudentName);
    }
    // The message is built from whichever id was assigned just before the jump out of the labelled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
