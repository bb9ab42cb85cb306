/*
 * Drives a homework screen with three tab pages, a time sort bar and a category picker. It builds
 * three SchoolHomeworkListFragment pages (0, 1, 2) titled all, undone and complete, and links them
 * to a ConsecutiveViewPager2 and a TabLayout once an initViewPager overload runs. Tapping a sort
 * button or choosing a category updates the public sort and category fields. It then asks each
 * page that is already added to reload from page 1 with 10 items. onDestroy detaches the tab
 * mediator only if initViewPager created it.
 */
package com.calritor.school.ui.homework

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
import com.calritor.school.ui.course.CategoryBottomDialog
import com.calritor.school.ui.course.bean.TagModel
import com.calritor.school.util.ResourceStringUtils

/**
 * searchMode is passed unchanged to all three pages when mFragments is built.
 */
class HomeworkDelegate(rootView: View, searchMode: Boolean) : BaseDelegate(rootView) {

    /**
     * 初始化
     * @param fragment
     */
    fun initViewPager(fragment: Fragment) {
        // The adapter is set before attach because TabLayoutMediator.attach needs the ViewPager2
        // to have an adapter. Tab titles are looked up by position, so mClassifyNames needs an
        // entry for each page.
        mConsecutiveViewPager2.adapter = CommonViewPagerAdapter(fragment, mFragments)
        mMediator = TabLayoutMediator(mTab, mConsecutiveViewPager2.viewPager2) { tab, position -> tab.text = mClassifyNames[position] }
        mMediator.attach()
    }

    /**
     * Same wiring as the Fragment overload, but the pages are hosted by an activity through
     * CommonViewPagerAdapter2.
     */
    fun initViewPager(fragmentActivity: FragmentActivity) {
        mConsecutiveViewPager2.adapter = CommonViewPagerAdapter2(fragmentActivity, mFragments)
        mMediator = TabLayoutMediator(mTab, mConsecutiveViewPager2.viewPager2) { tab, position -> tab.text = mClassifyNames[position] }
        mMediator.attach()
    }

    /**
     * With three pages, an index such as 3 or -1 is ignored and visibility stays unchanged. A
     * valid index first re-shows the views that setGone hid, then selects that page.
     */
    fun switchChannel(index: Int) {
        if (index < mFragments.size && index >= 0) {
            setVisible()
            mConsecutiveViewPager2.currentItem = index
        }
    }

    /**
     * Pages not yet added to a FragmentManager are skipped, so they do no request here.
     */
    fun request() {
        mFragments.forEach { item ->
            if (item is SchoolHomeworkListFragment && item.isAdded) {
                item.request(page = 1, pageSize = 10)
            }
        }
    }

    /**
     * Like the other view fields, this is found in mContainer when the delegate is constructed.
     */
    private val mfilterBarLL: View = mContainer.findViewById(R.id.filter_bar_ll)

    /**
     * setVisible reverses this, and so does switchChannel with a valid index.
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

    private val mConsecutiveViewPager2: ConsecutiveViewPager2 = mContainer.findViewById(R.id.vp)
    private val mTab: TabLayout = mContainer.findViewById(R.id.tab)
    private val mLine: View = mContainer.findViewById(R.id.line)
    /**
     * lateinit because only initViewPager creates it, which is why onDestroy checks isInitialized
     * first.
     */
    private lateinit var mMediator: TabLayoutMediator
    /**
     * List order sets tab order: pages 0, 1 and 2 match the titles at the same positions in
     * mClassifyNames.
     */
    private val mFragments: List<Fragment> = arrayListOf<Fragment>().apply {
        add(SchoolHomeworkListFragment.newInstance(0, searchMode))
        add(SchoolHomeworkListFragment.newInstance(1, searchMode))
        add(SchoolHomeworkListFragment.newInstance(2, searchMode))
    }
    private val mClassifyNames: List<String> = ArrayList<String>().apply {
        add(ResourceStringUtils.getString(mContainer.context, R.string.all))
        add(ResourceStringUtils.getString(mContainer.context, R.string.undone))
        add(ResourceStringUtils.getString(mContainer.context, R.string.complete))
    }

    val mCategoryTitleTv: TextView = mContainer.findViewById(R.id.category_title_tv)
    /**
     * Stays null until the category title is first tapped. That tap seeds it with one selected
     * all-categories entry.
     */
    var categoryList: MutableList<TagModel>? = null
    /**
     * Holds the id of the tag last chosen in the dialog, and stays null until a choice is made.
     */
    var currentSelectCategoryId: String? = null
    /**
     * Must be set by the host before the category dialog can open. While it is null, a tap only
     * seeds categoryList.
     */
    var fragmentManager: FragmentManager? = null

    private lateinit var timeFilterRadioGroup: RadioGroup
    /**
     * true means start time is the active sort column, false means end time. Each column keeps its
     * own direction flag, where true means descending.
     */
    var currentSelectStartTimeOrder = true
    var startTimeSortDesc = true
    var endTimeSortDesc = true

    /**
     * Kotlin runs initializers in source order, so this block must stay below the view fields that
     * initFilter reads, such as mCategoryTitleTv.
     */
    init {
        initFilter()
    }
        
    private fun initFilter() {
        timeFilterRadioGroup = mContainer.findViewById(R.id.time_rg)
        // If end time was active, this tap only switches columns and keeps the start direction,
        // and the end icon turns black in its last direction. A repeat tap flips the direction:
        // start active with desc true, one tap gives desc false and a blue up icon.
        mContainer.findViewById<RadioButton>(R.id.start_time_rb).setOnClickListener {
            if (currentSelectStartTimeOrder) {
                startTimeSortDesc = !startTimeSortDesc
            } else {
                currentSelectStartTimeOrder = true
                if (endTimeSortDesc) {
                    mContainer.findViewById<RadioButton>(R.id.end_time_rb).setDrawableRight(R.drawable.filter_sort_black_down)
                } else {
                    mContainer.findViewById<RadioButton>(R.id.end_time_rb).setDrawableRight(R.drawable.filter_sort_black_up)
                }
            }
            // The tapped button always shows a blue icon for its current direction.
            if (startTimeSortDesc) {
                (it as RadioButton).setDrawableRight(R.drawable.filter_sort_blue_down)
            } else {
                (it as RadioButton).setDrawableRight(R.drawable.filter_sort_blue_up)
            }
            mFragments.forEach { item ->
                if (item is SchoolHomeworkListFragment && item.isAdded) {
                    item.request(page = 1, pageSize = 10)
                }
            }
        }
        // Mirror of the start button: the first tap switches columns and greys the start icon, and
        // later taps flip endTimeSortDesc.
        mContainer.findViewById<RadioButton>(R.id.end_time_rb).setOnClickListener {
            if (currentSelectStartTimeOrder) {
                currentSelectStartTimeOrder = false
                if (startTimeSortDesc) {
                    mContainer.findViewById<RadioButton>(R.id.start_time_rb).setDrawableRight(R.drawable.filter_sort_black_down)
                } else {
                    mContainer.findViewById<RadioButton>(R.id.start_time_rb).setDrawableRight(R.drawable.filter_sort_black_up)
                }
            } else {
                endTimeSortDesc = !endTimeSortDesc
            }
            if (endTimeSortDesc) {
                (it as RadioButton).setDrawableRight(R.drawable.filter_sort_blue_down)
            }else{
                (it as RadioButton).setDrawableRight(R.drawable.filter_sort_blue_up)
            }
            mFragments.forEach { item ->
                if (item is SchoolHomeworkListFragment && item.isAdded) {
                    item.request(page = 1, pageSize = 10)
                }
            }
        }
        mCategoryTitleTv.setOnClickListener {
            if (categoryList == null) {
                categoryList = arrayListOf()
                categoryList?.add(TagModel("","全部分类","All","全部分類", true))
            }
            fragmentManager?.let {
                CategoryBottomDialog
                    .newInstance(GsonUtils.toJson(categoryList)).apply {
                        setOnCategorySelectListener { title, tagModel ->
                            this.dismiss()
                            // Only tags whose id equals the chosen id are marked selected, so the
                            // next opening shows the new choice.
                            CollectionUtils.forAllDo(categoryList) { _, cm: TagModel ->
                                cm.selected = cm.id == tagModel.id
                            }
                            mCategoryTitleTv.text = title
                            currentSelectCategoryId = tagModel.id
                            mFragments.forEach { item ->
                                if (item is SchoolHomeworkListFragment && item.isAdded) {
                                    item.request(page = 1, pageSize = 10)
                                }
                            }
                        }
                    }.show(it,"CategoryBottomDialog")
            }
        }
    }

    /**
     * The mediator is detached only when initViewPager has run.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (::mMediator.isInitialized) {
            mMediator.detach()
        }
    }
}
