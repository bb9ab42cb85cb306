/*
 * Shows the full paged list of followed teachers, each row with a remove button. Tapping remove
 * records the row's teacher and opens a CancelDialog; confirming it calls back onSuccess, which
 * sends the unfollow request and deletes that row when the request succeeds. Tapping elsewhere on
 * a row opens the teacher's details. doBusiness needs mBinding from onBindView and mDataManager
 * from initView already set, because it builds the list and loads the first page at once. Refresh
 * and load-more both go through loadData with the page Paging supplies.
 */
package com.syrorio.app.ui.user.attention;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.valrelia.core.widget.decoration.ColorDividerDecoration;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.ui.other.TeacherDetailsActivity;
import com.calritor.data.callback.SuccessCallback;

import java.util.List;

/**
 * 全部关注的教师
 */
public class AttentionTeacherActivity extends ToolbarActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, SuccessCallback<Integer> {

    private DataManager mDataManager;

    private Paging mPaging;
    private CommonRvRefreshBinding mBinding;
    private AttentionListAdapter mAdapter;
    /**
     * Built for a teacher target, so target_type is 2; the same object is reused for every
     * request, and its id and status are overwritten each time.
     */
    private final CancelAttentionParams params = new CancelAttentionParams(true);
    /**
     * Kept so that a second tap cannot open another dialog while one is already shown.
     */
    private CancelDialog dialog;
    /**
     * The teacher captured when the dialog opened; cancelAttention acts on this entity, not on a
     * position, so a list that changes while the dialog is open still has the right row removed.
     */
    private AttentionTeacherEntity mPendingItem;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AttentionTeacherActivity.class));
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recycler.addItemDecoration(new ColorDividerDecoration());
        mAdapter = new AttentionListAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        initPaging();
        // The first page is requested right after Paging is attached, without waiting for a
        // pull-to-refresh.
        loadData(mPaging.getPage(), mPaging.getPageSize());
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvRefreshBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.user_attention_teacher);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A dialog still attached to the fragment manager means one is showing, so extra taps are
        // ignored.
        if (dialog != null && dialog.isAdded()) {
            return;
        }
        mPendingItem = mAdapter.getItem(position);
        // The position travels through the dialog's arguments and comes back in onSuccess when the
        // user confirms.
        dialog = CancelDialog.newInstance(position, CancelDialog.Type.FOLLOW);
        dialog.setSuccessCallback(this);
        dialog.show(getSupportFragmentManager(), "AttentionTeacherActivity");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap with no item at that position does nothing.
        AttentionTeacherEntity item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        TeacherDetailsActivity.start(mContext, item.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        mDataManager.fetchAttentionTeacherData(page, pageSize)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<AttentionTeacherEntity>>() {
                    @Override
                    public void onSuccess(List<AttentionTeacherEntity> list) {
                        // Paging gets the rows plus a has-more flag that is true only when more
                        // than ten came back; a failure puts Paging into its error state.
                        mPaging.toggle(list, list.size() > 10);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mPaging.error();
                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancelAttention(int position) {
        // Returns without a request when no teacher was recorded at dialog time.
        AttentionTeacherEntity item = mPendingItem;
        if (item == null) {
            return;
        }
        // The target id comes from the recorded teacher, and the status is set to 0 for this
        // request.
        params.target_id = item.getId();
        params.attention_status = 0;
        mDataManager.cancelAttention(params.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Removes the row of the teacher chosen when the dialog opened, wherever
                        // it now sits in the list.
                        int index = mAdapter.getData().indexOf(item);
                        if (index >= 0) {
                            mAdapter.remove(index);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPaging != null) {
            mPaging.detach();
        }
    }

    @Override
    public void onSuccess(Integer position) {
        cancelAttention(position);
    }

    private static class AttentionListAdapter extends BaseQuickAdapter<AttentionTeacherEntity, BaseViewHolder> {
        /**
         * One outlined, rounded drawable is shared by every remove button this adapter binds.
         */
        private final Drawable drawable = new DrawableBuilder().line(ColorUtils.getColor(R.color.gray_97)).corner().build();

        public AttentionListAdapter() {
            super(R.layout.user_item_attention_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttentionTeacherEntity item) {
            View view = helper.getView(R.id.tv_remove);
            // The background is set only when the button has none, so recycled rows keep the one
            // they already have.
            if (view.getBackground() == null) view.setBackground(drawable);

            // Registering tv_remove routes its taps to onItemChildClick rather than onItemClick.
            helper.addOnClickListener(R.id.tv_remove)
                    .setText(R.id.tv_motto, item.getMotto())
                    .setText(R.id.tv_name, item.getName());
            // Rows with no head URL have their image cleared.
            if (!StringUtils.isEmpty(item.getHead_url())) {
                ImageLoader.getInstance().load(item.getHead_url())
                        .skipLocalCache(true)
                        .into(helper.getView(R.id.iv_head));
            } else {
                helper.setImageDrawable(R.id.iv_head, null);
            }
        }
    }
}
