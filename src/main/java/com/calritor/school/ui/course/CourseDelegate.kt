/*
 * Runs a course-list screen that pages three SchoolCourseListFragment instances under a TabLayout,
 * with a filter bar for start or end time sort order and a category picker. Every filter change
 * updates this delegate's public state (currentSelectStartTimeOrder, startTimeSortDesc,
 * endTimeSortDesc, currentSelectCategoryId) and then asks each attached fragment to reload page 1
 * with 12 items. The filter listeners are wired from init. One initViewPager overload must then be
 * called to attach the adapter and tabs, and fragmentManager must be set before the category
 * picker can open.
 */
package com.calritor.school.ui.course

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.donkingliang.consecutivescroller.ConsecutiveViewPager2
import com.valrelia.core.base.advanced.BaseDelegate
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.setDrawableRight
import com.valrelia.core.ext.visible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calritor.school.R
import com.calritor.school.compoent.CommonViewPagerAdapter
import com.calritor.school.compoent.CommonViewPagerAdapter2
import com.calritor.school.ui.course.bean.TagModel
import com.calritor.school.util.ResourceStringUtils

class CourseDelegate(rootView: View) : BaseDelegate(rootView) {

    private val mConsecutiveViewPager2: ConsecutiveViewPager2 = mContainer.findViewById(R.id.vp)
    private val mTab: TabLayout = mContainer.findViewById(R.id.tab)
    private val mLine: View = mContainer.findViewById(R.id.line)

    private val mfilterBarLL: View = mContainer.findViewById(R.id.filter_bar_ll)

    /**
     * List order fixes tab order: the fragment at index i gets its label from mClassifyNames[i] in
     * the mediator, so both lists must keep the same length and order.
     */
    private val mFragments = ArrayList<Fragment>().apply {
        add(SchoolCourseListFragment.newInstance(0))
        add(SchoolCourseListFragment.newInstance(1))
        add(SchoolCourseListFragment.newInstance(2))
    }

    /**
     * Tab titles are read once, from the container's context, when the delegate is built.
     */
    private val mClassifyNames = ArrayList<String>().apply {
        add(ResourceStringUtils.getString(mContainer.context, R.string.all))
        add(ResourceStringUtils.getString(mContainer.context, R.string.undone))
        add(ResourceStringUtils.getString(mContainer.context, R.string.complete))
    }

    /**
     * The host assigns this; while it is null, tapping the category title opens nothing.
     */
    var fragmentManager: FragmentManager? = null
    var categoryList: List<TagModel>? = null
    var currentSelectCategoryId: String? = null
    private var mMediator: TabLayoutMediator? = null

    val mCategoryTitleTv: TextView = mContainer.findViewById(R.id.category_title_tv)
    /**
     * True when start time is the active sort key and false when end time is. Each key keeps its
     * own direction flag, so switching back to a key restores its last direction.
     */
    var currentSelectStartTimeOrder: Boolean = true
    var startTimeSortDesc: Boolean = true //start time order
    var endTimeSortDesc: Boolean = true //end time order
    private lateinit var timeFilterRadioGroup: RadioGroup

    private fun initFilter() {
        timeFilterRadioGroup = mContainer.findViewById(R.id.time_rg)

        mContainer.findViewById<RadioButton>(R.id.start_time_rb).setOnClickListener {
            // Tapping the key that is already active flips its direction. Tapping it while it is
            // inactive only makes it active, keeping its stored direction, and repaints the other
            // button with a black arrow that shows that button's own direction.
            if (currentSelectStartTimeOrder) {
                startTimeSortDesc = startTimeSortDesc.not()
            } else {
                currentSelectStartTimeOrder = true
                if (endTimeSortDesc) {
                    mContainer.findViewById<RadioButton>(R.id.end_time_rb).setDrawableRight(R.drawable.filter_sort_black_down)
                } else {
                    mContainer.findViewById<RadioButton>(R.id.end_time_rb).setDrawableRight(R.drawable.filter_sort_black_up)
                }
            }
            // The active key always shows a blue arrow, pointing down for descending.
            if (startTimeSortDesc) {
                (it as RadioButton).setDrawableRight(R.drawable.filter_sort_blue_down)
            } else {
                (it as RadioButton).setDrawableRight(R.drawable.filter_sort_blue_up)
            }
            // Fragments that are not yet added are skipped; each added one reloads from page 1
            // with 12 items.
            mFragments.forEach {
                if (it is SchoolCourseListFragment && it.isAdded) {
                    it.request(1, 12)
                }
            }
        }

        // Mirrors the start-time handler. Example: start is active and descending; tapping end
        // sets currentSelectStartTimeOrder to false, turns the start arrow black down and shows
        // end as blue down; tapping end again sets endTimeSortDesc to false and shows blue up.
        mContainer.findViewById<RadioButton>(R.id.end_time_rb).setOnClickListener {

            if (currentSelectStartTimeOrder) {
                currentSelectStartTimeOrder = false
                if (startTimeSortDesc) {
                    mContainer.findViewById<RadioButton>(R.id.start_time_rb).setDrawableRight(R.drawable.filter_sort_black_down)
                } else {
                    mContainer.findViewById<RadioButton>(R.id.start_time_rb).setDrawableRight(R.drawable.filter_sort_black_up)
                }
            } else {
                endTimeSortDesc = endTimeSortDesc.not()
            }

            if (endTimeSortDesc) {
                (it as RadioButton).setDrawableRight(R.drawable.filter_sort_blue_down)
            } else {
                (it as RadioButton).setDrawableRight(R.drawable.filter_sort_blue_up)
            }
            mFragments.forEach {
                if (it is SchoolCourseListFragment && it.isAdded) {
                    it.request(1, 12)
                }
            }
        }
        mCategoryTitleTv.setOnClickListener {
            // With no list supplied, one selected entry with an empty id is used so the dialog has
            // an item to show.
            if (categoryList == null) {
                categoryList = mutableListOf<TagModel>().apply {
                    this += TagModel("", "全部分类", "All", "全部分類", true)
                }
            }
            fragmentManager?.let {
                // The dialog receives the list as a JSON string, so the selection flags are
                // written back on this side, in the listener.
                val dialog = CategoryBottomDialog.newInstance(GsonUtils.toJson(categoryList))
                dialog.setOnCategorySelectListener { title, _categoryModel ->
                    dialog.dismiss()
                    // Marks only the items whose id equals the chosen id as selected and clears
                    // the rest.
                    CollectionUtils.forAllDo(categoryList) { _, item ->
                        item.selected = item.id == _categoryModel.id
                    }
                    mCategoryTitleTv.text = title
                    currentSelectCategoryId = _categoryModel.id
                    mFragments.forEach {
                        if (it is SchoolCourseListFragment && it.isAdded) {
                            it.request(1, 12)
                        }
                    }
                }
                dialog.show(it, "CategoryBottomDialog")
            }

        }

    }

    init {
        initFilter()
        mTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {}
        })

    }

    /**
     * For a host fragment; the overload below takes an activity. Both set an adapter over
     * mFragments and attach a mediator that labels each tab from mClassifyNames.
     */
    fun initViewPager(fragment: Fragment) {
        mConsecutiveViewPager2.adapter = CommonViewPagerAdapter(fragment, mFragments)
        mMediator = TabLayoutMediator(
            mTab, mConsecutiveViewPager2.viewPager2
        ) { tab, position ->
            tab.text = mClassifyNames[position]
        }
        mMediator?.attach()
    }

    fun initViewPager(fragmentActivity: FragmentActivity) {
        mConsecutiveViewPager2.adapter = CommonViewPagerAdapter2(fragmentActivity, mFragments)
        mMediator = TabLayoutMediator(
            mTab, mConsecutiveViewPager2.viewPager2
        ) { tab, position ->
            tab.text = mClassifyNames[position]
        }
        mMediator?.attach()
    }

    /**
     * 切换到指定位置的标签页
     *
     * @param index 标签页位置
     */
    fun switchChannel(index: Int) {
        // An out-of-range index is ignored and leaves visibility as it was; a valid index first
        // shows the pager, tabs, line and filter bar.
        if (index < mFragments.size && index >= 0) {
            setVisible()
            mConsecutiveViewPager2.currentItem = index
        }
    }

    /**
     * 请求数据
     */
    fun request() {
        // Performs the same page 1, size 12 reload that the filter changes trigger.
        mFragments.forEach {
            if (it is SchoolCourseListFragment && it.isAdded) {
                it.request(1, 12)
            }
        }
    }

    /**
     * Hides the four views together; setVisible shows the same four again.
     */
    fun setGone() {
        mConsecutiveViewPager2.gone()
        mTab.gone()
        mLine.gone()
        mfilterBarLL.gone()

    }

    fun setVisible() {
        mConsecutiveViewPager2.visible()
        mTab.visible()
        mLine.visible()
        mfilterBarLL.visible()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the mediator from syncing tabs with the pager once the owner is destroyed; does
        // nothing if initViewPager never ran.
        mMediator?.detach()
    }
}
