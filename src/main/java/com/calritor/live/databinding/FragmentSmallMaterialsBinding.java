/*
 * Binds the course materials and video layout: a ConstraintLayout root holding two FrameLayout
 * slots, one for shared video and one for a whiteboard. inflate loads
 * R.layout.fragment_small_materials and hands it to bind, which looks up layout_share_video and
 * then layout_whiteboard beneath the root. The binding is built only when both are found;
 * otherwise a NullPointerException names the first ID that was not found.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;

/**
 * 课件和视频
 */
public final class FragmentSmallMaterialsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.layout_share_video; the binding only holds the reference and adds nothing to
     * the container.
     */
    @NonNull
    public final FrameLayout layoutShareVideo;

    @NonNull
    public final FrameLayout layoutWhiteboard;

    private FragmentSmallMaterialsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutShareVideo,
            @NonNull FrameLayout layoutWhiteboard) {
        this.rootView = rootView;
        this.layoutShareVideo = layoutShareVideo;
        this.layoutWhiteboard = layoutWhiteboard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSmallMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSmallMaterialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params; inflate returns the layout root because
        // attachToRoot is false.
        View root = inflater.inflate(R.layout.fragment_small_materials, parent, false);
        // When true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSmallMaterialsBinding bind(@NonNull View rootView) {
        int id;
        // If layout_share_video is absent, the block exits before layout_whiteboard is checked, so
        // only the first ID is reported.
        missingId: {
            id = R.id.layout_share_video;
            FrameLayout layoutShareVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutShareVideo == null) {
                break missingId;
            }

            id = R.id.layout_whiteboard;
            FrameLayout layoutWhiteboard = ViewBindings.findChildViewById(rootView, id);
            if (layoutWhiteboard == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a different root type throws
            // ClassCastException.
            return new FragmentSmallMaterialsBinding((ConstraintLayout) rootView, layoutShareVideo, layoutWhiteboard);
        }
        // id holds the ID that failed, and its resource name, ending in id/layout_whiteboard for
        // example, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
