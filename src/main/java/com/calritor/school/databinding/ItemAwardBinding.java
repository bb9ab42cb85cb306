/*
 * Binds the item_award layout, a ConstraintLayout root with a CircleImageView, a plain View and
 * two AppCompatTextViews, into typed fields. Both inflate overloads end in bind, which looks up
 * civ_user_head, line, tv_award_num and tv_user_name in that order and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance always has all
 * four children.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.image.CircleImageView;
import com.calritor.school.R;

public final class ItemAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civUserHead;

  /**
   * Held as plain View; the lookup accepts any view class that carries the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvAwardNum;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * tvAwardNum and tvUserName share a type, so swapping their argument order here or in bind would
   * compile and run while binding each field to the other's view.
   */
  private ItemAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civUserHead, @NonNull View line,
      @NonNull AppCompatTextView tvAwardNum, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.civUserHead = civUserHead;
    this.line = line;
    this.tvAwardNum = tvAwardNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is a separate step so bind receives
    // the item root.
    View root = inflater.inflate(R.layout.item_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.civ_user_head;
      CircleImageView civUserHead = ViewBindings.findChildViewById(rootView, id);
      if (civUserHead == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_award_num;
      AppCompatTextView tvAwardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemAwardBinding((ConstraintLayout) rootView, civUserHead, line, tvAwardNum,
          tvUserName);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
