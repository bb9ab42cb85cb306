/*
 * Callbacks that Paging2 calls with the page number and page size to request data.
 */
package com.calritor.school.compoent

interface Paging2Listener {

    fun onRefresh(page: Int, pageSize: Int)

    fun onLoadMore(page: Int, pageSize: Int)
}
