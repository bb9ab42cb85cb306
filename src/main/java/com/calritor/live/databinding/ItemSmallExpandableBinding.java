/*
 * Binds the expandable panel item: a ConstraintLayout root holding a collapse image, announcement
 * and forum sections with red-dot images, three text tabs, a FrameLayout container and three plain
 * views. inflate loads R.layout.item_small_expandable and passes it to bind, which looks up twelve
 * children by ID in a fixed order. expandableView is not looked up: it is the root itself, so it
 * and getRoot() are the same object. Any child that is not found ends bind with a
 * NullPointerException naming its ID.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.live.R;

public final class ItemSmallExpandableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnCollapse;

    @NonNull
    public final ConstraintLayout clAnnouncement;

    @NonNull
    public final ConstraintLayout clForum;

    /**
     * Found by R.id.container; the binding only holds the reference and puts nothing into it.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Same instance as rootView; bind fills it by casting the root, not by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout expandableView;

    @NonNull
    public final AppCompatImageView ivAnnouncementRedDot;

    @NonNull
    public final AppCompatImageView ivForumRedDot;

    @NonNull
    public final AppCompatTextView tvAnnouncement;

    @NonNull
    public final AppCompatTextView tvCourseWare;

    @NonNull
    public final AppCompatTextView tvForum;

    /**
     * view, view2 and view3 are typed only as View, so a widget of any type with those IDs
     * satisfies the lookups.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    /**
     * Argument order must match the call in bind; expandableView arrives as the same object as
     * rootView.
     */
    private ItemSmallExpandableBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnCollapse,
            @NonNull ConstraintLayout clAnnouncement, @NonNull ConstraintLayout clForum,
            @NonNull FrameLayout container, @NonNull ConstraintLayout expandableView,
            @NonNull AppCompatImageView ivAnnouncementRedDot, @NonNull AppCompatImageView ivForumRedDot,
            @NonNull AppCompatTextView tvAnnouncement, @NonNull AppCompatTextView tvCourseWare,
            @NonNull AppCompatTextView tvForum, @NonNull View view, @NonNull View view2, @NonNull View view3) {
        this.rootView = rootView;
        this.btnCollapse = btnCollapse;
        this.clAnnouncement = clAnnouncement;
        this.clForum = clForum;
        this.container = container;
        this.expandableView = expandableView;
        this.ivAnnouncementRedDot = ivAnnouncementRedDot;
        this.ivForumRedDot = ivForumRedDot;
        this.tvAnnouncement = tvAnnouncement;
        this.tvCourseWare = tvCourseWare;
        this.tvForum = tvForum;
        this.view = view;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSmallExpandableBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSmallExpandableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_small_expandable, parent, false);
        // attachToParent true requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSmallExpandableBinding bind(@NonNull View rootView) {
        int id;
        // Twelve lookups run from btn_collapse to view3; the block exits at the first null, so
        // when several are absent only the earliest one in this order is reported.
        missingId: {
            id = R.id.btn_collapse;
            AppCompatImageView btnCollapse = ViewBindings.findChildViewById(rootView, id);
            if (btnCollapse == null) {
                break missingId;
            }

            id = R.id.cl_announcement;
            ConstraintLayout clAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (clAnnouncement == null) {
                break missingId;
            }

            id = R.id.cl_forum;
            ConstraintLayout clForum = ViewBindings.findChildViewById(rootView, id);
            if (clForum == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // This is a cast, not a lookup, so it does not change id; a root that is not a
            // ConstraintLayout throws ClassCastException here, before iv_announcement_red_dot is
            // checked.
            ConstraintLayout expandableView = (ConstraintLayout) rootView;

            id = R.id.iv_announcement_red_dot;
            AppCompatImageView ivAnnouncementRedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivAnnouncementRedDot == null) {
                break missingId;
            }

            id = R.id.iv_forum_red_dot;
            AppCompatImageView ivForumRedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivForumRedDot == null) {
                break missingId;
            }

            id = R.id.tv_announcement;
            AppCompatTextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncement == null) {
                break missingId;
            }

            id = R.id.tv_course_ware;
            AppCompatTextView tvCourseWare = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseWare == null) {
                break missingId;
            }

            id = R.id.tv_forum;
            AppCompatTextView tvForum = ViewBindings.findChildViewById(rootView, id);
            if (tvForum == null) {
                break missingId;
            }

            id = R.id.view;
            // Only absence fails here, since any View type is accepted for this ID.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // rootView is cast again; it is the same ConstraintLayout already stored as
            // expandableView.
            return new ItemSmallExpandableBinding((ConstraintLayout) rootView, btnCollapse, clAnnouncement, clForum,
                    container, expandableView, ivAnnouncementRedDot, ivForumRedDot, tvAnnouncement, tvCourseWare,
                    tvForum, view, view2, view3);
        }
        // If only view3 is absent, the eleven earlier lookups succeed, id is R.id.view3, and the
        // message ends with the resource name id/view3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
