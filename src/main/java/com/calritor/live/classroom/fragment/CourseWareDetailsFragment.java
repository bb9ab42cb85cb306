/*
 * Fragment that shows the pages of one courseware item as an image list, loaded lazily over the
 * network from the id and store id in its arguments. newInstance stores the id, store id and name
 * in the Bundle. onBindView inflates the binding that doBusiness and onLazyInitView then use, and
 * the request result replaces the adapter data. Tapping a page opens a full-screen preview of all
 * pages, starting at the tapped one. The back control pops or removes this fragment.
 */
package com.calritor.live.classroom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.widget.nine.ImageInfo;
import com.valrelia.core.widget.preview.ImagePreviewActivity;
import com.calritor.data.NetworkClient;
import com.calritor.live.classroom.adapter.CourseWareContentAdapter;
import com.calritor.live.classroom.service.LiveService;
import com.calritor.live.classroom.service.bean.response.CourseWareDetailsRes;
import com.calritor.live.databinding.CourseFragmentWareDetailsBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * desc: 课件详情
 */
public class CourseWareDetailsFragment extends LazyInitFragment {

    /**
     * Argument keys; onLazyInitView reads the values back to set the title and make the request.
     */
    public final static String BUNDLE_COURSE_WARE_ID = "course_ware_id";
    public final static String BUNDLE_COURSE_WARE_NAME = "course_ware_name";
    public final static String BUNDLE_COURSE_WARE_STORE_ID = "courseWareStoreId";

    private CourseFragmentWareDetailsBinding mBinding;
    private CourseWareContentAdapter mAdapter;

    /**
     * @param courseWareId 课件Id
     */
    public static CourseWareDetailsFragment newInstance(String courseWareId, String courseWareStoreId, final String courseWareName) {

        // The name is only displayed; the id and store id together select the content to fetch.
        Bundle args = new Bundle();
        args.putString(BUNDLE_COURSE_WARE_ID, courseWareId);
        args.putString(BUNDLE_COURSE_WARE_NAME, courseWareName);
        args.putString(BUNDLE_COURSE_WARE_STORE_ID, courseWareStoreId);
        CourseWareDetailsFragment fragment = new CourseWareDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void doBusiness() {

        // Pops the back stack when a manager is available, otherwise removes this fragment
        // directly.
        mBinding.tvBack.setOnClickListener((v) -> {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                AndroidXFragmentUtils.pop(manager);
            } else {
                AndroidXFragmentUtils.remove(this);
            }
        });

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseWareContentAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 查看大图
            List<CourseWareDetailsRes> data = mAdapter.getData();

            // Builds one preview entry per page, using the picture URL for both the large image
            // and the thumbnail.
            List<ImageInfo> imageInfo = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                CourseWareDetailsRes wareDetails = data.get(i);

                ImageInfo imageItem = new ImageInfo();
                imageItem.bigImageUrl = wareDetails.getPicture_url();
                imageItem.thumbnailUrl = wareDetails.getPicture_url();
                // Every entry takes the size and window position of the tapped view, not of its
                // own page.
                imageItem.imageViewWidth = view.getWidth();
                imageItem.imageViewHeight = view.getHeight();

                int[] iLoc = new int[2];
                view.getLocationInWindow(iLoc);
                imageItem.imageViewX = iLoc[0];
                // Y is measured from below the status bar. For example, a view at window y 300
                // with a 60 px status bar gives 240.
                imageItem.imageViewY = iLoc[1] - BarUtils.getStatusBarHeight();

                imageInfo.add(imageItem);
            }

            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The cast holds because ArrayList is Serializable; the list and the tapped position
            // are passed under the keys IMAGE_INFO and CURRENT_ITEM.
            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
            bundle.putInt("CURRENT_ITEM", position);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(0, 0);
        });
    }

    @Override
    protected View onBindView() {
        // Inflated without attaching to the container. doBusiness and onLazyInitView both use
        // mBinding, so they depend on this having run first.
        mBinding = CourseFragmentWareDetailsBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onLazyInitView() {
        Bundle arguments = getArguments();

        // Without arguments, neither the title nor the content is loaded.
        if (null != arguments) {

            String courseWareName = arguments.getString(BUNDLE_COURSE_WARE_NAME);//课件目录名称
            mBinding.tvCourseWareName.setText(courseWareName);

            // 接口:获取课件内容
            String courseWareId = arguments.getString(BUNDLE_COURSE_WARE_ID);
            String courseWareStoreId = arguments.getString(BUNDLE_COURSE_WARE_STORE_ID);

            LiveService serviceApi = NetworkClient.getInstance().create(LiveService.class);
            // NetworkTransformer is given this fragment; on success the whole list is replaced
            // with the returned pages.
            serviceApi.fetchCourseWareData(courseWareId, courseWareStoreId)
                    .compose(new NetworkTransformer<>(this))
                    .subscribe(new RxCallback<List<CourseWareDetailsRes>>() {
                        @Override
                        public void onSuccess(List<CourseWareDetailsRes> data) {
                            mAdapter.setNewData(data);
                        }
                    });
        }
    }
}
