/*
 * Binds the dialog_live_device_check layout, whose root must be a FrameLayout, to typed references
 * for the child views the dialog code reads. inflate builds the view tree with LayoutInflater and
 * hands it to bind. bind looks up each required id in a fixed order and throws at the first one
 * that is absent; otherwise it passes all the found views to the private constructor. The result
 * is a holder whose public final fields point into the same tree that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;
import com.calritor.school.ui.live.widget.RecordView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Every field refers to a view inside the tree returned by getRoot, so the fields and the root
 * always come from the same inflation.
 */
public final class DialogLiveDeviceCheckBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root it receives to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by a descendant lookup like every other field, so this is a child inside rootView and
   * never rootView itself.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The three Guideline fields keep their declared class, so bind rejects a view at these ids that
   * is not a Guideline by throwing ClassCastException.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * ivArrow1 to ivArrow3 are separate required lookups; a layout that lacks any one of them makes
   * bind throw, even if the other two are present.
   */
  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final AppCompatImageView ivArrow3;

  /**
   * The three result images are required in the same way as the rest; no field in this binding is
   * optional or nullable.
   */
  @NonNull
  public final AppCompatImageView ivCameraResult;

  @NonNull
  public final AppCompatImageView ivMicroResult;

  @NonNull
  public final AppCompatImageView ivSpeakerResult;

  @NonNull
  public final ConstraintLayout layoutCheckResult;

  /**
   * Typed as the Tencent RTMP TXCloudVideoView, so the layout must place that class, or a subclass
   * of it, at the preview id.
   */
  @NonNull
  public final TXCloudVideoView preview;

  /**
   * Typed as the app's RecordView, so bind accepts only that class or a subclass at the record id.
   */
  @NonNull
  public final RecordView record;

  @NonNull
  public final AppCompatTextView tvCameraCheck;

  @NonNull
  public final AppCompatTextView tvCheckAgain;

  @NonNull
  public final AppCompatTextView tvCheckCamera;

  @NonNull
  public final AppCompatTextView tvCheckCameraResult;

  @NonNull
  public final AppCompatTextView tvCheckFail;

  @NonNull
  public final AppCompatTextView tvCheckItem;

  @NonNull
  public final AppCompatTextView tvCheckMicro;

  @NonNull
  public final AppCompatTextView tvCheckMicroResult;

  @NonNull
  public final AppCompatTextView tvCheckPass;

  @NonNull
  public final AppCompatTextView tvCheckResult;

  @NonNull
  public final AppCompatTextView tvCheckSpeaker;

  @NonNull
  public final AppCompatTextView tvCheckSpeakerResult;

  @NonNull
  public final AppCompatTextView tvDetection;

  @NonNull
  public final AppCompatTextView tvHint1;

  @NonNull
  public final AppCompatTextView tvHint2;

  @NonNull
  public final AppCompatTextView tvHint3;

  @NonNull
  public final AppCompatTextView tvMicroCheck;

  @NonNull
  public final AppCompatTextView tvPlay;

  @NonNull
  public final AppCompatTextView tvSpeakerCheck;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * view1 to view3 are typed only as View, so any view class at these ids satisfies bind.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. The arguments follow the same order as the lookups.
   */
  private DialogLiveDeviceCheckBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView ivArrow1, @NonNull AppCompatImageView ivArrow2,
      @NonNull AppCompatImageView ivArrow3, @NonNull AppCompatImageView ivCameraResult,
      @NonNull AppCompatImageView ivMicroResult, @NonNull AppCompatImageView ivSpeakerResult,
      @NonNull ConstraintLayout layoutCheckResult, @NonNull TXCloudVideoView preview,
      @NonNull RecordView record, @NonNull AppCompatTextView tvCameraCheck,
      @NonNull AppCompatTextView tvCheckAgain, @NonNull AppCompatTextView tvCheckCamera,
      @NonNull AppCompatTextView tvCheckCameraResult, @NonNull AppCompatTextView tvCheckFail,
      @NonNull AppCompatTextView tvCheckItem, @NonNull AppCompatTextView tvCheckMicro,
      @NonNull AppCompatTextView tvCheckMicroResult, @NonNull AppCompatTextView tvCheckPass,
      @NonNull AppCompatTextView tvCheckResult, @NonNull AppCompatTextView tvCheckSpeaker,
      @NonNull AppCompatTextView tvCheckSpeakerResult, @NonNull AppCompatTextView tvDetection,
      @NonNull AppCompatTextView tvHint1, @NonNull AppCompatTextView tvHint2,
      @NonNull AppCompatTextView tvHint3, @NonNull AppCompatTextView tvMicroCheck,
      @NonNull AppCompatTextView tvPlay, @NonNull AppCompatTextView tvSpeakerCheck,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvTitle, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivCameraResult = ivCameraResult;
    this.ivMicroResult = ivMicroResult;
    this.ivSpeakerResult = ivSpeakerResult;
    this.layoutCheckResult = layoutCheckResult;
    this.preview = preview;
    this.record = record;
    this.tvCameraCheck = tvCameraCheck;
    this.tvCheckAgain = tvCheckAgain;
    this.tvCheckCamera = tvCheckCamera;
    this.tvCheckCameraResult = tvCheckCameraResult;
    this.tvCheckFail = tvCheckFail;
    this.tvCheckItem = tvCheckItem;
    this.tvCheckMicro = tvCheckMicro;
    this.tvCheckMicroResult = tvCheckMicroResult;
    this.tvCheckPass = tvCheckPass;
    this.tvCheckResult = tvCheckResult;
    this.tvCheckSpeaker = tvCheckSpeaker;
    this.tvCheckSpeakerResult = tvCheckSpeakerResult;
    this.tvDetection = tvDetection;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvMicroCheck = tvMicroCheck;
    this.tvPlay = tvPlay;
    this.tvSpeakerCheck = tvSpeakerCheck;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the same root object that bind received after its cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveDeviceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater ignores the root's layout parameters from the
    // layout file, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveDeviceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested; the parent only supplies layout
    // parameters, and the root is added by hand next. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_live_device_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception comes while the root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static DialogLiveDeviceCheckBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // Ids are checked in the order below. If tv_title and view2 were both absent, the message
    // would name tv_title only, because the break leaves at the first failure.
    missingId: {
      id = R.id.container;
      // findChildViewById returns null both when no descendant has the id and when rootView is not
      // a ViewGroup, so either case breaks out here with the container id.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // The image lookups from here through iv_speaker_result expect AppCompatImageView at each
      // id.
      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      AppCompatImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_camera_result;
      AppCompatImageView ivCameraResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraResult == null) {
        break missingId;
      }

      id = R.id.iv_micro_result;
      AppCompatImageView ivMicroResult = ViewBindings.findChildViewById(rootView, id);
      if (ivMicroResult == null) {
        break missingId;
      }

      id = R.id.iv_speaker_result;
      AppCompatImageView ivSpeakerResult = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerResult == null) {
        break missingId;
      }

      // Checked after the images, so a layout missing both an image and this view reports the
      // image id.
      id = R.id.layout_check_result;
      ConstraintLayout layoutCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckResult == null) {
        break missingId;
      }

      id = R.id.preview;
      // The found view is cast to TXCloudVideoView on assignment. An id that exists with another
      // class throws ClassCastException, not the missing-view exception.
      TXCloudVideoView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.record;
      RecordView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      // Each text lookup from here through tv_title expects AppCompatTextView; a view of another
      // class at one of these ids fails the cast.
      id = R.id.tv_camera_check;
      AppCompatTextView tvCameraCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraCheck == null) {
        break missingId;
      }

      id = R.id.tv_check_again;
      AppCompatTextView tvCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAgain == null) {
        break missingId;
      }

      id = R.id.tv_check_camera;
      AppCompatTextView tvCheckCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCamera == null) {
        break missingId;
      }

      id = R.id.tv_check_camera_result;
      AppCompatTextView tvCheckCameraResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCameraResult == null) {
        break missingId;
      }

      id = R.id.tv_check_fail;
      AppCompatTextView tvCheckFail = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFail == null) {
        break missingId;
      }

      id = R.id.tv_check_item;
      AppCompatTextView tvCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckItem == null) {
        break missingId;
      }

      id = R.id.tv_check_micro;
      AppCompatTextView tvCheckMicro = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMicro == null) {
        break missingId;
      }

      id = R.id.tv_check_micro_result;
      AppCompatTextView tvCheckMicroResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMicroResult == null) {
        break missingId;
      }

      id = R.id.tv_check_pass;
      AppCompatTextView tvCheckPass = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPass == null) {
        break missingId;
      }

      id = R.id.tv_check_result;
      AppCompatTextView tvCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckResult == null) {
        break missingId;
      }

      id = R.id.tv_check_speaker;
      AppCompatTextView tvCheckSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_check_speaker_result;
      AppCompatTextView tvCheckSpeakerResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSpeakerResult == null) {
        break missingId;
      }

      // The later ids are still checked one at a time, so a layout missing only view3 runs every
      // lookup before reporting view3.
      id = R.id.tv_detection;
      AppCompatTextView tvDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvDetection == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      AppCompatTextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      AppCompatTextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      AppCompatTextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_micro_check;
      AppCompatTextView tvMicroCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvMicroCheck == null) {
        break missingId;
      }

      id = R.id.tv_play;
      AppCompatTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_speaker_check;
      AppCompatTextView tvSpeakerCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerCheck == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      // These three lookups are typed as View, so they can fail only because the view is absent,
      // never because of its class.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to FrameLayout throws
      // ClassCastException if the layout root is any other class.
      return new DialogLiveDeviceCheckBinding((FrameLayout) rootView, container, guideline,
          guideline2, guideline3, ivArrow1, ivArrow2, ivArrow3, ivCameraResult, ivMicroResult,
          ivSpeakerResult, layoutCheckResult, preview, record, tvCameraCheck, tvCheckAgain,
          tvCheckCamera, tvCheckCameraResult, tvCheckFail, tvCheckItem, tvCheckMicro,
          tvCheckMicroResult, tvCheckPass, tvCheckResult, tvCheckSpeaker, tvCheckSpeakerResult,
          tvDetection, tvHint1, tvHint2, tvHint3, tvMicroCheck, tvPlay, tvSpeakerCheck, tvStart,
          tvTitle, view1, view2, view3);
    }
    // Gives the full resource name, e.g. "com.calritor.school:id/tv_hint2" when tv_hint2 is the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The id variable still holds the last id assigned, which is the one whose lookup returned
    // null, so the message names exactly that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
