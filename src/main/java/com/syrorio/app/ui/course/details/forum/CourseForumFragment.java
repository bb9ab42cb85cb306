/*
 * Lists the forum questions of one course page by page, loading the first page lazily when the
 * fragment first becomes visible. Tapping a question, or passing a question id in the arguments,
 * opens CourseForumDetailsFragment in this fragment's child container, and the release button
 * opens CourseForumReleaseFragment there in the same way. Likes are sent per question, and the row
 * is updated from the counts the server returns. A listener for UI message 8, registered in
 * initView and removed in onDestroyView, reloads page one and shows the release button again when
 * a details page reports a new post.
 */
package com.syrorio.app.ui.course.details.forum;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CourseFragmentForumBinding;
import com.syrorio.app.ui.course.details.forum.response.CourseForumEntity;
import com.syrorio.app.ui.course.details.forum.response.LikedRes;

import java.util.Collections;
import java.util.List;

public class CourseForumFragment extends LazyInitFragment implements AndroidXFragmentUtils.OnBackClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public static final String BUNDLE_QUESTION_ID = "questionId";
    private CourseFragmentForumBinding mBinding;
    private CourseForumAdapter mAdapter;
    private Paging mPaging;
    private String courseId;
    private String questionId;
    private String goodsId;
    private DataManager mDataManager;

    /**
     * Runs when message 8 arrives; it shows the floating button again because emptyLayout hides
     * it, then reloads from page 1.
     */
    private final UiMessageUtils.UiMessageCallback callback = new UiMessageUtils.UiMessageCallback() {
        @Override
        public void handleMessage(UiMessageUtils.UiMessage message) {
            mBinding.ivReleaseComment.setVisibility(View.VISIBLE);
            mPaging.setPage(1);
            loadData(mPaging.getPage(), mPaging.getPageSize());
        }
    };

    public static CourseForumFragment newInstance(String id, String goodsId, String questionId) {
        Bundle bundle = new Bundle();
        bundle.putString("course_id", id);
        bundle.putString("goods_id", goodsId);
        bundle.putString(BUNDLE_QUESTION_ID, questionId);
        CourseForumFragment fragment = new CourseForumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Registered here and removed in onDestroyView, so reloads only happen while this view
        // exists.
        UiMessageUtils.getInstance().addListener(8, callback);
        Bundle arguments = getArguments();
        if (arguments != null) {
            courseId = arguments.getString("course_id");
            questionId = arguments.getString(BUNDLE_QUESTION_ID);
            goodsId = arguments.getString("goods_id");
        }
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseForumAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        initPaging();
        handleEvent();
    }

    @Override
    protected View onBindView() {
        mBinding = CourseFragmentForumBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onLazyInitView() {
        // The first page and, if a question id was passed, its details page both open on first
        // visibility, not on creation.
        loadData(mPaging.getPage(), mPaging.getPageSize());
        if (!StringUtils.isEmpty(questionId)) {
            openForumDetailsPage(questionId);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseForumEntity entity = mAdapter.getItem(position);
        if (entity == null) return;
        openForumDetailsPage(entity.getId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CourseForumEntity entity = mAdapter.getItem(position);
        if (entity == null) return;
        if (view.getId() == R.id.tv_give_like_num) {
            like(entity, position);
        }
    }

    private void openForumDetailsPage(String id) {
        // Details pages go into this fragment's own child manager, which is why onBackClick pops
        // them.
        AndroidXFragmentUtils.add(
                getChildFragmentManager(),
                CourseForumDetailsFragment.newInstance(goodsId, id),
                com.valrelia.core.R.id.container,
                true,
                R.anim.slide_in_left,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_out_right
        );
    }

    private void like(CourseForumEntity item, int position) {
        mDataManager.likeQuestion(item.getId())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<LikedRes>() {
                    @Override
                    public void onSuccess(LikedRes data) {
                        ToastUtils.showShort(R.string.success);
                        item.setAppreciate_num(data.getAppreciate_num());
                        item.setAppreciate_flag(data.getAppreciate_flag());
                        // No header view is added to this adapter, so the click position is used
                        // directly as the adapter position.
                        mAdapter.notifyItemChanged(position);
                    }
                });
    }

    private void initPaging() {
        mPaging = new Paging(mContext, null, mBinding.recycler, mAdapter,
                new Paging.CommonCallback() {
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

    private void handleEvent() {
        mBinding.ivReleaseComment.setOnClickListener(v -> openReleasePage());
    }

    private void loadData(int page, int pageSize) {
        mDataManager.fetchCourseForumData(courseId, page, pageSize)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<CourseForumEntity>>() {
                    @Override
                    public void onSuccess(List<CourseForumEntity> data) {
                        // A null or empty first page replaces the list with an empty view that carries
                        // its own release button.
                        if (CollectionUtils.isEmpty(data)) {
                            // Only an empty first page shows the empty view; an empty later page
                            // is handed to paging as an empty list with false.
                            if (page == 1) {
                                emptyLayout();
                            } else {
                                mPaging.toggle(Collections.emptyList(), false);
                            }
                        } else {
                            // As in the details page, the flag is true only when more than 10
                            // items came back.
                            mPaging.toggle(data, data.size() > 10);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mPaging.error();
                    }
                });
    }

    private void emptyLayout() {
        // The floating button is hidden because the empty view has its own release button, wired
        // to the same page.
        mBinding.ivReleaseComment.setVisibility(View.GONE);
        mAdapter.setEmptyView(R.layout.course_empty_forum, mBinding.recycler);
        View emptyView = mAdapter.getEmptyView();
        View ivRelease = emptyView.findViewById(R.id.iv_release_comment);
        ivRelease.setOnClickListener(v -> openReleasePage());
    }

    private void openReleasePage() {
        AndroidXFragmentUtils.add(
                getChildFragmentManager(),
                CourseForumReleaseFragment.newInstance(courseId),
                com.valrelia.core.R.id.container,
                true,
                R.anim.slide_in_left,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_out_right
        );
    }

    @Override
    public boolean onBackClick() {
        // A child fragment that handles back takes priority; otherwise the child back stack is
        // popped, and false is returned only when that stack is empty, leaving the host to handle
        // back.
        if (AndroidXFragmentUtils.dispatchBackPress(getChildFragmentManager())) {
            return true;
        }
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount == 0) {
            return false;
        }
        getChildFragmentManager().popBackStack();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the addListener in initView, so a destroyed view no longer receives reloads.
        UiMessageUtils.getInstance().removeListener(8, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because mPaging is only set in doBusiness.
        if (mPaging != null) {
            mPaging.detach();
        }
    }
}
