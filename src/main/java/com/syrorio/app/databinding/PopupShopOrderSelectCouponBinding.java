/*
 * Binds the popup_shop_order_select_coupon layout, rooted at a ConstraintLayout, to a holder with
 * a text view, a RecyclerView, a confirm text view and the root again as constraint. inflate
 * builds the tree and forwards it to bind. bind looks up the children in order and throws naming
 * the first missing id, so a returned object has all fields set.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class PopupShopOrderSelectCouponBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView appCompatTextView3;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final AppCompatTextView tvConfirm;

    private PopupShopOrderSelectCouponBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView appCompatTextView3, @NonNull ConstraintLayout constraint,
            @NonNull RecyclerView recycler, @NonNull AppCompatTextView tvConfirm) {
        this.rootView = rootView;
        this.appCompatTextView3 = appCompatTextView3;
        this.constraint = constraint;
        this.recycler = recycler;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShopOrderSelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShopOrderSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_shop_order_select_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShopOrderSelectCouponBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.appCompatTextView3;
            AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView3 == null) {
                break missingId;
            }

            // constraint is the root view itself, not a looked-up child. It and getRoot return the
            // same object, and it can never be the reason bind fails.
            ConstraintLayout constraint = (ConstraintLayout) rootView;

            // This id comes from the com.valrelia.core R class rather than the app's own, so the
            // lookup succeeds only if the list in this layout carries that id.
            id = com.valrelia.core.R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new PopupShopOrderSelectCouponBinding((ConstraintLayout) rootView,
                    appCompatTextView3, constraint, recycler, tvConfirm);
        }
        // id still holds the value set just before the failed lookup. If the recycler is missing,
        // the name reported is the core package's recycler id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
