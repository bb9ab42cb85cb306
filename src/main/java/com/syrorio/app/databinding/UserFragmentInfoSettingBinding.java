/*
 * Holds typed references to the views of the user_fragment_info_setting layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through an inflate method or pass an already
 * inflated tree to bind, and both paths end in bind. bind looks up each required child id in turn
 * and calls the private constructor only after every lookup has found a view. A missing child ends
 * in a NullPointerException naming the first absent id, so any binding that is returned has every
 * field set.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.SwitchButton;
import com.valrelia.core.widget.border.BorderFrameLayout;
import com.valrelia.core.widget.border.BorderTextView;
import com.syrorio.app.R;

/**
 * Instances come only from bind, because the constructor is private, so a caller never sees a
 * binding with a view left unset.
 */
public final class UserFragmentInfoSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the tree it receives to NestedScrollView, so a root of
     * another class fails with ClassCastException instead of producing a binding.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final BorderFrameLayout bflClearCache;

    @NonNull
    public final BorderFrameLayout bflLanguageSet;

    @NonNull
    public final BorderFrameLayout bflProtectionLayout;

    @NonNull
    public final BorderFrameLayout bflResolutionRatioLayout;

    @NonNull
    public final BorderFrameLayout bflVersion;

    @NonNull
    public final SwitchButton biometric;

    @NonNull
    public final SwitchButton smProtection;

    @NonNull
    public final SwitchButton smVideoPlay;

    @NonNull
    public final BorderTextView tvAboutUs;

    @NonNull
    public final AppCompatTextView tvClearCache;

    @NonNull
    public final BorderTextView tvCommonProblem;

    @NonNull
    public final AppCompatTextView tvLanguage;

    @NonNull
    public final AppCompatTextView tvLogout;

    @NonNull
    public final AppCompatTextView tvResolutionRatio;

    @NonNull
    public final BorderTextView tvToggleSchool;

    @NonNull
    public final AppCompatTextView tvVersion;

    /**
     * Copies each argument into the field of the same name. Several parameters share a type (five
     * BorderFrameLayout, five AppCompatTextView, three BorderTextView, three SwitchButton), so
     * arguments passed out of order still compile but wire a field to the wrong view; the call in
     * bind must follow this signature exactly.
     */
    private UserFragmentInfoSettingBinding(@NonNull NestedScrollView rootView,
                                           @NonNull BorderFrameLayout bflClearCache,
                                           @NonNull BorderFrameLayout bflLanguageSet,
                                           @NonNull BorderFrameLayout bflProtectionLayout,
                                           @NonNull BorderFrameLayout bflResolutionRatioLayout,
                                           @NonNull BorderFrameLayout bflVersion,
                                           @NonNull SwitchButton biometric,
                                           @NonNull SwitchButton smProtection,
                                           @NonNull SwitchButton smVideoPlay, @NonNull BorderTextView tvAboutUs,
                                           @NonNull AppCompatTextView tvClearCache,
                                           @NonNull BorderTextView tvCommonProblem,
                                           @NonNull AppCompatTextView tvLanguage,
                                           @NonNull AppCompatTextView tvLogout,
                                           @NonNull AppCompatTextView tvResolutionRatio,
                                           @NonNull BorderTextView tvToggleSchool,
                                           @NonNull AppCompatTextView tvVersion) {
        this.rootView = rootView;
        this.bflClearCache = bflClearCache;
        this.bflLanguageSet = bflLanguageSet;
        this.bflProtectionLayout = bflProtectionLayout;
        this.bflResolutionRatioLayout = bflResolutionRatioLayout;
        this.bflVersion = bflVersion;
        this.biometric = biometric;
        this.smProtection = smProtection;
        this.smVideoPlay = smVideoPlay;
        this.tvAboutUs = tvAboutUs;
        this.tvClearCache = tvClearCache;
        this.tvCommonProblem = tvCommonProblem;
        this.tvLanguage = tvLanguage;
        this.tvLogout = tvLogout;
        this.tvResolutionRatio = tvResolutionRatio;
        this.tvToggleSchool = tvToggleSchool;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has no container to build layout params from and the
     * returned root is detached; the caller must add getRoot to a container itself.
     */
    @NonNull
    public static UserFragmentInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only lets the inflater build layout params for the root; attaching
     * is left to the explicit addView below. With attachToParent true the parent must be non-null,
     * because addView is called on it directly.
     */
    @NonNull
    public static UserFragmentInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; with true it would return the parent rather
        // than the layout root, and bind would then search for the children under the wrong view.
        View root = inflater.inflate(R.layout.user_fragment_info_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required ids in alphabetical order of id name, from bfl_clear_cache to
     * tv_version, and stops at the first one not found under rootView. Ids after it are not
     * searched, so when several are missing only the first in this order is reported. A view that
     * exists under an id but is not of the declared class raises ClassCastException at the
     * assignment rather than the missing-view error.
     */
    @NonNull
    public static UserFragmentInfoSettingBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id kept in `id`.
        int id;
        // The label and the String local declared after the block share the name missingId; Java
        // keeps labels and variables in separate namespaces, so they do not clash.
        missingId:
        {
            id = R.id.bfl_clear_cache;
            // findChildViewById returns null when no view with this id is found, and that null is
            // the only condition each check below tests.
            BorderFrameLayout bflClearCache = ViewBindings.findChildViewById(rootView, id);
            if (bflClearCache == null) {
                break missingId;
            }

            id = R.id.bfl_language_set;
            BorderFrameLayout bflLanguageSet = ViewBindings.findChildViewById(rootView, id);
            if (bflLanguageSet == null) {
                break missingId;
            }

            id = R.id.bfl_protection_layout;
            BorderFrameLayout bflProtectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (bflProtectionLayout == null) {
                break missingId;
            }

            id = R.id.bfl_resolution_ratio_layout;
            BorderFrameLayout bflResolutionRatioLayout = ViewBindings.findChildViewById(rootView, id);
            if (bflResolutionRatioLayout == null) {
                break missingId;
            }

            id = R.id.bfl_version;
            BorderFrameLayout bflVersion = ViewBindings.findChildViewById(rootView, id);
            if (bflVersion == null) {
                break missingId;
            }

            id = R.id.biometric;
            SwitchButton biometric = ViewBindings.findChildViewById(rootView, id);
            if (biometric == null) {
                break missingId;
            }

            id = R.id.sm_protection;
            SwitchButton smProtection = ViewBindings.findChildViewById(rootView, id);
            if (smProtection == null) {
                break missingId;
            }

            id = R.id.sm_video_play;
            SwitchButton smVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (smVideoPlay == null) {
                break missingId;
            }

            id = R.id.tv_about_us;
            BorderTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutUs == null) {
                break missingId;
            }

            id = R.id.tv_clear_cache;
            AppCompatTextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
            if (tvClearCache == null) {
                break missingId;
            }

            id = R.id.tv_common_problem;
            BorderTextView tvCommonProblem = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonProblem == null) {
                break missingId;
            }

            id = R.id.tv_language;
            AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_resolution_ratio;
            AppCompatTextView tvResolutionRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvResolutionRatio == null) {
                break missingId;
            }

            id = R.id.tv_toggle_school;
            BorderTextView tvToggleSchool = ViewBindings.findChildViewById(rootView, id);
            if (tvToggleSchool == null) {
                break missingId;
            }

            id = R.id.tv_version;
            AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found their view; the cast assumes the layout
            // root is a NestedScrollView.
            return new UserFragmentInfoSettingBinding((NestedScrollView) rootView, bflClearCache,
                                                      bflLanguageSet, bflProtectionLayout,
                                                      bflResolutionRatioLayout, bflVersion, biometric,
                                                      smProtection, smVideoPlay, tvAboutUs, tvClearCache,
                                                      tvCommonProblem, tvLanguage, tvLogout, tvResolutionRatio,
                                                      tvToggleSchool, tvVersion);
        }
        // Runs only after a break, while id still holds the lookup that failed. Example: if
        // tv_logout is absent, id equals R.id.tv_logout, getResourceName returns a name of the
        // form package:id/tv_logout, and the exception message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
