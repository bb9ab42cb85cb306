/*
 * Binds the popup_zone layout, a CardView root containing two AppCompatTextView children, to typed
 * fields. inflate creates the tree, optionally adds it to a parent, and passes the root to bind.
 * bind returns a holder only after both text views are found.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class PopupZoneBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView tvCn;

    @NonNull
    public final AppCompatTextView tvHk;

    private PopupZoneBinding(@NonNull CardView rootView, @NonNull AppCompatTextView tvCn,
            @NonNull AppCompatTextView tvHk) {
        this.rootView = rootView;
        this.tvCn = tvCn;
        this.tvHk = tvHk;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupZoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_zone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupZoneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labelled block lets each failed lookup jump straight to the shared error path, with
        // id naming the view that was absent. If tv_cn is missing, tv_hk is not searched for and
        // tv_cn is reported.
        missingId: {
            id = R.id.tv_cn;
            AppCompatTextView tvCn = ViewBindings.findChildViewById(rootView, id);
            if (tvCn == null) {
                break missingId;
            }

            id = R.id.tv_hk;
            AppCompatTextView tvHk = ViewBindings.findChildViewById(rootView, id);
            if (tvHk == null) {
                break missingId;
            }

            // The root is cast to CardView, so a layout whose root is another type fails here with
            // ClassCastException even when both children exist.
            return new PopupZoneBinding((CardView) rootView, tvCn, tvHk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
