/*
 * Shows the logged-in user's course-ware entries in a pull-to-refresh, paged list. doBusiness must
 * build the adapter before Paging, because Paging takes the adapter. fetchData reads mPaging, so
 * the first fetch in onLazyInitView depends on doBusiness having already run. Every request goes
 * through loadData, which either shows an empty page or hands the page to Paging. A UI message
 * with id 1 re-runs fetchData, for example to reload after the login state changes; the listener
 * is removed again in onDestroyView.
 */
package com.syrorio.app.ui.course.home.courseware;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;

import java.util.List;

public class CourseWareFragment extends LazyInitFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private CommonRvRefreshBinding mBinding;
    private CourseWareAdapter mAdapter;
    private Paging mPaging;
    private DataManager mDataManager;

    public static CourseWareFragment newInstance() {
        return new CourseWareFragment();
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        initList();
        initPaging();
        // Registered under id 1 with a field-held callback, so onDestroyView can remove this exact
        // instance.
        UiMessageUtils.getInstance().addListener(1, uiMessageCallback);
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvRefreshBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onLazyInitView() {
        fetchData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Status 2 means the product is off sale, so only a toast is shown. Any other status opens
        // the shop detail page by goods_sku.
        CourseWareEntity item = (CourseWareEntity) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.getStatus() == 2) {
            ToastUtils.showShort(R.string.product_off);
            return;
        }
        ShopProductDetailsActivity.start(mContext, item.getGoods_sku());
    }

    private void fetchData() {
        // Logged out: the list is cleared and pull-to-refresh is disabled. A later fetch while
        // logged in turns refresh back on before loading.
        if (SyncClassLoginManager.INSTANCE.isLogin()) {
            mBinding.refresh.setEnableRefresh(true);
            // Loads whichever page Paging currently holds, not always the first.
            loadData(mPaging.getPage(), mPaging.getPageSize());
        } else {
            setEmptyView();
        }
    }

    private void initList() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseWareAdapter();
        int spaceHeight = ConvertUtils.dp2px(16);
        mBinding.recycler.addItemDecoration(new LinearSpacingItemDecoration(spaceHeight));
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initPaging() {
        // Refresh and load-more both go through loadData; Paging chooses the page and page size
        // for each.
        mPaging = new Paging(mContext, mBinding.refresh, mBinding.recycler, mAdapter, new Paging.CommonCallback() {
            @Override
            public void onRefresh(int page, int pageSize) {
                loadData(page, pageSize);
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                loadData(page, pageSize);
            }
        });
        // Paired with detach in onDestroyView.
        mPaging.attach();
    }

    private void loadData(int page, int pageSize) {
        // The first page is treated differently in two places: it is passed as a flag to
        // NetworkTransformer, and it is the only page that can switch to the empty view.
        mDataManager.fetchCourseWareData(page, pageSize)
                .compose(new NetworkTransformer<>(this, page == 1))
                .subscribe(new RxCallback<List<CourseWareEntity>>() {
                    @Override
                    public void onSuccess(List<CourseWareEntity> learningResBeans) {
                        // An empty first page shows the empty view. An empty later page still goes
                        // to toggle, with hasMore false.
                        if (CollectionUtils.isEmpty(learningResBeans) && page == 1) {
                            setEmptyView();
                        } else {
                            // More pages are assumed only when more than 10 items arrive. For
                            // example, 10 items gives false and 11 gives true.
                            mPaging.toggle(learningResBeans, learningResBeans != null && learningResBeans.size() > 10);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        super.onFail(t);
                        // Runs the base failure handling first, then lets Paging reflect the
                        // failed load.
                        mPaging.error();
                    }
                });
    }

    private void setEmptyView() {
        // Data is cleared before the empty layout is set, so no stale rows remain behind it.
        // Refresh stays off until fetchData sees a login.
        mAdapter.setNewData(null);
        mBinding.refresh.setEnableRefresh(false);
        EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 11);
    }

    /**
     * Created when the fragment is constructed and kept as a field, so removeListener receives the
     * same object that addListener did.
     */
    private final UiMessageUtils.UiMessageCallback uiMessageCallback = uiMessageEvent -> {
        fetchData();
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPaging is only set in doBusiness, so it may still be null if the view is destroyed
        // before that runs.
        if (mPaging != null) {
            mPaging.detach();
        }
        UiMessageUtils.getInstance().removeListener(1, uiMessageCallback);
    }
}
