/*
 * Binds the my_video_progress_dialog layout to typed public fields: a RelativeLayout root with a
 * LinearLayout container, an image, a progress bar and two text views. inflate builds the tree and
 * passes its root to bind. bind resolves the five children one after another and returns a holder
 * only when all are found, so every field of a returned object is non-null.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;

public final class MyVideoProgressDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView durationImageTip;

    @NonNull
    public final ProgressBar durationProgressbar;

    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvDuration;

    private MyVideoProgressDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout content, @NonNull ImageView durationImageTip,
            @NonNull ProgressBar durationProgressbar, @NonNull TextView tvCurrent,
            @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.content = content;
        this.durationImageTip = durationImageTip;
        this.durationProgressbar = durationProgressbar;
        this.tvCurrent = tvCurrent;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyVideoProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to take layout params from, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyVideoProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_video_progress_dialog, parent, false);
        // Attachment happens after inflation rather than through the inflater, so the root is
        // always returned and bound, attached or not.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyVideoProgressDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks run in field order. If tv_current is missing, content, duration_image_tip and
        // duration_progressbar are found first, the block breaks with id set to R.id.tv_current,
        // and tv_duration is never looked up.
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.duration_image_tip;
            ImageView durationImageTip = ViewBindings.findChildViewById(rootView, id);
            if (durationImageTip == null) {
                break missingId;
            }

            id = R.id.duration_progressbar;
            ProgressBar durationProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (durationProgressbar == null) {
                break missingId;
            }

            id = R.id.tv_current;
            TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrent == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            return new MyVideoProgressDialogBinding((RelativeLayout) rootView, content,
                    durationImageTip, durationProgressbar, tvCurrent, tvDuration);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // ends with something like id/tv_current rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
