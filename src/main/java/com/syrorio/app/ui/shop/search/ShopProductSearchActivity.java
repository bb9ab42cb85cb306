/*
 * Runs a product search screen with a banner, a paged course list and a related-teacher list, all
 * driven by one ScreeningParams object that is handed to the presenter and the filter drawer.
 * Static start methods build that object, plus optional initial tags and a search type, and pack
 * them into the Intent; handleData reads them back and derives RelatedTeacherParams from it.
 * Keyword entry, the sort popup, the interest and classify popups, tag removal and the drawer's
 * confirm each edit the shared params, reset paging to page 1 and then refetch. fetchData asks the
 * presenter for goods, teachers or both, depending on the search type. Results come back through
 * the View callbacks, which fill the views or build the popups on first use.
 */
package com.syrorio.app.ui.shop.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.databinding.ShopActivityProductSearchBinding;
import com.syrorio.app.ui.main.LocationHelper;
import com.syrorio.app.ui.shop.home.adapter.OepBannerAdapter;
import com.syrorio.app.ui.shop.home.response.BannerEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.search.request.RelatedTeacherParams;
import com.syrorio.app.ui.shop.search.request.ScreeningParams;
import com.syrorio.app.ui.shop.search.response.BaseScreenEntity;
import com.syrorio.app.ui.shop.search.response.InterestEntity;
import com.syrorio.app.ui.shop.search.response.RelatedTeacherEntity;
import com.syrorio.app.ui.shop.search.response.ScreenClassifyEntity;
import com.syrorio.app.ui.shop.search.response.TagEntity;
import com.syrorio.app.ui.shop.search.view.ScreenPopup;
import com.syrorio.app.util.AdvertisementUtils;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

/**
 * 商品搜索界面
 */
public class ShopProductSearchActivity extends SimpleActivity implements ShopProductSearchContract.View, OnPagingListener {

    /**
     * Key for the Serializable ScreeningParams extra; handleData treats a missing value as a
     * reason to skip all setup.
     */
    private static final String BUNDLE_PARAMS = "params";
    /**
     * 筛选标签
     */
    private static final String BUNDLE_TAG = "tag";
    /**
     * 搜索类型
     */
    private static final String BUNDLE_SEARCH_TYPE = "search_type";

    /**
     * Set in onBindView and used for every view access below.
     */
    private ShopActivityProductSearchBinding mBinding;
    /**
     * Created in initDrawerView; handleEvent later attaches the confirm listener to it, so
     * initDrawerView has to run first within doBusiness.
     */
    private FilterDrawerDelegation mFilterDrawerDelegation;
    /**
     * Owns the goods list and its paging; each filter change calls setPage(1) on it next to
     * page_no = 1, so both page counters restart together.
     */
    private RecyclerDelegation mRecyclerDelegation;
    /**
     * Built on the first teacher result, then reused; init is called again for every later result.
     */
    private RelatedTeacherDelegation mRelatedTeacherDelegation;

    private ShopProductSearchPresenter mPresenter;
    /**
     * The filter state that every handler edits before refetching; it is passed to the presenter
     * through setScreeningParams and also given to the filter drawer.
     */
    private ScreeningParams mScreeningParams;
    /**
     * Teacher-list filter, refilled from mScreeningParams in fetchRelatedTeacherListData before
     * each teacher request.
     */
    private RelatedTeacherParams mRelatedTeacherParams;
    /**
     * Created on the first sort click and reused after that.
     */
    private SortPopup mSortPopup;
    /**
     * Stays null until onInterestCallback builds it; a null value makes the interest button
     * request data instead of showing the popup.
     */
    private ScreenPopup mInterestPopup;
    private ScreenPopup mClassifyPopup;
    /**
     * Close icon loaded on the first setTagLabels call and shared by every label.
     */
    private Drawable mTagDrawable;

    /**
     * 0 shows both lists; 1 hides the course list and skips goods requests; 2 hides the teacher
     * list and skips teacher requests.
     */
    private int mSearchType = 0;
    /**
     * Tags currently shown; created by setTag on first use, so it stays null until a tag arrives.
     */
    private List<TagEntity> tagList;
    /**
     * 是否已经筛选过了
     */
    private boolean isScreen = false;

    /**
     * 跳转搜索
     *
     * @param context
     */
    public static void start(Context context, String keyword) {
        // Sets only the keyword, with no tags and search type 0, so both lists are requested.
        ScreeningParams params = new ScreeningParams();
        params.keyword = keyword;
        start(context, null, params, 0);
    }

    /**
     * 跳转搜索
     *
     * @param context
     */
    public static void startOrderBy(Context context, String order_by) {
        ScreeningParams params = new ScreeningParams();
        params.order_by = order_by;
        // Takes only the first stored grade id; an empty id adds no grade filter.
        String grade_id = UserConfigManager.fetchGradeId().get(0);
        if (!StringUtils.isEmpty(grade_id)) {
            params.grades.add(grade_id);
        }
        start(context, null, params, 0);
    }

    /**
     * 跳转搜索
     *
     * @param context
     */
    public static void startFree(Context context) {
        ScreeningParams params = new ScreeningParams();
        // Both price bounds become 0; because max_coin_price is then non-null, initDrawerView
        // highlights the drawer button and fills in both bounds.
        params.max_coin_price = params.min_coin_price = 0;
        String grade_id = UserConfigManager.fetchGradeId().get(0);
        if (!StringUtils.isEmpty(grade_id)) {
            params.grades.add(grade_id);
        }
        start(context, null, params, 0);
    }

    /**
     * 跳转搜索
     *
     * @param context
     */
    public static void start(Context context, int sections, boolean mine_section) {
        ScreeningParams params = new ScreeningParams();
        int type = 0;
        // A sections value of 0 adds no section filter. 4 also adds 5; 2 also adds 3 and switches
        // the search type to 1, which hides the course list. Example: sections = 2 gives sections
        // {2, 3} and type 1; sections = 4 gives {4, 5} and type 0.
        if (sections != 0) {
            params.sections.add(sections);
            if (sections == 4) {
                params.sections.add(5);
            }
            if (sections == 2) {
                type = 1;
                params.sections.add(3);
            }
        }

        // Adds the first stored grade id, the same way startOrderBy does.
        if (mine_section) {
            //添加筛选数据
            String grade_id = UserConfigManager.fetchGradeId().get(0);
            if (!StringUtils.isEmpty(grade_id)) {
                params.grades.add(grade_id);
            }
        }
        start(context, null, params, type);
    }

    /**
     * 跳转搜索
     *
     * @param context
     * @param tagEntityList -- 初始的筛选标签
     * @param params
     */
    public static void start(Context context, ArrayList<TagEntity> tagEntityList, ScreeningParams params, int searchType) {
        // Every other start method ends here; the tag list may be null, and handleData checks for
        // that.
        Intent intent = new Intent(context, ShopProductSearchActivity.class);
        intent.putParcelableArrayListExtra(BUNDLE_TAG, tagEntityList);
        intent.putExtra(BUNDLE_PARAMS, params);
        intent.putExtra(BUNDLE_SEARCH_TYPE, searchType);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with one tag and params that match it: tag types 3 and 1 set subject params
     * from the tag's grade and subject ids, and every other type sets interests from its interest
     * id.
     */
    public static void start(Context context, TagEntity entity) {
        /*
          确定筛选参数
         */
        ArrayList<TagEntity> tagEntityList = new ArrayList<>();
        tagEntityList.add(entity);

        ScreeningParams params = new ScreeningParams();
        if (entity.getType() == 3 || entity.getType() == 1) {
            if (entity.getType() == 3) {
                //科目
                params.setSubjectsParams("", entity.getGradeId(), entity.getSubjectId());
            } else {
                //年级
                params.setSubjectsParams("", entity.getGradeId(), entity.getSubjectId());
            }
        } else {
            //其他类型使用 interests 搜索
            params.setInterests(entity.getInterestId());
        }
        start(context, tagEntityList, params, 0);
    }


    @Override
    protected View onBindView() {
        // Inflates the binding that every later view access goes through.
        mBinding = ShopActivityProductSearchBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Black status bar, and the light mode flag turned off; onBannerCallback switches the bar
        // to white when no banners come back.
        StatusBarUtils.setColor(this, Color.BLACK);
        BarUtils.setStatusBarLightMode(this, false);

        // doBusiness and handleData both use mPresenter, so it is created and attached here;
        // registering it as a lifecycle observer ties it to this activity's lifecycle.
        mPresenter = new ShopProductSearchPresenter(this);
        mPresenter.attachView(this);
        getLifecycle().addObserver(mPresenter);
    }

    @Override
    protected void initView() {
        // The delegation also receives the layout-switch icon; registering this activity as paging
        // listener sends load-more requests to onCallback.
        mRecyclerDelegation = new RecyclerDelegation(mContext, mBinding.recycler, mBinding.ivChangeLayout);
        mRecyclerDelegation.setOnPagingListener(this);
        // Default rounded background; onBannerCallback replaces it with a filled one when there
        // are no banners.
        mBinding.searchLayout.setBackground(new DrawableBuilder().line().corner(18).build());
    }

    @Override
    protected void doBusiness() {
        // Without params nothing else is set up: no drawer, banner, tags, listeners or requests.
        if (!handleData()) {
            return;
        }
        // initDrawerView must come before handleEvent, which attaches the confirm listener to
        // mFilterDrawerDelegation.
        initDrawerView();
        initBannerView();
        initTagView();
        handleEvent();

        //访问数据
        mPresenter.fetchBannerData();
        // First load: goods, teachers or both, depending on mSearchType.
        fetchData();
    }

    private boolean handleData() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the Intent carries no params, and setup then
        // stops.
        mScreeningParams = (ScreeningParams) intent.getSerializableExtra(BUNDLE_PARAMS);
        List<TagEntity> tagEntityList = intent.getParcelableArrayListExtra(BUNDLE_TAG);
        if (mScreeningParams == null) {
            return false;
        }
        //老师搜索参数 适配
        mRelatedTeacherParams = new RelatedTeacherParams();
        // Only keyword, grades, interests and organization ids are copied here;
        // fetchRelatedTeacherListData overwrites the category sets from mScreeningParams before
        // each request.
        mRelatedTeacherParams.setKeyword(mScreeningParams.keyword);
        //年级，品质
        Set<String> grades = mScreeningParams.grades;
        Set<Integer> interests = mScreeningParams.interests;
        // Null or empty sets are not passed on, so the teacher params keep their own defaults for
        // them.
        if (CollectionUtils.isNotEmpty(grades)) {
            mRelatedTeacherParams.setGrades(grades);
        }
        if (CollectionUtils.isNotEmpty(interests)) {
            mRelatedTeacherParams.setInterests(interests);
        }

        Set<String> organizationIds = mScreeningParams.organization_ids;
        if (CollectionUtils.isNotEmpty(organizationIds)) {
            mRelatedTeacherParams.setOrganizationList(organizationIds);
        }

        // handleEvent has not yet installed the text listener, so this setText does not go through
        // it.
        mBinding.etKeyword.setText(mScreeningParams.keyword);
        mPresenter.setScreeningParams(mScreeningParams);
        mPresenter.setRelatedTeacherParams(mRelatedTeacherParams);

        //判断搜索类型
        int type = intent.getIntExtra(BUNDLE_SEARCH_TYPE, 0);
        // Stored so that fetchData skips the request for the list hidden below.
        mSearchType = type;
        if (type == 1) {
            //隐藏课程
            mBinding.tvCourseTitle.setVisibility(View.GONE);
            mBinding.recycler.setVisibility(View.GONE);
        } else if (type == 2) {
            //隐藏老师
            mBinding.tvTeacherTitle.setVisibility(View.GONE);
            mBinding.teacherRecycler.setVisibility(View.GONE);
        }

        //设置传入的标签
        if (tagEntityList != null) {
            // isScreen is still false here, so these tags are only displayed and not written into
            // mScreeningParams; fitterTag still runs for each one, and an "all" tag triggers a
            // fetch directly.
            for (TagEntity s : tagEntityList) {
                setTag(s);
            }
        }

        return true;
    }

    private void initDrawerView() {
        // The drawer cannot be opened by swiping; only the tvShowDrawer click opens it, through
        // openDrawer.
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mFilterDrawerDelegation = new FilterDrawerDelegation(mContext, mBinding.drawer);
        // Both params objects are given to the delegation before init.
        mFilterDrawerDelegation.setScreeningParams(mScreeningParams);
        mFilterDrawerDelegation.setRelatedTeacherParams(mRelatedTeacherParams);
        mFilterDrawerDelegation.init();
        // A non-null max price, as set by startFree, marks the drawer button as active and shows
        // both bounds in the drawer fields.
        if (mScreeningParams.max_coin_price != null) {
            mBinding.tvShowDrawer.setTextColor(ColorUtils.getColor(R.color.colorAccent));
            mBinding.drawer.tvMax.setText(String.valueOf(mScreeningParams.max_coin_price));
            mBinding.drawer.tvMin.setText(String.valueOf(mScreeningParams.min_coin_price));
        }
        // Lets the drawer delegation follow the activity's lifecycle.
        getLifecycle().addObserver(mFilterDrawerDelegation);

        //商品数据筛选Drawer显示
        mBinding.tvShowDrawer.setOnClickListener(v -> {
            mBinding.drawerLayout.openDrawer(Gravity.END);
        });
    }

    private void initBannerView() {
        // Clicking a banner item passes its skip URL to AdvertisementUtils.analysis; the items
        // themselves arrive later through onBannerCallback.
        mBinding.banner.setAdapter(new OepBannerAdapter())
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorNormalWidth(BannerUtils.dp2px(5))
                .setIndicatorSelectedWidth(BannerUtils.dp2px(5))
                .setIndicatorNormalColorRes(R.color.gray_cc)
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorSpace(BannerUtils.dp2px(4))
                .addBannerLifecycleObserver(this)
                .setOnBannerListener((datas, position) -> AdvertisementUtils.analysis(mContext, ((BannerEntity) datas).getSkip_url()));
    }


    /**
     * Runs on every click of the sort label: the popup is created once, but its listeners are set
     * again before each show.
     */
    private void initPopupView(View v) {
        if (mSortPopup == null) {
            mSortPopup = new SortPopup(mContext);
        }
        //排序监听
        mSortPopup.setOnSortListener((text, value) -> {
            // Choosing the order that is already active turns it off: the label goes back to the
            // default text and colour, and order_by becomes "". Example: order_by "x", pick "x"
            // gives order_by ""; pick "y" gives order_by "y" with y's text shown in the accent
            // colour. order_by must be non-null here.
            boolean equals = mScreeningParams.order_by.equals(value);

            //设置显示TextView的显示值
            mBinding.tvShowSortPopup.setText(equals ? getString(R.string.screening_sort) : text);
            mBinding.tvShowSortPopup.setTextColor(equals ? ColorUtils.getColor(R.color.black_1e) : ColorUtils.getColor(R.color.colorAccent));

            //重新筛选请求参数
            mScreeningParams.order_by = equals ? "" : value;
            // Only goods are refetched after a sort change; the teacher list is not requested.
            mScreeningParams.page_no = 1;
            mRecyclerDelegation.setPage(1);
            mPresenter.fetchGoodsData();
            mSortPopup.dismiss();
        });
        showScreenPopup(mSortPopup, v);
        // The arrow points down while the popup is closed and up while it is shown.
        mSortPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBinding.tvShowSortPopup.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ResourceUtils.getDrawable(R.drawable.ic_arrows_down), null);
            }
        });
        mSortPopup.setOnPopupWindowShowListener(() -> {
            mBinding.tvShowSortPopup.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ResourceUtils.getDrawable(R.drawable.ic_arrows_up), null);
        });
    }

    private void initTagView() {
        // Removing a tag first drops it from tagList, then removes its values from
        // mScreeningParams.
        mBinding.flTag.setOnLabelClickListener((view, data, position) -> {
            TagEntity tag = (TagEntity) data;
            //先删除tag
            tagList.remove(position);
            //还有同类型的tag时只移除这一项，否则移除整组筛选参数
            if (CollectionUtils.exists(tagList, entity -> entity.getType() == tag.getType())) {
                switch (tag.getType()) {
                    case 0:
                        //学段
                        mScreeningParams.removeEducationIds(tag.getEducationId());
                        break;
                    case 1:
                        //年级
                        mScreeningParams.removeGrade(tag.getGradeId());
                        break;
                    case 3:
                        //科目
                        mScreeningParams.removeSubject(tag.getSubjectId());
                        break;
                    case 4:
                        //品质分类
                        mScreeningParams.removeInterestCategories(tag.getInterestCategory());
                        break;
                    case 5:
                        //具体品质
                        mScreeningParams.removeInterests(tag.getInterestId());
                        break;
                }
            } else {
                //删除这一组筛选参数
                mScreeningParams.removeScreenParams(tag.getEducationId(), tag.getGradeId(), tag.getSubjectId(), tag.getInterestCategory(), tag.getInterestId());
            }

            // When the last tag goes, the tag bar hides and clearFilter resets the collection
            // filters.
            if (CollectionUtils.isEmpty(tagList)) {
                mBinding.tagLayout.setVisibility(View.GONE);
                mScreeningParams.clearFilter();
            }

            mScreeningParams.page_no = 1;
            mRecyclerDelegation.setPage(1);
            // The updated params are handed to the presenter, and the full refetch (goods and
            // teachers) is posted 500 ms later on the UI thread.
            mPresenter.setScreeningParams(mScreeningParams);

            //刷新
            setTagLabels(tagList);
            ThreadUtils.runOnUiThreadDelayed(this::fetchData, 500);
        });
        mBinding.ivAllClear.setOnClickListener(v -> {
            //隐藏,并清空所有tag
            mBinding.tagLayout.setVisibility(View.GONE);
            // Clears the labels and tagList together, so the label positions and the list stay in
            // step.
            mBinding.flTag.setLabels(null);
            tagList.clear();
            //全部清除完，重置筛选参数的集合内的数据
            mScreeningParams.clearFilter();
            //重新请求数据
            mScreeningParams.page_no = 1;
            mRecyclerDelegation.setPage(1);
            mPresenter.setScreeningParams(mScreeningParams);

            // Same reset as removing the last tag, with a 300 ms delayed refetch.
            ThreadUtils.runOnUiThreadDelayed(this::fetchData, 300);
        });
    }

    /**
     * 设置Tag
     */
    private void setTag(TagEntity entity) {
        // Null entries, such as one taken from a popup callback, are ignored.
        if (entity == null) {
            return;
        }
        if (tagList == null) tagList = CollectionUtils.newArrayList();
        //如果当前listTag已经包含该Tag，那么再次设置就不生效
        if (CollectionUtils.exists(tagList, tag -> tag.equals(entity))) {
            return;
        }
        // Tags that conflict with the new one are removed, and their params pruned, before
        // anything else, so an "all" choice still clears the tags it replaces.
        fitterTag(entity);//过滤之前所有tag中的冲突
        /*
          选择了“全部”时，不在 tag 中增加显示
         */
        if ((entity.getType() == 0 && entity.getEducationId().equals("0")) ||
                (entity.getType() == 4 && entity.getInterestCategory().equals("0"))) {
            mScreeningParams.page_no = 1;
            mRecyclerDelegation.setPage(1);
            mPresenter.setScreeningParams(mScreeningParams);
            //再次访问商品列表
            fetchData();
            setTagLabels(tagList);
            if (CollectionUtils.isEmpty(tagList)) {
                mBinding.tagLayout.setVisibility(View.GONE);
            }
            return;
        }
        //没有包含就可以加入了
        tagList.add(entity);
        // Params change only after the user has opened the interest or classify popup; before
        // that, tags are only displayed.
        if (isScreen) {
            //设置筛选参数
            mScreeningParams.setScreenParams(entity.getType() == 0 ? entity.getEducationId() : null, entity.getGradeId(), entity.getSubjectId(), entity.getInterestCategory(), entity.getInterestId());
            mScreeningParams.page_no = 1;
            mRecyclerDelegation.setPage(1);
            mPresenter.setScreeningParams(mScreeningParams);
            //再次访问商品列表
            fetchData();
        }
        // Shows the bar and redraws it from tagList.
        mBinding.tagLayout.setVisibility(View.VISIBLE);
        setTagLabels(tagList);
    }

    /**
     * 过滤冲突Tag
     */
    private void fitterTag(TagEntity entity) {

        // Removes from tagList every tag that the incoming one replaces, and takes their values
        // out of mScreeningParams; CollectionUtils.filter removes each item for which the
        // predicate returns false.
        switch (entity.getType()) {
            case 0:
                // An education id of "0" drops every type 0, 1 and 3 tag and clears the classify
                // filter.
                if (entity.getEducationId().equals("0")) {
                    //选择 所有 那么就把学段、年级和科目的tag全部删除
                    CollectionUtils.filter(tagList, tag ->
                            tag.getType() != 0 &&
                                    tag.getType() != 1 &&
                                    tag.getType() != 3);
                    mScreeningParams.clearClassifyFilter();
                } else {
                    // Example: a new type-0 tag for education E1 drops an existing grade tag under
                    // E1 and removes that grade (and its subject, if any) from the params.
                    CollectionUtils.filter(tagList, tag -> {
                        //不是相同的 education_id 的tag保留
                        boolean equals = StringUtils.equals(tag.getEducationId(), entity.getEducationId());
                        if (equals) {
                            //过滤筛选参数
                            mScreeningParams.removeGrade(tag.getGradeId());
                            mScreeningParams.removeSubject(tag.getSubjectId());
                        }
                        return !equals;
                    });
                }
                break;
            case 1:
                //年级
                CollectionUtils.filter(tagList, tag -> {
                    // cond0 matches the tag that holds only the same education, with no grade, and
                    // removes that education id; cond1 matches any tag with the same grade,
                    // including its subject tags, and removes their subjects. Tags matching either
                    // one are dropped.
                    boolean cond0 = StringUtils.equals(tag.getEducationId(), entity.getEducationId()) && StringUtils.isEmpty(tag.getGradeId());
                    boolean cond1 = StringUtils.equals(tag.getGradeId(), entity.getGradeId());
                    if (cond0) {
                        //过滤筛选参数
                        mScreeningParams.removeEducationIds(tag.getEducationId());
                    }
                    if (cond1) {
                        //过滤筛选参数
                        mScreeningParams.removeSubject(tag.getSubjectId());
                    }
                    return !cond1 && !cond0;
                });
                break;
            case 3:
                //科目
                CollectionUtils.filter(tagList, tag -> {
                            // cond0 drops the tag that holds only the same grade, with no subject;
                            // cond1 drops the tag that holds only the same education, with no
                            // grade, and removes that education id from the params.
                            boolean cond0 = StringUtils.equals(tag.getGradeId(), entity.getGradeId()) && StringUtils.isEmpty(tag.getSubjectId());
                            boolean cond1 = StringUtils.equals(tag.getEducationId(), entity.getEducationId()) && StringUtils.isEmpty(tag.getGradeId());
                            if (cond1) {
                                mScreeningParams.removeEducationIds(tag.getEducationId());
                            }
                            return !cond0 && !cond1;
                        }
                );
                break;
            case 4:
                // An interest category of "0" drops every type 4 and 5 tag and clears the interest
                // filter.
                if (entity.getInterestCategory().equals("0")) {
                    //选择 所有 那么就把品质分类和品质的tag全部删除
                    CollectionUtils.filter(tagList, tag ->
                            tag.getType() != 4 &&
                                    tag.getType() != 5);
                    mScreeningParams.clearInterestFilter();
                } else {
                    // Tags in the same category are dropped, and their interest ids removed from
                    // the params, so at most one tag per category stays.
                    CollectionUtils.filter(tagList, tag -> {
                        //不是相同的 interest_category 的tag保留
                        boolean equals = StringUtils.equals(tag.getInterestCategory(), entity.getInterestCategory());
                        if (equals) {
                            mScreeningParams.removeInterests(tag.getInterestId());
                        }
                        return !equals;
                    });
                }
                break;
            case 5:
                //品质：删除同分类下没有具体品质的tag
                CollectionUtils.filter(tagList, tag ->
                        !(StringUtils.equals(tag.getInterestCategory(), entity.getInterestCategory()) &&
                                tag.getInterestId() == null));
                break;
        }
    }

    /**
     * 设置labels
     */
    private void setTagLabels(List<TagEntity> list) {
        // Loaded once and shared by every label.
        if (mTagDrawable == null) {
            mTagDrawable = ResourceUtils.getDrawable(R.drawable.ic_tag_close);
        }
        // Each label shows the tag's name with the close icon on its right, padded 7 dp.
        mBinding.flTag.setLabels(list, (label, position, data) -> {
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, mTagDrawable, null);
            label.setCompoundDrawablePadding(SizeUtils.dp2px(7));
            return data.getName();
        });
    }

    private void handleEvent() {
        //点击弹出排序。即SortPopup
        mBinding.tvShowSortPopup.setOnClickListener(this::initPopupView);
        //用户 品质筛选
        mBinding.tvInterest.setOnClickListener(v -> {
            // The first click asks the presenter for interest data at the current location, and
            // onInterestCallback builds and shows the popup; later clicks reuse that popup.
            if (mInterestPopup == null) {
                mPresenter.fetchInterestData(LocationHelper.Companion.getLocation());
            } else {
                showScreenPopup(mInterestPopup, mBinding.tvInterest);
            }
            // Set even before data arrives; from then on setTag writes new tags into
            // mScreeningParams and refetches.
            if (!isScreen) isScreen = true;
        });
        //用户 分类筛选
        mBinding.tvClassify.setOnClickListener(v -> {
            if (mClassifyPopup == null) {
                // Same pattern as the interest button, with onClassifyCallback building the popup.
                mPresenter.fetchClassifyData(LocationHelper.Companion.getLocation());
            } else {
                showScreenPopup(mClassifyPopup, mBinding.tvClassify);
            }
            if (!isScreen) isScreen = true;
        });
        //切换样式
        mBinding.ivChangeLayout.setOnClickListener(v -> {
            // Switches the goods list between its layouts through the delegation.
            mRecyclerDelegation.change();
        });

        //关键字查询
        mBinding.etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // The search action commits the keyword and refetches page 1; returning false leaves
            // the default editor-action handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Editable text = mBinding.etKeyword.getText();
                KeyboardUtils.hideSoftInput(this);
                mScreeningParams.keyword = (text == null) ? "" : text.toString();
                mScreeningParams.page_no = 1;
                mRecyclerDelegation.setPage(1);
                fetchData();
            }
            return false;
        });
        //关键字变化
        mBinding.etKeyword.setOnTextChangedListener(text -> {
            mBinding.ivClear.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            // The params follow every edit, so any later refetch (sort, tag, drawer) uses the
            // typed text even without pressing search.
            mScreeningParams.keyword = (text == null) ? "" : text;
        });
        //清空搜索关键字
        mBinding.ivClear.setOnClickListener(v -> {
            // setText("") also fires the text listener, which hides the clear icon.
            mBinding.etKeyword.setText("");
            mScreeningParams.page_no = 1;
            mScreeningParams.keyword = "";
            mRecyclerDelegation.setPage(1);
            mPresenter.setScreeningParams(mScreeningParams);
            fetchData();
        });

        //用户确认了价格Drawer的筛选
        mFilterDrawerDelegation.setOnConfirmClickListener(params -> {
            //点击确定后，请求参数发生改变
            mScreeningParams.min_coin_price = params.min_coin_price;
            // Only the price, score and coupon fields are copied from the drawer's params;
            // keyword, tags and sort order are unchanged.
            mScreeningParams.max_coin_price = params.max_coin_price;
            mScreeningParams.min_score = params.min_score;
            mScreeningParams.max_score = params.max_score;

            mScreeningParams.coupon_flag = params.coupon_flag;


            mScreeningParams.page_no = 1;
            //筛选完关闭Drawer
            mBinding.drawerLayout.closeDrawer(Gravity.END);
            mRecyclerDelegation.setPage(1);
            fetchData();
            // The drawer button's colour follows whether the confirmed params report a filter
            // through hasFitter.
            mBinding.tvShowDrawer.setTextColor(ColorUtils.getColor(params.hasFitter() ? R.color.colorAccent : R.color.black_1e));
        });
        mBinding.ivBack.setOnClickListener(v -> finish());
        // ivBack2 is made visible only when no banners come back.
        mBinding.ivBack2.setOnClickListener(v -> finish());
    }

    /**
     * 访问网络数据
     */
    private void fetchData() {
        // Type 1 skips goods and type 2 skips teachers; type 0 requests both.
        if (mSearchType != 1) {
            mPresenter.fetchGoodsData();//访问商品列表
        }
        if (mSearchType != 2) {
            fetchRelatedTeacherListData();//访问老师列表
        }
    }

    /**
     * 访问老师列表
     */
    private void fetchRelatedTeacherListData() {
        //设置推荐老师参数
        mRelatedTeacherParams.setKeyword(mScreeningParams.keyword);
        // Copies keyword and every category set from mScreeningParams, so teachers are filtered
        // the same way as goods.
        mRelatedTeacherParams.setAllParams(mScreeningParams.education_ids, mScreeningParams.grades, mScreeningParams.subjects, mScreeningParams.interest_categories, mScreeningParams.interests);
        mPresenter.setRelatedTeacherParams(mRelatedTeacherParams);
        mPresenter.fetchRelatedTeacherListData();

    }


    /**
     * 显示筛选的PopupWindow
     *
     * @param basePopupWindow
     * @param v
     */
    private void showScreenPopup(BasePopupWindow basePopupWindow, View v) {
        // Shows the popup below the anchor view, on a transparent background.
        basePopupWindow
                .setPopupGravity(Gravity.BOTTOM)
                .setBackgroundColor(Color.TRANSPARENT)
                .showPopupWindow(v);
    }

    @Override
    public void onBannerCallback(List<BannerEntity> banners) {
        // With no banners, the banner area hides, the second back button appears, the search box
        // gets a grey rounded fill and the status bar turns white.
        if (CollectionUtils.isEmpty(banners)) {
            mBinding.flBanner.setVisibility(View.GONE);
            mBinding.ivBack2.setVisibility(View.VISIBLE);
            Drawable drawable1 = new DrawableBuilder().fill(ColorUtils.getColor(R.color.athens_gray)).corner(18).build();
            mBinding.searchLayout.setBackground(drawable1);
            StatusBarUtils.setColor(this, Color.WHITE);
        } else {
            mBinding.banner.setDatas(banners);
        }
    }

    @Override
    public void onGoodsCallback(List<ProductInfoEntity> list, int pageNo) {
        // The flag is pageNo > 1; example: page 1 gives false, page 3 gives true.
        mRecyclerDelegation.setNewData(list, (pageNo > 1));
    }

    @Override
    public void onRelatedTeacherCallback(List<RelatedTeacherEntity> list) {
        // The recycler is made visible while the title hides for an empty list.
        int visibility = CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE;
        mBinding.teacherRecycler.setVisibility(View.VISIBLE);
        mBinding.tvTeacherTitle.setVisibility(visibility);
        // Created and registered as an observer once; init runs on every result with the current
        // search type.
        if (mRelatedTeacherDelegation == null) {
            mRelatedTeacherDelegation = new RelatedTeacherDelegation(mContext);
            getLifecycle().addObserver(mRelatedTeacherDelegation);
        }
        if (mRelatedTeacherDelegation != null)
            mRelatedTeacherDelegation.init(mBinding.teacherRecycler, list, mSearchType);
    }

    @Override
    public void onInterestCallback(List<InterestEntity> list) {
        // The popup is built from the first result only; levels "2" for categories and "3" for
        // their children are set before it is handed to the popup. Later calls only show it again.
        if (mInterestPopup == null) {
            /*
              手动设置品质分类和子品质的层级
             */
            for (InterestEntity entity : list) {
                entity.setLevel("2");
                for (BaseScreenEntity childEntity : entity.getChild()) {
                    childEntity.setLevel("3");
                }
            }
            mInterestPopup = new ScreenPopup(mContext);
            mInterestPopup.setInterestList(list);

            // A selection in the popup goes through setTag, with its conflict filtering.
            mInterestPopup.setOnSortListener(this::setTag);
            mInterestPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mBinding.tvInterest.setBackground(null);//取消选中背景
                }
            });
            mInterestPopup.setOnPopupWindowShowListener(() -> {
                mBinding.tvInterest.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_select));
            });
        }
        showScreenPopup(mInterestPopup, mBinding.tvInterest);
    }

    @Override
    public void onClassifyCallback(List<ScreenClassifyEntity> list) {
        // Built once from the first result; later calls only show it again.
        if (mClassifyPopup == null) {
            mClassifyPopup = new ScreenPopup(mContext);
            mClassifyPopup.setClassifyList(list);

            mClassifyPopup.setOnSortListener(this::setTag);
            mClassifyPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mBinding.tvClassify.setBackground(null);//取消选中背景
                }
            });
            mClassifyPopup.setOnPopupWindowShowListener(() -> {
                mBinding.tvClassify.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_select));
            });
        }
        showScreenPopup(mClassifyPopup, mBinding.tvClassify);
    }

    @Override
    public void onCallback(int page_no, int page_size) {
        // Load-more from the recycler stores the page number and size, then refetches goods only.
        mScreeningParams.page_no = page_no;
        mScreeningParams.page_size = page_size;
        mPresenter.fetchGoodsData();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first, without leaving the screen.
        if (mBinding.drawerLayout.isDrawerOpen(Gravity.END)) {
            mBinding.drawerLayout.closeDrawer(Gravity.END);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the recycler delegation after the superclass has run its own teardown.
        mRecyclerDelegation.clear();
    }
}
