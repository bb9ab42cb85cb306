/*
 * Lists the documents of one course-ware store. start packs the store id and name into the intent:
 * the name becomes the toolbar title, and the id drives the single fetch in doBusiness. A
 * successful fetch adds a one-time header with the document count and fills
 * CourseWareDetailsListAdapter. Tapping a document opens the viewer only when its status is 1;
 * statuses 2 and 3 show a toast. One background colour is shared by the toolbar, the status bar
 * and the list.
 */
package com.syrorio.app.ui.course.home.courseware.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvBinding;
import com.syrorio.app.ui.course.video.CourseWareDetailsActivity;

import java.util.List;

public class CourseWareDetailsListActivity extends ToolbarActivity implements BaseQuickAdapter.OnItemClickListener {
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_NAME = "name";
    private DataManager mDataManager;
    private CommonRvBinding mBinding;
    private CourseWareDetailsListAdapter mAdapter;
    /**
     * Converted from dp to px when the activity is constructed. These values are reused by the
     * item decoration and the header margins.
     */
    private final int horizontalSpacing = ConvertUtils.dp2px(16);
    private final int verticalSpacing = ConvertUtils.dp2px(10);
    private final int bgColor = ColorUtils.getColor(R.color.gray_f2f4f8);

    public static void start(Context context, String id, String name) {
        Intent i = new Intent(context, CourseWareDetailsListActivity.class);
        // Both extras are read back later: the name in setToolbar and the id in doBusiness. A
        // missing extra is read as null.
        i.putExtra(EXTRA_ID, id)
        .putExtra(EXTRA_NAME, name);
        context.startActivity(i);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(getIntent().getStringExtra(EXTRA_NAME))
                .setBackgroundColor(bgColor);
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        setStatusBarLightMode();
        StatusBarUtils.setColor(this, bgColor, 0);
        mBinding.recycler.setBackgroundColor(bgColor);

        mDataManager = new DataManager();
        initRecyclerView();
    }

    @Override
    protected void doBusiness() {
        // There is no paging: the whole list for the store id comes from one request.
        mDataManager.fetchCourseWareDetailsData(getIntent().getStringExtra(EXTRA_ID))
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<List<CourseWareDetailsListEntity>>() {
                    @Override
                    public void onSuccess(List<CourseWareDetailsListEntity> courseWareEntities) {
                        // A null or empty result still shows the header, with a count of 0, and
                        // leaves the adapter's data unchanged.
                        if (CollectionUtils.isEmpty(courseWareEntities)) {
                            setHeaderView(0);
                            return;
                        }
                        // The header count is the size of the returned list.
                        setHeaderView(courseWareEntities.size());
                        mAdapter.setNewData(courseWareEntities);
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseWareDetailsListEntity courseWareDetailsListEntity = (CourseWareDetailsListEntity) adapter.getItem(position);
        if (courseWareDetailsListEntity == null) {
            return;
        }
        // Only status 1 opens the viewer. Statuses 2 and 3 show different toasts, and any other
        // value does nothing.
        switch (courseWareDetailsListEntity.getStatus()) {
            case 1:
                // Without download permission an empty string is passed instead of the resource
                // URL, so the viewer never receives the real address in that case.
                CourseWareDetailsActivity.start(mContext, courseWareDetailsListEntity.getTitle(),
                        // 判断是否开启下载权限, 获取真实资源地址
                        courseWareDetailsListEntity.getDownload_flag() == 1? courseWareDetailsListEntity.getUrl():"",
                        courseWareDetailsListEntity.getCourseware_id(), courseWareDetailsListEntity.getCourseware_store_id());
                break;
            case 2:
                ToastUtils.showShort(R.string.course_ware_convert);
                break;
            case 3:
                ToastUtils.showShort(R.string.course_ware_error);
                break;
        }
    }

    private void initRecyclerView() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Every child gets 16dp left, right and bottom offsets of 10dp. Only layout position 0
        // also gets a 10dp top offset, so the gap between items stays 10dp instead of 20. Once a
        // header is added, the header sits at position 0 and receives that top offset.
        mBinding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
                outRect.bottom = verticalSpacing;
                if (parent.getChildLayoutPosition(view) == 0){
                    outRect.top = verticalSpacing;
                } else {
                    outRect.top = 0;
                }
            }
        });
        mAdapter = new CourseWareDetailsListAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    public void setHeaderView(int amount) {
        // Stops a second header being stacked if this is called again.
        if (mAdapter.getHeaderLayoutCount() > 0) {
            return;
        }
        TextView tv = new TextView(mContext);
        tv.setText(StringUtils.getString(R.string.course_ware_total, amount));
        tv.setTextColor(ColorUtils.getColor(R.color.gray_33));
        // The size is in scaled pixels, the TextView default unit.
        tv.setTextSize(14);
        int topbottomSpacing = ConvertUtils.dp2px(15);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Argument order is left, top, right, bottom: 16dp on the left and 15dp on the other three
        // sides.
        layoutParams.setMargins(horizontalSpacing, topbottomSpacing, topbottomSpacing, topbottomSpacing);
        tv.setLayoutParams(layoutParams);
        mAdapter.addHeaderView(tv);
    }
}
