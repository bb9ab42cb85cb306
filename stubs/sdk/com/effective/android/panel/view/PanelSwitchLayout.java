/*
 * Stand-in for PanelSwitchHelper's PanelSwitchLayout: a vertical layout of the content container
 * and the panel container under it, found by PanelSwitchHelper.Builder.build() in the fragment's view.
 */
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
