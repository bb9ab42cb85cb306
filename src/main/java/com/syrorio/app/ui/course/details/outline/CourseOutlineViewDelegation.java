/*
 * Puts a header and a footer around a course outline list and fills them from one course entity:
 * the learning progress and rank go in the header, and the description, organisation and lesson
 * count go in the footer. The header's share button opens a score-sharing dialog from the same
 * entity. Call init first, because it creates both bindings and setData writes through them. Call
 * setCodeContent before the first share tap, because the dialog is built with the code content it
 * finds at that moment.
 */
package com.syrorio.app.ui.course.details.outline;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.base.BaseDelegation;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CourseFooterOutlineBinding;
import com.syrorio.app.databinding.CourseHeaderOutlineBinding;
import com.syrorio.app.ui.course.details.ShareScoreDialog;

public class CourseOutlineViewDelegation extends BaseDelegation {

    private CourseFooterOutlineBinding mFooterBinding;

    private CourseHeaderOutlineBinding mHeaderBinding;

    private CourseOutlineEntity mEntity;

    private ShareScoreDialog shareDialog;

    private String codeContent;

    public CourseOutlineViewDelegation(Context context) {
        super(context);
    }

    /**
     * Inflates each layout against the RecyclerView without attaching it, so it gets the list's
     * layout params, then hands the root to the adapter as its header or footer.
     */
    public void init(CourseOutlineAdapter adapter, RecyclerView recyclerView) {
        mHeaderBinding = CourseHeaderOutlineBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.course_header_outline, recyclerView, false));
        adapter.addHeaderView(mHeaderBinding.getRoot());

        mFooterBinding = CourseFooterOutlineBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.course_footer_outline, recyclerView, false));
        adapter.addFooterView(mFooterBinding.getRoot());

        addOnClickListener();
    }

    private void addOnClickListener() {
        mHeaderBinding.tvShare.setOnClickListener(v -> {
            // Taps before setData has run do nothing, because there is no entity to share yet.
            if (mEntity == null) return;
            // The dialog is built on the first tap from the entity and code content current at
            // that time, and later taps reuse that same instance.
            if (shareDialog == null) {
                shareDialog = ShareScoreDialog.newInstance(mEntity.getScore_rank(), mEntity.getName(),
                        mEntity.getTeacher_name(), mEntity.getAnswer_score(), codeContent);
            }
            // This stops a second show of the same fragment while it is still attached, for
            // example after a quick double tap.
            if (shareDialog.isAdded()) return;
            // mContext must be an AppCompatActivity here, or the cast throws.
            shareDialog.showNow(((AppCompatActivity) mContext).getSupportFragmentManager(), "ShareScoreDialog");
        });
    }

    public void setCodeContent(String codeContent) {
        this.codeContent = codeContent;
    }

    /**
     * Stores the entity for later share taps and writes every header and footer field from it, so
     * it needs init to have run already.
     */
    public void setData(CourseOutlineEntity entity) {
        mEntity = entity;

        // For a progress_rate of 45 the text reads as the localized label followed by ":45%".
        mHeaderBinding.tvLearningProcess.setText(StringUtils.getString(R.string.course_learning_process) + ":" + entity.getProgress_rate() + "%");
        mHeaderBinding.tvRank.setText(StringUtils.getString(R.string.course_details_rand, entity.getScore_rank(), entity.getUser_num(), entity.getAnswer_score()));
        mFooterBinding.tvContent.setText(entity.getDescription());
        mFooterBinding.tvCooperativeAgency.setText(StringUtils.getString(R.string.course_cooperative_agency, entity.getOrganization().getName()));
        mFooterBinding.tvTotal.setText(StringUtils.getString(R.string.course_details_course_num, entity.getLesson_num()));
    }
}
