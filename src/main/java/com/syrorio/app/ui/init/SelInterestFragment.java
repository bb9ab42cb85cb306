/*
 * Shows the interest tags as a three-column grid grouped under per-category headers, and lets the
 * user toggle each tag. doBusiness inflates the list, sets up the adapter and then fetches the
 * interest data. When the data arrives, matching items are marked selected: from the passed
 * argument list in update mode, or from the values stored in UserConfigManager otherwise. The
 * marked list is then grouped on a background thread and handed to the adapter. Every selection,
 * whether preset or tapped, is also reported to mStatusHelper when it is present.
 */
package com.syrorio.app.ui.init;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.ThreadUtils;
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
import com.syrorio.app.ui.user.UserInfoEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelInterestFragment extends BaseInitFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Argument key under which newUpdateInstance stores the user's current interests;
     * UpdateInitActivity stores its own extras under the same key before forwarding them here.
     */
    public static final String BUNDLE_SEL_DATA = "sel_data";

    private CommonRvBinding mSonBinding;

    /**
     * Creates an instance with no arguments; in fetchData the non-update branch then preselects
     * from the values stored in UserConfigManager.
     */
    public static SelInterestFragment newInstance() {
        return new SelInterestFragment();
    }

    /**
     * Stores an "update" flag and the interests to preselect; fetchData reads the list back from
     * these arguments once the interest data arrives.
     */
    public static SelInterestFragment newUpdateInstance(ArrayList<UserInfoEntity.InterestBean> selData) {
        Bundle bundle = new Bundle();
        SelInterestFragment fragment = new SelInterestFragment();
        bundle.putBoolean("update", true);
        bundle.putSerializable(BUNDLE_SEL_DATA, selData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        // The binding comes from the base layout's stub and must exist before initList uses its
        // recycler; fetchData runs last so the adapter is ready when results arrive.
        mSonBinding = CommonRvBinding.bind(mBinding.stub.inflate());
        initList();
        fetchData();
    }

    private InitAdapter mSelGradeAdapter;

    private void initList() {
        InitAdapter adapter = mSelGradeAdapter = new InitAdapter();

        // Items use a three-column grid; span sizes and item decoration are delegated to
        // ViewHelper with this adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        ViewHelper.spanSizeLookup(layoutManager, adapter);
        ViewHelper.decoration(mSonBinding.recycler, adapter);
        mSonBinding.recycler.setLayoutManager(layoutManager);
        mSonBinding.recycler.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the tag view toggle selection; the item is cast to InitContentEntity, so
        // the tag view must appear only on content rows, never on headers.
        if (view.getId() == R.id.tv_tag) {
            final MultiItemEntity multiItemEntity = mSelGradeAdapter.getItem(position);
            if (multiItemEntity == null) {
                return;
            }
            InitContentEntity entity = (InitContentEntity) multiItemEntity;
            entity.setSelected(!entity.isSelected());
            // The value is reported on every tap, both when selecting and when deselecting; with
            // no mStatusHelper only the local flag changes.
            if (mStatusHelper != null) {
                mStatusHelper.statisticsInterest(entity.getValue());
            }
            // Refreshes just this row so its new selected state is redrawn.
            mSelGradeAdapter.notifyItemChanged(position);
        }
    }

    private void fetchData() {
        mDataManager.fetchInterestData()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<InitContentEntity>>() {
                    @Override
                    public void onSuccess(List<InitContentEntity> contentEntities) {
                        // A null or empty result leaves the list blank and skips preselection.
                        if (CollectionUtils.isEmpty(contentEntities)) {
                            return;
                        }
                        if (update) {
                            //更新界面使用
                            Bundle bundle = getArguments();
                            if (bundle == null) {
                                return;
                            }
                            // The list may be absent; setSelectedData then returns without
                            // selecting anything.
                            ArrayList<UserInfoEntity.InterestBean> selData = (ArrayList<UserInfoEntity.InterestBean>) bundle.getSerializable(BUNDLE_SEL_DATA);
                            setSelectedData(contentEntities, selData);
                        } else {
                            //选中已选的
                            List<Integer> tagList = UserConfigManager.fetchInterestValueList();
                            if (CollectionUtils.isNotEmpty(tagList)) {
                                // Marks each entity whose value appears in the stored list; a
                                // value repeated in that list is reported to mStatusHelper once
                                // per occurrence.
                                CollectionUtils.forAllDo(contentEntities, (index, entity) -> {
                                    for (int i = 0; i < tagList.size(); i++) {
                                        if (entity.getValue() == tagList.get(i)) {
                                            entity.setSelected(true);
                                            if (mStatusHelper != null) {
                                                mStatusHelper.statisticsInterest(tagList.get(i));
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        // Selection flags are set before the data is handed on, so the adapter
                        // first shows items already marked; display is posted 200 ms later on the
                        // UI thread.
                        ThreadUtils.runOnUiThreadDelayed(() -> {
                            setNewData(contentEntities);
                        }, 200);
                    }
                });
    }

    /**
     * 按分类分组，每组前加分类标题
     */
    private void setNewData(List<InitContentEntity> contentEntities) {
        // Grouping runs on an IO thread, and the finished list reaches the adapter through the
        // task's onSuccess callback.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<MultiItemEntity>>() {
            @Override
            public List<MultiItemEntity> doInBackground() {
                //按照分类id分类
                LinkedHashMap<String, List<InitContentEntity>> categoryLinkedHashMap = new LinkedHashMap<>();
                CollectionUtils.forAllDo(contentEntities, (index, entity) -> {
                    String categoryId = entity.getCategory_id();
                    List<InitContentEntity> entities = categoryLinkedHashMap.get(categoryId);
                    if (entities == null) {
                        // The first item of a new category starts that category's list.
                        categoryLinkedHashMap.put(categoryId, CollectionUtils.newArrayListNotNull(entity));
                    } else {
                        entities.add(entity);
                    }
                });

                List<MultiItemEntity> itemEntities = new ArrayList<>();
                MapUtils.forAllDo(categoryLinkedHashMap, (categoryId, list) -> {
                    if (CollectionUtils.isNotEmpty(list)) {
                        // The header title comes from the group's first item, picked for the
                        // current app language from its category name, traditional category name
                        // and English category name.
                        InitContentEntity entity = list.get(0);
                        itemEntities.add(new InitHeaderEntity(AppLanguageUtils.Companion.getLanguageString(
                                entity.getCategory_name(),
                                entity.getTraditional_category_name(),
                                entity.getEn_category_name()
                        )));
                        itemEntities.addAll(list);
                    }
                });
                return itemEntities;
            }

            @Override
            public void onSuccess(List<MultiItemEntity> itemEntities) {
                mSelGradeAdapter.setNewData(itemEntities);
            }
        });
    }

    /**
     * Same matching as the stored-value branch in fetchData, but compared against each
     * InterestBean's tag value.
     */
    private void setSelectedData(List<InitContentEntity> allData, ArrayList<UserInfoEntity.InterestBean> selData) {
        if (CollectionUtils.isEmpty(selData)) {
            return;
        }
        CollectionUtils.forAllDo(allData, (index, entity) -> {
            for (int i = 0; i < selData.size(); i++) {
                if (entity.getValue() == selData.get(i).getTag_value()) {
                    entity.setSelected(true);
                    if (mStatusHelper != null) {
                        mStatusHelper.statisticsInterest(selData.get(i).getTag_value());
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
        // Page type 3, the same value UpdateInitActivity uses to choose this screen.
        return 3;
    }
}
