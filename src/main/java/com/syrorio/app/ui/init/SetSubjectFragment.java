/*
 * Shows the courses for one grade as a three-column grid under a single untitled header, and lets
 * the user toggle each course. The grade id comes from the fragment arguments and drives the
 * course fetch. When the courses arrive, matching ones are marked selected: from the passed
 * subject list in update mode, or from the ids stored in UserConfigManager otherwise. Each
 * selection, preset or tapped, is reported to mStatusHelper together with the course's names when
 * that helper is present.
 */
package com.syrorio.app.ui.init;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.syrorio.app.R;
import com.syrorio.app.component.CourseNameEntity;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.databinding.CommonRvBinding;
import com.syrorio.app.ui.init.entity.InitContentEntity;
import com.syrorio.app.ui.init.entity.InitHeaderEntity;
import com.syrorio.app.ui.init.helper.ViewHelper;
import com.syrorio.app.ui.user.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class SetSubjectFragment extends BaseInitFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Argument key for the grade whose courses are fetched; both factory methods set it.
     */
    private static final String BUNDLE_GRADE_ID = "gradeId";

    public static final String BUNDLE_SEL_DATA = "sel_data";

    private CommonRvBinding mSonBinding;

    public static SetSubjectFragment newInstance(String gradeId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_GRADE_ID, gradeId);
        SetSubjectFragment fragment = new SetSubjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like newInstance, but also stores the "update" flag and the subjects to preselect.
     */
    public static SetSubjectFragment newUpdateInstance(String gradeId, ArrayList<UserInfoEntity.SubjectInfosBean> selData) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_GRADE_ID, gradeId);
        bundle.putBoolean("update", true);
        bundle.putSerializable(BUNDLE_SEL_DATA, selData);
        SetSubjectFragment fragment = new SetSubjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        // The binding must exist before initList uses its recycler, and the adapter must exist
        // before fetchData delivers results.
        mSonBinding = CommonRvBinding.bind(mBinding.stub.inflate());
        initList();
        fetchData();
    }

    private InitAdapter mSelGradeAdapter;

    private void initList() {
        InitAdapter adapter = mSelGradeAdapter = new InitAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        ViewHelper.spanSizeLookup(layoutManager, adapter);
        ViewHelper.decoration(mSonBinding.recycler, adapter);
        mSonBinding.recycler.setLayoutManager(layoutManager);
        mSonBinding.recycler.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the tag view toggle a course; the item is cast to InitContentEntity, so the
        // header row must not carry that view.
        if (view.getId() == R.id.tv_tag) {
            final MultiItemEntity multiItemEntity = mSelGradeAdapter.getItem(position);
            if (multiItemEntity == null) {
                return;
            }
            InitContentEntity entity = (InitContentEntity) multiItemEntity;
            entity.setSelected(!entity.isSelected());
            // On every tap, in either direction, the course id is reported and its name, English
            // name and traditional name are recorded.
            if (mStatusHelper != null) {
                mStatusHelper.statistics(entity.getId());
                mStatusHelper.recordCourseName(new CourseNameEntity(entity.getName(), entity.getEn_name(), entity.getTraditional_name()));
            }
            mSelGradeAdapter.notifyItemChanged(position);
        }
    }

    private void fetchData() {
        // Without arguments there is no grade id, so nothing is fetched and the list stays empty.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String gradeId = bundle.getString(BUNDLE_GRADE_ID);
        mDataManager.fetchCourseData(gradeId).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<InitContentEntity>>() {
                    @Override
                    public void onSuccess(List<InitContentEntity> contentEntities) {
                        if (CollectionUtils.isEmpty(contentEntities)) {
                            return;
                        }
                        if (update) {
                            //更新界面使用
                            ArrayList<UserInfoEntity.SubjectInfosBean> selData = (ArrayList<UserInfoEntity.SubjectInfosBean>) bundle.getSerializable(BUNDLE_SEL_DATA);
                            setSelectedData(contentEntities, selData);
                        } else {
                            //选中已选的
                            List<String> courseIdList = UserConfigManager.fetchSubjectIdList();
                            if (CollectionUtils.isNotEmpty(courseIdList)) {
                                // Matches by string id with equals, so each fetched entity needs a
                                // non-null id; an id repeated in the stored list is reported and
                                // recorded once per occurrence.
                                CollectionUtils.forAllDo(contentEntities, (index, entity) -> {
                                    for (int i = 0; i < courseIdList.size(); i++) {
                                        if (entity.getId().equals(courseIdList.get(i))) {
                                            entity.setSelected(true);
                                            if (mStatusHelper != null) {
                                                mStatusHelper.statistics(courseIdList.get(i));
                                                mStatusHelper.recordCourseName(new CourseNameEntity(entity.getName(), entity.getEn_name(), entity.getTraditional_name()));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        // Selection is settled before display, which is posted to the UI thread
                        // 200 ms later.
                        ThreadUtils.runOnUiThreadDelayed(() -> {
                            setNewData(contentEntities);
                        }, 200);
                    }
                });
    }

    /**
     * 加一个空标题后显示课程列表
     */
    private void setNewData(List<InitContentEntity> contentEntities) {
        // Unlike the interest screen, courses are not grouped and this runs directly on the
        // calling thread: one header with an empty title sits above the whole list, so three
        // courses give four adapter items.
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        itemEntities.add(new InitHeaderEntity(""));
        itemEntities.addAll(contentEntities);
        mSelGradeAdapter.setNewData(itemEntities);
    }

    /**
     * Same matching as the stored-id branch in fetchData, compared against each SubjectInfosBean
     * id.
     */
    private void setSelectedData(List<InitContentEntity> allData, ArrayList<UserInfoEntity.SubjectInfosBean> selData) {
        if (CollectionUtils.isEmpty(selData)) {
            return;
        }
        CollectionUtils.forAllDo(allData, (index, entity) -> {
            for (int i = 0; i < selData.size(); i++) {
                if (entity.getId().equals(selData.get(i).getId())) {
                    entity.setSelected(true);
                    if (mStatusHelper != null) {
                        mStatusHelper.statistics(selData.get(i).getId());
                        mStatusHelper.recordCourseName(new CourseNameEntity(entity.getName(), entity.getEn_name(), entity.getTraditional_name()));
                    }
                }
            }
        });
    }

    @Override
    public int onBindLayout() {
        return R.layout.common_rv;
    }

    @Override
    public int pageType() {
        // Page type 2, the same value UpdateInitActivity uses to choose this screen.
        return 2;
    }
}
