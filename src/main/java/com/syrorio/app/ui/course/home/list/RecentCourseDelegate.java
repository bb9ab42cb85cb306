/*
 * Builds the horizontal header of the course list. init inflates the header, attaches a horizontal
 * adapter to its recycler and adds the header to the course list. setNewData then swaps in new
 * lessons. Each lesson row reuses the about-lesson layout and its delegate, so the two kinds of
 * rows look and behave the same.
 */
package com.syrorio.app.ui.course.home.list;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CourseHeaderRecentBinding;
import com.syrorio.app.databinding.CourseItemListAboutLessonBinding;
import com.syrorio.app.ui.course.details.outline.CourseOutlineListEntity;
import com.valrelia.core.base.BaseDelegation;

import java.util.List;

/**
 * The header of the course list with today's coming lessons, side by side; each row looks and
 * opens like the about-lesson row (AboutLessonDelegate).
 */
public class RecentCourseDelegate extends BaseDelegation {

    /**
     * This is assigned only in init, so init must run before setNewData, or setNewData fails on a
     * null adapter.
     */
    private RecentLessonAdapter mAdapter;

    public RecentCourseDelegate(Context context) {
        super(context);
    }

    /**
     * Adds the header to the course list, with the given lessons.
     */
    public void init(CourseListAdapter adapter, List<CourseOutlineListEntity> data) {
        CourseHeaderRecentBinding binding = CourseHeaderRecentBinding.inflate(LayoutInflater.from(mContext));
        // A horizontal LinearLayoutManager places the lessons side by side in one scrolling row.
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mAdapter = new RecentLessonAdapter(data);
        binding.recycler.setAdapter(mAdapter);
        // Each call to init adds one more header view, so calling it twice shows the header twice.
        adapter.addHeaderView(binding.getRoot());
    }

    public void setNewData(List<CourseOutlineListEntity> data) {
        mAdapter.setNewData(data);
    }

    private class RecentLessonAdapter extends BaseQuickAdapter<CourseOutlineListEntity, BaseViewHolder> {

        RecentLessonAdapter(List<CourseOutlineListEntity> data) {
            // Uses the about-lesson layout, so the binding in convert matches the views of each
            // row.
            super(R.layout.course_item_list_about_lesson, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseOutlineListEntity item) {
            // Each bind wraps the recycled row's existing views with bind() rather than inflating
            // new ones. A fresh AboutLessonDelegate then fills them from the lesson.
            new AboutLessonDelegate(RecentCourseDelegate.this.mContext,
                    CourseItemListAboutLessonBinding.bind(helper.itemView)).setAboutLessonData(item);
        }
    }
}
