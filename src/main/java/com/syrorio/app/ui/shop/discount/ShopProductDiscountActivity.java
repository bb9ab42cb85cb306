/*
 * Lists discounted products in a pull-to-refresh list, with paging, and opens a product's discount
 * details on tap. The views are inflated in onBindView, and initView sets up the list and adapter.
 * doBusiness then builds the Paging helper around that adapter and requests the first page. Every
 * refresh or load-more funnels into loadData, which reuses one shared ScreeningParams object and
 * hands results back to Paging, or to the empty view when the first page has nothing.
 */
package com.syrorio.app.ui.shop.discount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.home.adapter.ShopHomePageProductSecondAdapter;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.search.request.ScreeningParams;

import java.util.List;

/**
 * 打折商品列表
 */
public class ShopProductDiscountActivity extends ToolbarActivity implements BaseQuickAdapter.OnItemClickListener {

    private DataManager mDataManager;
    /**
     * A single instance is mutated on every request, so each loadData call overwrites page, size
     * and flag before the request is built.
     */
    private final ScreeningParams mScreeningParams = new ScreeningParams();
    private CommonRvRefreshBinding mBinding;
    private ShopHomePageProductSecondAdapter mAdapter;
    private Paging mPaging;

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopProductDiscountActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.shop_discount);
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        setStatusBarLightMode();
        mDataManager = new DataManager();
    }

    @Override
    protected void initView() {
        initList();
    }

    @Override
    protected void doBusiness() {
        // Paging must be built before the first loadData, since the response callbacks call
        // mPaging.
        initPaging();

        loadData(mPaging.getPage(), mPaging.getPageSize());
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvRefreshBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProductInfoEntity productInfoEntity = mAdapter.getItem(position);

        if (productInfoEntity == null) {
            return;
        }

        // Opens details in the discount mode, keyed by the product's SKU code.
        ShopProductDetailsActivity.startDiscount(mContext, productInfoEntity.getSku_code());
    }

    /**
     * Runs from initView before initPaging, so mAdapter already exists when Paging is given it.
     */
    private void initList() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new ShopHomePageProductSecondAdapter();

        LinearSpacingItemDecoration spacingItemDecoration = new LinearSpacingItemDecoration(ConvertUtils.dp2px(15.0F));
        mBinding.recycler.addItemDecoration(spacingItemDecoration);
        mBinding.recycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    private void initPaging() {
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

    /**
     * Shared by first load, refresh and load-more, with the page numbers supplied by Paging.
     */
    private void loadData(int page, int page_size) {
        mScreeningParams.page_no = page;
        mScreeningParams.page_size = page_size;
        // Set on each call, so every page request in this screen carries limit_flag 1.
        mScreeningParams.limit_flag = 1;

        mDataManager.fetchGoodsListData(mScreeningParams.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<ProductInfoEntity>>() {
                    @Override
                    public void onSuccess(List<ProductInfoEntity> productInfoEntities) {
                        // Only an empty first page shows the empty view; an empty later page falls
                        // through to toggle instead.
                        if (CollectionUtils.isEmpty(productInfoEntities) && page == 1) {
                            setEmptyView();
                        } else {
                            // The second argument says more pages may exist: with page_size 10, a
                            // full page of 10 items allows load-more, while 7 items, or a null
                            // list, marks the end.
                            mPaging.toggle(productInfoEntities, productInfoEntities != null && productInfoEntities.size() >= page_size);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Lets Paging stop its refresh or load-more state after a failed request.
                        mPaging.error();
                    }
                });
    }

    private void setEmptyView() {
        mAdapter.setNewData(null);
        // Refresh is switched off on the empty state, so the user cannot pull to reload from
        // there.
        mBinding.refresh.setEnableRefresh(false);

        EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded because mPaging is only created in doBusiness and may still be null when the
        // activity is destroyed.
        if (mPaging != null) {
            mPaging.detach();
        }
    }
}
