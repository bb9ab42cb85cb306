/*
 * Holds typed references to the twenty-eight required child views of the
 * user_fragment_study_report layout together with its FrameLayout root. The inflate methods load
 * the layout and pass the result to bind, which can also be called directly on a tree that is
 * already inflated. bind searches for the children one id at a time and builds the binding only
 * when every search succeeds. Otherwise it throws a NullPointerException with the resource name of
 * the first id that was not found. Because of this, no field of a returned instance is ever null.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrorio.app.R;
import com.syrorio.app.ui.user.report.CurveChart;

/**
 * The constructor is private, so bind is the only way to get an instance, and that path has
 * already checked every view for presence.
 */
public final class UserFragmentStudyReportBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to FrameLayout, so a layout whose root
     * is another class fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from the id appCompatTextView5, which bind treats as required like every other id
     * here.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView5;

    @NonNull
    public final AppCompatButton btnLogin;

    /**
     * Field names drop the underscores of their ids, so cardview2 comes from cardview_2 and line2
     * and line3 from line_2 and line_3; search for the id form when looking in the layout.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardview2;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivShare;

    /**
     * Must be a ConstraintLayout or subclass; a view of another class under layout_sign_in_hint
     * causes a ClassCastException in bind.
     */
    @NonNull
    public final ConstraintLayout layoutSignInHint;

    /**
     * Declared as plain View, as are line2, line3 and view12, so bind accepts any view class under
     * these ids and only checks that they exist.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    /**
     * Typed as the app's CurveChart, so the view under line_chart must be that class or a
     * subclass; otherwise the assignment in bind throws ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final CurveChart lineChart;

    @NonNull
    public final AppCompatTextView studyTitle;

    @NonNull
    public final AppCompatTextView tvDateTime;

    @NonNull
    public final AppCompatTextView tvRecentTitle;

    @NonNull
    public final AppCompatTextView tvShare;

    @NonNull
    public final AppCompatTextView tvStudyCount;

    @NonNull
    public final AppCompatTextView tvStudyCountClasses;

    @NonNull
    public final AppCompatTextView tvStudyCountDay;

    @NonNull
    public final AppCompatTextView tvStudyCountTime;

    @NonNull
    public final AppCompatTextView tvStudyCountTitle;

    @NonNull
    public final AppCompatTextView tvStudyDayTime;

    @NonNull
    public final AppCompatTextView tvStudyDesc;

    @NonNull
    public final AppCompatTextView tvStudyRecentlyTime;

    @NonNull
    public final AppCompatTextView tvStudyRecentlyTitle;

    @NonNull
    public final AppCompatTextView tvStudyWeekTime;

    @NonNull
    public final AppCompatTextView tvStudyWeekTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View view12;

    /**
     * Stores each argument in the same-named field. Seventeen of the parameters are
     * AppCompatTextView and four are plain View, so swapping two of them still compiles but binds
     * a field to the wrong view; the argument list in bind must keep this exact order.
     */
    private UserFragmentStudyReportBinding(@NonNull FrameLayout rootView,
                                           @NonNull AppCompatTextView appCompatTextView5,
                                           @NonNull AppCompatButton btnLogin, @NonNull CardView cardView,
                                           @NonNull CardView cardview2, @NonNull AppCompatImageView ivBack,
                                           @NonNull AppCompatImageView ivShare,
                                           @NonNull ConstraintLayout layoutSignInHint, @NonNull View line,
                                           @NonNull View line2, @NonNull View line3,
                                           @NonNull CurveChart lineChart,
                                           @NonNull AppCompatTextView studyTitle,
                                           @NonNull AppCompatTextView tvDateTime,
                                           @NonNull AppCompatTextView tvRecentTitle,
                                           @NonNull AppCompatTextView tvShare,
                                           @NonNull AppCompatTextView tvStudyCount,
                                           @NonNull AppCompatTextView tvStudyCountClasses,
                                           @NonNull AppCompatTextView tvStudyCountDay,
                                           @NonNull AppCompatTextView tvStudyCountTime,
                                           @NonNull AppCompatTextView tvStudyCountTitle,
                                           @NonNull AppCompatTextView tvStudyDayTime,
                                           @NonNull AppCompatTextView tvStudyDesc,
                                           @NonNull AppCompatTextView tvStudyRecentlyTime,
                                           @NonNull AppCompatTextView tvStudyRecentlyTitle,
                                           @NonNull AppCompatTextView tvStudyWeekTime,
                                           @NonNull AppCompatTextView tvStudyWeekTitle,
                                           @NonNull AppCompatTextView tvTitle, @NonNull View view12) {
        this.rootView = rootView;
        this.appCompatTextView5 = appCompatTextView5;
        this.btnLogin = btnLogin;
        this.cardView = cardView;
        this.cardview2 = cardview2;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.layoutSignInHint = layoutSignInHint;
        this.line = line;
        this.line2 = line2;
        this.line3 = line3;
        this.lineChart = lineChart;
        this.studyTitle = studyTitle;
        this.tvDateTime = tvDateTime;
        this.tvRecentTitle = tvRecentTitle;
        this.tvShare = tvShare;
        this.tvStudyCount = tvStudyCount;
        this.tvStudyCountClasses = tvStudyCountClasses;
        this.tvStudyCountDay = tvStudyCountDay;
        this.tvStudyCountTime = tvStudyCountTime;
        this.tvStudyCountTitle = tvStudyCountTitle;
        this.tvStudyDayTime = tvStudyDayTime;
        this.tvStudyDesc = tvStudyDesc;
        this.tvStudyRecentlyTime = tvStudyRecentlyTime;
        this.tvStudyRecentlyTitle = tvStudyRecentlyTitle;
        this.tvStudyWeekTime = tvStudyWeekTime;
        this.tvStudyWeekTitle = tvStudyWeekTitle;
        this.tvTitle = tvTitle;
        this.view12 = view12;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root comes back detached and without layout params from a
     * container; the caller is responsible for adding getRoot somewhere.
     */
    @NonNull
    public static UserFragmentStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only so it can build layout params for the root.
     * Attaching happens in the explicit addView below, so attachToParent true with a null parent
     * throws when addView is called on it.
     */
    @NonNull
    public static UserFragmentStudyReportBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching and makes it return the layout root itself; with
        // true it would return the parent, and bind would search the wrong tree and try to cast
        // the parent to FrameLayout.
        View root = inflater.inflate(R.layout.user_fragment_study_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the ids in alphabetical order of id name, from appCompatTextView5 through view12,
     * and leaves the labelled block at the first null. Searches stop there, so if both tv_share
     * and tv_title are missing, only tv_share is named, since it comes first in this order. A
     * found view whose class does not match its local fails with ClassCastException at that
     * assignment.
     */
    @NonNull
    public static UserFragmentStudyReportBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id kept in `id`.
        int id;
        // The labelled block lets each failed check jump straight to the error lines after its
        // closing brace; the String local declared there reuses the name missingId, which Java
        // allows because labels and variables do not share a namespace.
        missingId:
        {
            id = R.id.appCompatTextView5;
            // findChildViewById gives null when the id is not found under rootView; that null is
            // what every check in this block tests.
            AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView5 == null) {
                break missingId;
            }

            id = R.id.btn_login;
            AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cardview_2;
            CardView cardview2 = ViewBindings.findChildViewById(rootView, id);
            if (cardview2 == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.layout_sign_in_hint;
            ConstraintLayout layoutSignInHint = ViewBindings.findChildViewById(rootView, id);
            if (layoutSignInHint == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line_2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line_3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line_chart;
            // The generic result is cast to CurveChart here, so a view of another class under
            // line_chart fails at this line.
            CurveChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.study_title;
            AppCompatTextView studyTitle = ViewBindings.findChildViewById(rootView, id);
            if (studyTitle == null) {
                break missingId;
            }

            id = R.id.tv_date_time;
            AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            id = R.id.tv_recent_title;
            AppCompatTextView tvRecentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentTitle == null) {
                break missingId;
            }

            id = R.id.tv_share;
            AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_study_count;
            AppCompatTextView tvStudyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyCount == null) {
                break missingId;
            }

            id = R.id.tv_study_count_classes;
            AppCompatTextView tvStudyCountClasses = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyCountClasses == null) {
                break missingId;
            }

            id = R.id.tv_study_count_day;
            AppCompatTextView tvStudyCountDay = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyCountDay == null) {
                break missingId;
            }

            id = R.id.tv_study_count_time;
            AppCompatTextView tvStudyCountTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyCountTime == null) {
                break missingId;
            }

            id = R.id.tv_study_count_title;
            AppCompatTextView tvStudyCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyCountTitle == null) {
                break missingId;
            }

            id = R.id.tv_study_day_time;
            AppCompatTextView tvStudyDayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyDayTime == null) {
                break missingId;
            }

            id = R.id.tv_study_desc;
            AppCompatTextView tvStudyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyDesc == null) {
                break missingId;
            }

            id = R.id.tv_study_recently_time;
            AppCompatTextView tvStudyRecentlyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyRecentlyTime == null) {
                break missingId;
            }

            id = R.id.tv_study_recently_title;
            AppCompatTextView tvStudyRecentlyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyRecentlyTitle == null) {
                break missingId;
            }

            id = R.id.tv_study_week_time;
            AppCompatTextView tvStudyWeekTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyWeekTime == null) {
                break missingId;
            }

            id = R.id.tv_study_week_title;
            AppCompatTextView tvStudyWeekTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyWeekTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view12;
            View view12 = ViewBindings.findChildViewById(rootView, id);
            if (view12 == null) {
                break missingId;
            }

            // Reached only when all twenty-eight lookups returned a view; the cast to FrameLayout
            // assumes the layout root is one.
            return new UserFragmentStudyReportBinding((FrameLayout) rootView, appCompatTextView5,
                                                      btnLogin, cardView, cardview2, ivBack, ivShare,
                                                      layoutSignInHint, line, line2, line3, lineChart,
                                                      studyTitle, tvDateTime, tvRecentTitle, tvShare,
                                                      tvStudyCount, tvStudyCountClasses, tvStudyCountDay,
                                                      tvStudyCountTime, tvStudyCountTitle, tvStudyDayTime,
                                                      tvStudyDesc, tvStudyRecentlyTime, tvStudyRecentlyTitle,
                                                      tvStudyWeekTime, tvStudyWeekTitle, tvTitle, view12);
        }
        // Reached only through a break, so id names the lookup that failed. Example: if view12
        // alone is missing, all earlier checks pass, id equals R.id.view12, and the message ends
        // with a resource name of the form package:id/view12.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
