/*
 * Fills a recycler view with related teachers and opens a teacher's detail screen when a row is
 * tapped. init sets up the list on first use; then mode 2 returns at once, mode 1 shows every
 * teacher, and mode 0 shows only the first with a footer that toggles the full list. In mode 0 the
 * full list and its one-item view are kept in totalList and showList, and onClick swaps the
 * adapter between them while flipping isExpanded and the footer text. The nested adapter binds
 * each teacher's name, score, counts, first subject and photo, substituting zeros and a default
 * picture where data is missing.
 */
package com.syrorio.app.ui.shop.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.BaseDelegation;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.valrelia.core.widget.decoration.ColorDividerDecoration;
import com.syrorio.app.R;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.other.TeacherDetailsActivity;
import com.syrorio.app.ui.shop.search.response.RelatedTeacherEntity;

import java.util.List;

/**
 * Description: 商城搜索界面的-相关老师
 */
public class RelatedTeacherDelegation extends BaseDelegation implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Used only in mode 0 with more than one teacher; init sets it back to false each time it
     * builds a new footer.
     */
    private boolean                  isExpanded = false;         //默认未展开
    private RelatedTeacherAdapter    mAdapter;
    private AppCompatTextView headerView;

    /**
     * Set only by mode 0 with more than one item; keeps the caller's list, not a copy.
     */
    private List<RelatedTeacherEntity> totalList;  //总数据
    /**
     * A subList view of totalList holding its first element, so it reflects changes made to that
     * list.
     */
    private List<RelatedTeacherEntity> showList;   //要显示的数据

    /**
     * Built once and reused; applied in mode 0 only when there is data, using the same color
     * string as the dividers.
     */
    private final Drawable background = new DrawableBuilder().line(Color.parseColor("#DDDDDD")).corner(8).build();

    public RelatedTeacherDelegation(Context context) {
        super(context);
    }

    public void init(RecyclerView recyclerView, List<RelatedTeacherEntity> data, int mode) {
        if (mode == 2) {
            //该模式不处理
            return;
        }

        // Setup runs only when the view has no adapter yet, so repeated init calls on the same
        // view reuse mAdapter and do not stack dividers.
        if (recyclerView.getAdapter() == null) {
            @ColorInt int color = Color.parseColor("#DDDDDD");
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new ColorDividerDecoration(color));
            mAdapter = new RelatedTeacherAdapter();
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        }

        if (mode == 1) {
            //加载全部数据
            if (!CollectionUtils.isEmpty(data)) {
                mAdapter.setNewData(data);
            } else {
                // Clears old rows before installing the empty page, so no previous teachers remain
                // under it.
                mAdapter.setNewData(null);
                EmptyLayoutFactory.setEmptyPage(mAdapter, recyclerView, 13);
            }
        } else if (mode == 0) {
            //只显示第一条，底部可展开更多
            recyclerView.setBackground(CollectionUtils.isEmpty(data) ? null : background);

            // With two or more teachers the list collapses to the first, e.g. three teachers show
            // one row plus see_more; one or zero teachers are shown as given with no footer.
            if (data != null && data.size() > 1) {
                // Old footers are removed and a fresh one is built each time, so repeated calls
                // never show two footers.
                mAdapter.removeAllFooterView();
                footerView();
                mAdapter.addFooterView(headerView);
                isExpanded = false;

                totalList = data;
                showList = totalList.subList(0, 1);
                mAdapter.setNewData(showList);
            } else {
                mAdapter.removeAllFooterView();
                mAdapter.setNewData(data);
            }
        }
    }

    /**
     * 底部view初始化
     */
    private void footerView() {
        headerView = new AppCompatTextView(mContext);
        headerView.setTextSize(12);
        headerView.setTextColor(ColorUtils.getColor(R.color.gray_33));
        // Padding is in pixels and text size in sp, following the TextView defaults.
        headerView.setPadding(0, 30, 0, 30);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.see_more);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        headerView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Nothing happens until mode 0 has stored a collapsed list; before that both lists are
        // null.
        if (CollectionUtils.isEmpty(showList) || CollectionUtils.isEmpty(totalList)) {
            return;
        }
        if (mAdapter != null) {
            if (isExpanded) {
                mAdapter.setNewData(showList);
                headerView.setText(R.string.see_more);
            } else {
                // When collapsed, a click shows the full list and changes the footer to
                // shop_search_related_teacher_up; the next click returns to showList and see_more.
                mAdapter.setNewData(totalList);
                headerView.setText(R.string.shop_search_related_teacher_up);
            }
            //每次点击都切换展开状态
            isExpanded = !isExpanded;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from mAdapter rather than the passed adapter; a null item is ignored.
        RelatedTeacherEntity item = mAdapter.getItem(position);
        if (item == null) return;

        TeacherDetailsActivity.start(mContext, item.getId());
    }

    private static class RelatedTeacherAdapter extends BaseQuickAdapter<RelatedTeacherEntity, BaseViewHolder> {
        public RelatedTeacherAdapter() {
            super(R.layout.shop_item_related_teacher);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelatedTeacherEntity item) {

            List<RelatedTeacherEntity.SubjectsBean> subjects = item.getSubjects();
            String subjectNames = "";
            // Only the first subject is shown, and only when its name is non-empty; otherwise the
            // text stays empty.
            if (!CollectionUtils.isEmpty(subjects) && !StringUtils.isEmpty(subjects.get(0).getName())) {
                //(课程)科目的多语言切换
                subjectNames = AppLanguageUtils.Companion.getLanguageString(subjects.get(0).getName(), subjects.get(0).getTraditional_name(), subjects.get(0).getEn_name());
            }

            RelatedTeacherEntity.StatisticsBean statistics = item.getStatistics();
            double score = 0;
            // Missing statistics or score fall back to 0, which is shown both as text and as the
            // rating.
            if(statistics!=null&&statistics.getScore()!=null){
                score = statistics.getScore();
            }

            helper.setText(R.id.tv_teacher_name, item.getName())
                    .setText(R.id.tv_score, String.valueOf(score))
                    .setRating(R.id.rb_score, ((float) score))
                    .setText(R.id.tv_student_num, StringUtils.getString(R.string.shop_list_student_num) + " " + (statistics == null ? 0 : statistics.getStudent_num()))
                    .setText(R.id.tv_course_num, StringUtils.getString(R.string.shop_list_course_num) + " " + (statistics == null ? 0 : statistics.getCourse_num()))
                    .setGone(R.id.tv_course, false)
                    .setText(R.id.tv_course, subjectNames);
            /*
             *  获取老师的图片
             */
            String head_url = item.getHead_url();
            // An empty URL sets the default head directly, so a reused row does not keep the
            // previous teacher's photo.
            if (!StringUtils.isEmpty(head_url)) {
                ImageLoader.getInstance()
                        .load(head_url)
                        .skipLocalCache(true)
                        .error(R.drawable.ic_default_head)
                        .placeholder(R.drawable.ic_default_head)
                        .into(helper.getView(R.id.iv_head));
            } else {
                helper.setImageResource(R.id.iv_head, R.drawable.ic_default_head);
            }
        }
    }

}
