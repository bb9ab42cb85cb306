/*
 * Binds the simple_zxl_capture layout: a FrameLayout root holding a cancel text view, a torch
 * image, a selectQRCode image, a SurfaceView and a ViewfinderView from the com.king.zxing library.
 * bind looks up its five children in field order and builds the binding only when all exist;
 * otherwise it throws with the first missing resource name. inflate only creates the tree and
 * passes it to bind.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.ViewfinderView;
import com.syrorio.app.R;

public final class SimpleZxlCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * ivTorch is a plain ImageView while selectQRCode is an AppCompatImageView. Each layout view
   * must match its declared class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final AppCompatImageView selectQRCode;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * ViewfinderView comes from the com.king.zxing library, so the layout's viewfinderView element
   * must be that class or a subclass.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  private SimpleZxlCaptureBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView ivTorch, @NonNull AppCompatImageView selectQRCode,
      @NonNull SurfaceView surfaceView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ivTorch = ivTorch;
    this.selectQRCode = selectQRCode;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleZxlCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleZxlCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_zxl_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleZxlCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This id comes from com.calritor.school.R, not this module's R. The layout's cancel view
      // must use that resource.
      id = com.calritor.school.R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // From here on, ids come from this module's R, unlike the cancel id above.
      id = R.id.ivTorch;
      ImageView ivTorch = ViewBindings.findChildViewById(rootView, id);
      if (ivTorch == null) {
        break missingId;
      }

      id = R.id.select_QRCode;
      AppCompatImageView selectQRCode = ViewBindings.findChildViewById(rootView, id);
      if (selectQRCode == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The FrameLayout cast of the root is unchecked and runs only after all five children were
      // found.
      return new SimpleZxlCaptureBinding((FrameLayout) rootView, cancel, ivTorch, selectQRCode,
          surfaceView, viewfinderView);
    }
    // This point is reached only through a break, when id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
