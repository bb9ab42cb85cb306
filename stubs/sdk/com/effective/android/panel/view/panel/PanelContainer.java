/*
 * Stand-in for PanelSwitchHelper's PanelContainer: holds the PanelViews under the content; the
 * helper shows it with one panel, or hides it.
 */
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelContainer extends FrameLayout {

    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
