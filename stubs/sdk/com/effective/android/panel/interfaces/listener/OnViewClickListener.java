/*
 * Stand-in for PanelSwitchHelper's OnViewClickListener: told of a click on the input field or a panel's
 * trigger before the keyboard or the panel opens.
 */
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnViewClickListener {
    void onClickBefore(View view);
}
