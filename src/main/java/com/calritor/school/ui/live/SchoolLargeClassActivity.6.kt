package com.calritor.school.ui.live

import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.visible
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.compoent.CommonViewPagerAdapter2
import com.calritor.school.databinding.ActivitySchoolLargeClassBinding
import com.calritor.school.ui.live.bean.ConnectMemberResponseModel
import com.calritor.school.ui.live.chat.SchoolChatRoomFragment
import com.calritor.school.ui.live.delegate.AnimaDelegate
import com.calritor.school.ui.live.delegate.ConfluenceDelegate
import com.calritor.school.ui.live.delegate.DialogDelegate
import com.calritor.school.ui.live.delegate.MainVideoManagerDelegate
import com.calritor.school.ui.live.interactive.InteractiveAreaFragment
import com.calritor.school.ui.live.intro.SchoolLiveIntroFragment
import com.calritor.school.ui.live.sdk.im.bean.payload.PraisePayload
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassEventListener
import com.calritor.school.ui.live.widget.AnchorVideoView

import java.lang.ref.WeakReference

class SchoolLargeClassActivity : BaseSchoolClassActivity(), SchoolLargeClassEventListener{

    lateinit var mBinding: ActivitySchoolLargeClassBinding

    internal var secondaryVideoContainerCL: AnchorVideoView? = null

    /**
     * 互动区域
     */
    internal val mInteractiveAreaFragment = InteractiveAreaFragment()

    private lateinit var mMainViewManagerDelegate: MainVideoManagerDelegate

    private var mConfluenceDelegate: ConfluenceDelegate? = null

    private lateinit var mAnimaDelegate: AnimaDelegate

    private lateinit var mDialogDelegate: DialogDelegate

    private val mIntroFragment = SchoolLiveIntroFragment()

    internal val mChatFragment = SchoolChatRoomFragment()

    /**
     * 摄像头状态更新
     */
    override fun onMicAndCameraChanged(userId: String, micStatus: Int, cameraStatus: Int) {
        LogUtils.e("连麦人员的音视频状态切换，通过王明推送不是腾讯回调 $userId，$micStatus，$cameraStatus")
        super.onMicAndCameraChanged(userId, micStatus, cameraStatus)

        //更新连麦人员音视频状态列表
        val connectMemberInfo = ConnectMemberResponseModel(userId, micStatus, cameraStatus, 1, "")
        // The connect-member list is updated first, before any early return below, so it records
        // every status change, even ones the UI ignores.
        mLiveViewModel.insertOrUpdateUserCameraInConnectMemberList(connectMemberInfo)

        // Only onlineStatus 2 drives the interactive grids; any other value just syncs the speaker
        // camera flag and returns early, so checkSpeakerCameraCover is never reached from that
        // path.
        when (mLiveDetailsInfo.onlineStatus) {
            2 -> {
                if (userId == mUserId) {
                    // For the local user, 2 also mutes the local stream and disables the mic
                    // control; 0 and 1 only change the grid icon.
                    when (micStatus) {
                        0 -> {
                            setMuteMicToMainOrRightGrid(userId, mute = true)
                        }

                        1 -> {
                            setMuteMicToMainOrRightGrid(userId, mute = false)
                        }

                        2 -> {
                            mLargeClassContext.muteLocalAudio(true)
                            mInteractiveAreaFragment.setAudioEnabled(false)
                            setMuteMicToMainOrRightGrid(userId, mute = true)
                        }

                        // Status 3 re-enables the control in every case, but only unmutes the
                        // stream when getLocalAudioState() is true, so a mic the student has
                        // switched off stays muted.
                        3 -> {  //确定学生当前是否是关闭状态，重新打开
                            if (mInteractiveAreaFragment.getLocalAudioState()) {
                                mLargeClassContext.muteLocalAudio(false)
                                setMuteMicToMainOrRightGrid(userId, mute = false)
                            }
                            mInteractiveAreaFragment.setAudioEnabled(true)
                        }
                    }

                    when (cameraStatus) {
                        0 -> {
                            setMuteVideoToMainOrRightGrid(userId, mute = true)
                        }

                        1 -> {
                            setMuteVideoToMainOrRightGrid(userId, mute = false)
                        }

                        2 -> {
                            mLargeClassContext.muteLocalVideo(mute = true)
                            mInteractiveAreaFragment.setVideoEnabled(false)
                            setMuteVideoToMainOrRightGrid(userId, mute = true)
                        }

                        // Same rule as the mic: the control is re-enabled, but video only resumes
                        // when getLocalVideoState() is true.
                        3 -> {  //确定学生当前是否是关闭状态，重新打开
                            if (mInteractiveAreaFragment.getLocalVideoState()) {
                                mLargeClassContext.muteLocalVideo(mute = false)
                                setMuteVideoToMainOrRightGrid(userId, mute = false)
                            }
                            mInteractiveAreaFragment.setVideoEnabled(true)
                        }
                    }
                } else {
                    // For other users only the grid display changes: 0 and 2 mute, 1 and 3 unmute,
                    // and any other value is ignored.
                    when (micStatus) {
                        0 -> {
                            setMuteMicToMainOrRightGrid(userId, mute = true)
                        }

                        1 -> {
                            setMuteMicToMainOrRightGrid(userId, mute = false)
                        }

                        2 -> {
                            setMuteMicToMainOrRightGrid(userId, mute = true)
                        }

                        3 -> {
                            setMuteMicToMainOrRightGrid(userId, mute = false)
                        }
                    }

                    when (cameraStatus) {
                        0 -> {
                            setMuteVideoToMainOrRightGrid(userId, mute = true)
                        }

                        1 -> {
                            setMuteVideoToMainOrRightGrid(userId, mute = false)
                        }

                        2 -> {
                            setMuteVideoToMainOrRightGrid(userId, mute = true)
                        }

                        3 -> {
                            setMuteVideoToMainOrRightGrid(userId, mute = false)
                        }
                    }
                }
            }

            else -> {
                if (userId == speakerId) {
                    // A status of -1 leaves the camera flag as it is.
                    if (cameraStatus == -1) return

                    val isMuteVideo = when (cameraStatus) {
                        0, 2 -> true
                        else -> false
                    }

                    mClassContext.setCameraTurnOn(!isMuteVideo)
                }
                return
            }
        }
        if (userId == speakerId) {
            checkSpeakerCameraCover(cameraStatus)
        }
    }

    /**
     * Only acts when displayMode is 1. A status of -1 is ignored, while 0 and 2 count as camera
     * off. When the whiteboard is shown and currentVideoType is 2, the cover is drawn on the
     * secondary video view. Otherwise ivCameraState is used.
     */
    internal fun checkSpeakerCameraCover(speakerCameraStatus: Int) {
        if (displayMode == 1) {
            if (speakerCameraStatus == -1) return

            val isMuteVideo = when (speakerCameraStatus) {
                0, 2 -> true
                else -> false
            }

            mClassContext.setCameraTurnOn(!isMuteVideo)

            if (isWhiteBoard() && currentVideoType == 2) {
                secondaryVideoContainerCL?.apply {
                    if (isMuteVideo) {
                        showIvLoadView()
                    } else {
                        hideLoadView()
                    }
                }
            } else {
                mBinding.ivCameraState.gone(isMuteVideo)
            }
        }
    }

    /**
     * 设置 mute 到主输入网格或右输入网格
     */
    internal fun setMuteVideoToMainOrRightGrid(userId: String, mute: Boolean) {
        // In confluence mode the update goes to mConfluenceDelegate, and it does nothing while
        // that delegate is null.
        if (mInteractiveAreaFragment.isConfluence()) {
            mConfluenceDelegate?.setMuteUserVideo(userId, mute)
        } else {
            mInteractiveAreaFragment.setMuteUserVideo(userId, mute)
        }
    }

    /**
     * 设置 mute 到主输入网格或右输入网格
     */
    internal fun setMuteMicToMainOrRightGrid(userId: String, mute: Boolean) {
        if (mInteractiveAreaFragment.isConfluence()) {
            mConfluenceDelegate?.setMuteUserAudio(userId, mute)
        } else {
            mInteractiveAreaFragment.setMuteUserAudio(userId, mute)
        }
    }

    /**
     * 收到老师拒绝信息
     */
    override fun onRejectCoVideo() {
        super.onRejectCoVideo()
        mInteractiveAreaFragment.setApplyState(false)
        mInteractiveAreaFragment.showApplyHintUI(false)
    }

    /**
     * 收到禁言通知
     */
    override fun onMute() {
        mChatFragment.setMuteChat(true)
    }

    /**
     * 根据静音状态更新互动区域的显示和申请状态
     * @param mute 是否静音，true表示静音，false表示不静音
     * @param needRestApplyUIState 是否需要重置申请状态，默认为true
     */
    private fun setInteractiveAreaView(mute: Boolean, needRestApplyUIState: Boolean = true) {
        if (mute) {
            mInteractiveAreaFragment.showUnopenedView()
            if (needRestApplyUIState) {
                mInteractiveAreaFragment.setApplyState(false)
            }
        } else {
            mInteractiveAreaFragment.showApplyHintUI(false)
            mInteractiveAreaFragment.showBottomApplyView()
        }
    }

    private fun initToolbar() {
        mBinding.ivBack.setOnClickListener {
            // Once the class has been entered, back sends co-video state 5 instead of finishing.
            // mUserId must parse as a Long, or toLong() throws.
            if (mLargeClassContext.isEnter()) {
                mLiveViewModel.coVideoStateUpdate(mLiveId, mUserId.toLong(), 5, true, null, null)
            } else {
                finish()
            }
        }
        ImmersionBar.with(this,false).apply {
            titleBar(findViewById(R.id.toolbar))
            statusBarDarkFont(true)
            barColor(R.color.white)
            init()
        }
    }

    private fun initDelegate() {
        mMainViewManagerDelegate =
            MainVideoManagerDelegate(WeakReference(this), mBinding.flMain)
        mMainViewManagerDelegate.setOnToggleListener { _, _ -> }
        lifecycle.addObserver(mMainViewManagerDelegate)
        mAnimaDelegate = AnimaDelegate(this)
        lifecycle.addObserver(mAnimaDelegate)
        mDialogDelegate = DialogDelegate(WeakReference(this))
        lifecycle.addObserver(mDialogDelegate)
    }

    private fun loadFragment() {
        // The fragments are configured before the adapter is set, so each page already has its
        // context and ids when it is first created.
        mChatFragment.setUserId(mUserId)
        mChatFragment.setChatProvider(mChatProvider)
        mChatFragment.setChatInfo(mChatInfo)

        mInteractiveAreaFragment.setClassContext(mLargeClassContext)
        mInteractiveAreaFragment.setUserId(mUserId.toLong())
        mInteractiveAreaFragment.setLiveId(mLiveId)
        mBinding.vp2.adapter = CommonViewPagerAdapter2(
            activity = this,
            listOf(
                mIntroFragment,
                mChatFragment,
                mInteractiveAreaFragment
            )
        )
        // With three pages, a limit of 3 keeps all of them alive when off-screen, since this
        // activity calls into them directly, for example setMuteChat and setMuteUserVideo.
        mBinding.vp2.offscreenPageLimit = 3
        mBinding.tab.setupViewPager(ViewPager2Delegate.install(mBinding.vp2, mBinding.tab))
        mBinding.tab.configTabLayoutConfig { }
    }
    private fun handleClickEvent() {
        startDismissControlViewTimer()
        mBinding.barrage.setOnClickListener {
            // Taps on the barrage do not reveal the play or pause button after the class has been
            // entered.
            if (mLargeClassContext.isEnter()) return@setOnClickListener
            mBinding.ivStateBtn.visible()
            startDismissControlViewTimer()
        }
        mBinding.ivStateBtn.setOnClickListener {
            // Selected means paused: tapping while selected resumes, and otherwise it pauses.
            val selected = mBinding.ivStateBtn.isSelected
            mBinding.ivStateBtn.isSelected = !selected
            if (selected) {
                mLargeClassContext.resume()
            } else {
                mLargeClassContext.pause(true)
            }
        }
        mBinding.ivLike.setOnClickListener {
            // The heart animation plays on every tap, but the PRAISE message is sent only once,
            // guarded by sendFirstPraise.
            mBinding.likeView.addFavor()
            if (mLiveViewModel.sendFirstPraise.not()) {
                val imSetting = mLiveDetailsInfo.imSetting

                mLiveViewModel.sendCustomMessage(
                    "PRAISE", mChatInfo.id, PraisePayload(
                        mLiveViewModel.mUserName,
                        tip = if (imSetting.praiseTipEnabled) imSetting.praiseTip else null,
                        tipEn = if (imSetting.praiseTipEnabled) imSetting.praiseTipEn else null
                    )
                )
                mLiveViewModel.sendFirstPraise = true
            }
        }
        drawableBuilder(mBinding.tvMemberCount, color = ColorUtils.getColor(R.color.black_alpha_50), radius = 12f)
        drawableBuilder(mBinding.tvAnswer, color = ColorUtils.getColor(R.color.black_alpha_50), radius = 15f, strokeWidth = 1f, strokeColor = ColorUtils.getColor(R.color.main))
        mBinding.tvAnswer.setOnClickListener {
            mDialogDelegate.showAnswerDialog()
        }
        mBinding.zoomImageView.setOnClickListener {
            handleZoomImageClick(this,it)
        }
    }

}
