/*
 * Binds an item layout made of a single PhotoView root, so courseWare and getRoot() return the
 * same object. bind null-checks the view, casts it to PhotoView and passes it as both constructor
 * arguments; inflate loads R.layout.item_course_ware and routes the result through bind.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.calritor.live.R;

import java.util.Objects;

public final class ItemCourseWareBinding implements ViewBinding {
    @NonNull
    private final PhotoView rootView;

    @NonNull
    public final PhotoView courseWare;

    private ItemCourseWareBinding(@NonNull PhotoView rootView, @NonNull PhotoView courseWare) {
        this.rootView = rootView;
        this.courseWare = courseWare;
    }

    @Override
    @NonNull
    public PhotoView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseWareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseWareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, if given, only supplies layout params, so inflate returns the PhotoView root
        // itself.
        View root = inflater.inflate(R.layout.item_course_ware, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseWareBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");

        // Throws ClassCastException if the root is not a PhotoView.
        PhotoView courseWare = (PhotoView) rootView;

        return new ItemCourseWareBinding(courseWare, courseWare);
    }
}
