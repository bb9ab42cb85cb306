/*
 * Shows a paged, pull-to-refresh list of class reminders requested with list type 2. Each
 * message's JSON is decoded into a lesson entry showing title, teacher, start date with weekday
 * and start time, and a teacher head image. The row's attend button stays visible while the
 * lesson's end time is still ahead of the current time. Tapping the button decodes the message
 * again and starts the live lesson with its lesson id and class type. Paging and loadData work the
 * same way as in ActivityNoticeFragment, except for the rule that decides whether more pages
 * exist.
 */
package com.syrorio.app.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ShadowUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.ui.msg.entity.AttendClassHintEntity;
import com.syrorio.app.ui.msg.entity.MsgEntity;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.calritor.live.LiveManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AttendClassHintFragment extends SimpleFragment implements BaseQuickAdapter.OnItemChildClickListener {

    private Paging mPaging;
    private DataManager mDataManager;
    private AttendClassHintAdapter mAdapter;

    private CommonRvRefreshBinding mBinding;

    public static AttendClassHintFragment newInstance() {
        Bundle args = new Bundle();
        AttendClassHintFragment fragment = new AttendClassHintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        // Puts 15 dp of spacing between rows.
        mBinding.recycler.addItemDecoration(new LinearSpacingItemDecoration(ConvertUtils.dp2px(15)));
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recycler.setAdapter(mAdapter = new AttendClassHintAdapter());

        // Only views registered with addOnClickListener in convert reach this listener. Here that
        // is btn_attend_class.
        mAdapter.setOnItemChildClickListener(this);

        initPaging();
        loadData(mPaging.getPage(), mPaging.getPageSize());
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvRefreshBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The message is decoded again instead of reusing the bound row's data. A null decode
        // starts nothing.
        MsgEntity entity = (MsgEntity) adapter.getItem(position);
        AttendClassHintEntity hintEntity = GsonUtils.fromJson(entity.getMessage(), AttendClassHintEntity.class);
        if (hintEntity != null) {
            LiveManager.getInstance().startLive(mContext, hintEntity.getLesson_id(), hintEntity.getClass_type());
        }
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

    private void loadData(int page, int pageSize) {
        // List type 2 selects class reminders, and the transformer flag is true only for page 1.
        mDataManager.fetchMsgList(page, pageSize, 2)
                .compose(new NetworkTransformer<>(this, page == 1))
                .subscribe(new RxCallback<List<MsgEntity>>() {
                    @Override
                    public void onSuccess(List<MsgEntity> data) {
                        if (CollectionUtils.isEmpty(data) && page == 1) {
                            mBinding.refresh.setEnableRefresh(false);
                            mAdapter.setEnableLoadMore(false);

                            EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, View.GONE);
                        } else {
                            // More pages are expected only when a page brings more than 10 rows,
                            // whatever pageSize is. For example, 10 rows ends loading and 11 rows
                            // allows another load.
                            mPaging.toggle(data, data != null && data.size() > 10);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mPaging.error();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPaging != null) mPaging.detach();
    }

    private static class AttendClassHintAdapter extends BaseQuickAdapter<MsgEntity, BaseViewHolder> {

        /**
         * Pattern "E" gives the short weekday name in the app's chosen language. It is built once
         * per adapter and reused by every bind.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("E", AppLanguageUtils.Companion.getLanguage());

        public AttendClassHintAdapter() {
            super(R.layout.msg_item_attend_class_hint);
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgEntity item) {
            // The shadow is applied on each bind to the row's container, 4 dp in radius and size.
            ShadowUtils.apply(helper.getView(com.valrelia.core.R.id.container),
                    new ShadowUtils.Config()
                            .setShadowRadius(ConvertUtils.dp2px(4))
                            .setShadowColor(ColorUtils.getColor(R.color.gray_f8))
                            .setShadowSize(ConvertUtils.dp2px(4)));

            AttendClassHintEntity entity = GsonUtils.fromJson(item.getMessage(), AttendClassHintEntity.class);
            // If the message can't be decoded, the method returns before any text, button or image
            // is set for that row.
            if (entity == null) {
                return;
            }

            long time = entity.getBegin_time();

            // Checked at bind time against the current clock. Passing true to setGone keeps the
            // button visible, so the button shows only while the end time is in the future.
            boolean notEnded = entity.getEnd_time() > TimeUtils.getNowMills();

            helper.setText(R.id.tv_title, entity.getTitle())
                    .setText(R.id.tv_name, entity.getTeacher_name())
                    .setGone(R.id.btn_attend_class, notEnded)
                    .addOnClickListener(R.id.btn_attend_class);

            // Builds two lines from the begin time. The first is the date label, yyyy-MM-dd, five
            // spaces and the weekday. The second is the time label and HH:mm:ss.
            SpanUtils.with((TextView) helper.getView(R.id.tv_time))
                    .append(StringUtils.getString(R.string.shop_details_date) + ": ")
                    .append(TimeUtils.millis2String(time, "yyyy-MM-dd"))
                    .appendSpace(5)
                    .append(format.format(new Date(time)))
                    .appendLine()
                    .append(StringUtils.getString(R.string.shop_details_time) + ": ")
                    .append(TimeUtils.millis2String(time, "HH:mm:ss"))
                    .create();

            // With no head image URL, no load is started for iv_head and its image is cleared.
            if (!StringUtils.isEmpty(entity.getHead_img())) {
                ImageLoader.getInstance()
                        .load(entity.getHead_img())
                        .skipLocalCache(true)
                        .into(helper.getView(R.id.iv_head));
            } else {
                helper.setImageDrawable(R.id.iv_head, null);
            }
        }
    }
}
