/*
 * Links a SmartRefreshLayout's pull-to-refresh to a BaseQuickAdapter's load-more and keeps a page
 * counter that is passed to a Paging2Listener. A pull resets the page to 1 and disables load-more;
 * a load-more increments the page and disables refresh, so the two gestures do not overlap. The
 * caller reports back through setResult, setRefreshResult, setLoadMoreResult or failed, which
 * re-enable the other gesture and decide whether further pages can load. As a lifecycle observer,
 * it drops its view and listener references on destroy.
 */
package com.calritor.school.compoent

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.calritor.school.weiget.SchoolLoadMoreView

class Paging2<T>(
    private var mLifecycle: Lifecycle? = null,
    private var mRecycler: RecyclerView? = null,
    private var mAdapter: BaseQuickAdapter<T, BaseViewHolder>? = null,
    private var mRefresh: SmartRefreshLayout? = null,
    private val hideNomoreData: Boolean = false,
) : OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DefaultLifecycleObserver {

    private var mPaging2Listener: Paging2Listener? = null
    private var emptyLayoutRes: Int = 0
    private var emptyLayout: View? = null
    /**
     * Page 1 is the refresh page, and isRefresh relies on this value to decide how results are
     * applied.
     */
    var page: Int = DEF_PAGE
    var pageSize: Int = DEF_PAGE_SIZE


    init {
        // Registering here lets onDestroy clear the held references.
        mLifecycle?.addObserver(this)
        mRefresh?.apply {
            // Load-more is driven by the adapter, so the refresh layout's own load-more and auto
            // load-more are switched off.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            setEnableOverScrollDrag(false)
            setDisableContentWhenLoading(true)
            setDisableContentWhenRefresh(true)
            setOnRefreshListener(this@Paging2)
        }
        mAdapter?.setLoadMoreView(SchoolLoadMoreView())
        mAdapter?.setOnLoadMoreListener(this, mRecycler)
    }

    companion object {
        const val DEF_PAGE = 1
        const val DEF_PAGE_SIZE = 10
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page =  DEF_PAGE
        mAdapter?.setEnableLoadMore(false)
        this@Paging2.mPaging2Listener?.onRefresh(page, pageSize)
    }

    /**
     * 加载更多
     */
    override fun onLoadMoreRequested() {
        // The page is advanced before the request is made; loadMoreFail undoes this step.
        page++
        mRefresh?.setEnableRefresh(false)
        this@Paging2.mPaging2Listener?.onLoadMore(page, pageSize)
    }

    /**
     * 内存优化
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mRecycler = null
        mAdapter = null
        mRefresh = null
        mLifecycle = null
        mPaging2Listener = null
    }

    /**
     * 刷新，加载更多数据隐藏显示控制
     */
    private fun setData(isRefresh: Boolean, data: List<T>, hasNextPage: Boolean) {
        val size = data.size
        if (isRefresh) {
            // Refresh completion is delayed by 1000 ms.
            mRefresh?.finishRefresh(1000)
            mAdapter?.setEnableLoadMore(true) //数据刷新完成后打开加载更多
            if (size == 0) {
                setEmptyLayout()
            } else {
                mAdapter?.setNewData(data)
            }
        } else {
            mRefresh?.setEnableRefresh(true)
            if (size > 0) mAdapter?.addData(data)
        }
        //判断结果数据集合大于等于设置的分页数且服务端返回有下一页 显示加载中 否则不显示加载中 添加没有更多数据展示
        if (size >= pageSize && hasNextPage) {
            mAdapter?.loadMoreComplete()
        } else {
            //添加没有更多数据展示
            mAdapter?.loadMoreEnd(isRefresh || hideNomoreData)
        }
    }

    /**
     * 加载空布局布局
     * 优先使用view
     */
    private fun setEmptyLayout() {
        // The list is cleared first. A View given to setEmptyLayout takes priority over the
        // resource id, and if neither is set, only the empty list remains.
        mAdapter?.setNewData(null)
        if (emptyLayout != null) {
            mAdapter?.emptyView = emptyLayout
        } else {
            if (emptyLayoutRes != 0) {
                mAdapter?.setEmptyView(emptyLayoutRes, mRecycler)
            }
        }
    }

    /**
     * 设置监听器
     */
    fun setPaging2Listener(paging2Listener: Paging2Listener) {
        this.mPaging2Listener = paging2Listener
    }

    /**
     * 设置空布局显示
     */
    fun setEmptyLayoutRes(emptyLayoutRes: Int) {
        this.emptyLayoutRes = emptyLayoutRes
    }

    /**
     * 设置空布局显示
     */
    fun setEmptyLayout(emptyLayout: View) {
        this.emptyLayout = emptyLayout
    }

    /**
     * 判断当前是否是刷新
     */
    fun isRefresh(): Boolean {
        return page == DEF_PAGE
    }

    /**
     * 设置结果数据，按当前页判断是刷新还是加载更多
     */
    fun setResult(data: List<T>?, hasNextPage: Boolean) {
        // The result is treated as a refresh when the page is 1 and as an append for any later
        // page.
        setData(isRefresh(), data ?: emptyList(), hasNextPage)
    }

    /**
     * 下拉刷新
     */
    fun setRefreshResult(data: List<T>?, hasNextPage: Boolean) {
        setData(true, data ?: emptyList(), hasNextPage)
    }

    /**
     * 上拉加载更多
     */
    fun setLoadMoreResult(data: List<T>?, hasNextPage: Boolean) {
        setData(false, data ?: emptyList(), hasNextPage)
    }

    /**
     * 下拉刷新失败调用
     */
    fun refreshFail() {
        mAdapter?.setEnableLoadMore(true)
        mRefresh?.finishRefresh()
    }

    /**
     * 上拉加载更多失败调用
     */
    fun loadMoreFail() {
        // Restoring the page makes the next load-more request the same page again.
        page--
        mRefresh?.setEnableRefresh(true)
        mAdapter?.loadMoreFail()
    }

    /**
     * 获取接口请求失败
     * 若是下拉刷新 完成下拉刷新动作 停止刷新
     * 若是加载更多 完成加载更多动作
     */
    fun failed() {
        // The current page decides which failure path is taken, so this relies on page having been
        // updated by onRefresh or onLoadMoreRequested.
        if (isRefresh()) {
            refreshFail()
        } else {
            loadMoreFail()
        }
    }
}
