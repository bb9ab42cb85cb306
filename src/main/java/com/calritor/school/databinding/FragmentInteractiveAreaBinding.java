/*
 * Binds the fragment_interactive_area layout, a LinearLayoutCompat root whose container field is
 * the root itself, to seventeen final fields. The children form sets that share suffixes (apply,
 * audio, disconnect video, video), each with an ll layout, an iv image and a tv text. There are
 * also an auto checkbox, a nested ll_interactive_area, a RecyclerView and an unopened label.
 * inflate creates the tree detached, attaches it optionally, and calls bind. bind resolves sixteen
 * children by ID in order and throws on the first absent one, so callers can use every field
 * without null checks.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class FragmentInteractiveAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The only checkable view in the binding; its checked state lives on the view itself, and the
   * holder keeps no copy.
   */
  @NonNull
  public final AppCompatCheckBox cbAutoDismic;

  /**
   * The same object as getRoot. It is cast rather than looked up by ID, so it can never be
   * reported as missing.
   */
  @NonNull
  public final LinearLayoutCompat container;

  /**
   * The image views of the four suffix sets follow, each paired by suffix with an ll container and
   * a tv label.
   */
  @NonNull
  public final AppCompatImageView ivApply;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final AppCompatImageView ivDisconnectVideo;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final LinearLayoutCompat llApply;

  @NonNull
  public final LinearLayoutCompat llAudio;

  @NonNull
  public final LinearLayoutCompat llDisconnectVideo;

  /**
   * Found with findChildViewById, which searches below the root, so this is a descendant layout
   * distinct from container.
   */
  @NonNull
  public final LinearLayoutCompat llInteractiveArea;

  @NonNull
  public final LinearLayoutCompat llVideo;

  /**
   * A required RecyclerView; bind fails if the layout lacks it, even when it is left empty.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvAudio;

  @NonNull
  public final AppCompatTextView tvDisconnectVideo;

  /**
   * The only tv label with no iv or ll partner in the binding.
   */
  @NonNull
  public final AppCompatTextView tvUnopened;

  @NonNull
  public final AppCompatTextView tvVideo;

  /**
   * Many neighbouring parameters share a type, so swapping two of them in bind's call still
   * compiles and silently binds the wrong view; the argument order must follow this list.
   */
  private FragmentInteractiveAreaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbAutoDismic, @NonNull LinearLayoutCompat container,
      @NonNull AppCompatImageView ivApply, @NonNull AppCompatImageView ivAudio,
      @NonNull AppCompatImageView ivDisconnectVideo, @NonNull AppCompatImageView ivVideo,
      @NonNull LinearLayoutCompat llApply, @NonNull LinearLayoutCompat llAudio,
      @NonNull LinearLayoutCompat llDisconnectVideo,
      @NonNull LinearLayoutCompat llInteractiveArea, @NonNull LinearLayoutCompat llVideo,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView tvApply,
      @NonNull AppCompatTextView tvAudio, @NonNull AppCompatTextView tvDisconnectVideo,
      @NonNull AppCompatTextView tvUnopened, @NonNull AppCompatTextView tvVideo) {
    this.rootView = rootView;
    this.cbAutoDismic = cbAutoDismic;
    this.container = container;
    this.ivApply = ivApply;
    this.ivAudio = ivAudio;
    this.ivDisconnectVideo = ivDisconnectVideo;
    this.ivVideo = ivVideo;
    this.llApply = llApply;
    this.llAudio = llAudio;
    this.llDisconnectVideo = llDisconnectVideo;
    this.llInteractiveArea = llInteractiveArea;
    this.llVideo = llVideo;
    this.recycler = recycler;
    this.tvApply = tvApply;
    this.tvAudio = tvAudio;
    this.tvDisconnectVideo = tvDisconnectVideo;
    this.tvUnopened = tvUnopened;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the LinearLayoutCompat that bind casts for both rootView
    // and container.
    View root = inflater.inflate(R.layout.fragment_interactive_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveAreaBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cb_auto_dismic, then the container cast, then the iv, ll and tv views,
    // and the first miss ends the search. A layout lacking both ll_audio and tv_video reports only
    // ll_audio, because ll_audio is checked first.
    missingId: {
      id = R.id.cb_auto_dismic;
      AppCompatCheckBox cbAutoDismic = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoDismic == null) {
        break missingId;
      }

      // Taken from the root with no ID check. A root that is not a LinearLayoutCompat throws
      // ClassCastException here, after only the checkbox has been verified.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.iv_apply;
      AppCompatImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      AppCompatImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_disconnect_video;
      AppCompatImageView ivDisconnectVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnectVideo == null) {
        break missingId;
      }

      id = R.id.iv_video;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_apply;
      // The ll views are assigned as LinearLayoutCompat, so a plain LinearLayout under these IDs
      // throws ClassCastException instead of being reported as missing.
      LinearLayoutCompat llApply = ViewBindings.findChildViewById(rootView, id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayoutCompat llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_disconnect_video;
      LinearLayoutCompat llDisconnectVideo = ViewBindings.findChildViewById(rootView, id);
      if (llDisconnectVideo == null) {
        break missingId;
      }

      id = R.id.ll_interactive_area;
      LinearLayoutCompat llInteractiveArea = ViewBindings.findChildViewById(rootView, id);
      if (llInteractiveArea == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayoutCompat llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      AppCompatTextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_video;
      AppCompatTextView tvDisconnectVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectVideo == null) {
        break missingId;
      }

      id = R.id.tv_unopened;
      AppCompatTextView tvUnopened = ViewBindings.findChildViewById(rootView, id);
      if (tvUnopened == null) {
        break missingId;
      }

      id = R.id.tv_video;
      AppCompatTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Reaching this line means all sixteen lookups succeeded; the arguments must stay in the
      // constructor's order.
      return new FragmentInteractiveAreaBinding((LinearLayoutCompat) rootView, cbAutoDismic,
          container, ivApply, ivAudio, ivDisconnectVideo, ivVideo, llApply, llAudio,
          llDisconnectVideo, llInteractiveArea, llVideo, recycler, tvApply, tvAudio,
          tvDisconnectVideo, tvUnopened, tvVideo);
    }
    // id holds the failed lookup's ID, so the message names exactly one view even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
