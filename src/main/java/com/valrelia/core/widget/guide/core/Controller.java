package com.valrelia.core.widget.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrelia.core.widget.guide.model.GuidePage;

import java.util.List;

/**
 * Shows the pages of one guide in an overlay added to the activity's decor view.
 */
public class Controller {

    private static final String SP_NAME = "newbie_guide";

    private final Activity activity;
    private final String label;
    private final int showCounts;
    private final List<GuidePage> pages;

    private GuideLayout guideLayout;
    private int current;

    Controller(Builder builder) {
        activity = builder.activity;
        label = builder.label;
        showCounts = builder.showCounts;
        pages = builder.pages;
    }

    void show() {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int shown = sp.getInt(label, 0);
        if (shown >= showCounts || pages.isEmpty()) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.post(() -> {
            guideLayout = new GuideLayout(activity);
            guideLayout.setOnClickListener(v -> {
                // A tap outside the page's own buttons goes on only on a cancelable page.
                if (pages.get(current).isEverywhereCancelable()) {
                    if (current < pages.size() - 1) {
                        showPage(current + 1);
                    } else {
                        remove();
                    }
                }
            });
            decorView.addView(guideLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            sp.edit().putInt(label, shown + 1).apply();
            showPage(0);
        });
    }

    /**
     * Replaces the page on show by the page at this index (in the order the pages were added).
     */
    public void showPage(int index) {
        if (guideLayout == null || index < 0 || index >= pages.size()) {
            return;
        }
        current = index;
        GuidePage page = pages.get(index);
        guideLayout.removeAllViews();
        guideLayout.setHighLights(page.getHighLights());
        View view = LayoutInflater.from(activity).inflate(page.getLayoutRes(), guideLayout, false);
        guideLayout.addView(view);
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
    }

    /**
     * Takes the guide off the screen.
     */
    public void remove() {
        if (guideLayout != null && guideLayout.getParent() != null) {
            ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
        }
        guideLayout = null;
    }
}
