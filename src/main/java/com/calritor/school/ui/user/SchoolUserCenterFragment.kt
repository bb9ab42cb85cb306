package com.calritor.school.ui.user

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.calritor.school.ui.course.bean.COURSE_COMPLETED_ID
import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.compoent.SharedFlowBus
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.observeNonNullForever
import com.valrelia.core.ext.setDrawableHorizontal
import com.valrelia.core.ext.visible
import com.valrelia.core.util.AppLanguageUtils
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolLoginManager
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.FragmentSchoolUserCenterBinding
import com.calritor.school.ui.course.search.CourseSearchActivity
import com.calritor.school.ui.homework.search.HomeworkSearchActivity
import com.calritor.school.ui.login.LoginRadioGroupActivity
import com.calritor.school.ui.user.adapter.MedalAdapter
import com.calritor.school.ui.user.bean.Medal
import com.calritor.school.ui.user.bean.MedalUpdateEvent
import com.calritor.school.ui.user.bean.StudyInfoUpdateEvent
import com.calritor.school.ui.user.bean.UpdateInfoRequest
import com.calritor.school.ui.user.bean.UserResponse
import com.calritor.school.ui.user.message.MessageActivity
import com.calritor.school.weiget.LinearIrregularSpacingDecoration

class SchoolUserCenterFragment : BaseFragment(){

    private val mViewModel by viewModels<UserViewModel>()
    private lateinit var mBinding: FragmentSchoolUserCenterBinding

    private lateinit var mMedalAdapter: MedalAdapter

    private var mStudyNoticeCount = 0

    private var mSystemNoticeCount = 0

    private var medalUpdate = false

    private val mStudyInfoListener = UiMessageUtils.UiMessageCallback {
        mViewModel.fetchStudyInfo()
    }

    private val mStudyInfoObserver = Observer<StudyInfoUpdateEvent> {
        mViewModel.fetchStudyInfo()
    }

    override fun onBindLayout(): Int = R.layout.fragment_school_user_center

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?, v: View?) {
        if (v != null) {
            mBinding = FragmentSchoolUserCenterBinding.bind(v)
        }
        viewInit()
    }


    override fun doBusiness() {
        handleClick()
        handleObserver()
        SharedFlowBus.on(MedalUpdateEvent::class.java).observeForever {
            medalUpdate = true
        }
        SharedFlowBus.on(StudyInfoUpdateEvent::class.java).observeForever(mStudyInfoObserver)
        UiMessageUtils.getInstance().addListener(COURSE_COMPLETED_ID, mStudyInfoListener)
    }

    override fun onLazyInitView() {
        super.onLazyInitView()
        val userInfo = SchoolUserManager.getUserInfo()
        if (userInfo != null) {
            refreshLoginState(userInfo)
        }
        // Study info and medals are requested whether or not a stored user was found.
        mViewModel.fetchStudyInfo()
        mViewModel.fetchMedals()
    }


    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            transparentStatusBar()
            navigationBarColor(R.color.white)
        }.init()
        // Notices are refreshed only while the fragment is shown, not when it resumes hidden.
        if(isVisible){
            updateInfo()
        }
        // MedalUpdateEvent only sets the flag, so the medal reload waits for the next onResume.
        // The flag is cleared only when a medal list arrives, so it stays set until then.
        if (medalUpdate) {
            mViewModel.fetchMedals()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedFlowBus.remove(UpdateInfoRequest::class.java)
        SharedFlowBus.remove(MedalUpdateEvent::class.java)
        SharedFlowBus.on(StudyInfoUpdateEvent::class.java).removeObserver(mStudyInfoObserver)
        UiMessageUtils.getInstance().removeListener(COURSE_COMPLETED_ID, mStudyInfoListener)
    }

    private fun viewInit() {
        // 勋章adapter
        mMedalAdapter = MedalAdapter().apply {
            showAllItems = false
        }
        val linearLayoutManager = object : LinearLayoutManager(mContext, HORIZONTAL, false) {
            // Horizontal scrolling is turned off so the medal row stays a fixed strip.
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        mBinding.rvMedals.layoutManager = linearLayoutManager
        mBinding.rvMedals.adapter = mMedalAdapter
        // 5 dp is converted with the system display metrics and truncated by toInt. For example,
        // at density 3.0 this gives 15 px, and at 1.5 it gives 7 px.
        mBinding.rvMedals.addItemDecoration(
            LinearIrregularSpacingDecoration(
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                0,
                0
            )
        )
    }

    private fun handleClick() {
        // 用户头像
        mBinding.civUserHead.setOnClickListener {
            // When a user is already logged in, tapping the avatar does nothing.
            if (!SchoolLoginManager.isLogin()) {
                LoginRadioGroupActivity.start(mActivity, true)
            }
        }
        // 勋章详情
        mBinding.ivMedalsMore.setOnClickListener {
            showMedalsPopup()
        }
        mMedalAdapter.setOnItemClickListener { _, _, position ->
            val medal = mMedalAdapter.data[position]
            showMedalDialog(medal)
        }
        // 未完成作业
        mBinding.sivHomework.setOnClickListener {
            // 1 opens the incomplete list and 2 the completed one, matching the comments above
            // each listener.
            HomeworkSearchActivity.start(
                mActivity,
                getString(R.string.homework_title),
                1
            )
        }
        // 已完成作业
        mBinding.sivHomeworkComplete.setOnClickListener {
            HomeworkSearchActivity.start(
                mActivity,
                getString(R.string.homework_title),
                2
            )
        }
        // 未完成课程
        mBinding.sivCourse.setOnClickListener {
            CourseSearchActivity.start(
                mContext,
                getString(R.string.course_title),
                1
            )
        }
        // 已完成课程
        mBinding.sivCourseComplete.setOnClickListener {
            CourseSearchActivity.start(
                mContext,
                getString(R.string.course_title),
                2
            )
        }
        // 学习报告
        mBinding.tvStudyReport.setOnClickListener {
            val url =
                Const.REPORT + "?token=" + SchoolUserManager.getToken() + "&languageType=" + AppLanguageUtils.getLanguageType()
            WebviewActivity.start(mActivity, getString(R.string.user_center_study_report), url)
        }
        // 我的消息
        mBinding.tvMessage.setOnClickListener {
            MessageActivity.start(mActivity, mStudyNoticeCount, mSystemNoticeCount)
            // The counts are passed to MessageActivity before being zeroed. Zeroing them lets the
            // next updateInfo call fetch notices again.
            mStudyNoticeCount = 0
            mSystemNoticeCount = 0
            showNotice(false)
        }
        // 设置
        mBinding.tvSetting.setOnClickListener {
            UserSettingActivity.start(mActivity)
        }
        // 帮助与反馈
        mBinding.tvHelp.setOnClickListener {
            val textRes = StringUtils.getString(R.string.user_center_help)
            // Unlike the report URL, no "?token=" is added here. Const.HELP is joined directly to
            // the token.
            val helpUrl = Const.HELP + SchoolUserManager.getToken() + "&languageType=" + AppLanguageUtils.getLanguageType()
            val actionTextRes = StringUtils.getString(R.string.user_center_feedback)
            WebviewActivity.start(mActivity, textRes, helpUrl, actionTextRes)
        }
    }

    private fun handleObserver() {
        mViewModel.studyInfoResult.observeNonNull(this) {
            mBinding.sivCourse.setCount(it.courseIncomplete.toString())
            mBinding.sivCourseComplete.setCount(it.courseComplete.toString())
            mBinding.sivHomework.setCount(it.homeworkIncomplete.toString())
            mBinding.sivHomeworkComplete.setCount(it.homeworkComplete.toString())
        }
        // 通知
        mViewModel.noticeResult.observeNonNull(this) {
            if (it.studyNoticeCount + it.systemNoticeCount > 0) {
                showNotice(true)
                // Counts are stored only when something is unread. The fragment requests notices
                // only while both counts are zero, so a zero result leaves them at zero.
                mStudyNoticeCount = it.studyNoticeCount
                mSystemNoticeCount = it.systemNoticeCount
            } else {
                showNotice(false)
            }
        }
        mViewModel.medalsResult.observeNonNull(this) {
            // The pending medal refresh has been satisfied, so onResume stops refetching.
            medalUpdate = false
            if (it.isEmpty()) {
                mBinding.tvLoginHint.visible()
                mBinding.tvLoginHint.setText(R.string.medal_list_empty)
            } else {
                mBinding.tvLoginHint.invisible()
            }
            mMedalAdapter.setNewData(it)
            // The row cannot scroll, so medals beyond the first seven are reached only through the
            // popup opened by this button.
            if (it.size > 7) {
                mBinding.ivMedalsMore.visible()
            } else {
                mBinding.ivMedalsMore.invisible()
            }
        }
        SharedFlowBus.on(UpdateInfoRequest::class.java).observeNonNullForever {
            // Only non-null fields are applied, so an update carrying just a name keeps the
            // current avatar, and the reverse.
            if(it.headUrl != null){
                mBinding.civUserHead.load(it.headUrl) {
                    placeholder(R.drawable.ic_avatar_default)
                    error(R.drawable.ic_avatar_default)
                }
            }
            if(it.name != null){
                mBinding.tvUserName.text = it.name
            }
        }
    }

    /**
     * 显示我的消息小红点
     */
    private fun showNotice(show: Boolean) {
        mBinding.tvMessage.setDrawableHorizontal(
            if (show) R.drawable.ic_message_hint else R.drawable.ic_message,
            R.drawable.ic_arrow_right
        )
    }

    /**
     * 显示勋章展示
     */
    private fun showMedalsPopup() {
        val medalsPopupWindow = MedalsPopupWindow(mContext, mMedalAdapter.data)
        medalsPopupWindow.setListener {
            showMedalDialog(it)
        }
        medalsPopupWindow.showPopupWindow(mBinding.point)
    }

    /**
     * 展示勋章弹窗
     */
    private fun showMedalDialog(medal: Medal) {
        MedalDialog.newInstance(
            medal.iconUrl, medal.name, medal.taskName ?: "",
            medal.studyDuration, medal.correctRate
        ).show(childFragmentManager, "javaClass")
    }

    /**
     * 刷新通知信息
     */
    private fun updateInfo() {
        if (!SchoolLoginManager.isLogin()) {
            return
        }
        // 没有未读通知时才拉取通知
        if (mStudyNoticeCount + mSystemNoticeCount == 0) {
            mViewModel.fetchNotice()
        }
    }

    /**
     * 登陆状态刷新
     */
    private fun refreshLoginState(userInfo: UserResponse?) {
        if (userInfo == null) {
            // 未登陆
            mBinding.civUserHead.load(R.drawable.ic_avatar_default)
            mBinding.tvUserName.text =
                StringUtils.getString(R.string.user_center_login_hint1)
            mBinding.groupStudyInfo.gone()
            mBinding.rvMedals.invisible()
            mBinding.ivMedalsMore.invisible()
            mBinding.tvLoginHint.visible()
        } else {
            // 已登陆
            userInfo.headUrl?.let {
                mBinding.civUserHead.load(it) {
                    placeholder(R.drawable.ic_avatar_default)
                    error(R.drawable.ic_avatar_default)
                }
            }
            mBinding.tvUserName.text = userInfo.name
            mBinding.groupStudyInfo.visible()
            mBinding.rvMedals.visible()
            // The more button stays hidden at login. The medal observer decides whether it is
            // shown.
            mBinding.ivMedalsMore.invisible()
            mBinding.tvLoginHint.invisible()
            updateInfo()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SchoolUserCenterFragment = SchoolUserCenterFragment()
    }

}
