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
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.widget.decoration.ColorDividerDecoration;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.ui.msg.entity.MsgEntity;
import com.syrorio.app.ui.msg.entity.SystemNoticeEntity;
import com.syrorio.app.ui.other.CommonWebViewActivity;
import com.syrorio.app.ui.other.EmptyLayoutFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息
 */
public class SystemNoticeFragment extends SimpleFragment {

	private Paging mPaging;
	private DataManager mDataManager;
	private CommonRvRefreshBinding mBinding;
	private SystemNoticeAdapter mAdapter;

	public static SystemNoticeFragment newInstance() {
		Bundle args = new Bundle();
		SystemNoticeFragment fragment = new SystemNoticeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initView() {
		mDataManager = new DataManager();
	}

	@Override
	protected void doBusiness() {

		mAdapter = new SystemNoticeAdapter();
		mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
		mBinding.recycler.addItemDecoration(new ColorDividerDecoration());
		mBinding.recycler.setAdapter(mAdapter);
		initPaging();
		loadData(mPaging.getPage(), mPaging.getPageSize());
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			MsgEntity item = mAdapter.getItem(position);
			if (item == null) return;
			String msg = item.getMessage();

			try {
				JSONObject object = new JSONObject(msg);
				String url = object.getString("url");
				if (StringUtils.isEmpty(url)) return;
				if (!url.startsWith("http")) url = "https://" + url;
				CommonWebViewActivity.start(getActivity(), getString(R.string.msg_system), url);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		});
	}


	@Override
	protected View onBindView() {
		mBinding = CommonRvRefreshBinding.inflate(mInflater, mContainer, false);
		return mBinding.getRoot();
	}


	private void initPaging() {
		mPaging = new Paging(mContext, mBinding.refresh, mBinding.recycler, mAdapter, new Paging.CommonCallback() {
			@Override
			public void onRefresh(int page, int pagesize) {
				loadData(page, pagesize);
			}

			@Override
			public void onLoadMore(int page, int pagesize) {
				loadData(page, pagesize);
			}
		});
		mPaging.attach();
	}


	private void loadData(int page, int pagesize) {
		mDataManager.fetchMsgList(page, pagesize, 3)
				.compose(new NetworkTransformer<>(this, page == 1))
				.subscribe(
						new RxCallback<List<MsgEntity>>() {
							@Override
							public void onSuccess(List<MsgEntity> list) {
								if (CollectionUtils.isEmpty(list) && page == 1) {
									mBinding.refresh.setEnableRefresh(false);
									mAdapter.setEnableLoadMore(false);
									EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 8);
								} else {
									mPaging.toggle(list, list != null && list.size() > 10);
								}
							}

							@Override
							public void onFail(Throwable e) {
								mPaging.error();
							}

						}
				);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPaging != null)
			mPaging.detach();
	}


	private static class SystemNoticeAdapter extends BaseQuickAdapter<MsgEntity, BaseViewHolder> {

		public SystemNoticeAdapter() {
			super(R.layout.msg_item_system_notice);
		}

		@Override
		protected void convert(BaseViewHolder helper, MsgEntity item) {

			SystemNoticeEntity entity = GsonUtils.fromJson(item.getMessage(), SystemNoticeEntity.class);
			helper.setText(R.id.tv_notice, entity.getTitle())
					.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreate_time(), "yyyy-MM-dd"))
					.setText(R.id.tv_content, entity.getText());
		}
	}
}
