/*
 * Shows a course screen with a top banner carousel, a course list run by CourseDelegate,
 * pull-to-refresh and a search entry. initView binds views, wires listeners and loads category
 * tags into the delegate; doBusiness builds the banner and the delegate and then subscribes to
 * banner, live-join and course-completed events. Banner data arrives through bannerLiveData, and
 * its handler shows, fills or collapses the banner. A course-completed message only sets
 * refreshCourse, and the next onResume reloads the list. Banner taps open course details, a live
 * page, a large-class join flow or a web page.
 */
package com.calritor.school.ui.course

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.calritor.school.ui.course.bean.COURSE_COMPLETED_ID
import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.isVisible
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.visible
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.data.banner.BannerAdapter
import com.calritor.school.data.banner.BannerResponse
import com.calritor.school.data.banner.BannerViewModel
import com.calritor.school.databinding.FragmentSchoolCourseBinding
import com.calritor.school.ui.course.bean.TagModel
import com.calritor.school.ui.course.details.CourseDetailsActivity
import com.calritor.school.ui.course.search.CourseSearchActivity
import com.calritor.school.ui.live.LivePrepareActivity
import com.calritor.school.ui.live.LiveViewModel
import com.calritor.school.ui.live.SchoolLargeClassActivity
import com.calritor.school.ui.user.WebviewActivity
import com.calritor.school.weiget.SchoolRefreshHeader
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils

class SchoolCourseFragment : BaseFragment() {
    private lateinit var mBinding: FragmentSchoolCourseBinding
    private val mBannerViewModel: BannerViewModel by viewModels()
    private lateinit var mCourseDelegate: CourseDelegate
    /**
     * Set by the COURSE_COMPLETED_ID listener and cleared in onResume after one
     * CourseDelegate.request(), so several completions before a resume cause one reload.
     */
    private var refreshCourse = false

    private val mLiveViewModel: LiveViewModel by viewModels()

    companion object {
        @JvmStatic
        fun newInstance(): SchoolCourseFragment {
            return SchoolCourseFragment()
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_school_course
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        if (contentView != null) {
            mBinding = FragmentSchoolCourseBinding.bind(contentView)
        }
        (mBinding.refresh.setRefreshHeader(SchoolRefreshHeader(mContext)))
        val userInfo = SchoolUserManager.getUserInfo()
        mBinding.tvSchoolName.text = userInfo?.schoolName

        handleEvent()

        // 获取分类
        val mCourseViewModel: CourseViewModel by viewModels()
        // On success the delegate gets the fetched tags with an extra "all categories" TagModel
        // (empty id) put at index 0. On failure it gets a list holding only that entry, so the
        // category list is never left empty.
        mCourseViewModel.fetchFilterTagList( 2, block = {
            val categoryList = it.toMutableList()
            categoryList.add(0, TagModel("", "全部分类", "All", "全部分類", true))

            mCourseDelegate.categoryList = categoryList
        }) {
            mCourseDelegate.categoryList = mutableListOf(TagModel("", "全部分类", "All", "全部分類", true))
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this, false).run {
            titleBar(mBinding.container)
            statusBarDarkFont(true)
            barColor(R.color.white)
            init()
        }

        // Reloads only once per completion message; resetting the flag keeps later resumes from
        // requesting again.
        if (refreshCourse) {
            mCourseDelegate.request()
            refreshCourse = false
        }
    }

    override fun doBusiness() {
        initBanner()

        // The delegate wraps the scroller, gets the child fragment manager before initViewPager
        // uses this fragment, and is then added as a lifecycle observer so it follows this
        // fragment's lifecycle. handleObserver comes last so its callbacks find the delegate
        // ready.
        mCourseDelegate = CourseDelegate(mBinding.scroller)
        mCourseDelegate.fragmentManager = childFragmentManager
        mCourseDelegate.initViewPager(this)
        lifecycle.addObserver(mCourseDelegate)

        handleObserver()
    }

    /**
     * Banner data is requested here and on pull-to-refresh, not in doBusiness.
     */
    override fun onLazyInitView() {
        fetchBannerData()
    }

    private fun initBanner() {
        // Banner width is the screen width less 20dp on each side, and height is one third of that
        // plus 20dp. For example, a 1080px screen at density 3 gives 1080 − 60 − 60 = 960 and 960
        // / 3 + 60 = 380px. The dp values use system display metrics.
        val width = CommonUtil.getScreenWidth(activity) -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt() -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
        val height = width / 3.0 +
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
        // Sets the height on the expandable container's existing params object; the banner sits
        // inside it.
        val params = mBinding.expandable.layoutParams as ViewGroup.LayoutParams
        params.height = height.toInt()
        mBinding.banner.setAdapter(BannerAdapter(mutableListOf<BannerResponse>()))
            .setBannerRound(ConvertUtils.dp2px(8f).toFloat())
            .setIndicator(CircleIndicator(mContext))
            .setLoopTime(4000L)
            .setIndicatorNormalWidth(BannerUtils.dp2px(6f))
            .setIndicatorSelectedWidth(BannerUtils.dp2px(6f))
            .setIndicatorNormalColorRes(R.color.grey_500)
            .setIndicatorSelectedColorRes(R.color.white)
            .addBannerLifecycleObserver(viewLifecycleOwner)
        mBinding.banner.adapter.setOnBannerListener(OnBannerListener<Any?> { data, _ ->
            val bannerItem = data as BannerResponse
            val url = bannerItem.skipUrl
                ?: return@OnBannerListener
            if (bannerItem.skipType == 1) {
                CourseDetailsActivity.start(mActivity, url, "")
            } else {
                WebviewActivity.start(mActivity, "", url, "", "", false)
            }
        })
        // skipType 1 opens course details and 4 opens the live prepare page, both with skipUrl as
        // the argument. Type 5 runs the large-class flow, and every other type opens skipUrl in a
        // web view. For types 1, 4 and other, a null skipUrl makes the tap do nothing.
        mBinding.banner.adapter.setOnBannerListener(OnBannerListener<Any?> { data, _ ->
            val bannerItem = data as BannerResponse
            when (bannerItem.skipType) {
                1 ,4-> {
                    val url = bannerItem.skipUrl ?: return@OnBannerListener
                    if (bannerItem.skipType == 4) {
                        LivePrepareActivity.start(mActivity,url)
                    } else {
                        CourseDetailsActivity.start(mActivity, url, "", false)
                    }
                }
                5 -> {
                    //大班课
                    showProgressDialog()
                    // Fetches the latest live activity, then its details by id. A missing id or a
                    // fetch error hides the progress dialog and shows the live-ended dialog.
                    mLiveViewModel.fetchLiveLastActivity(successBlock = {
                        it.id?.let { id->
                            mLiveViewModel.fetchLiveDetailsDataAndReturn(id){detail->
                                hideProgressDialog()
                                // Online status 3 or 4 is treated as ended. Any other status calls
                                // join, and its result comes back through joinLiveData, which
                                // handleObserver turns into SchoolLargeClassActivity.
                                if (3 == detail.onlineStatus ||4 == detail.onlineStatus) {
                                    showLiveEndDialog()
                                } else {
                                    mLiveViewModel.join(detail.id.toLong())
                                }
                            }
                        }?: run {
                            hideProgressDialog()
                            showLiveEndDialog()
                        }
                    }, errorBlock = {
                        hideProgressDialog()
                        showLiveEndDialog()
                    })
                }
                else -> {
                    val url = bannerItem.skipUrl ?: return@OnBannerListener
                    WebviewActivity.start(mActivity, "", url, "", "", false)
                }
            }
        })
    }

    /**
     * Shown in the child fragment manager under the dialog class name as its tag.
     */
    internal fun showLiveEndDialog() {
        SingleConfirmHintDialog.newInstance(getString(R.string.live_end_tips))
            .show(childFragmentManager, SingleConfirmHintDialog::class.java.name)
    }

    private fun fetchBannerData() {
        mBannerViewModel.getCourseBannerData()
    }

    /**
     * Making the banner visible matters beyond looks: the banner observer and the sticky listener
     * both branch on banner visibility.
     */
    private fun showBanner() {
        mBinding.banner.visible()
        mBinding.expandable.expand()
    }

    /**
     * invisible keeps the banner's layout slot while collapse shrinks the container, so the list
     * moves up.
     */
    private fun hideBanner() {
        mBinding.banner.invisible()
        mBinding.expandable.collapse()
    }

    private fun handleEvent() {
        mBinding.refresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh reloads both the banner and the course list. The spinner is closed after
                // 1500 ms only while the fragment is visible.
                fetchBannerData()
                mCourseDelegate.request()
                if (isVisible) {
                    mBinding.refresh.finishRefresh(1500)
                }
            }
        })

        // Pauses banner autoplay while a header is stuck. When nothing is stuck, autoplay restarts
        // only if the scroller is back at the top. A hidden banner is left as it is.
        mBinding.scroller.setOnStickyChangeListener { _, stickyView ->
            if (!mBinding.banner.isVisible()) {
                return@setOnStickyChangeListener
            }

            if (null == stickyView) {
                if (mBinding.scroller.isScrollTop) {
                    mBinding.banner.start()
                }
            } else {
                mBinding.banner.stop()
            }
        }

        mBinding.ivSearch.setOnClickListener {
            CourseSearchActivity.start(mContext)
        }
    }

    private fun handleObserver() {
        mBannerViewModel.bannerLiveData.observeNonNull(this) {
            // Empty data while visible clears and collapses the banner. Data while hidden fills and
            // expands it. Data while visible only swaps items. Empty data while already hidden
            // changes nothing.
            if (it.isEmpty() && mBinding.banner.isVisible()) {
                mBinding.banner.setDatas(emptyList<BannerResponse>())
                hideBanner()
            } else if (it.isNotEmpty() && !mBinding.banner.isVisible()) {
                mBinding.banner.setDatas(it)
                showBanner()
            } else if (it.isNotEmpty() && mBinding.banner.isVisible()) {
                mBinding.banner.setDatas(it)
            }
        }

        // Registered under COURSE_COMPLETED_ID and removed in onDestroy by the same id.
        UiMessageUtils.getInstance().addListener(COURSE_COMPLETED_ID) {
            refreshCourse = true
        }
        mLiveViewModel.joinLiveData.observeNonNull(this) {
            SchoolLargeClassActivity.start(mContext, it)
        }

    }


    /**
     * Builds the query map for the course list. "Time" holds the selected sort field, and "Order"
     * holds that field's own direction flag. For example, with start-time selected and
     * startTimeSortDesc false, the map is Time=start_time, Order=asc.
     */
    fun getCurrentParamsKeys(): HashMap<String, String> {
        val paramKeys = HashMap<String, String>()
        paramKeys["Time"] = if (mCourseDelegate.currentSelectStartTimeOrder) {
            "start_time"
        } else {
            "end_time"
        }
        if(mCourseDelegate.currentSelectStartTimeOrder) {
            paramKeys["Order"] = if (mCourseDelegate.startTimeSortDesc) {
                "desc"
            } else {
                "asc"
            }
        }else{
            paramKeys["Order"] = if (mCourseDelegate.endTimeSortDesc) {
                "desc"
            } else {
                "asc"
            }
        }

        // TagId is added only when a category id is set, so the key is absent rather than null
        // when no category is chosen.
        if (mCourseDelegate.currentSelectCategoryId != null) {
            paramKeys["TagId"] = mCourseDelegate.currentSelectCategoryId!!
        }
        return paramKeys
    }

    override fun onDestroy() {
        super.onDestroy()

        UiMessageUtils.getInstance().removeListeners(COURSE_COMPLETED_ID)
    }

}
