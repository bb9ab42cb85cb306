/*
 * Shows the list from fetchAttentionCommodityData in a two-column grid, with pull-to-refresh and
 * load-more both sent through Paging to loadData. Each fetched page has every item marked with
 * attention flag 1 before Paging shows it, and an empty result swaps in the empty page. Tapping a
 * card opens product details. Tapping the delete icon opens a CancelDialog, which reports the
 * chosen position back to onSuccess. onSuccess then calls CollectionHelper and drops the row once
 * the call succeeds. doBusiness relies on mBinding from onBindView and mDataManager from initView
 * already being set.
 */
package com.syrorio.app.ui.user.collection;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.fragment.ToolbarFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.decoration.GridSpacingItemDecoration;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.home.adapter.ShopHomePageProductAdapter;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.home.view.CollectionHelper;
import com.syrorio.app.ui.user.attention.CancelDialog;
import com.calritor.data.callback.SuccessCallback;

import java.util.List;

public class UserCollectionFragment extends ToolbarFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, SuccessCallback<Integer> {

    private CommonRvRefreshBinding mBinding;

    private ShopHomePageProductAdapter mAdapter;
    private Paging mPaging;
    private DataManager mDataManager;
    /**
     * Kept so that a second delete tap does nothing while a dialog is already attached.
     */
    private CancelDialog dialog;

    public static UserCollectionFragment newInstance() {
        return new UserCollectionFragment();
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.user_me_collection);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity);
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {

        mBinding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));

        int dp = ConvertUtils.dp2px(16.0F);
        mBinding.recycler.addItemDecoration(new GridSpacingItemDecoration(2, dp, true));

        // initPaging runs after this because Paging is built around mAdapter.
        mAdapter = new ShopHomePageProductAdapter(2, 11);
        mAdapter.setOnItemChildClickListener(this);
        mBinding.recycler.setAdapter(mAdapter);
        initPaging();

        // The first load uses whatever page and size Paging starts with.
        loadData(mPaging.getPage(), mPaging.getPageSize());
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvRefreshBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    private void initPaging() {
        // Refresh and load-more both pass Paging's page numbers straight to loadData, so every
        // response comes back to the one onSuccess below.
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

    private void loadData(int page, int pageSize) {
        mDataManager.fetchAttentionCommodityData(page, pageSize)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<ProductInfoEntity>>() {
                    @Override
                    public void onSuccess(List<ProductInfoEntity> entities) {
                        // A null or empty result, on any page, goes to setEmptyLayout, which
                        // clears the whole adapter.
                        if (CollectionUtils.isEmpty(entities)) {
                            setEmptyLayout();
                            return;
                        }
                        // The lambda sets the flag on the entity object itself, so the list handed
                        // to Paging holds the marked items.
                        CollectionUtils.transform(entities, entity -> {
                            entity.setAttention_flag(1);
                            return entity;
                        });
                        // The has-more flag is true only when more than 10 items arrived: 11 items
                        // allows another load, 10 or fewer stops it.
                        mPaging.toggle(entities, entities.size() > 10);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mPaging.error();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProductInfoEntity item = mAdapter.getItem(position);
        if (item != null) {
            ShopProductDetailsActivity.start(mContext, item.getSku_code());
        }
    }

    @Override
    public void onDestroy() {
        // mPaging is still null if doBusiness never ran, hence the check.
        super.onDestroy();
        if (mPaging != null) {
            mPaging.detach();
        }
    }

    /**
     * Clears the rows, stops the refresh indicator and turns pull-to-refresh off before installing
     * the empty page, so the user cannot refresh from the empty state.
     */
    private void setEmptyLayout() {
        mAdapter.setNewData(null);
        mBinding.refresh.finishRefresh();
        mBinding.refresh.setEnableRefresh(false);
        EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 9);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_delete) {
            // isAdded stays true while the dialog is shown, so repeated taps do not stack dialogs.
            if (dialog != null && dialog.isAdded()) {
                return;
            }
            // The row position goes into the dialog and returns as the Integer in onSuccess.
            dialog = CancelDialog.newInstance(position, 1);
            dialog.setSuccessCallback(this);
            dialog.show(getChildFragmentManager(), "UserCollectionFragment");
        }
    }


    @Override
    public void onSuccess(Integer integer) {
        // The Integer is the adapter position given to CancelDialog, and getItem returns null when
        // it no longer points at a row.
        ProductInfoEntity item = mAdapter.getItem(integer);
        if (item == null) {
            return;
        }

        // The row is removed only on a successful call. When that empties the list, the empty page
        // is shown the same way as for an empty fetch.
        CollectionHelper.execute(mContext, item.getId(), 0, success -> {
            if (success) {
                mAdapter.remove(integer);
                if (CollectionUtils.isEmpty(mAdapter.getData())) {
                    setEmptyLayout();
                }
            }
        });
    }
}
