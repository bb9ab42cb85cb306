/*
 * Binds a layout whose root view is itself a RecyclerView, so getRoot() and videoRecycler return
 * the same object. bind does no child lookup: it null-checks the given view, casts it to
 * RecyclerView and passes it as both constructor arguments.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calritor.live.R;

import java.util.Objects;

public final class FragmentVideoBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same instance as rootView; bind supplies the root for both.
     */
    @NonNull
    public final RecyclerView videoRecycler;

    private FragmentVideoBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView videoRecycler) {
        this.rootView = rootView;
        this.videoRecycler = videoRecycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the RecyclerView root itself, which is what bind
        // casts.
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View rootView) {
        // A null rootView fails here with the message "rootView" rather than in the cast.
        Objects.requireNonNull(rootView, "rootView");

        // Throws ClassCastException if the root is not a RecyclerView.
        RecyclerView videoRecycler = (RecyclerView) rootView;

        return new FragmentVideoBinding(videoRecycler, videoRecycler);
    }
}
