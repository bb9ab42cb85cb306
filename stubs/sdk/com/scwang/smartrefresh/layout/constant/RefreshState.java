/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshState: the states the app's header reacts to.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    Refreshing
}
