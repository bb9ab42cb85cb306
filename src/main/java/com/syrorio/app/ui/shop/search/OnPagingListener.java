/*
 * Single-method callback that receives a start value and a page size.
 */
package com.syrorio.app.ui.shop.search;

public interface OnPagingListener {
    void onCallback(int start, int pageSize);

}
