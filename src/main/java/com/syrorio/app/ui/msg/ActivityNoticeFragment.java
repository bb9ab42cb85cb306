/*
 * Shows a paged, pull-to-refresh list of messages requested with list type 1. Each row's JSON
 * message field is decoded into a title, text and optional image. Paging reports refresh and
 * load-more with page numbers, and both call loadData. Each result either fills the list through
 * Paging.toggle or, when the first page is empty, shows the empty layout. Tapping a row reads a
 * "url" key from the same message JSON and opens it in the shared web view screen.
 */
package com.syrorio.app.ui.msg;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.widget.decoration.ColorDividerDecoration;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.ui.msg.entity.ActivityNoticeEntity;
import com.syrorio.app.ui.msg.entity.MsgEntity;
import com.syrorio.app.ui.other.CommonWebViewActivity;
import com.syrorio.app.ui.other.EmptyLayoutFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNoticeFragment extends SimpleFragment {

    private Paging mPaging;
    private DataManager mDataManager;
    private CommonRvRefreshBinding mBinding;
    private ActivityNoticeAdapter mAdapter;

    public static ActivityNoticeFragment newInstance() {
        Bundle args = new Bundle();
        ActivityNoticeFragment fragment = new ActivityNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Created here because loadData, which first runs from doBusiness, uses it.
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        mBinding.recycler.addItemDecoration(new ColorDividerDecoration());
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before initPaging, because Paging is built with mAdapter.
        mBinding.recycler.setAdapter(mAdapter = new ActivityNoticeAdapter());

        initPaging();

        // The first load uses Paging's own starting page and page size, so later refreshes and
        // load-mores stay in step with it.
        loadData(mPaging.getPage(), mPaging.getPageSize());

        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // A null item is ignored. Otherwise the message is parsed as JSON, and a missing "url"
            // key throws JSONException, which is caught so no screen opens.
            MsgEntity entity = ((MsgEntity) adapter.getItem(position));
            if (entity == null) return;

            try {
                String url = new JSONObject(entity.getMessage()).getString("url");
                if (!StringUtils.isEmpty(url)) {
                    if (!url.startsWith("http")) {
                        url = "https://" + url;
                    }
                    CommonWebViewActivity.start(getActivity(), getString(R.string.msg_activity), url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvRefreshBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    private void initPaging() {
        // Paging is given the refresh layout, list and adapter. Both of its callbacks go through
        // loadData with the page numbers it tracks.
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
        // Paired with detach in onDestroy.
        mPaging.attach();
    }

    private void loadData(int page, int pageSize) {
        // List type 1 picks this screen's messages, while AttendClassHintFragment asks for 2. The
        // transformer's flag is true only for the first page.
        mDataManager.fetchMsgList(page, pageSize, 1)
                .compose(new NetworkTransformer<>(this, page == 1))
                .subscribe(new RxCallback<List<MsgEntity>>() {
                    @Override
                    public void onSuccess(List<MsgEntity> data) {
                        // An empty result on the first page turns off both refresh and load-more and
                        // shows the empty layout.
                        if (CollectionUtils.isEmpty(data) && page == 1) {
                            mBinding.refresh.setEnableRefresh(false);
                            mAdapter.setEnableLoadMore(false);

                            EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, View.GONE);
                        } else {
                            // More pages are expected only when a full page of rows comes back. A
                            // shorter page ends loading.
                            mPaging.toggle(data, data != null && data.size() >= pageSize);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed request of either kind is passed to Paging.
                        mPaging.error();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPaging is null if doBusiness never ran, so detach is only called when initPaging
        // created it.
        if (mPaging != null) mPaging.detach();
    }

    private static class ActivityNoticeAdapter extends BaseQuickAdapter<MsgEntity, BaseViewHolder> {

        public ActivityNoticeAdapter() {
            super(R.layout.msg_item_activity_notice);
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgEntity item) {
            // The message JSON is decoded again on every bind, and create_time is formatted as
            // milliseconds into a yyyy-MM-dd date.
            ActivityNoticeEntity entity = GsonUtils.fromJson(item.getMessage(), ActivityNoticeEntity.class);
            helper.setText(R.id.tv_title, entity.getTitle())
                    .setText(R.id.tv_text, entity.getText())
                    .setText(R.id.tv_time,
                            TimeUtils.millis2String(item.getCreate_time(), "yyyy-MM-dd"));

            // In this adapter, setGone(id, false) hides the view and true shows it, so the image
            // view is shown only when an image URL is present.
            if (StringUtils.isEmpty(entity.getImg_url())) {
                helper.setGone(R.id.image, false);
            } else {
                helper.setGone(R.id.image, true);
                ImageLoader.getInstance().load(entity.getImg_url()).skipNetCache(true).into(helper.getView(R.id.image));
            }
        }
    }
}
