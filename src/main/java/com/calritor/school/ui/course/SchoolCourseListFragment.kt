/*
 * Shows a two-column grid of courses for one status value and loads them page by page. Tapping an
 * item opens that course's detail screen. The paging helper asks for later pages through its
 * listener. request reads the current filters from the hosting SchoolCourseFragment or
 * CourseSearchActivity and passes them to the view model. The view model's list and error LiveData
 * come back through handleObserver, which hands them to the paging helper.
 */
package com.calritor.school.ui.course

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.visible
import com.calritor.school.R
import com.calritor.school.compoent.DefaultPaging2Listener
import com.calritor.school.compoent.Paging2
import com.calritor.school.databinding.FragmentSchoolCourseListBinding
import com.calritor.school.ui.course.bean.CourseListResponse
import com.calritor.school.ui.course.details.CourseDetailsActivity
import com.calritor.school.ui.course.search.CourseSearchActivity
import com.calritor.school.util.getEmptyView
import com.calritor.school.weiget.GridIrregularSpacingDecoration

class SchoolCourseListFragment : BaseFragment() {
    /**
     * Stays -1 when no arguments bundle is given; if a bundle lacks the key, Bundle.getInt yields
     * 0 instead.
     */
    private var status: Int = -1
    private val mCourseViewModel by viewModels<CourseViewModel>()
    private lateinit var mBinding: FragmentSchoolCourseListBinding
    private lateinit var mAdapter: CourseAdapter
    private lateinit var mPaging: Paging2<CourseListResponse>

    override fun initData(bundle: Bundle?) {
        bundle?.let {
            status = bundle.getInt(ARGUMENTS_STATUS)
        }
    }

    override fun onBindLayout(): Int =R.layout.fragment_school_course_list

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // mBinding is assigned only here and only for a non-null view, while init, the observers
        // and request all read it later.
        contentView?.let { mBinding=FragmentSchoolCourseListBinding.bind(it)}
    }

    override fun doBusiness() {
        init()
        handleObserver()
    }

    override fun onLazyInitView() {
        // The first load asks for page 1 with 12 items, the same size the paging listener uses for
        // every later page.
        request(1,12)
    }
    private fun init(){
        mBinding.recycler.layoutManager = GridLayoutManager(mContext, SPAN_COUNT)
        // Both sizes are dp converted with the system display metrics and truncated by toInt, e.g.
        // at density 2.625, 16dp gives 42px and 6dp gives 15.75, which becomes 15px.
        mBinding.recycler.addItemDecoration(
            GridIrregularSpacingDecoration(
                SPAN_COUNT,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16f,Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,6f,Resources.getSystem().displayMetrics).toInt(),
            )
        )
        mAdapter = CourseAdapter()
        mBinding.recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let {
                CourseDetailsActivity.start(
                    mContext,
                    it.courseId,
                    it.taskId
                )
            }
        }
        // mPaging must exist before request runs, because request writes its page before anything
        // else.
        mPaging = Paging2(lifecycle, mBinding.recycler, mAdapter)
        mPaging.setEmptyLayout(getEmptyView(mContext, R.string.course_empty_text, R.drawable.ic_course_list_empty))
        mPaging.setPaging2Listener(defaultPaging2Listener)
    }

    private val defaultPaging2Listener= object :DefaultPaging2Listener(){
        // The incoming pageSize is ignored, so every page is requested with 12 items.
        override fun onAction(page: Int, pageSize: Int) {
            request(page,12)
        }
    }

    private fun handleObserver() {
        mCourseViewModel.courseListLiveData.observeNonNull(
            this
        ) { (lastPage, list) ->
            if (isAdded) {
                mBinding.loading.loadingView.gone()
                mBinding.recycler.visible()
            }
            mPaging.setResult(list, lastPage)
        }
        mCourseViewModel.errorLiveData.observeNonNull(
            this
        ) {
            // Every error emission is reported to the paging helper as a failed load, whatever the
            // error holds.
            mPaging.failed()
        }
    }
    fun request(page: Int, pageSize: Int) {
        var orderType: String? = null
        var isFree: String? = null
        var tagId: String? = null
        var keyword: String? = null
        mPaging.page = page
        val parentFragment = parentFragment
        val searchActivity = activity as? CourseSearchActivity
        // A parent SchoolCourseFragment takes precedence, and only then is the activity checked.
        // Its "Time" key feeds isFree and "Order" feeds orderType. A search activity also supplies
        // "Keyword". With neither host, all four filters stay null.
        if (parentFragment is SchoolCourseFragment) {
            val params = parentFragment.getCurrentParamsKeys()
            isFree = params["Time"]
            orderType = params["Order"]
            tagId = params["TagId"]
        } else if (searchActivity != null) {
            val params = searchActivity.getCurrentParamsKeys()
            isFree = params["Time"]
            orderType = params["Order"]
            tagId = params["TagId"]
            keyword = params["Keyword"]
        }
        mCourseViewModel.getCourseListData(
            status,
            page,
            pageSize,
            keyword,
            isFree,
            orderType,
            tagId
        )
    }



    companion object {
        private const val SPAN_COUNT = 2
        private const val ARGUMENTS_STATUS = "status"

        /**
         * get instance of  this fragment
         */
        @JvmStatic
        fun newInstance(
            status: Int
        ): SchoolCourseListFragment {
            val courseListFragment =
                SchoolCourseListFragment()
            // The status travels in the arguments so that initData can read it back under the same
            // key.
            courseListFragment.arguments = bundleOf(ARGUMENTS_STATUS to status)
            return courseListFragment
        }
    }
}
