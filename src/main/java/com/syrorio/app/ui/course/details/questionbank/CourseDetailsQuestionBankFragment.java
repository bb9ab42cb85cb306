/*
 * Lists the lessons of a question bank and puts a wrong-question counter in a header, with the
 * data taken from the hosting CourseDetailsActivity's question store id. loadData fetches the bank
 * on the lazy first init, each time the fragment becomes visible, and on pull-to-refresh. A
 * non-empty result replaces the rows and updates the counter, while an empty one clears the rows
 * and shows an empty page. Tapping a lesson opens its details, and tapping the header opens the
 * wrong book for the same store.
 */
package com.syrorio.app.ui.course.details.questionbank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.widget.decoration.ColorDividerDecoration;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.databinding.CourseItemHeaderWrongBookBinding;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.other.QuestionBankDetailsActivity;
import com.syrorio.app.ui.other.WrongBookActivity;

public class CourseDetailsQuestionBankFragment extends LazyInitFragment implements BaseQuickAdapter.OnItemClickListener {

    private CommonRvRefreshBinding mBinding;
    private DataManager mDataManager;

    private CourseDetailsQuestionBankAdapter mAdapter;

    private CourseItemHeaderWrongBookBinding mHeaderBinding;

    public static CourseDetailsQuestionBankFragment newInstance() {
        Bundle args = new Bundle();

        CourseDetailsQuestionBankFragment fragment = new CourseDetailsQuestionBankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initRecycler must run before the counter is set, because it is what creates mHeaderBinding.
     */
    @Override
    protected void initView() {
        mDataManager = new DataManager();

        initRecycler();

        // The counter shows 0 until the first non-empty response replaces it.
        mHeaderBinding.tvWrongBook.setText(getString(R.string.course_wrong_book, 0));
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvRefreshBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    /**
     * Reloading on every return to visibility keeps the counts current after the user comes back
     * from a lesson or the wrong book.
     */
    @Override
    protected void onSupportVisible() {
        super.onSupportVisible();
        loadData();
    }

    @Override
    protected void onLazyInitView() {
        loadData();
    }

    @Override
    public void doBusiness() {

    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseDetailsQuestionBankAdapter();
        mBinding.recycler.addItemDecoration(new ColorDividerDecoration());
        mBinding.recycler.setAdapter(mAdapter);

        View headView = LayoutInflater.from(mContext).inflate(R.layout.course_item_header_wrong_book, mBinding.recycler, false);
        // The header is not an adapter item, so it needs its own click listener; it casts
        // mActivity, so the host must be a CourseDetailsActivity.
        headView.setOnClickListener(v -> {
            CourseDetailsActivity activity = (CourseDetailsActivity) mActivity;
            WrongBookActivity.start(mContext, activity.getQuestionStoreId(), activity.getCourseTitle());
        });
        // The binding wraps the view that was just inflated, so later text updates reach the
        // header the adapter shows.
        mHeaderBinding = CourseItemHeaderWrongBookBinding.bind(headView);
        mAdapter.addHeaderView(headView);

        mAdapter.setOnItemClickListener(this);

        // Pull-to-refresh uses the same loadData path, and load-more is switched off because the
        // whole bank comes back in one response.
        mBinding.refresh.setOnRefreshListener(refreshLayout -> loadData());
        mBinding.refresh.setEnableLoadMore(false);
        mBinding.refresh.setEnableAutoLoadMore(false);
        mBinding.refresh.setEnableOverScrollDrag(true);
        // The content stays non-interactive while a refresh runs, so rows cannot be tapped while
        // they are about to be replaced.
        mBinding.refresh.setDisableContentWhenLoading(true);
        mBinding.refresh.setDisableContentWhenRefresh(true);
    }

    /**
     * The store id is read from the host activity on each call, so the host must be a
     * CourseDetailsActivity whenever this runs.
     */
    private void loadData() {
        mDataManager.fetchDetailsQuestionBankData(((CourseDetailsActivity) mActivity)
                .getQuestionStoreId()).compose(new NetworkTransformer<>(this, false)).subscribe(new RxCallback<CourseDetailsQuestionBankRes>() {
            @Override
            public void onSuccess(final CourseDetailsQuestionBankRes questionBankRes) {
                // Both branches end the refresh, so the pull indicator stops whether or not any
                // lessons came back.
                if (questionBankRes.getLesson_info().isEmpty()) {
                    setEmptyView();
                    mBinding.refresh.finishRefresh();
                } else {
                    // The wrong-question count is updated only when lessons exist; an empty
                    // response leaves the previous count in the header.
                    mHeaderBinding.tvWrongBook.setText(getString(R.string.course_wrong_book, questionBankRes.getWrong_question_num()));
                    mAdapter.setNewData(questionBankRes.getLesson_info());
                    mBinding.refresh.finishRefresh();
                }
            }
        });
    }

    /**
     * Clears the rows before the empty page is installed, so rows from an earlier load do not stay
     * on screen.
     */
    private void setEmptyView() {
        mAdapter.setNewData(null);
        EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 4);
    }

    /**
     * Opens the details of the tapped lesson, using its course id, lesson id and name; a null item
     * does nothing.
     */
    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        CourseDetailsQuestionBankRes.LessonInfoBean item = mAdapter.getItem(position);
        if (item != null) {
            QuestionBankDetailsActivity.start(mContext, item.getCourse_id(), item.getId(), item.getName());
        }
    }
}
