/*
 * Stand-in for PanelSwitchHelper's IPanelView: a panel, opened by the view with its trigger id.
 */
package com.effective.android.panel.view.panel;

public interface IPanelView {
    int getBindingTriggerViewId();
}
