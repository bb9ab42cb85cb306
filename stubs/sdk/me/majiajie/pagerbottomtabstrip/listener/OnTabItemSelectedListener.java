/*
 * Stand-in for pager-bottom-tab-strip's OnTabItemSelectedListener: a tab selected (with the one
 * left), or the selected tab tapped again.
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
