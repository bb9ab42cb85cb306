/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshKernel: the layout's handle a header is given when
 * it is set up (no member is called by the app).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
