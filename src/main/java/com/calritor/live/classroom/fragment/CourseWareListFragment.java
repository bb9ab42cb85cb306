/*
 * Fragment that lists the courseware for one lesson, with pull-to-refresh and an empty state.
 * doBusiness reads the lesson id from the arguments and keeps it for later refreshes. Each refresh
 * requests the list and shows either the data or an empty layout with its own icon and hint.
 * Tapping a finished item opens its details in a child fragment. Back presses go to that child
 * stack before the host handles them.
 */
package com.calritor.live.classroom.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.common.BaseFragment;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calritor.data.NetworkClient;
import com.calritor.data.response.BaseCallback;
import com.calritor.live.R;
import com.calritor.live.classroom.adapter.CourseWareListAdapter;
import com.calritor.live.classroom.service.LiveService;
import com.calritor.live.classroom.service.bean.response.CourseWareListRes;
import com.calritor.live.databinding.CourseFragmentWareListBinding;

public class CourseWareListFragment extends BaseFragment implements AndroidXFragmentUtils.OnBackClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    private CourseFragmentWareListBinding mBinding;
    private CourseWareListAdapter mAdapter;

    public static final String EXTRA_ID = "id";

    /**
     * Kept from the arguments so pull-to-refresh can repeat the same request.
     */
    private String lessonId;

    /**
     * @param classHourId 课时Id
     */
    public static CourseWareListFragment newInstance(String classHourId) {

        Bundle args = new Bundle();
        args.putString(EXTRA_ID, classHourId);
        CourseWareListFragment fragment = new CourseWareListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        setRetainInstance(true);
    }

    @Override
    public int onBindLayout() {
        return R.layout.course_fragment_ware_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (v != null) {
            mBinding = CourseFragmentWareListBinding.bind(v);
        }

        mBinding.refresh.setOnRefreshListener(this);
        // Only pull-down refresh is used; loading more is turned off.
        mBinding.refresh.setEnableLoadMore(false);
    }

    @Override
    public void doBusiness() {

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter exists only from this point, and refresh and setHeaderView both use it.
        mBinding.recycler.setAdapter(mAdapter = new CourseWareListAdapter());
        mAdapter.setOnItemClickListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            lessonId = arguments.getString(EXTRA_ID);
            // The first load happens here; without a Bundle, lessonId stays null and nothing is
            // fetched.
            refresh(lessonId);
        }
    }

    @Override
    protected void onLazyInitView() {
        super.onLazyInitView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // 课件制作状态：1 制作完成，2制作中，3出错
        CourseWareListRes courseWareListRes = mAdapter.getItem(position);
        if (courseWareListRes == null) {
            return;
        }

        // Only status 1 navigates; 2 and 3 show a toast, and any other value does nothing.
        switch (courseWareListRes.getStatus()) {
            case 1:
                // 进入课件详情
                AndroidXFragmentUtils.add(getChildFragmentManager(), CourseWareDetailsFragment.newInstance(
                        courseWareListRes.getCourseware_id(),
                        courseWareListRes.getCourseware_store_id(),
                        courseWareListRes.getTitle()
                ), R.id.container, true, R.anim.slide_in_left, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_out_right);
                // Details are added to the child manager inside R.id.container, with back-stack
                // entry enabled and slide animations.
                break;
            case 2:
                ToastUtils.showShort(R.string.course_ware_convert);
                break;
            case 3:
                ToastUtils.showShort(R.string.course_ware_error);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackClick() {

        // A child that consumes the back press wins. Otherwise one child entry is popped if any
        // exists. False is returned only when the child stack is empty, so the host handles back.
        if (AndroidXFragmentUtils.dispatchBackPress(getChildFragmentManager())) {
            return true;
        } else if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            return false;
        } else {
            getChildFragmentManager().popBackStack();
            return true;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh(lessonId);
    }

    public void setHeaderView() {
        // Does nothing when the fragment is not attached; otherwise it adds a bold 16 sp title
        // above the list.
        if (!isAdded()) return;

        TextView textView = new TextView(mContext);
        textView.setText(R.string.live_course_ware);
        textView.setTextColor(ColorUtils.getColor(R.color.gray_33));
        textView.setTextSize(16);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Converts 15 dp for the current screen density, for example 45 px at density 3.
        int dp15 = ConvertUtils.dp2px(15);
        // -2 is WRAP_CONTENT for both width and height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(dp15, dp15, dp15, dp15);
        textView.setLayoutParams(layoutParams);

        mAdapter.addHeaderView(textView);
    }

    public void refresh(String lessonId) {
        // Skipped when the fragment is not attached, so no request is made.
        if (!isAdded()) return;

        // 课件列表
        NetworkClient.getInstance()
                .create(LiveService.class)
                .fetchCourseWareListData(lessonId)
                .enqueue(new BaseCallback<>(data -> {
                    // 数据为空显示空布局

                    if (CollectionUtils.isEmpty(data)) {
                        // On an empty result the empty layout is swapped in and its icon and hint
                        // are set. Existing adapter data is cleared first.
                        mAdapter.setNewData(null);
                        // The empty layout is attached to the recycler. getEmptyView may return
                        // null, so the icon and hint are set only when the view exists.
                        mAdapter.setEmptyView(R.layout.common_empty, mBinding.recycler);
                        View emptyView = mAdapter.getEmptyView();

                        if (null != emptyView) {
                            ImageView icon = emptyView.findViewById(R.id.icon);
                            TextView tvHint = emptyView.findViewById(R.id.tv_hint);

                            icon.setImageResource(R.drawable.ic_empty_question_bank);
                            tvHint.setText(R.string.live_no_course_ware);
                        }
                    } else {
                        mAdapter.setNewData(data);
                    }

                    // Ends the refresh indicator in both the empty and non-empty branches of a
                    // successful response.
                    mBinding.refresh.finishRefresh();
                }));
    }

}
