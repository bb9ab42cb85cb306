/*
 * Shows the signed-in user's course tab: an upcoming-lesson panel, a recent-course header, a bold
 * "all courses" title header and paged course rows. Each time the fragment first loads or becomes
 * visible, fetchData waits 200 ms and checks sign-in, asking the parent fragment if there is one
 * and the login manager otherwise. When signed in it loads recent courses and then page 1 of the
 * course list, and separately the upcoming lesson. When signed out it hides the panel and shows
 * the empty page. Paging sends pull-to-refresh back through the recent-course fetch and sends
 * load-more straight to loadData. The addHeader flag is shared by addTextHeaderView and
 * setEmptyView so the title header is added only once.
 */
package com.syrorio.app.ui.course.home.list;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CourseFragmentListBinding;
import com.syrorio.app.ui.course.details.outline.CourseOutlineListEntity;
import com.syrorio.app.ui.course.home.CourseHomeFragment;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;

import java.util.List;

/**
 * <pre>
 * desc   : 课程列表
 * </pre>
 */
public class CourseListFragment extends LazyInitFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private CourseFragmentListBinding mBinding;
    private Paging mPaging;
    private CourseListAdapter mAdapter;
    private DataManager mDataManager;
    private AboutLessonDelegate mAboutLessonDelegate;//最近要听的课
    private RecentCourseDelegate mRecentCourseDelegate;//最近学习的课程
    /**
     * Set true once the text header is added. addTextHeaderView returns early while it is true, so
     * the title is added at most once until setEmptyView clears the headers.
     */
    private boolean addHeader = false;

    public static CourseListFragment newInstance() {
        return new CourseListFragment();
    }

    @Override
    protected View onBindView() {
        // mInflater and mContainer are inherited from the base fragment; attachToRoot is false
        // because the base class takes the returned root view itself.
        mBinding = CourseFragmentListBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
        mAboutLessonDelegate = new AboutLessonDelegate(mContext, mBinding.aboutLessonLayout);
        // Registering the delegate as an observer lets it follow this fragment's lifecycle events.
        getLifecycle().addObserver(mAboutLessonDelegate);
    }

    @Override
    protected void doBusiness() {
        // initRecycler must come first: Paging is built with mAdapter, which would still be null
        // if initPaging ran earlier.
        initRecycler();

        initPaging();
    }

    @Override
    protected void onLazyInitView() {
        fetchData();
    }

    @Override
    protected void onSupportVisible() {
        super.onSupportVisible();
        // Re-fetching on every return to view lets a sign-in or sign-out made elsewhere show up
        // here.
        fetchData();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int
            position) {
        // getItem can return null for a position outside the data, hence the guard.
        CourseListEntity entity = (CourseListEntity) adapter.getItem(position);
        if (entity == null) {
            return;
        }

        // Only status 1 opens the product page; any other status shows the product_off toast
        // instead.
        if (entity.getStatus() != 1) {
            ToastUtils.showShort(R.string.product_off);
            return;
        }

        ShopProductDetailsActivity.start(mContext, entity.getGoods_sku());
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        int spacing14 = ConvertUtils.dp2px(14f);
        int spacing8 = ConvertUtils.dp2px(8f);
        mBinding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Layout position 0 (and NO_POSITION, -1) gets no offsets. For example, position 0
                // stays flush, while position 1 gets 14 dp left and right and 8 dp below.
                if (parent.getChildLayoutPosition(view) < 1) {
                    return;
                }
                outRect.left = spacing14;
                outRect.right = spacing14;
                outRect.bottom = spacing8;
            }
        });
        mAdapter = new CourseListAdapter();
        mBinding.recycler.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);
    }

    private void initPaging() {
        // onRefresh ignores its page arguments because fetchCourseAboutData resets the page to 1
        // itself. onLoadMore passes Paging's page and size straight to loadData.
        mPaging = new Paging(mContext, mBinding.refresh, mBinding.recycler, mAdapter, new Paging.CommonCallback() {
            @Override
            public void onRefresh(int page, int pageSize) {
                fetchCourseAboutData();
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                loadData(page, pageSize);
            }
        });

        // Paired with detach in onDestroyView.
        mPaging.attach();
    }

    private void fetchData() {
        ThreadUtils.runOnUiThreadDelayed(() -> {
            // The parent's sign-in state is used when this fragment is nested; the global login
            // state is the fallback when there is no parent.
            CourseHomeFragment parentFragment = (CourseHomeFragment) getParentFragment();
            boolean signIn = false;
            if (parentFragment != null) {
                signIn = parentFragment.isSignIn();
            } else {
                signIn = SyncClassLoginManager.INSTANCE.isLogin();
            }
            if (signIn) {
                fetchCourseAboutData();
                fetchCourseAboutLessonData();
            } else {
                //清除最近课程UI
                mBinding.aboutLessonLayout.container.setVisibility(View.GONE);
                // Signed out, setEmptyView drops all headers and data, so no earlier user's
                // courses stay visible.
                setEmptyView();
            }
        }, 200);

    }

    private void fetchCourseAboutData() {
        // Resetting to page 1 makes the loadData call after this request ask for the first page.
        mPaging.setPage(1);
        // Footers are only the spacers that loadData adds, so they are cleared before reloading.
        // Headers hold the recent-course block and the title and must survive.
        mAdapter.removeAllFooterView();//不能清除header
        // Today's date, formatted as year-month-day, is passed as both date arguments.
        String now = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        mDataManager.fetchCourseAboutData(now, now, 1)
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<List<CourseOutlineListEntity>>() {
                    @Override
                    public void onSuccess(List<CourseOutlineListEntity> data) {
                        // An empty or null list leaves any existing recent-course delegate and its
                        // data untouched.
                        if (CollectionUtils.isNotEmpty(data)) {
                            // The first non-empty result creates the delegate, ties it to the
                            // lifecycle and hands it the adapter. Later results only replace its
                            // data.
                            if (mRecentCourseDelegate == null) {
                                mRecentCourseDelegate = new RecentCourseDelegate(mContext);
                                getLifecycle().addObserver(mRecentCourseDelegate);
                                mRecentCourseDelegate.init(mAdapter, data);
                            } else {
                                mRecentCourseDelegate.setNewData(data);
                            }
                        }
                        //添加TEXT头布局
                        mBinding.recycler.postDelayed(()-> addTextHeaderView(),200);
                        // The course list loads after the recent courses, using page 1 as set
                        // above.
                        loadData(mPaging.getPage(), mPaging.getPageSize());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        //添加TEXT头布局
                        mBinding.recycler.postDelayed(()-> addTextHeaderView(),200);
                        loadData(mPaging.getPage(), mPaging.getPageSize());
                    }
                });
    }

    private void addTextHeaderView() {
        if (addHeader) {
            return;
        }

        TextView header = new TextView(mContext);
        header.setText(R.string.course_all);
        header.setTextColor(ColorUtils.getColor(R.color.gray_33));
        header.setTextSize(15);
        header.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        int dp16 = ConvertUtils.dp2px(16f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp16, dp16, 0, dp16);
        header.setLayoutParams(params);
        // With no header yet (no recent-course data), a GONE placeholder is inserted first, so the
        // title is never the adapter's first header view.
        if (mAdapter.getHeaderLayoutCount() < 1) {
            View view = new View(mContext);
            view.setVisibility(View.GONE);
            mAdapter.addHeaderView(view);
        }
        mAdapter.addHeaderView(header);
        addHeader = true;
    }

    private void loadData(int page, int pageSize) {
        mDataManager.fetchCourseData(page, pageSize)
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<List<CourseListEntity>>() {
                    @Override
                    public void onSuccess(List<CourseListEntity> data) {

                        // Only an empty first page switches to the empty state; an empty later
                        // page goes to toggle like any other.
                        if (CollectionUtils.isEmpty(data) && page == 1) {
                            setEmptyView();
                        } else {
                            // The flag passed to toggle is true only for more than 10 rows. For
                            // example, 11 rows gives true and 10 rows gives false.
                            mPaging.toggle(data, data != null && data.size() > 10);
                        }
                        //判断底部是否铺满一屏幕
                        if (mBinding.aboutLessonLayout.container.getVisibility() == View
                                .VISIBLE) {
                            //最近课程布局高度
                            int height = mBinding.aboutLessonLayout.container.getHeight();
                            // While the lesson panel is visible and the adapter already has rows,
                            // a short page (0 to 10 rows) appends a 0-wide footer as tall as the
                            // panel. For example, 5 rows with a 300 px panel add a 300 px spacer;
                            // 11 or more rows add none.
                            if (CollectionUtils.isEmpty(data) && !mAdapter.getData().isEmpty()) {
                                //条目为空，且adapter数据集不为空
                                View newView = new View(mContext);
                                newView.setLayoutParams(new ViewGroup.LayoutParams(0, height));
                                mAdapter.addFooterView(newView);
                            } else if (CollectionUtils.isNotEmpty(data) && data.size() < 11 && !mAdapter.getData().isEmpty()) {
                                View newView = new View(mContext);
                                newView.setLayoutParams(new ViewGroup.LayoutParams(0, height));
                                mAdapter.addFooterView(newView);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed page goes to Paging's error handling; the existing rows are
                        // left as they are.
                        mPaging.error();
                    }
                });
    }

    private void fetchCourseAboutLessonData() {
        // No onFail override, so a failure gets RxCallback's default handling and the panel is
        // left as it was.
        mDataManager.fetchCourseAboutLessonData()
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<CourseOutlineListEntity>() {
                    @Override
                    public void onSuccess(CourseOutlineListEntity result) {
                        // A null result hides the lesson panel; otherwise the delegate fills it.
                        if (result != null) {
                            mAboutLessonDelegate.setAboutLessonData(result);
                        } else {
                            mBinding.aboutLessonLayout.container.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void setEmptyView() {
        // Removing the headers also removes the title, so addHeader is reset to let the next
        // signed-in fetch add it again.
        if (mAdapter.getHeaderLayoutCount() > 0) {
            mAdapter.removeAllHeaderView();
        }
        addHeader = false;
        mAdapter.setNewData(null);
        // Pull-to-refresh is turned off while the empty page is shown.
        mBinding.refresh.setEnableRefresh(false);
        EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPaging is still null if the view is destroyed before doBusiness ran.
        if (mPaging != null) {
            mPaging.detach();
        }
    }
}
