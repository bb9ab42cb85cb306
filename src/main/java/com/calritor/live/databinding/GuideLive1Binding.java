/*
 * Binds the first live guide layout: a ConstraintLayout root with an icon image and three text
 * views, tvContent, tvLeapfrog and tvNext. inflate loads R.layout.guide_live_1 and passes it to
 * bind. bind checks iv_icon, tv_content, tv_leapfrog and tv_next in that order and stops at the
 * first one not found, so a returned binding always has all four children set.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;

public final class GuideLive1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvLeapfrog;

    @NonNull
    public final AppCompatTextView tvNext;

    private GuideLive1Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvLeapfrog,
            @NonNull AppCompatTextView tvNext) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvLeapfrog = tvLeapfrog;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideLive1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideLive1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root; parent, if any, only
        // provides layout params.
        View root = inflater.inflate(R.layout.guide_live_1, parent, false);
        // attachToParent true with a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideLive1Binding bind(@NonNull View rootView) {
        int id;
        // Four lookups in order; if tv_leapfrog and tv_next are both absent, the block exits at
        // tv_leapfrog and only that ID is reported.
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // R.id.tv_content is the same ID the announcement and second guide layouts use; the
            // search covers only this rootView's children, so those layouts do not affect it.
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_leapfrog;
            AppCompatTextView tvLeapfrog = ViewBindings.findChildViewById(rootView, id);
            if (tvLeapfrog == null) {
                break missingId;
            }

            id = R.id.tv_next;
            AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new GuideLive1Binding((ConstraintLayout) rootView, ivIcon, tvContent, tvLeapfrog, tvNext);
        }
        // id still holds the ID that was not found; its resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
