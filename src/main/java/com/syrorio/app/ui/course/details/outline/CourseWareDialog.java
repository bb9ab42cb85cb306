/*
 * Shows a dialog that lists the courseware passed to newInstance and opens a tapped item according
 * to its status. The list travels in the fragment arguments, and doBusiness reads it back when the
 * view is bound. A tap on a row and a tap on its arrow icon go through the same status switch:
 * status 1 opens the details screen, 2 and 3 show a toast, and any other status does nothing.
 * Download callbacks can be registered through setOnDownloadListener.
 */
package com.syrorio.app.ui.course.details.outline;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.BaseDialog;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CourseDialogCourseWareBinding;
import com.syrorio.app.ui.course.video.CourseWareDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 课件列表
 */
public class CourseWareDialog extends BaseDialog implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Key under which the courseware list is stored in the arguments bundle and read back in
     * initRecycler.
     */
    private static final String BUNDLE_DATA = "data";

    private CourseDialogCourseWareBinding mBinding;

    private CourseWareAdapter mAdapter;

    /**
     * Receives a single download as a store id and URL, or a batch of downloads as a list.
     */
    private OnDownloadListener onDownloadListener;

    /**
     * Puts the list into the arguments bundle rather than a field, so the data can be read back
     * from the arguments whenever the view is bound.
     */
    public static CourseWareDialog newInstance(ArrayList<CourseOutlineListEntity.CoursewareInfosBean> data) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(BUNDLE_DATA, data);

        CourseWareDialog dialog = new CourseWareDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    @Override
    public int onBindLayout() {
        return R.layout.course_dialog_course_ware;
    }

    @Override
    public void doBusiness() {
        mBinding = CourseDialogCourseWareBinding.bind(mView);

        // Gives the container a white fill with rounded corners of 8.
        mBinding.container.setBackground(new DrawableBuilder().corner(8).fill(Color.WHITE).build());

        mBinding.ivClose.setOnClickListener(v -> dismiss());

        initRecycler();
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseWareAdapter();
        mBinding.recycler.setAdapter(mAdapter);

        final Bundle arguments = getArguments();
        // If no arguments were set, the adapter keeps its empty default data and the list shows no
        // rows.
        if (arguments != null) {
            ArrayList<CourseOutlineListEntity.CoursewareInfosBean> data = arguments.getParcelableArrayList(BUNDLE_DATA);
            mAdapter.setNewData(data);
        }

        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        CourseOutlineListEntity.CoursewareInfosBean coursewareInfosBean = CollectionUtils.find(mAdapter.getData(), item -> item.getDowload_flag() == 1);
    }

    /**
     * Fires for the arrow icon that convert registers as clickable, and handles it exactly as a
     * tap on the whole row.
     */
    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        CourseOutlineListEntity.CoursewareInfosBean item = mAdapter.getItem(position);
        if (item == null) return;
        switch (item.getStatus()) {
            case 1:
                // The URL is passed only when dowload_flag equals 1; otherwise the details screen
                // gets an empty string in its place, while the title and both ids are always
                // passed.
                CourseWareDetailsActivity.start(mContext, item.getTitle(), item.getDowload_flag() == 1 ? item.getUrl() : "",
                        item.getCourseware_id(), item.getCourseware_store_id());
                break;
            case 2:
                ToastUtils.showShort(R.string.course_ware_convert);
                break;
            case 3:
                ToastUtils.showShort(R.string.course_ware_error);
                break;
        }
    }

    /**
     * Fires for a tap anywhere on a row and uses the same status mapping as the arrow icon.
     */
    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        CourseOutlineListEntity.CoursewareInfosBean item = mAdapter.getItem(position);
        if (item == null) return;
        switch (item.getStatus()) {
            case 1:
                CourseWareDetailsActivity.start(mContext, item.getTitle(), item.getDowload_flag() == 1 ? item.getUrl() : "",
                        item.getCourseware_id(), item.getCourseware_store_id());
                break;
            case 2:
                ToastUtils.showShort(R.string.course_ware_convert);
                break;
            case 3:
                ToastUtils.showShort(R.string.course_ware_error);
                break;
        }
    }

    /**
     * Binds each courseware item to a row that shows its title and a gray right-arrow icon.
     */
    private static class CourseWareAdapter extends BaseQuickAdapter<CourseOutlineListEntity.CoursewareInfosBean, BaseViewHolder> {

        public CourseWareAdapter() {
            super(R.layout.course_item_course_ware);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CourseOutlineListEntity.CoursewareInfosBean item) {
            // Registering iv_image as a child click target is what routes taps on the arrow to
            // onItemChildClick.
            helper.setText(R.id.tv_name, item.getTitle())
                    .setImageResource(R.id.iv_image, R.drawable.btn_right_arrows_gray)
                    .addOnClickListener(R.id.iv_image);
        }
    }

    /**
     * onDownload takes the store id and URL of one item, and onDownloadAll takes a list of
     * download entries.
     */
    public interface OnDownloadListener {
        void onDownload(String courseWareStoreId, String url);

        void onDownloadAll(List<DownloadEntity> data);
    }
}
