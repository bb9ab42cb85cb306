/*
 * Stand-in for PanelSwitchHelper's RelativeContentContainer: the content above the panels, a
 * RelativeLayout holding the input field the helper watches.
 */
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeContentContainer extends RelativeLayout {

    public RelativeContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
