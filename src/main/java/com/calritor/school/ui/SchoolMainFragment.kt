/*
 * Hosts a bottom tab bar over four child fragments and switches between them by showing one and
 * hiding the rest. initData fills the child list, and initView then binds the layout, attaches the
 * children to the container or reuses restored ones, and builds four tabs. The tab order must
 * match the list order, because a tab's selection index is passed straight to showHide as the list
 * position.
 */
package com.calritor.school.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.util.AndroidXFragmentUtils
import com.calritor.school.R
import com.calritor.school.databinding.FragmentSchoolMainBinding
import com.calritor.school.ui.course.SchoolCourseFragment
import com.calritor.school.ui.homework.SchoolHomeworkFragment
import com.calritor.school.ui.live.home.SchoolLiveFragment
import com.calritor.school.ui.user.SchoolUserCenterFragment
import com.calritor.school.weiget.SpecialTab

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

class SchoolMainFragment : BaseFragment() {
    private lateinit var mBinding: FragmentSchoolMainBinding
    /**
     * The order here is the tab order: entry i is the child shown when tab i is selected.
     */
    private val mFragmentList: MutableList<Fragment> = mutableListOf()

    /**
     * initView reads this list, so it must already hold the four children when initView runs.
     */
    override fun initData(bundle: Bundle?) {
        mFragmentList.run {
            add(SchoolCourseFragment.newInstance())
            add(SchoolLiveFragment.newInstance())
            add(SchoolHomeworkFragment.newInstance())
            add(SchoolUserCenterFragment.newInstance())
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_school_main
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        if (contentView != null)
            mBinding = FragmentSchoolMainBinding.bind(contentView)
        // All four children are added up front and switched by show/hide rather than replaced.
        // Children already held by the manager (after recreation) are reused in list order.
        val restored = childFragmentManager.fragments
        if (restored.isEmpty()) {
            AndroidXFragmentUtils.add(childFragmentManager, mFragmentList, mBinding.container.id, 0)
        } else {
            for (i in mFragmentList.indices) {
                // Children are matched only by class, so each child type must be distinct. A
                // restored instance takes the fresh one's slot at the same index, which keeps tab
                // indices aligned with the children the manager actually holds.
                restored.firstOrNull { it.javaClass == mFragmentList[i].javaClass }?.let { mFragmentList[i] = it }
            }
        }
        // Tabs are added in the same order as mFragmentList, so tapping the third tab (index 2)
        // shows the homework child.
        mBinding.pageNavigation.custom()
            .addItem(newItem(R.drawable.ic_bottom_course_unselected, R.drawable.ic_bottom_course_chcked, getString(R.string.bottom_course)))
            .addItem(newItem(R.drawable.ic_bottom_live_unselected, R.drawable.ic_bottom_live_checked, getString(R.string.bottom_live)))
            .addItem(newItem(R.drawable.ic_bottom_homework_unselected, R.drawable.ic_bottom_homework_checked, getString(R.string.bottom_homework)))
            .addItem(newItem(R.drawable.ic_bottom_user_unselected, R.drawable.ic_bottom_user_checked, getString(R.string.bottom_user)))
            .build().addTabItemSelectedListener(object : OnTabItemSelectedListener {
                // old is ignored; showHide receives only the new index and the whole list.
                override fun onSelected(index: Int, old: Int) {
                    AndroidXFragmentUtils.showHide(index, mFragmentList)
                }

                // Tapping the tab that is already selected does nothing.
                override fun onRepeat(index: Int) {
                }
            })
    }

    /**
     * Builds one tab from its unselected icon, its checked icon and its label; mContext is
     * inherited from BaseFragment.
     */
    private fun newItem(unselectedDrawable: Int, checkedDrawable: Int, text: String): BaseTabItem {
        val tab = SpecialTab(mContext)
        tab.initialize(unselectedDrawable, checkedDrawable, text)
        return tab
    }

    override fun doBusiness() {
    }

    companion object {
        /**
         * The arguments bundle is left empty, so callers pass no parameters.
         */
        fun newInstance(): SchoolMainFragment {
            val args = Bundle()
            val fragment = SchoolMainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
