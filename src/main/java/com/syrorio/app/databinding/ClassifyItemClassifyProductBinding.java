/*
 * Binds the classify_item_classify_product layout to typed fields: a ConstraintLayout root with a
 * barrier, a product image, free and price labels, an ETextView product name and a study count
 * label. inflate inflates without attaching, optionally adds the root to the parent, then calls
 * bind. bind looks up the six children by id in declaration order. It returns a binding only if
 * every one is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;
import com.syrorio.app.ui.shop.home.view.ETextView;

public final class ClassifyItemClassifyProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a layout helper, but bind finds it by id like the visible views, so removing it
   * from the layout also makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvFree;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final ETextView tvProductName;

  @NonNull
  public final AppCompatTextView tvStudyNum;

  private ClassifyItemClassifyProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvFree, @NonNull AppCompatTextView tvPrice,
      @NonNull ETextView tvProductName, @NonNull AppCompatTextView tvStudyNum) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivImage = ivImage;
    this.tvFree = tvFree;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvStudyNum = tvStudyNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyItemClassifyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyItemClassifyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.classify_item_classify_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyItemClassifyProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments, and id is overwritten before
      // each one, so a break carries out the id that failed. For example, with the price and study
      // count views both absent, the message names tv_price because that lookup comes first.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_free;
      AppCompatTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      ETextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_study_num;
      AppCompatTextView tvStudyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyNum == null) {
        break missingId;
      }

      // All six views were found; the root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new ClassifyItemClassifyProductBinding((ConstraintLayout) rootView, barrier, ivImage,
          tvFree, tvPrice, tvProductName, tvStudyNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
