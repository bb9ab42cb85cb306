/*
 * Loads a live course's details, lists them as header, module-title and introduction rows, and
 * lets the user join the live room through the confirm button. start packs course id, task id and
 * live flag into the intent, init reads them back and builds the loading view, title and adapter,
 * and doBusiness registers observers and the click handler. Resuming, pull-to-refresh, live-state
 * notices and join errors with codes 10213 or 10214 all refetch live details through
 * CourseViewModel, whose data fills the list and the button label. Joining goes through
 * LiveViewModel, whose success opens SchoolLargeClassActivity.
 */
package com.calritor.school.ui.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.compoent.SharedFlowBus
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.visible
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.ActivityLivePrepareBinding
import com.calritor.school.ui.course.CourseViewModel
import com.calritor.school.ui.course.bean.Info
import com.calritor.school.ui.course.bean.Introduce
import com.calritor.school.ui.course.bean.ModuleName
import com.calritor.school.ui.course.details.CourseDetailsTitleDelegate
import com.calritor.school.ui.course.details.item.IntroduceWebItemViewBinder
import com.calritor.school.ui.course.details.item.ModuleTitleItemViewBinder
import com.calritor.school.ui.live.bean.LiveStateNotice
import com.calritor.school.ui.live.dialog.LiveTokenDialog
import com.calritor.school.weiget.loading.LoadingStateView
import com.calritor.school.weiget.multitype.MultiTypeAdapter

class LivePrepareActivity : BaseActivity() {

    companion object {
        val TAG = LivePrepareActivity::class.java.toString()


        /**
         * 进入视频直播页面
         */
        @JvmStatic
        fun start(
           context: Context,
           courseId: String, taskId: String = "",
           isLive: Boolean = true
        ) {
            // These extra keys must match the ones read in init; isLive defaults to true here, but
            // init falls back to false when the extra is missing.
            Intent(context, LivePrepareActivity::class.java).run {
                putExtra("courseId", courseId)
                putExtra("taskId", taskId)
                putExtra("isLive", isLive)
                context.startActivity(this)
            }
        }
    }

    private lateinit var mLoadingState: LoadingStateView
    private val mCourseDetailsViewModel by viewModels<CourseViewModel>()
    private val mLiveViewModel by viewModels<LiveViewModel>()
    private val mAdapter = MultiTypeAdapter()

    private lateinit var mBinding: ActivityLivePrepareBinding

    private var courseId: String = ""
    private var currentTaskId = ""
    private lateinit var mCourseDetailsTitleDelegate: CourseDetailsTitleDelegate
    private var isLive = true

    override fun onBindLayout(): Int = R.layout.activity_live_prepare


    override fun initView(savedInstanceState: Bundle?, v: View?) {
        v?.run {
            mBinding = ActivityLivePrepareBinding.bind(this)
        }

        ImmersionBar.with(this, false).run {
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            barColor(R.color.white)
            init()
        }

        init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so details are fetched again after leaving; the
        // callback's boolean is stored as isSaveToken on the live view model.
        mCourseDetailsViewModel.fetchLiveDetail(courseId) { it -> mLiveViewModel.isSaveToken = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bus observer registered in handleObserve.
        SharedFlowBus.on(LiveStateNotice::class.java).removeObservers(this)
    }

    override fun initData(bundle: Bundle?) {

    }

    private var lastClickTime: Long = 0
    /**
     * 进入房间
     */
    override fun doBusiness() {
        handleObserve()
        mBinding.btnConfirm.setOnClickListener {
            val currentTime = TimeUtils.getNowMills()
            // Debounce: a tap within 1000 ms of the previous one is ignored, yet still moves the
            // timestamp. For taps at 2000, 2800 and 3500 ms, the first passes, 2800 is ignored
            // (800 < 1000), and 3500 is ignored too (700 < 1000).
            if (currentTime - lastClickTime < 1000) {
                lastClickTime = currentTime
                return@setOnClickListener
            }
            lastClickTime = currentTime
            // Before any live details have loaded, a tap does nothing.
            mCourseDetailsViewModel.liveDetailResponse?.run {
                // Only the first auth setting is considered; an empty list means joining without
                // auth.
                val authSetting = if (authSettings.isNotEmpty()) authSettings[0] else null
                if (authSetting == null) {
                    joinLive(null)
                    return@run
                }
                // With a stored token for this id, the dialog is skipped: "" is passed when auth
                // is enabled (authorised join without a token), null otherwise.
                if (SchoolUserManager.getLiveToken(id)?.isNotBlank() == true) {
                    joinLive(if (authSettings.isNotEmpty() && authSettings[0].enabled) "" else null)
                    return@setOnClickListener
                }

                // Auth enabled but no stored token: ask through the dialog, passing trial time 0
                // when trial watching is off.
                if (authSetting.enabled) {
                    //直接进入直播间或密码输入框
                    val tokenDialog = LiveTokenDialog.newInstance(
                        authSetting.authTips, authSetting.whiteListInputTips,
                        if (authSetting.trialWatchEnabled) authSetting.trialWatchTime else 0
                    )
                    // The trial button hands over an empty token with tryLive true.
                    tokenDialog.listener = { token, tryLive -> joinLive(token, tryLive) }
                    // Assumes the button's context is an AppCompatActivity; the cast throws
                    // otherwise.
                    tokenDialog.show(
                        (it.context as AppCompatActivity).supportFragmentManager,
                        LiveTokenDialog::class.java.name
                    )
                } else {
                    joinLive(null)
                }
            }
        }
    }

    /**
     * 进入房间
     */
    fun joinLive(liveToken: String?, isTry: Boolean = false) {
        // Null means no auth; an empty token is sent as null but still with isAuth true, e.g. ""
        // gives (null, true) and null gives (null, false). toLong throws if courseId is empty or
        // not numeric.
        mLiveViewModel.join(
            courseId.toLong(),
            if (liveToken.isNullOrEmpty()) null else liveToken,
            isAuth = liveToken != null,
            isTry = isTry
        )
    }

    private fun init() {

        intent?.run {
            courseId = intent.extras?.getString("courseId").orEmpty()
            currentTaskId = intent.extras?.getString("taskId").orEmpty()
            // A missing extra gives false here, unlike start's default of true.
            isLive = getBooleanExtra("isLive", false)
        }

        //添加LoadingDialog
        mLoadingState = LoadingStateView(mBinding.root)
        mCourseDetailsTitleDelegate = CourseDetailsTitleDelegate {
            if (isLive.not()) {
            }
        }

        mLoadingState.setDecorHeader(
            mCourseDetailsTitleDelegate
        )

        // The loading view stays until the first details arrive in the courseDetailsLiveData
        // observer.
        mLoadingState.showLoadingView()
        mCourseDetailsTitleDelegate.tvStudyReport?.invisible(false)

        mBinding.refresh.setOnRefreshListener {
            fetchData()
        }

        mBinding.recycler.layoutManager = LinearLayoutManager(mContext)
        // The header binder captures courseId, so this must follow reading the intent above.
        mAdapter.register(
            Info::class.java,
            LivePrepareHeaderItemViewBinder(
                this,
                true, courseId, mCourseDetailsViewModel
            )
        )
        mAdapter.register(ModuleName::class.java, ModuleTitleItemViewBinder())
        mAdapter.register(Introduce::class.java, IntroduceWebItemViewBinder())
        mBinding.recycler.adapter = mAdapter
    }


    /**
     * 观察liveData
     */
    private fun handleObserve() {
        mCourseDetailsViewModel.courseDetailsLiveData.observeNonNull(this) { it ->

            if (isLive.not()) {
                // Only outside live mode does the study-report view follow the course status, by
                // passing whether it equals 1.
                mCourseDetailsTitleDelegate.tvStudyReport?.invisible(
                    mCourseDetailsViewModel.courseDetailsResponse.status == 1
                )
            }

            runOnUiThreadDelayed {
                mLoadingState.showContentView()
            }
            finishRefresh()
            // The whole list is replaced and fully redrawn on each emission.
            mAdapter.items = it
            mAdapter.notifyDataSetChanged()

            // The confirm button appears only once live details exist; its label is the first auth
            // setting's whiteListEntryText, or the default enter-room string.
            mCourseDetailsViewModel.liveDetailResponse?.run {
                mBinding.btnConfirm.visible()
                val authSetting =
                    if (authSettings.isNotEmpty()) authSettings[0] else null
                mBinding.btnConfirm.text =
                    authSetting?.whiteListEntryText ?: resources.getString(R.string.enter_liveroom)
            }
        }

        // A failed fetch only stops the refresh; the loading view is not replaced.
        mCourseDetailsViewModel.errorLiveData.observeNonNull(this) {
            finishRefresh()
        }

        mLiveViewModel.joinLiveData.observeNonNull(this) { it ->
            SchoolLargeClassActivity.start(mContext, it)
        }

        mLiveViewModel.errorLiveData.observeNonNull(this) {
            when (it.status) {
                // Both stored token entries for courseId are removed, then details are refetched
                // without the callback, so isSaveToken is left unchanged.
                10213, 10214 -> {  //清除缓存的token并重新获取详情
                    SchoolUserManager.removeLiveToken(courseId)
                    SchoolUserManager.removeLiveToken(courseId, true)
                    mCourseDetailsViewModel.fetchLiveDetail(courseId)
                }
            }
        }
        //监听后台直播状态改变
        SharedFlowBus.on(LiveStateNotice::class.java).observe(this) {
            //重新拉取详情
            mCourseDetailsViewModel.fetchLiveDetail(courseId)
        }
    }


    /**
     * 结束刷新
     */
    private fun finishRefresh() {
        // The refresh is ended only while it is running, and the ending is delayed by 1000 ms.
        if (mBinding.refresh.isRefreshing) {
            mBinding.refresh.finishRefresh(1000)
        }
    }

    /**
     * 获取详情
     */
    private fun fetchData() {
        // Same fetch as onResume, triggered by pull-to-refresh.
        mCourseDetailsViewModel.fetchLiveDetail(courseId) { it -> mLiveViewModel.isSaveToken = it }
    }

}
