/*
 * Drives pull-to-refresh and load-more paging for a RecyclerView adapter, tracking a page number
 * starting at 1 and a page size. A refresh resets to page 1, while a load-more advances the page
 * before CommonCallback fetches. The caller reports each result through toggle, refresh, loadMore
 * or error. Each report re-enables refresh, fills the adapter and decides whether more pages
 * remain.
 */
package com.syrorio.app.component;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Objects;

public class Paging implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private int page = 1;
    private int pageSize = 11;
    private Context context;
    private SmartRefreshLayout refresh;
    private RecyclerView recycler;
    private BaseQuickAdapter adapter;
    /**
     * 空数据布局
     */
    private int empty = 0;
    private CommonCallback commonCallback;

    public Paging(Context context, SmartRefreshLayout refresh, RecyclerView recycler, BaseQuickAdapter adapter, CommonCallback commonCallback) {
        this.context = context;
        this.refresh = refresh;
        this.recycler = recycler;
        this.adapter = adapter;
        this.commonCallback = commonCallback;
    }

    public void setEmpty(int empty) {
        this.empty = empty;
    }

    public void attach() {
        // A null recycler fails here at once; refresh may be null, and then only load-more is
        // wired.
        Objects.requireNonNull(this.recycler, "recycler null!");
        if (refresh != null) {
            // SmartRefresh's own load-more is off because the adapter's footer handles it; content
            // is disabled while loading or refreshing.
            refresh.setEnableLoadMore(false);
            refresh.setEnableAutoLoadMore(false);
            refresh.setEnableOverScrollDrag(true);
            refresh.setDisableContentWhenLoading(true);
            refresh.setDisableContentWhenRefresh(true);
            refresh.setOnRefreshListener(this);
        }
        this.adapter.setOnLoadMoreListener(this, recycler);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more stays off during the refresh until setData or refreshFail turns it back on.
        page = 1;
        adapter.setEnableLoadMore(false);
        if (commonCallback != null) {
            commonCallback.onRefresh(page, pageSize);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request. Pull-to-refresh stays off until setData or
        // loadMoreFail turns it back on.
        page++;
        if (refresh != null) {
            refresh.setEnableRefresh(false);
        }
        if (commonCallback != null) {
            commonCallback.onLoadMore(page, pageSize);
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        attach();
    }

    /**
     * 自动判断是刷新还是加载更多
     */
    public void toggle(List list, boolean isEnd) {
        // page is 1 after a refresh or before any load-more, so in that case the data is replaced.
        setData(this.page == 1, list, null, isEnd);
    }

    public void refresh(List list, boolean isEnd) {
        setData(true, list, null, isEnd);
    }

    public void refresh(BaseQuickDiffCallback callback, boolean isEnd) {
        setData(true, callback.getNewList(), callback, isEnd);
    }

    public void loadMore(List list, boolean isEnd) {
        setData(false, list, null, isEnd);
    }

    /**
     * 数据错误
     */
    public void error() {
        // Routes by the current page: page 1 means the refresh failed.
        if (this.page == 1) {
            refreshFail();
        } else {
            loadMoreFail();
        }
    }

    /**
     * 刷新失败
     */
    public void refreshFail() {
        adapter.setEnableLoadMore(true);
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    public void loadMoreFail() {
        // Rolls back the page advanced in onLoadMoreRequested so a retry asks again: page 3 fails,
        // drops to 2, next load-more requests 3.
        if (page > 1) {
            page--;
        }
        if (refresh != null) {
            refresh.setEnableRefresh(true);
        }
        adapter.loadMoreFail();
    }

    private void setEmptyLayout() {
        // Does nothing unless an empty layout id was set; otherwise it clears the data before
        // showing the layout.
        if (empty != 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(empty, recycler);
        }
    }

    private void setData(boolean isRefresh, List data, BaseQuickDiffCallback callback, boolean isEnd) {
        int size = data == null ? 0 : data.size();
        if (refresh != null) {
            // Refresh is finished and re-enabled on every result, whichever request it answers; a
            // null list counts as size 0.
            refresh.finishRefresh();
            refresh.setEnableRefresh(true);
        }
        if (isRefresh) {
            // 设置可以加载更多 index回到0
            adapter.setEnableLoadMore(true);
            // An empty refresh result leaves the old items in place unless an empty layout is set.
            if (size == 0) {
                setEmptyLayout();
            } else {
                if (callback != null) {
                    adapter.setNewDiffData(callback);
                } else if (adapter.getData() != null) {
                    adapter.getData().clear();
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                    adapter.setNotDoAnimationCount(-1);
                } else {
                    adapter.setNewData(data);
                }
            }
        } else if (size > 0) {
            adapter.addData(data);
        }
        // Load-more stays open only when at least 10 items arrived and isEnd is true; 11 items
        // with isEnd true completes, 9 items ends it.
        if (size < 10 || !isEnd) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void detach() {
        context = null;
        refresh = null;
        recycler = null;
        adapter = null;
        commonCallback = null;
    }

    public interface CommonCallback {
        void onRefresh(int p, int size);

        void onLoadMore(int p, int size);
    }
}
