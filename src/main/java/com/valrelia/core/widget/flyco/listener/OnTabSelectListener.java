package com.valrelia.core.widget.flyco.listener;

/**
 * Hears taps on the tabs of a SlidingTabLayout.
 */
public interface OnTabSelectListener {

    /**
     * Another tab was tapped; it is now the current one.
     */
    void onTabSelect(int position);

    /**
     * The current tab was tapped again.
     */
    void onTabReselect(int position);
}
