/*
 * Hosts a homework screen whose list is driven by a HomeworkDelegate built on the bound container
 * in doBusiness, so initView must have bound the layout first. It opens the search screen on tap
 * and loads category tags into the delegate. A StudyInfoUpdateEvent only marks a pending refresh,
 * which the next onResume performs once. getCurrentParamsKeys turns the delegate's current sort
 * and category selection into a query map.
 */
package com.calritor.school.ui.homework

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.compoent.SharedFlowBus
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.databinding.FragmentSchoolHomeworkBinding
import com.calritor.school.ui.course.CourseViewModel
import com.calritor.school.ui.course.bean.TagModel
import com.calritor.school.ui.homework.search.HomeworkSearchActivity
import com.calritor.school.ui.user.bean.StudyInfoUpdateEvent

class SchoolHomeworkFragment : BaseFragment() {
    private lateinit var mBinding: FragmentSchoolHomeworkBinding
    private lateinit var mHomeworkDelegate : HomeworkDelegate

    /**
     * Set by the event-bus observer and cleared in onResume after request(), so several events
     * before one resume cause a single reload.
     */
    private var refreshHomework = false


    companion object {
        @JvmStatic
        fun newInstance(): SchoolHomeworkFragment {
            return SchoolHomeworkFragment()
        }
    }


    override fun onBindLayout() = R.layout.fragment_school_homework

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let {
            mBinding = FragmentSchoolHomeworkBinding.bind(it)
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun onLazyInitView() {
    }

    override fun doBusiness() {
        // Uses mBinding, so this only works if initView received a non-null contentView; otherwise
        // the lateinit access throws.
        mHomeworkDelegate  = HomeworkDelegate(mBinding.container,false)
        mHomeworkDelegate.fragmentManager = childFragmentManager
        mHomeworkDelegate.initViewPager(this)
        mBinding.ivSearch.setOnClickListener {
            HomeworkSearchActivity.start(mActivity)
        }

        SharedFlowBus.on(StudyInfoUpdateEvent::class.java)
            .observe(this) {
                refreshHomework = true

            }


        val model: CourseViewModel by viewModels()
        // The category list always starts with an "All" entry, also when loading fails
        model.fetchFilterTagList(1,
            block = {
                val allData =  it.toMutableList()
                allData.add(0,TagModel("", "全部分类", "All", "全部分類", true))
                mHomeworkDelegate.categoryList = allData
            },
            error = {
                val array  = arrayListOf<TagModel>()
                array.add(TagModel("", "全部分类", "All", "全部分類", true))
                mHomeworkDelegate.categoryList = array
            })
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this,false).apply {
            titleBar(mBinding.container)
            statusBarDarkFont(true)
            barColor(R.color.white)
        }.init()
        // The flag can only become true through the observer registered after the delegate is
        // assigned, so the lateinit delegate is ready here.
        if (refreshHomework){
            mHomeworkDelegate.request()
            refreshHomework = false
        }
    }

    fun getCurrentParamsKeys(): HashMap<String, String> {
        val map  = HashMap<String, String>()
        // Example: with start-time order selected and startTimeSortDesc false, the map gets
        // Time=start_time and Order=asc, and endTimeSortDesc is ignored.
        map["Time"] = if (mHomeworkDelegate.currentSelectStartTimeOrder) "start_time" else "end_time"
        map["Order"] = if(mHomeworkDelegate.currentSelectStartTimeOrder) {
            if(mHomeworkDelegate.startTimeSortDesc)"desc" else "asc"
        }else{
            if(mHomeworkDelegate.endTimeSortDesc)"desc" else "asc"
        }
        // TagId is left out of the map when no category is selected.
        if( mHomeworkDelegate.currentSelectCategoryId!=null){
            map["TagId"] = mHomeworkDelegate.currentSelectCategoryId!!
        }
        return map
    }
}
