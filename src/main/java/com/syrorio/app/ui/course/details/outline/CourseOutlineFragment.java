/*
 * Shows a course's lesson outline in a paged list and turns row taps into the matching action. On
 * lazy init it fetches three things: the course header, which fills the host CourseDetailsActivity
 * and the view delegation and stores classType; the first page of lessons; and a code address for
 * the delegation. Each time the fragment becomes visible it reloads from page 1. Taps on type 1
 * rows start a LiveManager session once classType is known, and taps on other open rows start
 * VideoPlayerActivity. The courseware button opens CourseWareDialog, whose download requests pass
 * a storage permission request before reaching a CourseWareDownloadManager that follows the
 * fragment's resume, pause and view teardown.
 */
package com.syrorio.app.ui.course.details.outline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvBinding;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.syrorio.app.ui.course.details.CourseWareDownloadManager;
import com.syrorio.app.ui.course.video.VideoPlayerActivity;
import com.calritor.live.LiveManager;

import java.util.List;

/**
 * Registers itself as the row-click, row-child-click and courseware-download listener, so every
 * user action lands in the methods below.
 */
public class CourseOutlineFragment extends LazyInitFragment
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, CourseWareDialog.OnDownloadListener {
    private CommonRvBinding mBinding;
    private DataManager mDataManager;
    private String goodsId;
    private String courseId;
    private CourseOutlineAdapter mAdapter;
    private Paging mPaging;
    /**
     * Course-level class type from fetchCourseInfoData; it stays null until that call succeeds,
     * and type 1 taps are ignored while it is null.
     */
    private Integer classType;
    private CourseOutlineViewDelegation mDelegation;

    /**
     * Kept across view recreation: initView creates it only when null, and onDestroyView cancels
     * its downloads without dropping it.
     */
    private CourseWareDownloadManager mCourseWareDownloadManager;

    /**
     * Factory that stores both ids in the arguments; initView reads them back under the same keys.
     */
    public static CourseOutlineFragment newInstance(String courseId, String goodsId) {
        Bundle args = new Bundle();
        args.putString("course_id", courseId);
        args.putString("goods_id", goodsId);
        CourseOutlineFragment fragment = new CourseOutlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Without arguments both ids stay null, and onLazyInitView then skips the course and list
        // requests.
        if (getArguments() != null) {
            courseId = getArguments().getString("course_id");
            goodsId = getArguments().getString("goods_id");
        }
        mDataManager = new DataManager();
        if (mCourseWareDownloadManager == null) mCourseWareDownloadManager = new CourseWareDownloadManager(mActivity);
        initRecycler();
        mDelegation = new CourseOutlineViewDelegation(mContext);
        // The delegation receives the adapter and recycler, so it must be set up after
        // initRecycler has created them.
        mDelegation.init(mAdapter, mBinding.recycler);
    }

    @Override
    protected void doBusiness() {
        // mPaging is created here; onLazyInitView, onSupportVisible and the list callbacks all
        // dereference it, so it must exist before those run.
        initPaging();
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseOutlineAdapter();

        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onLazyInitView() {
        // Course info and the first page are requested only when a course id was passed in.
        if (!StringUtils.isEmpty(courseId)) {
            fetchCourseInfoData(courseId);
            loadData(mPaging.getPage(), mPaging.getPageSize());
        }
        // The code address is requested whatever the course id is, and is handed to the delegation
        // only on success.
        mDataManager.fetchCodeAddress()
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        mDelegation.setCodeContent(url);
                    }
                });
    }

    @Override
    protected void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible the list restarts at page 1, so item state is
        // refreshed on return.
        mPaging.setPage(1);
        loadData(mPaging.getPage(), mPaging.getPageSize());
    }

    private void initPaging() {
        // Both refresh and load-more simply request the page and size that the Paging component
        // passes in.
        mPaging = new Paging(mContext, null, mBinding.recycler, mAdapter, new Paging.CommonCallback() {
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

    private void fetchCourseInfoData(String courseId) {
        mDataManager.fetchCourseInfoData(courseId)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<CourseOutlineEntity>() {
                    @Override
                    public void onSuccess(CourseOutlineEntity data) {
                        // classType is what onItemClick passes to LiveManager, so live taps only
                        // work after this succeeds; the casts below require the host to be
                        // CourseDetailsActivity.
                        classType = data.getClass_type();
                        ((CourseDetailsActivity) mActivity).setTeacherInfo(data.getTeacher_id(), data.getTeacher_name());
                        ((CourseDetailsActivity) mActivity).setTitle(data.getName());
                        ((CourseDetailsActivity) mActivity).setQuestionStoreId(data.getQuestion_store_id());
                        // play_type 2 hides the calendar in the host activity; any other value
                        // leaves it as it is.
                        if (data.getPlay_type() == 2) {
                            ((CourseDetailsActivity) mActivity).setCalendarGone();
                        }
                        mDelegation.setData(data);
                    }
                });
    }

    private void loadData(int page, int size) {
        mDataManager.fetchCourseListData(courseId, goodsId, page, size)
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<List<CourseOutlineListEntity>>() {
                    @Override
                    public void onSuccess(List<CourseOutlineListEntity> data) {
                        // The second argument is true only when more than 10 rows came back,
                        // whatever size was requested: 11 rows give true, 10 give false.
                        mPaging.toggle(data, data.size() > 10);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        // On failure only the Paging component is told; the adapter's data is left
                        // as it was.
                        mPaging.error();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseOutlineListEntity item = mAdapter.getItem(position);
        if (item == null) return;
        // For type 1 rows, status 5 only shows the absence toast; otherwise a live session needs
        // classType and a granted permission.
        if (item.getType() == 1) {
            if (item.getOnlive_status() == 5) {
                ToastUtils.showShort(R.string.course_teacher_absence);
            } else if (classType == null) {
                return;
            } else {
                // startLive runs inside the permission callback, with the lesson id and the
                // course-level classType.
                PermissionHelper.requestLive(() -> LiveManager.getInstance().startLive(mContext, item.getId(), classType));
            }
        } else if (item.getOpen_flag() == 0) {
            ToastUtils.showShort(StringUtils.getString(R.string.course_view_not));
        } else {
            Intent intent = VideoPlayerActivity.getStartIntent(mContext, item.getCourse_id(), goodsId, item.getId(),
                    item.getRecord_url(), item.getName(), item.getVideo_progress());
            // Started from the activity, so the result for FLOAT_REQUEST_CODE is delivered to the
            // activity's onActivityResult, not to this fragment.
            mActivity.startActivityForResult(intent, CourseDetailsActivity.FLOAT_REQUEST_CODE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CourseOutlineListEntity item = mAdapter.getItem(position);
        if (item == null) return;
        // The only child click the adapter registers is the courseware button, so any child click
        // opens the dialog with that row's courseware list.
        CourseWareDialog dialog = CourseWareDialog.newInstance(item.getCourseware_infos());
        dialog.show(getChildFragmentManager(), "CourseWareDialog");
        dialog.setOnDownloadListener(this);
    }

    @Override
    public void onDownload(String url, String name) {
        PermissionHelper.requestStorage(() -> {
            // The download runs only after storage permission is granted; the third argument is
            // passed as an empty string.
            mCourseWareDownloadManager.download(url, name, "");
        });
    }

    @Override
    public void onDownloadAll(List<DownloadEntity> entities) {
        PermissionHelper.requestStorage(() -> {
            // One download per entity in list order, all inside a single permission request.
            CollectionUtils.forAllDo(entities, (i, entity) -> {
                mCourseWareDownloadManager.download(entity.getUrl(), entity.getTitle(), "");
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Downloads follow the fragment's visibility: they resume here and pause in onPause.
        mCourseWareDownloadManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCourseWareDownloadManager.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paging may be null if the view is destroyed before doBusiness ran; LiveManager state is
        // cleared and pending downloads are cancelled along with the view.
        if (mPaging != null) mPaging.detach();
        LiveManager.getInstance().clear();
        mCourseWareDownloadManager.cancel();
    }
}
