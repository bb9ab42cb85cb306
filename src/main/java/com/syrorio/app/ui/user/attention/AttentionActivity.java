/*
 * Shows the teachers the user follows as a horizontal header strip above a paged feed of their
 * messages, or a list of recommended teachers when the user follows none. Each onResume and each
 * pull-to-refresh calls fetchAttentionTeacherData. An empty result goes to setEmptyPage, which
 * clears the headers and swaps in a recommended-teacher adapter. Otherwise the message adapter is
 * restored if it was swapped out, the teacher header is filled, and loadData fetches messages;
 * load-more calls loadData directly. mAdapter, mDelegation and dynamicView are shared across these
 * callbacks, and a null reference means the matching header must be built again.
 */
package com.syrorio.app.ui.user.attention;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.UserActivityAttentionBinding;
import com.syrorio.app.ui.other.TeacherDetailsActivity;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.details.delegation.LecturerDelegation;
import com.syrorio.app.ui.shop.home.params.MultiTypeSingleListParams;
import com.syrorio.app.ui.shop.home.response.TeacherInfoEntity;

import java.util.List;

/**
 * 关注的教师
 *
 */
public class AttentionActivity extends ToolbarActivity implements BaseQuickAdapter.OnItemClickListener {

    private UserActivityAttentionBinding mBinding;
    private DataManager mDataManager;
    /**
     * Null until the first non-empty teacher result builds the header; setEmptyPage sets it back
     * to null so the header is rebuilt later.
     */
    private AttentionHeadDelegation mDelegation;

    private Paging mPaging;
    private AttentionAdapter mAdapter;
    /**
     * Non-null only while the "no messages" header is attached to mAdapter; it guards against
     * adding that header twice.
     */
    private View dynamicView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AttentionActivity.class));
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.user_attention);
    }

    @Override
    protected View onBindView() {
        mBinding = UserActivityAttentionBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);

        mDataManager = new DataManager();
        initDynamicList();
        initPaging();
    }

    @Override
    protected void doBusiness() {

    }

    /**
     * Reloads on every return to the screen, so changes made elsewhere (for example an unfollow in
     * AttentionTeacherActivity) appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchAttentionTeacherData();
    }

    private void initDynamicList() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AttentionAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void initPaging() {
        // Refresh reloads the teacher strip, which then reloads messages; load-more fetches only
        // the next page of messages.
        mPaging = new Paging(mContext, mBinding.refresh, mBinding.recycler, mAdapter, new Paging.CommonCallback() {
            @Override
            public void onRefresh(int page, int pageSize) {
                fetchAttentionTeacherData();
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                loadData(page, pageSize);
            }
        });
        mPaging.attach();
    }

    /**
     * 关注教师数据
     */
    private void fetchAttentionTeacherData() {
        // Always asks for the first page of ten teachers, since the header strip is not paged.
        mDataManager.fetchAttentionTeacherData(1, 10)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<AttentionTeacherEntity>>() {
                    @Override
                    public void onSuccess(List<AttentionTeacherEntity> list) {
                        if (CollectionUtils.isEmpty(list)) {
                            setEmptyPage();
                            return;
                        }
                        // setEmptyPage may have put the recommended-teacher adapter on the list,
                        // so the message adapter is put back and the pull-to-refresh that
                        // setEmptyPage turned off is turned on again.
                        if (mBinding.recycler.getAdapter() != mAdapter) {
                            mBinding.recycler.setAdapter(mAdapter);
                            mBinding.refresh.setEnableRefresh(true);
                        }
                        addTeacherHeadList(list);
                        // Messages are requested only after the teacher header is in place, using
                        // the page and page size Paging currently holds.
                        loadData(mPaging.getPage(), mPaging.getPageSize());
                    }
                });
    }

    /**
     * 关注消息数据
     */
    private void loadData(int page, int pageSize) {
        // Fetches one page of the followed teachers' messages; on an empty page or a failure,
        // Paging is told to show its error state.
        mDataManager.fetchAttentionData(page, pageSize)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<AttentionEntity>>() {
                    @Override
                    public void onSuccess(List<AttentionEntity> list) {
                        if (CollectionUtils.isEmpty(list)) {
                            // The "no dynamic" header is added only when no message rows exist
                            // yet, so an empty later page keeps the rows already loaded.
                            if (dynamicView == null && mAdapter.getData().isEmpty()) {
                                dynamicView = View.inflate(mContext, R.layout.common_empty, null);
                                TextView tvHint = dynamicView.findViewById(R.id.tv_hint);
                                tvHint.setText(R.string.no_dynamic);

                                ImageView imgEmpty = dynamicView.findViewById(R.id.icon);
                                imgEmpty.setImageResource(R.drawable.ic_empty_dynamic);
                                mAdapter.addHeaderView(dynamicView);
                            }
                            mPaging.error();
                            return;
                        }
                        // Once messages arrive, the empty-state header is taken off and forgotten,
                        // so a later empty result can add it again.
                        if (dynamicView != null) {
                            mAdapter.removeHeaderView(dynamicView);
                            dynamicView = null;
                        }
                        // Paging gets the rows plus a has-more flag that is true only when more
                        // than ten rows came back.
                        mPaging.toggle(list, list.size() > 10);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mPaging.error();
                    }
                });
    }

    /**
     * 添加教师列表填充
     */
    private void addTeacherHeadList(List<AttentionTeacherEntity> list) {
        // The header view and its delegation are built once and then only refilled, so refreshes
        // do not stack extra header strips.
        if (mDelegation == null) {
            View view = View.inflate(mContext, R.layout.user_head_attention, null);
            mAdapter.addHeaderView(view);
            mDelegation = new AttentionHeadDelegation(mContext, view);
            mDelegation.init();
        }
        mDelegation.setNewData(list);
    }

    /**
     * 设置空页面
     */
    private void setEmptyPage() {
        // Removes every header, both the teacher strip and the empty-message view, and clears both
        // references so the next non-empty result rebuilds them.
        if (mAdapter != null) {
            mAdapter.removeAllHeaderView();
        }

        dynamicView = null;
        mDelegation = null;

        // Stops any running refresh and turns pull-to-refresh off while recommendations are shown;
        // fetchAttentionTeacherData turns it back on.
        mBinding.refresh.finishRefresh();
        mBinding.refresh.setEnableRefresh(false);

        MultiTypeSingleListParams params = new MultiTypeSingleListParams();
        params.list_type = "teacher_intro";
        // Requests recommended teachers with list_type set to "teacher_intro"; the list is
        // replaced only if this call succeeds.
        mDataManager.fetchRecommendTeacherData(params.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<TeacherInfoEntity>>() {
                    @Override
                    public void onSuccess(List<TeacherInfoEntity> list) {
                        initRecommendTeacherList(list);
                    }
                });
    }

    /**
     * 初始化推荐教师相关内容
     */
    private void initRecommendTeacherList(List<TeacherInfoEntity> list) {
        // The spacing decoration is added only when the list has none, so repeated empty results
        // do not add more spacing each time.
        if (mBinding.recycler.getItemDecorationCount() == 0) {
            LinearSpacingItemDecoration decoration = new LinearSpacingItemDecoration(ConvertUtils.dp2px(15f));
            mBinding.recycler.addItemDecoration(decoration);
        }
        // This local adapter hides the mAdapter field, which keeps the message adapter; that lets
        // fetchAttentionTeacherData detect the swap by comparing the RecyclerView's adapter with
        // the field.
        LecturerDelegation.LecturerAdapter mAdapter = new LecturerDelegation.LecturerAdapter();
        mBinding.recycler.setAdapter(mAdapter);

        mAdapter.setNewData(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TeacherInfoEntity entity = mAdapter.getItem(position);
            if (entity == null) {
                return;
            }
            TeacherDetailsActivity.start(mContext, entity.getId());
        });

        // A fresh header is inflated for each new adapter, so it appears once above the
        // recommended teachers.
        View headView = View.inflate(mContext, R.layout.user_empty_attention_header, null);
        mAdapter.addHeaderView(headView);
    }

    /**
     * Finds the parsed message under the key AttentionAdapter.convert uses, adding the header
     * count and one to the clicked position. For example, position 0 with one header looks up key
     * 2. If nothing is cached there, the message JSON of the row at the clicked position is parsed
     * instead, and the product page opens with its sku code.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int headerLayoutCount = mAdapter.getHeaderLayoutCount();
        position += headerLayoutCount;
        position++;
        DynamicEntity dynamic = mAdapter.msg.get(position);
        if (dynamic == null) {
            AttentionEntity item = mAdapter.getItem(position - headerLayoutCount - 1);
            if (item != null) {
                dynamic = GsonUtils.fromJson(item.getMessage(), DynamicEntity.class);
            }
        }
        if (dynamic != null) {
            LogUtils.e(dynamic.toString());
            ShopProductDetailsActivity.start(mContext, dynamic.getSku_code());
        }
    }

    @Override
    public void onDestroy() {
        // Paging is detached only if initView got far enough to create it.
        super.onDestroy();
        if (mPaging != null) {
            mPaging.detach();
        }
    }
}
