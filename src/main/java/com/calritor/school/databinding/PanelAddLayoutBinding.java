/*
 * Binds the add panel layout: a LinearLayout root containing a picture image view and two
 * LinearLayout rows. inflate inflates the layout and passes the root to bind; bind finds all three
 * children by id and only then calls the private constructor, which stores them. A missing child
 * aborts with a NullPointerException carrying its resource name, so no binding ever holds a null
 * view.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

public final class PanelAddLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final LinearLayout pictureLl;

  @NonNull
  public final LinearLayout profileLl;

  private PanelAddLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView pictureIv,
      @NonNull LinearLayout pictureLl, @NonNull LinearLayout profileLl) {
    this.rootView = rootView;
    this.pictureIv = pictureIv;
    this.pictureLl = pictureLl;
    this.profileLl = profileLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a parent only supplies matching layout params, and attaching is
    // done by addView, which requires that parent to be non-null.
    View root = inflater.inflate(R.layout.panel_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelAddLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // Children are looked up in the order picture_iv, picture_ll, profile_ll; id always holds the
    // one just searched, so a break reports that view.
    missingId: {
      id = R.id.picture_iv;
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      id = R.id.picture_ll;
      LinearLayout pictureLl = ViewBindings.findChildViewById(rootView, id);
      if (pictureLl == null) {
        break missingId;
      }

      id = R.id.profile_ll;
      LinearLayout profileLl = ViewBindings.findChildViewById(rootView, id);
      if (profileLl == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a different root type throws
      // ClassCastException.
      return new PanelAddLayoutBinding((LinearLayout) rootView, pictureIv, pictureLl, profileLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
