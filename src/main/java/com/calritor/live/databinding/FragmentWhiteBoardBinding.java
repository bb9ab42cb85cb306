/*
 * Binds the whiteboard layout: a ConstraintLayout root holding a ProgressBar and a WhiteboardView
 * from the herewhite SDK. inflate loads R.layout.fragment_white_board and calls bind, which looks
 * up pb_loading first and white_board_view second beneath the root. Both must be present for a
 * binding to be returned; otherwise the first ID not found is reported in a NullPointerException.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.herewhite.sdk.WhiteboardView;
import com.calritor.live.R;

public final class FragmentWhiteBoardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final WhiteboardView whiteBoardView;

    private FragmentWhiteBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbLoading,
            @NonNull WhiteboardView whiteBoardView) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.whiteBoardView = whiteBoardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWhiteBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only supplies layout params, so inflate returns the layout root and
        // not parent.
        View root = inflater.inflate(R.layout.fragment_white_board, parent, false);
        // Requires a non-null parent when true; otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWhiteBoardBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so at the break it names the view that was not found.
        missingId: {
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.white_board_view;
            // Assigning the generic result to WhiteboardView casts it; a view with this ID of
            // another type throws ClassCastException instead of failing the null check.
            WhiteboardView whiteBoardView = ViewBindings.findChildViewById(rootView, id);
            if (whiteBoardView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentWhiteBoardBinding((ConstraintLayout) rootView, pbLoading, whiteBoardView);
        }
        // getResourceName gives the full name of the failing ID, for example one ending in
        // id/white_board_view, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
