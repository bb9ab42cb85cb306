/*
 * Stand-in for PanelSwitchHelper's OnPanelChangeListener: told when the keyboard, a panel or nothing
 * is shown under the input, and when a shown panel takes a new size.
 */
package com.effective.android.panel.interfaces.listener;

import com.effective.android.panel.view.panel.IPanelView;

public interface OnPanelChangeListener {
    void onKeyboard();

    void onNone();

    void onPanel(IPanelView panel);

    void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height);
}
