/*
 * Stand-in for PanelSwitchHelper's PanelView: a panel in a PanelContainer. It inflates the layout
 * of app:panel_layout into itself (children given in the layout work too) and is opened by the view
 * whose id is app:panel_trigger.
 */
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syrorio.app.R;

public class PanelView extends FrameLayout implements IPanelView {

    private final int mTriggerViewId;

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PanelView);
        int layout = a.getResourceId(R.styleable.PanelView_panel_layout, 0);
        mTriggerViewId = a.getResourceId(R.styleable.PanelView_panel_trigger, NO_ID);
        a.recycle();
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true);
    }

    @Override
    public int getBindingTriggerViewId() {
        return mTriggerViewId;
    }
}
