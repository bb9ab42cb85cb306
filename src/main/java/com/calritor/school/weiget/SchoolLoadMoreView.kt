package com.calritor.school.weiget

import com.calritor.school.R
import com.chad.library.adapter.base.loadmore.LoadMoreView

/**
 * The school's load-more row (layout_load_more_view): a loading view, a failed view to tap for a
 * retry, and an end view.
 */
class SchoolLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.layout_load_more_view

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
