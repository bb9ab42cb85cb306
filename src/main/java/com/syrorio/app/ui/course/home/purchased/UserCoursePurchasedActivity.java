/*
 * Lists one kind of purchased content (video courses, courseware or question banks) for a product
 * sku. start puts the sku, goods id and CourseTypeEnum into the intent. fetchData reads them back,
 * picks the matching DataManager request and, on success, sets an adapter for the returned list.
 * fetchData stores typeEnum and goodsId in fields, and onItemClick reads them to cast the clicked
 * item and open the right detail screen. Expired items show a toast instead of opening.
 */
package com.syrorio.app.ui.course.home.purchased;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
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
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.syrorio.app.ui.course.home.courseware.CourseWareEntity;
import com.syrorio.app.ui.course.home.courseware.details.CourseWareDetailsListActivity;
import com.syrorio.app.ui.course.home.list.CourseListEntity;
import com.syrorio.app.ui.course.home.questionbank.QuestionBankEntity;
import com.syrorio.app.ui.other.QuestionBankDetailsActivity;

import io.reactivex.Observable;

/**
 * <pre>
 * desc   : 已购的课程（视频，习题，课件）
 * </pre>
 */
public class UserCoursePurchasedActivity extends ToolbarActivity implements BaseQuickAdapter
        .OnItemClickListener {

    private static final String EXTRA_SKU = "sku";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_GOODS_ID = "goods_id";
    private CommonRvBinding mBinding;
    private DataManager mDataManager;
    private VideoAdapter mVideoAdapter;
    private QuestionBankAdapter mQuestionBankAdapter;
    private CourseWareAdapter mCourseWareAdapter;
    /**
     * Set in fetchData; onItemClick uses it to decide how to cast the clicked item.
     */
    private CourseTypeEnum typeEnum;//已购的课程类型
    /**
     * Used only when a video item is clicked, to open course details.
     */
    private String goodsId;

    public static void start(Context context, String sku, String goodsId, CourseTypeEnum type) {
        Intent starter = new Intent(context, UserCoursePurchasedActivity.class);
        // The enum goes in as a Serializable extra, which is why fetchData reads it with
        // getSerializableExtra.
        starter.putExtra(EXTRA_TYPE, type).putExtra(EXTRA_SKU, sku).putExtra(EXTRA_GOODS_ID, goodsId);
        context.startActivity(starter);
    }

    @Override
    protected View onBindView() {
        mBinding = CommonRvBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(getString(R.string.course_purchased));
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);
        mDataManager = new DataManager();

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recycler.setBackgroundColor(Color.WHITE);
        // Each row gets 12 dp on both sides and 6 dp below, and only position 0 gets 6 dp above.
        // That gives 6 dp between rows and 6 dp at both ends of the list.
        mBinding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final int leftAndRight = ConvertUtils.dp2px(12);
            private final int upAndDown = ConvertUtils.dp2px(6);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State
                                               state) {
                outRect.left = leftAndRight;
                outRect.right = leftAndRight;
                outRect.bottom = upAndDown;
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = upAndDown;
                } else {
                    outRect.top = 0;
                }
            }
        });
    }

    @Override
    protected void doBusiness() {
        fetchData();
    }

    private void fetchData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String sku = intent.getStringExtra(EXTRA_SKU);
         goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
         typeEnum = (CourseTypeEnum) intent.getSerializableExtra(EXTRA_TYPE);
        // The raw Observable leaves the element type unchecked; each of the three requests is read
        // as a CoursePurchasedEntity.
        Observable observable = null;
        if (typeEnum == CourseTypeEnum.VIDEO) {
            observable = mDataManager.fetchCoursePurchasedData(sku);
        } else if (typeEnum == CourseTypeEnum.QUESTION_BANK) {
            observable = mDataManager.fetchQuestionBankPurchasedData(sku);
        } else if (typeEnum == CourseTypeEnum.COURSE_WARE) {
            observable = mDataManager.fetchCourseWarePurchasedData(sku);
        }

        // A missing or unmatched type sends no request, so the list stays empty.
        if (observable == null) return;
        observable.compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<CoursePurchasedEntity>() {
                    @Override
                    public void onSuccess(CoursePurchasedEntity result) {
                        // Each non-null list replaces the RecyclerView's adapter. If several lists
                        // are present, the last wins: question bank over courseware over video.
                        if (result.getCourse_list() != null) {//视频
                            mVideoAdapter = new VideoAdapter(result.getCourse_list());
                            mVideoAdapter.setOnItemClickListener(UserCoursePurchasedActivity.this);
                            mBinding.recycler.setAdapter(mVideoAdapter);
                        }
                        if (result.getCourseware_store_list() != null) {//课件
                            mCourseWareAdapter = new CourseWareAdapter(result.getCourseware_store_list());
                            mCourseWareAdapter.setOnItemClickListener(UserCoursePurchasedActivity.this);
                            mBinding.recycler.setAdapter(mCourseWareAdapter);
                        }
                        if (result.getQuestion_store_list() != null) {//习题
                            mQuestionBankAdapter = new QuestionBankAdapter(result.getQuestion_store_list());
                            mQuestionBankAdapter.setOnItemClickListener(UserCoursePurchasedActivity.this);
                            mBinding.recycler.setAdapter(mQuestionBankAdapter);
                        }
                    }

                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The branch follows typeEnum and not the adapter, so the casts below hold only while the
        // returned list matches the requested type.
        if (typeEnum == CourseTypeEnum.VIDEO) {
            CourseListEntity.CourseListBean entity = (CourseListEntity.CourseListBean) adapter.getItem(position);
            if (entity == null) {
                return;
            }
            if (entity.getExpired_flag() == 1) {
                ToastUtils.showShort(R.string.course_expired);
                return;
            }

            // Course details need both the stored goodsId and the clicked course's id.
            CourseDetailsActivity.start(mContext, goodsId, entity.getId());
        } else if (typeEnum == CourseTypeEnum.QUESTION_BANK) {
            QuestionBankEntity.QuestionStoreBean entity = (QuestionBankEntity.QuestionStoreBean) adapter.getItem(position);
            if (entity == null) {
                return;
            }
            if (entity.getExpired_flag() == 1) {
                ToastUtils.showShort(R.string.exercise_expired);
                return;
            }

            // The question bank opens with its id and name; the second argument is passed as an
            // empty string.
            QuestionBankDetailsActivity.start(mContext, entity.getId(), "",entity.getName());
        } else if (typeEnum == CourseTypeEnum.COURSE_WARE) {
            CourseWareEntity.CourseWareStoreBean entity = (CourseWareEntity.CourseWareStoreBean) adapter.getItem(position);
            if (entity == null) {
                return;
            }
            if (entity.getExpired_flag() == 1) {
                ToastUtils.showShort(R.string.material_expired);
                return;
            }

            // The courseware list opens with the clicked item's id and name.
            CourseWareDetailsListActivity.start(mContext, entity.getId(), entity.getName());
        }
    }

}
