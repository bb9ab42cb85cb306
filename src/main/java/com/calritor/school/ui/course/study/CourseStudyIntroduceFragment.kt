/*
 * Shows the course introduction HTML, held in the activity-scoped CourseStudyViewModel, inside a
 * web container through WebViewHelper. This happens once, when the view is created.
 */
package com.calritor.school.ui.course.study

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.valrelia.core.base.common.BaseFragment
import com.calritor.school.R
import com.calritor.school.databinding.FragmentCourseStudyIntroduceBinding
import com.calritor.school.util.WebViewHelper

/**
 * 简介Fragment
 */
class CourseStudyIntroduceFragment : BaseFragment() {

    private lateinit var mBinding: FragmentCourseStudyIntroduceBinding
    /**
     * Shared with the host activity, so introduce holds whatever the activity put into the view
     * model before this view was created.
     */
    private val mViewModel by activityViewModels<CourseStudyViewModel>()

    override fun onBindLayout(): Int {
        return R.layout.fragment_course_study_introduce
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The binding is only assigned when contentView is non-null. Without it, the next line
        // throws.
        contentView?.let {
            mBinding = FragmentCourseStudyIntroduceBinding.bind(mContentView)
        }

        WebViewHelper.with(mBinding.webContainer)
            .apply {
                val html = mViewModel.introduce
                // Empty or whitespace-only HTML is not loaded, so the container stays blank.
                if (html.isNotBlank()) {
                    loadHtml(html)
                }
            }
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun doBusiness() {
    }

    companion object {
        @JvmStatic
        fun newInstance(): CourseStudyIntroduceFragment {
            return CourseStudyIntroduceFragment()
        }
    }

}
