/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshState: the states the app's header reacts to, and None
 * for the others.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing
}
