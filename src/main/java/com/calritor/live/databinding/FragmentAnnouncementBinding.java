/*
 * Holds typed references to the announcement layout's FrameLayout root and its two text views,
 * tvContent and tvEmpty. Callers either call inflate, which inflates
 * R.layout.fragment_announcement and hands the new view to bind, or call bind on a view that is
 * already inflated. bind looks up each child by ID and builds the instance only when both are
 * found; otherwise it throws, so a returned binding never has a null field.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;

/**
 * 公告
 */
public final class FragmentAnnouncementBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvEmpty;

    private FragmentAnnouncementBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvEmpty) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while telling LayoutInflater not to attach still gives the root layout
        // params from parent, and makes inflate return the layout root rather than parent, which
        // is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_announcement, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAnnouncementBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress, so breaking out of this block leaves
        // it set to the first view that was not found.
        missingId: {
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentAnnouncementBinding((FrameLayout) rootView, tvContent, tvEmpty);
        }
        // getResourceName turns the int ID into its full resource name, one ending in id/tv_empty
        // for example, so the exception names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
