/*
 * Shows the user's coupon usage history as a paged list with pull-to-refresh. onBindView inflates
 * the shared refresh-plus-recycler layout. doBusiness wires the list and its adapter, then hands
 * both to a Paging helper. Every refresh and load-more from that helper goes through loadData with
 * the page and size the helper supplies. Each response either fills the list through Paging or,
 * when empty, switches to an empty page with paging turned off. The helper is detached in
 * onDestroy.
 */
package com.syrorio.app.ui.user.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.decoration.ColorDividerDecoration;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.ui.other.EmptyLayoutFactory;

import java.util.List;

public class CouponHistoryActivity extends ToolbarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set in onBindView; doBusiness and the network callbacks read it, so they rely on onBindView
     * having run first.
     */
    private CommonRvRefreshBinding mBinding;


    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponHistoryActivity.class));
    }

    private DataManager mDataManager;

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);
        mDataManager = new DataManager();
    }


    private ListAdapter mAdapter;

    @Override
    protected void doBusiness() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider uses the same #F2F5F7 as the list background set in onBindView; the 16 is in
        // dp and is converted to pixels for the screen density before being passed.
        ColorDividerDecoration itemDecoration = new ColorDividerDecoration(LinearLayoutManager.VERTICAL, Color.parseColor("#F2F5F7"), CommonUtil.dip2px(mContext, 16));

        mBinding.recycler.addItemDecoration(itemDecoration);

        // The adapter is kept in mAdapter because both Paging and the empty-page handling in
        // loadData need it.
        mBinding.recycler.setAdapter(mAdapter = new ListAdapter());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        // Paging must be built before the first request, because loadData's callbacks call
        // mPaging; the first load uses the page and page size the helper starts with.
        initPaging();
        loadData(mPaging.getPage(), mPaging.getPageSize());
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvRefreshBinding.inflate(getLayoutInflater());
        mBinding.recycler.setBackgroundColor(Color.parseColor("#F2F5F7"));
        return mBinding.getRoot();
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.user_coupons_history);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private Paging mPaging;

    /**
     * Refresh and load-more both forward the helper's page and size to the same loadData, so
     * Paging decides which page is requested. attach is called before doBusiness issues the first
     * request.
     */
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

    private void loadData(int page, int pageSize) {
        mDataManager.fetchCouponHistoryList(page, pageSize).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<CouponHistoryEntity>>() {
                    @Override
                    public void onSuccess(List<CouponHistoryEntity> courseEntityList) {
                        // An empty or null result on any page turns off pull-to-refresh and
                        // load-more and puts the empty layout in the list; 16 is passed to
                        // EmptyLayoutFactory unchanged.
                        if (CollectionUtils.isEmpty(courseEntityList)) {
                            mBinding.refresh.setEnableRefresh(false);
                            mAdapter.setEnableLoadMore(false);
                            EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 16);
                        } else {
                            // The second argument is true only when the page held more than ten
                            // entries: 11 entries gives true, exactly 10 gives false.
                            mPaging.toggle(courseEntityList, courseEntityList.size() > 10);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure on any page is handed to Paging, with no other handling here.
                        mPaging.error();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPaging is only created in doBusiness, so it is null-checked in case the activity is
        // destroyed before that runs.
        if (mPaging != null) mPaging.detach();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Binds one CouponHistoryEntity to each coupon_item_history row; it is static, so it holds no
     * reference to the activity.
     */
    private static class ListAdapter extends BaseQuickAdapter<CouponHistoryEntity, BaseViewHolder> {
        public ListAdapter() {
            super(R.layout.coupon_item_history);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final CouponHistoryEntity item) {
            // The course and time rows prefix a localized label and a full-width colon; usage_time
            // is read as epoch milliseconds and formatted with the pattern yyyy-MM-dd HH:mm.
            holder.setText(R.id.coupon_name_tv, item.getName())
                    .setText(R.id.coupon_code_tv, item.getCode())
                    .setText(R.id.course_name_tv, mContext.getString(R.string.course) + "：" + item.getGoods_name())
                    .setText(R.id.time_tv, mContext.getString(R.string.user_coupons_usetime) + "：" + TimeUtils.millis2String(item.getUsage_time(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")));
            TextView code = holder.getView(R.id.code_tv);
            // Rows are recycled, so both branches set visibility: without the GONE branch, a row
            // reused from an item that had an order id would keep showing that old id.
            if (!TextUtils.isEmpty(item.getOrder_id())) {
                code.setText(mContext.getString(R.string.user_coupons_useorder) + "：" + item.getOrder_id());
                code.setVisibility(View.VISIBLE);
            } else {
                code.setVisibility(View.GONE);
            }
        }
    }
}
