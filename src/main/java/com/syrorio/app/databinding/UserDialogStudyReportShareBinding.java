/*
 * Holds typed references to the views of the user_dialog_study_report_share layout, so callers
 * need no findViewById calls of their own. Either inflate overload builds the view tree and hands
 * it to bind. bind looks up each required child by id in a fixed order. It then either returns a
 * binding carrying all twelve views or throws, naming the first id it could not find. Instances
 * never change after construction and are only created through bind.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.image.CircleImageView;
import com.syrorio.app.R;

public final class UserDialogStudyReportShareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved through the id defined in the core library's R class rather than this app's, unlike
   * every other view here.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvActionForce;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Private so that bind, which has checked every argument for null, is the only way to build an
   * instance.
   */
  private UserDialogStudyReportShareBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView ivBg,
      @NonNull CircleImageView ivHead, @NonNull AppCompatImageView ivQrCode,
      @NonNull AppCompatImageView ivShare, @NonNull View line,
      @NonNull AppCompatTextView tvActionForce, @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRank,
      @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivQrCode = ivQrCode;
    this.ivShare = ivShare;
    this.line = line;
    this.tvActionForce = tvActionForce;
    this.tvDay = tvDay;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvText = tvText;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogStudyReportShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogStudyReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment fixed to false even when a parent is given. LayoutInflater would
    // otherwise return the parent instead of the inflated root. The parent only supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.user_dialog_study_report_share, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogStudyReportShareBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that was not
    // found; only a complete set of views reaches the return inside it.
    missingId: {
      id = com.valrelia.core.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_head;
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_action_force;
      AppCompatTextView tvActionForce = ViewBindings.findChildViewById(rootView, id);
      if (tvActionForce == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // fails with ClassCastException rather than a missing-view message.
      return new UserDialogStudyReportShareBinding((LinearLayout) rootView, container, ivBg, ivHead,
          ivQrCode, ivShare, line, tvActionForce, tvDay, tvName, tvRank, tvText, tvTotal);
    }
    // For example, if the lookup for R.id.iv_qr_code returns null, the search stops there and the
    // later ids are never tried. The message then names iv_qr_code as a full resource name of the
    // form package:id/iv_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
