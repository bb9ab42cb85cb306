/*
 * Shows the logged-in user's question bank products in a paged, pull-to-refresh list. doBusiness
 * builds the adapter before the Paging helper that takes it, then registers a UI message listener;
 * the first fetch happens in onLazyInitView. fetchData shows an empty page to logged-out users and
 * otherwise loads the page that Paging currently holds. Paging's refresh and load-more callbacks
 * call loadData directly. onDestroyView detaches paging and removes the listener so that later
 * messages no longer reach this fragment.
 */
package com.syrorio.app.ui.course.home.questionbank;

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

/**
 * 题库
 */
public class CourseQuestionBankFragment extends LazyInitFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds the page number and page size and drives refresh and load-more; it is created in
     * initPaging only after the adapter exists.
     */
    private Paging mPaging;
    private CommonRvRefreshBinding mBinding;
    private CourseQuestionBankAdapter mAdapter;
    private DataManager mDataManager;

    public static CourseQuestionBankFragment newInstance() {
        return new CourseQuestionBankFragment();
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        initList();
        initPaging();
        // Messages with id 1 trigger fetchData. The same callback instance must be removed in
        // onDestroyView.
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
        // The outer adapter registers only bg as a child-click target, so any call here is a card
        // tap; a null item at the position is ignored.
        QuestionBankEntity item = (QuestionBankEntity) adapter.getItem(position);
        if (item == null) return;
        // A product taken off sale only shows a toast instead of opening its product page.
        if (item.getStatus() == 2) {//2-下架
            ToastUtils.showShort(R.string.product_off);
        } else {
            ShopProductDetailsActivity.start(mContext, item.getGoods_sku());
        }
    }

    /**
     * 通知刷新列表
     */
    private final UiMessageUtils.UiMessageCallback uiMessageCallback = message -> fetchData();

    private void initList() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseQuestionBankAdapter();
        // 16dp of spacing between cards, converted to pixels for the decoration.
        int contentMargin = ConvertUtils.dp2px(16.0F);
        mBinding.recycler.addItemDecoration(new LinearSpacingItemDecoration(contentMargin));
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initPaging() {
        // Refresh and load-more both go to loadData with the page number and page size that Paging
        // supplies.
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
        mPaging.attach();
    }

    private void loadData(final int page, int pageSize) {
        // The transformer's second argument is true only for page 1.
        mDataManager.fetchQuestionBankData(page, pageSize)
                .compose(new NetworkTransformer<>(this, page == 1))
                .subscribe(new RxCallback<List<QuestionBankEntity>>() {
                    @Override
                    public void onSuccess(List<QuestionBankEntity> list) {
                        // An empty first page switches to the empty layout. An empty later page is
                        // still passed to toggle, whose second argument is true only when more
                        // than ten items came back.
                        if (CollectionUtils.isEmpty(list) && page == 1) {
                            setEmptyView();
                        } else {
                            mPaging.toggle(list, list.size() > 10);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The base failure handling runs first, then Paging is told that the load
                        // failed.
                        super.onFail(e);
                        mPaging.error();
                    }
                });
    }

    private void setEmptyView() {
        // Data is cleared and pull-to-refresh turned off while the empty page shows; fetchData
        // turns refresh back on before the next logged-in load.
        mAdapter.setNewData(null);
        mBinding.refresh.setEnableRefresh(false);
        EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 4);
    }

    private void fetchData() {
        // Logged-out users get the empty page without any network request.
        if (SyncClassLoginManager.INSTANCE.isLogin()) {
            mBinding.refresh.setEnableRefresh(true);
            // Requests whatever page Paging currently holds, which is not necessarily page 1.
            loadData(mPaging.getPage(), mPaging.getPageSize());
        } else {
            setEmptyView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPaging is assigned only in doBusiness, so it can still be null if the view is destroyed
        // before that runs.
        if (mPaging != null) {
            mPaging.detach();
        }
        UiMessageUtils.getInstance().removeListener(1, uiMessageCallback);
    }
}
