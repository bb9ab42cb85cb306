/*
 * Lists the course's videos from the CourseStudyViewModel it shares with its activity. Tapping a
 * row's button switches the playing video through that view model and redraws the list. The list
 * also redraws each time the view model's nextLiveData emits. refreshProgressTV patches one
 * visible row's progress text without touching the model.
 */
package com.calritor.school.ui.course.study

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.widget.SpacesItemDecoration
import com.shuyu.gsyvideoplayer.model.GSYVideoModel
import com.calritor.school.R
import com.calritor.school.databinding.SchoolCommonRvBinding
import com.calritor.school.ui.course.bean.CourseVideoModel
import com.calritor.school.util.CustomToast
import com.calritor.school.weiget.multitype.MultiTypeAdapter

class CourseStudyContentListFragment : BaseFragment() {

    private lateinit var mBinding: SchoolCommonRvBinding
    private val mAdapter = MultiTypeAdapter()
    /**
     * activityViewModels gives the same instance that the host activity and its other fragments
     * use.
     */
    private val mViewModel: CourseStudyViewModel by activityViewModels()

    override fun onBindLayout(): Int = R.layout.school_common_rv

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

        if (contentView != null) {
            mBinding = SchoolCommonRvBinding.bind(mContentView)
        }
        mBinding.recycler.layoutManager = (LinearLayoutManager(mContext))
        val decoration = SpacesItemDecoration(context, 1)
            .setParam(R.color.divider_color, 1, 0f, 0f)
        mBinding.recycler.addItemDecoration(decoration)
        // Taps on the row that is already studying are ignored. A blank resourceUrl shows an error
        // toast. Any other tap passes the full playlist and the chosen item to updateVideo and
        // then reloads the rows.
        mAdapter.register(CourseVideoModel::class.java, ContentStudyItemViewBinder(mContext) { _, item ->
            if (item.studying.not()) {
                if (item.resourceUrl.isBlank()) {
                    CustomToast.showShort(R.string.course_video_error)
                } else {
                    mViewModel.updateVideo(getUrlList(), item)
                    notifyItem()
                }
            }
        })
        mBinding.recycler.adapter = mAdapter
    }

    override fun doBusiness() {
        // Bound to this fragment's lifecycle, so updates stop when it is destroyed.
        mViewModel.nextLiveData.observe(this, {
            notifyItem()
        })
    }

    /**
     * Loads the rows the first time the fragment is lazily shown.
     */
    override fun onLazyInitView() {
        notifyItem()
    }

    /**
     * @param resetData 是否重新设置数据
     */
    fun notifyItem(resetData: Boolean = true) {
        // true re-reads the list from the view model; false only redraws the items the adapter
        // already holds. Both paths rebind every row.
        if (resetData) {
            mAdapter.setItems(mViewModel.courseCourseVideoModelList)
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun getUrlList(): List<GSYVideoModel> {
        // The playlist comes from the host activity. Under any other activity, updateVideo gets an
        // empty list.
        return if (mActivity is CourseStudyActivity) {
            (mActivity as CourseStudyActivity).getUrlList()
        } else {
            emptyList<GSYVideoModel>()
        }
    }

    /**
     * 更新item进度
     * @param currentVideoLid 当前视屏id
     * @param currentProgress 当前进度
     */
    fun refreshProgressTV(currentVideoLid: String, currentProgress: Int) {
        // Rows line up with list indexes because notifyItem gives the adapter this same list. Only
        // the first element with a matching lid is handled.
        for ((index, element) in mViewModel.courseCourseVideoModelList.withIndex()) {
            if (element.lid == currentVideoLid) {
                val layoutManager = mBinding.recycler.layoutManager
                // findViewByPosition returns null for an off-screen row, so nothing changes. That
                // row shows the model's progress the next time it is bound.
                layoutManager?.findViewByPosition(index)?.let {
                    it.findViewById<AppCompatTextView>(R.id.progress).text = "（${currentProgress}%）"
                }
                return
            }
        }
    }

    companion object {

        private val TAG = CourseStudyContentListFragment::class.java.toString()

        @JvmStatic
        fun newInstance(): CourseStudyContentListFragment {
            // Takes no arguments; all data comes from the shared view model.
            return CourseStudyContentListFragment()
        }
    }

    override fun initData(bundle: Bundle?) {

    }
}
