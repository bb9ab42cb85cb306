/*
 * Binds the shop_activity_details layout to one holder object: a ConstraintLayout root holding
 * recycler lists, text views, a web view, a scroll container, a bottom bar with a buy button and
 * three included sub-layouts. inflate builds the tree and hands its root to bind, which resolves
 * sixteen children in a fixed order. For the three included layouts, bind passes each root to its
 * own binding class and stores the resulting nested binding instead of a plain view. A holder is
 * returned only when every lookup succeeds; otherwise bind throws naming the first absent id.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.valrelia.core.widget.CommonWebView;
import com.valrelia.core.widget.DrawableCenterTextView;
import com.syrorio.app.R;

public final class ShopActivityDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView arrangeRecycler;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final AppCompatButton btnBuy;

    @NonNull
    public final RecyclerView goodsRecycler;

    /**
     * Holds a nested binding for the included info layout rather than a View; that layout's
     * children are reached through this object's own fields.
     */
    @NonNull
    public final ShopItemDetailsInfoBinding info;

    @NonNull
    public final RecyclerView instructorRecycler;

    @NonNull
    public final Space instructorSpace;

    /**
     * Nested binding for the included top navigation layout, built from the view found under
     * R.id.navigation.
     */
    @NonNull
    public final ShopItemDetailsTopNavigationBinding navigation;

    /**
     * Nested binding for the included reviews layout, built from the view found under
     * R.id.reviewsLayout.
     */
    @NonNull
    public final ShopVsProductDetailsReviewsBinding reviewsLayout;

    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;

    @NonNull
    public final AppCompatTextView tvCourseArrange;

    @NonNull
    public final AppCompatTextView tvCourseInstructor;

    @NonNull
    public final DrawableCenterTextView tvExchange;

    @NonNull
    public final DrawableCenterTextView tvServiceContact;

    @NonNull
    public final AppCompatTextView tvTypeName;

    @NonNull
    public final CommonWebView webDetails;

    /**
     * Takes the three nested bindings rather than their root views, so callers reach, for example,
     * the navigation layout's root through navigation.getRoot().
     */
    private ShopActivityDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView arrangeRecycler, @NonNull LinearLayout bottomLayout,
            @NonNull AppCompatButton btnBuy, @NonNull RecyclerView goodsRecycler,
            @NonNull ShopItemDetailsInfoBinding info,
            @NonNull RecyclerView instructorRecycler, @NonNull Space instructorSpace,
            @NonNull ShopItemDetailsTopNavigationBinding navigation,
            @NonNull ShopVsProductDetailsReviewsBinding reviewsLayout,
            @NonNull ConsecutiveScrollerLayout scrollerLayout,
            @NonNull AppCompatTextView tvCourseArrange,
            @NonNull AppCompatTextView tvCourseInstructor,
            @NonNull DrawableCenterTextView tvExchange,
            @NonNull DrawableCenterTextView tvServiceContact, @NonNull AppCompatTextView tvTypeName,
            @NonNull CommonWebView webDetails) {
        this.rootView = rootView;
        this.arrangeRecycler = arrangeRecycler;
        this.bottomLayout = bottomLayout;
        this.btnBuy = btnBuy;
        this.goodsRecycler = goodsRecycler;
        this.info = info;
        this.instructorRecycler = instructorRecycler;
        this.instructorSpace = instructorSpace;
        this.navigation = navigation;
        this.reviewsLayout = reviewsLayout;
        this.scrollerLayout = scrollerLayout;
        this.tvCourseArrange = tvCourseArrange;
        this.tvCourseInstructor = tvCourseInstructor;
        this.tvExchange = tvExchange;
        this.tvServiceContact = tvServiceContact;
        this.tvTypeName = tvTypeName;
        this.webDetails = webDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from the parent without adding it. The addView below attaches it when asked.
        View root = inflater.inflate(R.layout.shop_activity_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopActivityDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup sets id before searching, so whichever lookup fails leaves id pointing at
        // that view. With sixteen lookups in order, a missing tv_exchange is reported even if
        // web_details is also missing.
        missingId: {
            id = R.id.arrange_recycler;
            RecyclerView arrangeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (arrangeRecycler == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btn_buy;
            AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.goods_recycler;
            RecyclerView goodsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (goodsRecycler == null) {
                break missingId;
            }

            id = R.id.info;
            // The included layout is found as a plain View because only its root is needed here;
            // its typed children come from the nested bind call below.
            View info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it never receives null. Any
            // checks on the info layout's own children belong to that class.
            ShopItemDetailsInfoBinding infoBinding = ShopItemDetailsInfoBinding.bind(info);

            id = R.id.instructor_recycler;
            RecyclerView instructorRecycler = ViewBindings.findChildViewById(rootView, id);
            if (instructorRecycler == null) {
                break missingId;
            }

            id = R.id.instructor_space;
            Space instructorSpace = ViewBindings.findChildViewById(rootView, id);
            if (instructorSpace == null) {
                break missingId;
            }

            id = R.id.navigation;
            View navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            // Same pattern as info: the included navigation root is located, then wrapped by its
            // own binding class before the later lookups continue.
            ShopItemDetailsTopNavigationBinding navigationBinding = ShopItemDetailsTopNavigationBinding.bind(navigation);

            id = R.id.reviewsLayout;
            View reviewsLayout = ViewBindings.findChildViewById(rootView, id);
            if (reviewsLayout == null) {
                break missingId;
            }
            // The reviews layout is wrapped the same way, so all three nested bindings exist
            // before the holder is built.
            ShopVsProductDetailsReviewsBinding reviewsLayoutBinding = ShopVsProductDetailsReviewsBinding.bind(reviewsLayout);

            id = R.id.scroller_layout;
            ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollerLayout == null) {
                break missingId;
            }

            id = R.id.tv_course_arrange;
            AppCompatTextView tvCourseArrange = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseArrange == null) {
                break missingId;
            }

            id = R.id.tv_course_instructor;
            AppCompatTextView tvCourseInstructor = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseInstructor == null) {
                break missingId;
            }

            id = R.id.tv_exchange;
            DrawableCenterTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }

            id = R.id.tv_service_contact;
            DrawableCenterTextView tvServiceContact = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceContact == null) {
                break missingId;
            }

            id = R.id.tv_type_name;
            AppCompatTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            id = R.id.web_details;
            CommonWebView webDetails = ViewBindings.findChildViewById(rootView, id);
            if (webDetails == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, and the arguments follow the constructor's
            // parameter order. Several arguments share a type (three RecyclerView, three
            // AppCompatTextView, two DrawableCenterTextView), so a swap would still compile and
            // assign the wrong view.
            return new ShopActivityDetailsBinding((ConstraintLayout) rootView, arrangeRecycler,
                    bottomLayout, btnBuy, goodsRecycler, infoBinding, instructorRecycler,
                    instructorSpace, navigationBinding, reviewsLayoutBinding, scrollerLayout,
                    tvCourseArrange, tvCourseInstructor, tvExchange, tvServiceContact, tvTypeName,
                    webDetails);
        }
        // The reported name comes from the id left by the last lookup attempted. For a missing
        // info include, for instance, the message ends in id/info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
