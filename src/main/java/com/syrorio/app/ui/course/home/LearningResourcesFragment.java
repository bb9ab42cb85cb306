/*
 * Switches between a question bank and a courseware child fragment using two label views as tabs.
 * Both children are added to one container when the view is set up. A click on either label gives
 * it the accent border, text colour and icon, and turns the other label gray. It then shows the
 * matching child and hides the other.
 */
package com.syrorio.app.ui.course.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.valrelia.core.base.common.BaseFragment;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CourseFragmentLearningResourcesBinding;
import com.syrorio.app.ui.course.home.courseware.CourseWareFragment;
import com.syrorio.app.ui.course.home.questionbank.CourseQuestionBankFragment;

public class LearningResourcesFragment extends BaseFragment implements View.OnClickListener {

    private CourseFragmentLearningResourcesBinding mBinding;

    /**
     * Outline drawables built once per fragment and swapped between the two labels on every
     * toggle.
     */
    private final Drawable selectedRes = new DrawableBuilder()
            .corner(5)
            .line(1, ColorUtils.getColor(R.color.colorAccent))
            .build();
    private final Drawable unselectedRes = new DrawableBuilder()
            .corner(5)
            .line(1, ColorUtils.getColor(R.color.gray_97))
            .build();


    /**
     * Index 0 holds the question bank and index 1 the courseware; toggle relies on this order.
     */
    private final Fragment[] mFragments = new Fragment[2];

    public static LearningResourcesFragment newInstance() {
        return new LearningResourcesFragment();
    }

    @Override
    public int onBindLayout() {
        return R.layout.course_fragment_learning_resources;
    }

    @Override
    public void initView(Bundle bundle, View view) {
        if (view != null) {
            mBinding = CourseFragmentLearningResourcesBinding.bind(view);
        }
        // The initial state matches the question bank being chosen; text colours and icons are
        // changed only once toggle runs.
        mBinding.tvQuestionBank.setBackground(selectedRes);
        mBinding.tvCourseWare.setBackground(unselectedRes);

        // fragment
        mFragments[0] = CourseQuestionBankFragment.newInstance();
        mFragments[1] = CourseWareFragment.newInstance();
        // Both children go into the shared container in one call; the trailing 0 is the question
        // bank's slot in mFragments.
        AndroidXFragmentUtils.add(getChildFragmentManager(), mFragments, com.valrelia.core.R.id.container, 0);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void doBusiness() {
        mBinding.tvQuestionBank.setOnClickListener(this);
        mBinding.tvCourseWare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click not from the question-bank label, that is the courseware label, selects
        // courseware.
        boolean isQuestionBank = v.getId() == R.id.tv_question_bank;
        toggle(isQuestionBank);
    }

    private void toggle(boolean isQuestionBank) {
        mBinding.tvQuestionBank.setBackground(isQuestionBank ? selectedRes : unselectedRes);
        mBinding.tvQuestionBank.setTextColor(ColorUtils.getColor(isQuestionBank ? R.color.colorAccent : R.color.gray_99));
        Drawable dr = ResourceUtils.getDrawable(isQuestionBank ? R.drawable.ic_question_bank_big : R.drawable.ic_question_bank_unselected);
        // setCompoundDrawables uses the drawable's bounds, so without these bounds the icon would
        // have no size and draw nothing.
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        mBinding.tvQuestionBank.setCompoundDrawables(dr, null, null, null);

        mBinding.tvCourseWare.setBackground(isQuestionBank ? unselectedRes : selectedRes);
        mBinding.tvCourseWare.setTextColor(ColorUtils.getColor(isQuestionBank ? R.color.gray_99 : R.color.colorAccent));
        Drawable dr1 = ResourceUtils.getDrawable(isQuestionBank ? R.drawable.ic_course_ware_unselected : R.drawable.ic_course_ware_selected);
        dr1.setBounds(0, 0, dr1.getMinimumWidth(), dr1.getMinimumHeight());
        mBinding.tvCourseWare.setCompoundDrawables(dr1, null, null, null);

        // Shows the chosen child and hides the rest of the array.
        AndroidXFragmentUtils.showHide(isQuestionBank ? mFragments[0] : mFragments[1], mFragments);
    }

}
