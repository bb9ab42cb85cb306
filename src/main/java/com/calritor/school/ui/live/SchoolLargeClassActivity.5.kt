package com.calritor.school.ui.live

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.visible
import com.calritor.school.databinding.ActivitySchoolLargeClassBinding
import com.calritor.school.ui.live.delegate.ConfluenceDelegate
import com.calritor.school.ui.live.delegate.LiveMyWhiteBoardDelegate
import com.calritor.school.ui.live.delegate.MainVideoManagerDelegate
import com.calritor.school.ui.live.interactive.InteractiveAreaFragment
import com.calritor.school.ui.live.sdk.im.bean.rest.BoardPermissionRESTCustomBean
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassEventListener
import com.calritor.school.ui.live.widget.AnchorVideoView
import com.tencent.rtmp.ui.TXCloudVideoView

class SchoolLargeClassActivity : BaseSchoolClassActivity(), SchoolLargeClassEventListener {

    lateinit var mBinding: ActivitySchoolLargeClassBinding

    private lateinit var mMainViewManagerDelegate: MainVideoManagerDelegate
    private var mConfluenceDelegate: ConfluenceDelegate? = null
    private var mMyWhiteBoardDelegate: LiveMyWhiteBoardDelegate? = null

    var secondaryVideoContainerCL: AnchorVideoView? = null

    val mInteractiveAreaFragment = InteractiveAreaFragment()

    /** 隐藏控件延时 */
    var mDismissControlTime = 3000

    /** 是否已发送隐藏控件任务 */
    var mPostDismiss = false

    val mHandle = Handler(Looper.getMainLooper())


    override fun onConfluenceChanged(displayMode: Int) {
        super.onConfluenceChanged(displayMode)

        // Outside the room only the camera-state icon is updated: hidden for a mixed layout or
        // when the speaker's camera is found among connected members.
        if (!mLargeClassContext.isEnter()) {
            if (displayMode > 1) {
                mBinding.ivCameraState.gone()
            } else if (mLiveViewModel.findUserCameraInConnectMemberList(speakerId, mClassContext.isCameraTurnOn())) {
                mBinding.ivCameraState.gone()
            } else {
                mBinding.ivCameraState.visible()
            }
            return
        }

        if (displayMode > 1) {
            showConfluenceView(displayMode)
        } else {
            // Stop the speaker's remote view before the main view is reloaded and the speaker is
            // rendered into it again.
            mLargeClassContext.stopRemoteView(speakerId)
            mLiveViewModel.videoItems.removeAt(0)
            mInteractiveAreaFragment.showVideoView()
            mConfluenceDelegate?.hide()
            mMainViewManagerDelegate.loadLiveView {
                showVideo { mLargeClassContext.startRemoteBigView(speakerId, it) }
            }
        }
    }

    /**
     * 共享文档或者白板改变通知
     */
    override fun onShareOrWhiteBoardChanged(currentShareOrWhiteBoard: Int) {
        // The fill mode is reset on every change, whether or not the room has been entered.
        mLargeClassContext.resetMainLivePlayerFillMode(currentShareOrWhiteBoard)
        if (mLargeClassContext.isEnter()) {
            onMainVideoChanged(currentVideoType)
        } else if (mLiveDetailsInfo.onlineStatus == 2) {
            if (isWhiteBoard()) {
                onMainVideoChanged(currentVideoType)
            }
        }
    }

    /** 白板画笔能否使用通知 */
    override fun onBoardPermissionMsgReceived(state: BoardPermissionRESTCustomBean.State) {
        // Type 1 grants drawing: the barrage is hidden while drawing, and on revoke the pen style
        // is reset.
        if (state.type == 1) {
            mLargeClassContext.setBeingUseBoard(true)
            mBinding.barrage.invisible()
            onMainVideoChanged(currentVideoType)
        } else {
            mLargeClassContext.setBeingUseBoard(false)
            mBinding.barrage.visible()
            onMainVideoChanged(currentVideoType)
            mMyWhiteBoardDelegate?.resetGraphStyleToPen()
        }
    }


    companion object {

        /**
         * @param: newSpeakerId 当前说话人ID
         * 根据当前讲话人id 切换 大小布局视频位置
         */
        private fun handleAnchorVideoToggle(
            newSpeakerId: String,
            activity: SchoolLargeClassActivity,
            anchorView: TXCloudVideoView,
        ) {
            // Your own id shows the local preview. While the board is in use and currentVideoType
            // is not 2, the board goes into the secondary container instead of a remote view.
            if (newSpeakerId == activity.mUserId) {
                activity.mLargeClassContext.startLocalPreview(true, anchorView)
            } else if (activity.finalBeingUseBoard()) {
                if (activity.currentVideoType == 2) {
                    activity.mLargeClassContext.startRemoteBigView(newSpeakerId, anchorView)
                    activity.mMyWhiteBoardDelegate?.let { whiteBoardDelegate ->
                        activity.secondaryVideoContainerCL?.removeMyWhiteBoard(whiteBoardDelegate.getBoardView())
                    }
                } else {
                    activity.mMyWhiteBoardDelegate?.let { whiteBoardDelegate ->
                        activity.secondaryVideoContainerCL?.checkAddMyWhiteBoard(whiteBoardDelegate.getBoardView())
                    }
                }
            } else {
                activity.mLargeClassContext.startRemoteBigView(newSpeakerId, anchorView)
                activity.mMyWhiteBoardDelegate?.let { whiteBoardDelegate ->
                    activity.secondaryVideoContainerCL?.removeMyWhiteBoard(whiteBoardDelegate.getBoardView())
                }
            }
        }
    }


    /**
     * 开始隐藏延时
     */
    private fun startDismissControlViewTimer() {
        // Cancel first so at most one dismiss task is pending and each call restarts the full
        // mDismissControlTime delay.
        cancelDismissControlViewTimer()
        mPostDismiss = true
        mHandle.postDelayed(
            getDismissControlTask(),
            mDismissControlTime.toLong()
        )
    }

    private fun cancelDismissControlViewTimer() {
        mPostDismiss = false
        mHandle.removeCallbacks(getDismissControlTask())
    }

    /**
     * Lazy so that postDelayed and removeCallbacks always get the same Runnable; removeCallbacks
     * matches by identity, so a new instance each call would never be removed.
     */
    private val dismissControlTask: Lazy<Runnable> = lazy {
        Runnable {
            // 在handler中执行的内容
            if (!this@SchoolLargeClassActivity.mPostDismiss) return@Runnable
            hideAllWidget()
            mPostDismiss = false
        }
    }

    private fun getDismissControlTask(): Runnable {
        return dismissControlTask.value
    }

    fun hideAllWidget() {
        mBinding.ivStateBtn.gone()
    }

    /**
     * displayMode 大于 1 时显示合流视图
     */
    private fun showConfluenceView(displayMode: Int, init: Boolean = false) {
        mBinding.ivCameraState.gone()
        mInteractiveAreaFragment.showConfluenceView()
        mMainViewManagerDelegate
            .loadConfluenceView {
                mConfluenceDelegate = ConfluenceDelegate(this, mUserId, displayMode, mLargeClassContext)
                    .also {
                        it.setViewModel(mLiveViewModel)
                    }
                // The delegate is registered as a lifecycle observer when it is created in the
                // load callback.
                this@SchoolLargeClassActivity.lifecycle.addObserver(mConfluenceDelegate!!)
            }
        mConfluenceDelegate?.show()

        val videoUserInfo = mLiveViewModel.videoItems.firstOrNull {
            it.userId == speakerId
        }
        // If the speaker has no entry in videoItems, their remote view is stopped and they are
        // added to the mixed view as a remote user.
        if (videoUserInfo == null) {
            mLargeClassContext.stopRemoteView(speakerId)
            mConfluenceDelegate?.addRemoteUser(speakerId, mLiveDetailsInfo.speaker.name, true)
        }
        // The local user is added only when init is true, which is never the case for the default.
        if (init) {
            mConfluenceDelegate?.addLocalUser(mUserId, mLiveDetailsInfo.userName)
        }
    }


    private fun enterRoom() {
        // Stop and reset before creating the TRTC cloud, so entering again starts from a fresh
        // instance.
        mLargeClassContext.stop()
        mLargeClassContext.reset()
        mLargeClassContext.createTRTCCloud()
        mLargeClassContext.enterRoom(mSdkAppId, mUserId, mChatInfo.id, mImUserSig)
    }

    private fun exitRoom() {
        mLargeClassContext.exitRoom()
        mConfluenceDelegate?.hide()
        mInteractiveAreaFragment.resetButtonsUI()
    }



    /**
     * 连麦状态改变：连麦时进入房间，取消连麦时退出房间并恢复直播播放
     */
    override fun onLinkMediaChanged(link: Boolean) {
        super.onLinkMediaChanged(link)

        if (link) {
            enterRoom()
        } else {
            mLiveViewModel.videoItems.clear()
            Log.e("dz", "onLinkMediaChanged 李华给我推送 取消连麦 这时候我是连麦中吗 ${mLargeClassContext.isEnter()}")
            exitRoom()
            setInteractiveAreaView(isMuteCoVideo())
            mLiveViewModel.connectMemberLiveDate.call()

            // After leaving the room, both live players are recreated and the main view is
            // reloaded so live playback resumes.
            mLargeClassContext.createMainLivePlayer(currentShareOrWhiteBoard)
            mLargeClassContext.createSecondaryLivePlayer()
            mMainViewManagerDelegate.loadLiveView { setLivePlayerRenderView(this) }

            Log.e("dz", "正常连麦中断开连接")
        }
        Log.e("dz", "1151, connectMemberLiveDate.size = ${mLiveViewModel.connectMemberLiveDate.value?.size}")
        // Runs for both link and unlink; "== false" means a null result does not show the camera
        // placeholder.
        if (mLiveViewModel.findUserCameraInConnectMemberList(speakerId, mClassContext.isCameraTurnOn()) == false && isWhiteBoard() && displayMode == 1) {
            if (currentVideoType == 2) {
                secondaryVideoContainerCL?.showIvLoadView()
            } else {
                mBinding.ivCameraState.visible()
            }
        }
    }
}
