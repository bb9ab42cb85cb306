package com.calritor.school.ui.live

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.visible
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.ActivitySchoolLargeClassBinding
import com.calritor.school.ui.live.chat.SchoolChatRoomFragment
import com.calritor.school.ui.live.delegate.ConfluenceDelegate
import com.calritor.school.ui.live.delegate.DialogDelegate
import com.calritor.school.ui.live.delegate.LiveMyWhiteBoardDelegate
import com.calritor.school.ui.live.delegate.MainVideoManagerDelegate
import com.calritor.school.ui.live.interactive.InteractiveAreaFragment
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverEndRESTCustomBean
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverStartRESTCustomBean
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassEventListener
import com.calritor.school.ui.live.widget.AnchorVideoView
import com.calritor.school.util.ResourceStringUtils

class SchoolLargeClassActivity : BaseSchoolClassActivity(), SchoolLargeClassEventListener {

    /**
     * 双视图时候的 副视图  条件判断
     */
    internal var secondaryVideoContainerCL: AnchorVideoView? = null

    /**
     * 核心 业务分离
     */
    private lateinit var mMainViewManagerDelegate: MainVideoManagerDelegate
    private lateinit var mDialogDelegate: DialogDelegate
    private var mMyWhiteBoardDelegate: LiveMyWhiteBoardDelegate? = null
    private var mConfluenceDelegate: ConfluenceDelegate? = null
    internal lateinit var mBinding: ActivitySchoolLargeClassBinding

    internal val mInteractiveAreaFragment: InteractiveAreaFragment = InteractiveAreaFragment()
    internal val mChatFragment: SchoolChatRoomFragment = SchoolChatRoomFragment()
    private var liveEnd: Boolean = false


    fun checkIfMyBoardPermission() {
        if (!isWhiteBoard()) return

        mLiveViewModel.fetchMyBoardListReturn(mLiveId) { boardUserlist ->
            if (boardUserlist?.map { it.userId }?.contains(mUserId) == true) {
                mLargeClassContext.setBeingUseBoard(true)
                // Board permission is recorded even when the board is not shown yet, i.e. when
                // finalBeingUseBoard() is false or the delegate is null.
                if (!finalBeingUseBoard()) return@fetchMyBoardListReturn
                if (mMyWhiteBoardDelegate == null) return@fetchMyBoardListReturn

                mBinding.barrage.invisible()
                // With video type 2 the main container hosts the board and main play stops;
                // otherwise the board replaces the secondary view and secondary play stops.
                if (currentVideoType == 2) {
                    mLargeClassContext.stopMainPlay()
                    mMainViewManagerDelegate.checkAddMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)

                } else {
                    mLargeClassContext.stopSecondaryPlay()
                    secondaryVideoContainerCL?.checkAddMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                }

            }
        }
    }


    override fun onNetworkStatusDisconnected() {
        super.onNetworkStatusDisconnected()

        // 已结束的直播不再处理断网
        if (mLiveDetailsInfo.onlineStatus == 4) return
        handleStreamService(false) {
            mMainVideoContainerFL?.showNetError()

            if (isWhiteBoard()) {
                secondaryVideoContainerCL?.showTvLoadView(getString(R.string.live_state_net_error))
            }
        }
    }

    override fun onStartPush(streamId: String) {
        super.onStartPush(streamId)

        mBinding.tvMemberCount.visibility = View.VISIBLE
        // The default count of 1 is written only while the text is empty, so a count already set
        // by onMemberCount is not overwritten.
        if (TextUtils.isEmpty(mBinding.tvMemberCount.text)) {
            mBinding.tvMemberCount.text = ResourceStringUtils.getString(mContext, R.string.live_online_num, 1)
        }
        mLiveDetailsInfo.setOnlineStatus(2)

        //防止多次回调
        if (mLargeClassContext.isEnter()) return

        // Streams whose id contains "record" never start playback here.
        if (streamId.contains("record")) return

        LogUtils.e("dz", "onStartPush 开始推流")
        handleStreamService(true) {
            setLivePlayerRenderView(mMainVideoContainerFL)
        }
    }

    override fun onStopPush(streamId: String) {
        super.onStopPush(streamId)

        //防止多次回调
        if (!mLargeClassContext.isEnter()) return

        if (streamId.contains("main")) {
            handleStreamService(false) {
                mMainVideoContainerFL?.showLeavingView()

            }

            if (isWhiteBoard()) {
                secondaryVideoContainerCL?.showTvLoadView(getString(R.string.live_state_leave_halfway))
            }
        }

    }

    /**
     * 锁屏  返回桌面
     */
    override fun onScreenLeave() {
        // Streams stop on every screen leave; which container shows the leaving state depends on
        // whether the board is used and on the video type.
        handleStreamService(false) {}

        if (isWhiteBoard()) {
            if (currentVideoType == 1) {
                mMainVideoContainerFL?.showLeavingView()
            } else {
                secondaryVideoContainerCL?.showTvLoadView(getString(R.string.live_state_leave_halfway))
            }
        } else {
            //全部展示画面
            mMainVideoContainerFL?.showLeavingView()
        }
    }

    override fun onMemberCount(memberNum: Int, robotNum: Int) {
        super.onMemberCount(memberNum, robotNum)
        //观看人数
        mBinding.tvMemberCount.text = ResourceStringUtils.getString(mContext, R.string.live_online_num, memberNum)
    }

    override fun onSignIn(endTime: Long) {
        //点击签到弹出
        mDialogDelegate.showSignInDialog(endTime) {
            // mUserId is a string here; toLong() throws NumberFormatException if it is not
            // numeric.
            mLiveViewModel.signIn(mLiveId, mUserId.toLong())
        }
    }


    override fun onKickOut(memberList: List<String>, isTicketUsed: Boolean) {
        super.onKickOut(memberList, isTicketUsed)

        try {
            //踢人 提示
            if (memberList.contains(mUserId)) {
                // If any step below throws, the exception is only logged and the kick-out dialog
                // is not shown.
                liveEnd = true
                mChatFragment.setEndStateView()
                setInteractiveAreaView(true)
                registerNetworkStatusChangedListener(false)

                mLargeClassContext.pause()
                // Muting is skipped when the room was never entered.
                if (mLargeClassContext.isEnter()) {
                    mLargeClassContext.setLocalTRTCMuteVideoAndAudio(true)
                    mLargeClassContext.setRemoteTRTCMuteVideoAndAudio(true)
                }

                // The stored token is removed only for scene 1 and only when the ticket was used.
                if (mLiveDetailsInfo.scene == 1 && isTicketUsed) {
                    SchoolUserManager.removeLiveToken(mLiveId.toString())
                }
                mDialogDelegate.showKickOutDialog()
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }


    override fun onSolverStart(solverStartMessage: SolverStartRESTCustomBean.SolverStartMessage) {
        mBinding.tvAnswer.visible()

        mDialogDelegate.showAnswerDialog(
            isSingle = solverStartMessage.answerType == 1,
            optionNum = solverStartMessage.selectionList,
            option = solverStartMessage.option as? List<String> ?: emptyList()
        ) { answerString ->
            solverStartMessage.questionId.let {
                mLiveViewModel.answerSubmit(mLiveId, mUserId.toLong(), questionId = it.toLong(), answerString)
            }
        }
    }

    override fun onSolverEnd(answerResult: SolverEndRESTCustomBean.AnswerResult) {
        mBinding.tvAnswer.gone()

        mDialogDelegate.showAnswerResultDialog(answerResult)
    }

    override fun onTimer(type: Int, time: Long, status: Int) {
        mDialogDelegate.showTimer(type, time, status)
    }

    override fun onAwardShow(rewardStatus: Int) {
        mBinding.tvMyAward.invisible(rewardStatus == 1)
        // A new click listener is set each time the status is 1; otherwise the previous one stays.
        if (rewardStatus == 1) {
            mLiveViewModel.fetchMyAwardNum(mLiveId, mUserId.toLong())


            mBinding.tvMyAward.setOnClickListener {
                mDialogDelegate.showAwardListDialog(mLiveId)
            }
        }
    }


    override fun onRemoteUserLeaveRoom(userId: String) {
        LogUtils.e("房间人离开$userId")
        super.onRemoteUserLeaveRoom(userId)

        if (userId == speakerId) {

            // For video type 1 the leaving view is shown only when the leaving user is the details
            // speaker; any other speakerId shows the no-video text.
            if (currentVideoType == 1) {
                handleStreamService(false) {
                    mMainVideoContainerFL?.let {
                        if (userId == mLiveDetailsInfo.speaker.id) {
                            it.showLeavingView()
                        } else {
                            it.showNoVideoText()
                        }
                    }
                }
            } else {

                secondaryVideoContainerCL?.showTvLoadView(getString(R.string.live_state_leave_halfway))
            }
        } else {
            // Users other than the speaker are removed from the confluence view when it is active,
            // otherwise from the interactive area.
            if (mInteractiveAreaFragment.isConfluence()) {
                mConfluenceDelegate?.updateUserLeave(userId, true)
            } else {
                mInteractiveAreaFragment.updateUserLeave(userId, true)
            }
        }
    }
}
