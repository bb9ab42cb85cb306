/*
 * Grade page of the onboarding flow: it loads grades, marks those already chosen, groups them
 * under education-level headers and shows them in a three-column grid. Preselected ids come from
 * the arguments in update mode and from stored config otherwise. They are also replayed into
 * StatusHelper, so the base class's next button and save logic see them. Tapping a tag asks
 * StatusHelper to toggle it; if it refuses, a toast shows, otherwise the count text, the entity's
 * flag and the list are updated.
 */
package com.syrorio.app.ui.init;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AppLanguageUtils;
import com.syrorio.app.R;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.databinding.CommonRvBinding;
import com.syrorio.app.ui.init.entity.InitContentEntity;
import com.syrorio.app.ui.init.entity.InitHeaderEntity;
import com.syrorio.app.ui.init.helper.ViewHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelGradeFragment extends BaseInitFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private CommonRvBinding mSonBinding;
    private InitAdapter mSelGradeAdapter;
    /**
     * Number of selected tags, shown in the description text.
     */
    private int selectCount = 0;
    /**
     * Grade ids passed by newUpdateInstance; newInstance leaves it null.
     */
    private List<String> gradeId;

    public static SelGradeFragment newInstance() {
        Bundle args = new Bundle();
        SelGradeFragment fragment = new SelGradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SelGradeFragment newUpdateInstance(ArrayList<String> gradeId) {
        Bundle args = new Bundle();
        args.putBoolean(UPDATE, true);
        args.putStringArrayList(BUNDLE_GRADE_ID, gradeId);
        SelGradeFragment fragment = new SelGradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onBindLayout() {
        return R.layout.common_rv;
    }


    @Override
    public int pageType() {
        return TYPE_GRADE;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // Inflates the layout resource the base class set on the stub in initView, so initView
        // must have run first.
        mSonBinding = CommonRvBinding.bind(mBinding.stub.inflate());

        Bundle bundle = getArguments();
        // newInstance always sets an empty bundle, so this early return skips loading only when no
        // arguments were set.
        if (bundle == null) {
            return;
        }
        gradeId = bundle.getStringArrayList(BUNDLE_GRADE_ID);
        initList();
        fetchData();
    }

    /**
     * RecyclerView config
     */
    private void initList() {
        mSelGradeAdapter = new InitAdapter();

        // Span sizes and item decoration are delegated to ViewHelper using this adapter.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        ViewHelper.spanSizeLookup(layoutManager, mSelGradeAdapter);
        ViewHelper.decoration(mSonBinding.recycler, mSelGradeAdapter);

        mSonBinding.recycler.setLayoutManager(layoutManager);
        mSonBinding.recycler.setAdapter(mSelGradeAdapter);
        mSelGradeAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_tag) {
            InitContentEntity it = (InitContentEntity) mSelGradeAdapter.getItem(position);
            if (it == null) {
                return;
            }
            String id = transform(it.getId());
            if (mStatusHelper != null) {
                // multiSelection returns false when it rejects the choice; the maximum-selection
                // hint is then shown and nothing changes.
                if (!mStatusHelper.multiSelection(id, it.getName(), it.getEn_name(), it.getTraditional_name())) {
                    ToastUtils.showShort(R.string.init_sel_max_hint);
                } else {
                    // The flag is read before it is flipped below to choose the direction, e.g.
                    // with 2 selected, tapping a selected tag shows 1.
                    mBinding.tvDes.setText(StringUtils.getString(R.string.init_sel_grade_now_text, it.isSelected() ?
                            --selectCount : ++selectCount));
                    it.setSelected(!it.isSelected());
                    // Rebinds every row so the tapped tag's style follows its new flag.
                    mSelGradeAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * According to the ID to obtain the qualified data.
     */
    private String transform(String id) {
        String gradeId = null;
        List<MultiItemEntity> data = mSelGradeAdapter.getData();
        if (CollectionUtils.isNotEmpty(data)) {
            for (int index = 0; index < data.size(); index++) {
                if (data.get(index).getItemType() == InitAdapter.TYPE_LEVEL_1) {
                    InitContentEntity content = (InitContentEntity) data.get(index);
                    if (content.getId().equals(id)) {
                        gradeId = content.getId();
                    }
                }
            }
        }
        return gradeId;
    }

    /**
     * Get grade data.
     */
    private void fetchData() {
        mDataManager.fetchGradeData()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<InitContentEntity>>() {
                    @Override
                    public void onSuccess(List<InitContentEntity> it) {
                        // selectCount takes the stored list's size, even if some ids match no
                        // fetched grade.
                        final List<String> gradeIds = update ? gradeId : UserConfigManager.fetchGradeId();
                        selectCount = gradeIds.size();
                        mBinding.tvDes.setText(StringUtils.getString(R.string.init_sel_grade_now_text, selectCount));
                        if (!CollectionUtils.isEmpty(gradeIds)) {
                            // Each stored id is compared with every fetched grade; matches are
                            // marked selected and registered with StatusHelper so its selection
                            // reflects them.
                            CollectionUtils.forAllDo(gradeIds, (index1, gradeId) -> CollectionUtils.forAllDo(it, (index2, entity) -> {
                                if (entity.getId().equals(gradeId)) {
                                    entity.setSelected(true);
                                    if (mStatusHelper != null) {
                                        mStatusHelper.multiSelection(entity.getId(), entity.getName(), entity.getEn_name(), entity.getTraditional_name());

                                    }
                                }
                            }));
                        }
                        // Selection flags are set before grouping so they carry into the displayed
                        // rows.
                        setNewData(it);
                    }
                });
    }

    private void setNewData(List<InitContentEntity> data) {
        // Grouping runs on an IO thread; onSuccess then hands the rows to the adapter.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<MultiItemEntity>>() {
            @Override
            public List<MultiItemEntity> doInBackground() {
                // LinkedHashMap keeps first-appearance order, e.g. grades A(e1), B(e2), C(e1)
                // yield header e1, A, C, then header e2, B.
                Map<String, List<InitContentEntity>> map = new LinkedHashMap<>();
                CollectionUtils.forAllDo(data, (index, entity) -> {
                    String key = entity.getEducation_id();
                    List<InitContentEntity> cacheValue = map.get(key);
                    if (cacheValue == null) {
                        cacheValue = CollectionUtils.newArrayListNotNull(entity);
                        map.put(key, cacheValue);
                    } else {
                        cacheValue.add(entity);
                    }
                });

                List<MultiItemEntity> result = new ArrayList<>();
                MapUtils.forAllDo(map, (key, value) -> {
                    if (CollectionUtils.isNotEmpty(value)) {
                        // The header text comes from the first grade of each group, since all
                        // entries share its education id.
                        InitContentEntity cv = value.get(0);
                        result.add(new InitHeaderEntity(
                                AppLanguageUtils.Companion.getLanguageString(cv.getEducation_name(),
                                        cv.getTraditional_education_name(), cv.getEn_education_name())));
                        result.addAll(value);
                    }
                });
                return result;
            }

            @Override
            public void onSuccess(List<MultiItemEntity> result) {
                mSelGradeAdapter.setNewData(result);
            }
        });
    }
}
