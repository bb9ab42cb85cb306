/*
 * Wraps the one-to-one layout, whose only bound view is its FrameLayout root. There are no child
 * lookups, so bind only checks that the view is non-null and casts it. inflate creates
 * R.layout.fragment_one2one and routes it through bind in the same way the other bindings do.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calritor.live.R;

import java.util.Objects;

public final class FragmentOne2oneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentOne2oneBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOne2oneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOne2oneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, if given, only supplies layout params here; attaching happens below so that
        // inflate returns the layout root.
        View root = inflater.inflate(R.layout.fragment_one2one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOne2oneBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message "rootView" before the cast
        // is reached.
        Objects.requireNonNull(rootView, "rootView");

        // Throws ClassCastException if the root is not a FrameLayout.
        return new FragmentOne2oneBinding((FrameLayout) rootView);
    }
}
