/*
 * Shows the end-of-course screen by binding the layout from onBindLayout in initView, with no data
 * loading or other behaviour.
 */
package com.calritor.school.ui.course.study

import android.os.Bundle
import android.view.View

import com.valrelia.core.base.common.BaseActivity
import com.calritor.school.R
import com.calritor.school.databinding.ActivityCourseCompleteBinding

/**
 *Description: 课程结束界面
 */
class CourseCompleteActivity : BaseActivity() {

    /**
     * Stays null until initView receives a non-null content view.
     */
    private var mBinding: ActivityCourseCompleteBinding? = null

    override fun onBindLayout(): Int {
        return R.layout.activity_course_complete
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView ?: return
        mBinding = ActivityCourseCompleteBinding.bind(contentView)
    }

    override fun doBusiness() {

    }

    override fun initData(bundle: Bundle?) {

    }
}
