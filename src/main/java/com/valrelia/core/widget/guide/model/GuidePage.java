package com.valrelia.core.widget.guide.model;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.valrelia.core.widget.guide.core.Controller;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: the views it highlights and the layout shown over them.
 */
public class GuidePage {

    // corner radius (dp) of a highlight added without one
    private static final int DEFAULT_ROUND = 4;

    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int layoutRes;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Whether a tap anywhere on the overlay goes to the next page (or ends the guide on the last
     * one). True by default.
     */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape) {
        return addHighLight(view, shape, DEFAULT_ROUND);
    }

    /**
     * @param round corner radius in dp
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round) {
        highLights.add(new HighLight(view, round));
        return this;
    }

    public GuidePage setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /**
     * Called each time the page's layout has been inflated and shown.
     */
    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(View view, Controller controller);
    }
}
