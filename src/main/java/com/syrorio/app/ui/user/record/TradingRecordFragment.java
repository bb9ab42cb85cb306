/*
 * Shows one tab of a paged, pull-to-refresh list of trading records, filtered by the tab type
 * passed in the fragment arguments, and opens a detail screen when a record is tapped. newInstance
 * stores the type. doBusiness reads it back, wires the adapter and Paging, and loads the first
 * page. Paging's refresh and load-more callbacks call loadData again, and each result goes back
 * through Paging, or into an empty page when the first page has no records. Paging is detached in
 * onDestroyView.
 */
package com.syrorio.app.ui.user.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.widget.decoration.ColorDividerDecoration;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.ui.other.EmptyLayoutFactory;

import java.util.List;

public class TradingRecordFragment extends SimpleFragment implements BaseQuickAdapter.OnItemClickListener {

    private static final String BUNDLE_TYPE = "type";

    private CommonRvRefreshBinding mBinding;
    private DataManager mDataManager;

    private Paging mPaging;
    private TradingRecordAdapter mAdapter;
    private int type;

    /**
     * Passes the type through arguments rather than a constructor, so doBusiness reads the same
     * value when the fragment is recreated.
     */
    public static TradingRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, type);
        TradingRecordFragment fragment = new TradingRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // loadData uses this instance, so it must be created before doBusiness triggers the first
        // request.
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        // Without arguments, type stays 0, which loadData treats as the unfiltered tab.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt(BUNDLE_TYPE);
        }

        mAdapter = new TradingRecordAdapter();
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recycler.addItemDecoration(new ColorDividerDecoration());
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // The same loadData serves refresh and load-more; Paging supplies the page number for each
        // call.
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
        // Paging's callbacks fire only on user gestures, so the first page is requested here by
        // hand.
        loadData(mPaging.getPage(), mPaging.getPageSize());
    }

    @Override
    protected View onBindView() {
        // doBusiness reads mBinding.refresh and mBinding.recycler, so this inflation must have run
        // before it.
        mBinding = CommonRvRefreshBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    private void loadData(final int page, int pageSize) {
        // Tab 0 requests all records; tab 2 maps to record type 3
        Integer typeInt = type == 0 ? null: type == 2 ? 3 : type;
        mDataManager.fetchRecordData(page, pageSize, typeInt)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<RecordEntity>>() {

                    @Override
                    public void onSuccess(List<RecordEntity> entity) {
                        // An empty first page clears the list, turns off pull-to-refresh and shows
                        // the empty layout. An empty later page goes to Paging instead.
                        if (CollectionUtils.isEmpty(entity) && page == 1) {
                            mAdapter.setNewData(null);
                            mBinding.refresh.setEnableRefresh(false);
                            EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 10);
                        } else {
                            // More pages are flagged only when over 10 items arrive. A page of
                            // exactly 10 passes false.
                            mPaging.toggle(entity, entity.size() > 10);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Lets Paging leave its refreshing or loading state after the base class
                        // has handled the error.
                        mPaging.error();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecordEntity item = mAdapter.getItem(position);
        if (item != null) {
            // Records without an order number ignore taps, since both detail screens are opened by
            // that number.
            if (StringUtils.isEmpty(item.getOrder_number())) {
                return;
            }
            if (item.getType() == 3) {
                GoldDepositsDetailsActivity.start(mContext, item.getOrder_number());
            } else {
                // Type 2 records open the trading details screen with its final flag set to true.
                TradingRecordDetailsActivity.start(mContext, item.getOrder_number(), item.getRefund_id(),
                        item.getType() == 2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPaging is assigned only in doBusiness, so it may still be null if the view is destroyed
        // before then.
        if (mPaging != null) {
            mPaging.detach();
        }
    }

}
