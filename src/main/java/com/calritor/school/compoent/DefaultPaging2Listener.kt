/*
 * Sends both refresh and load-more callbacks to a single onAction, for screens that request every
 * page the same way.
 */
package com.calritor.school.compoent

abstract class DefaultPaging2Listener : Paging2Listener {
    override fun onRefresh(page: Int, pageSize: Int) {
        onAction(page, pageSize)
    }

    override fun onLoadMore(page: Int, pageSize: Int) {
        onAction(page, pageSize)
    }

    abstract fun onAction(page: Int, pageSize: Int)
}
