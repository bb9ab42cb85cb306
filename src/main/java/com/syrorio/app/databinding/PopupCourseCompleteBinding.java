/*
 * Wraps the popup_course_complete layout, whose root is itself a single AppCompatTextView. The
 * binding therefore has no child fields, and getRoot is the only view it exposes. inflate creates
 * the view and bind casts it.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.syrorio.app.R;

public final class PopupCourseCompleteBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    private PopupCourseCompleteBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupCourseCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCourseCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_course_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupCourseCompleteBinding bind(@NonNull View rootView) {
        // With no children to look up, this null check is the only validation. A null root throws
        // with the message rootView, and a root of another type fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PopupCourseCompleteBinding((AppCompatTextView) rootView);
    }
}
