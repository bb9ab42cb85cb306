/*
 * Runs one large-class live room: it loads the live details, logs into IM, fills three pager tabs
 * (intro, chat, interactive area) and shows the speaker, shared content or the user's own board in
 * a main container and, for whiteboard lessons, in a floating small window. While the user only
 * watches, video comes from pull-stream players. Once the user is linked,
 * mLargeClassContext.isEnter is true and the same callbacks render RTC views instead. Fields such
 * as speakerId, currentVideoType, isWhiteBoard and beingUseBoard decide where each stream goes,
 * and onMainVideoChanged re-applies that layout after most events.
 */
package com.calritor.school.ui.live

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.get
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valrelia.core.compoent.SharedFlowBus
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.visible
import com.valrelia.core.util.AppLanguageUtils
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.compoent.CommonViewPagerAdapter2
import com.calritor.school.ui.course.bean.LiveDetailResponse
import com.calritor.school.databinding.ActivitySchoolLargeClassBinding
import com.calritor.school.ui.live.bean.ConnectMemberResponseModel
import com.calritor.school.ui.live.bean.GroupInfoBean
import com.calritor.school.ui.live.bean.JoinResponse
import com.calritor.school.ui.live.bean.LiveStateNotice
import com.calritor.school.ui.live.bean.ReplayResponse
import com.calritor.school.ui.live.chat.SchoolChatRoomFragment
import com.calritor.school.ui.live.delegate.AnimaDelegate
import com.calritor.school.ui.live.delegate.ConfluenceDelegate
import com.calritor.school.ui.live.delegate.DialogDelegate
import com.calritor.school.ui.live.delegate.LiveMyWhiteBoardDelegate
import com.calritor.school.ui.live.delegate.MainVideoManagerDelegate
import com.calritor.school.ui.live.delegate.ReplayDelegate
import com.calritor.school.ui.live.dialog.TICMenuDialog
import com.calritor.school.ui.live.interactive.InteractiveAreaFragment
import com.calritor.school.ui.live.intro.SchoolLiveIntroFragment
import com.calritor.school.ui.live.sdk.im.bean.MembersInfoBean
import com.calritor.school.ui.live.sdk.im.bean.message.TUIMessageBean
import com.calritor.school.ui.live.sdk.im.bean.payload.PraisePayload
import com.calritor.school.ui.live.sdk.im.bean.rest.BoardPermissionRESTCustomBean
import com.calritor.school.ui.live.sdk.im.bean.rest.LinkMediaChangedRESTCustomBean
import com.calritor.school.ui.live.sdk.im.bean.rest.PraiseRESTMessageBean
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverEndRESTCustomBean
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverStartRESTCustomBean
import com.calritor.school.ui.live.sdk.im.bean.rest.TUIRESTCustomBean
import com.calritor.school.ui.live.sdk.im.listener.IUIKitCallback
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassContext
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassEventListener
import com.calritor.school.ui.live.widget.AnchorVideoView
import com.calritor.school.ui.live.widget.MainVideoContainerFL
import com.calritor.school.util.ResourceStringUtils
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloudDef
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.properties.Delegates

/**
 * 拉流开始后把画面绑定到主屏
 */
internal typealias LiveStreamCallback = LivePlayerRenderAction

/**
 * Screen for a single large-class live session. It implements SchoolLargeClassEventListener, so
 * the stream, RTC, IM and classroom-tool events of SchoolLargeClassContext reach it as the
 * overrides below. initView must run before doBusiness. initView builds the binding, delegates and
 * fragments. doBusiness attaches the observers and starts the first details request.
 */
class SchoolLargeClassActivity : BaseSchoolClassActivity(), SchoolLargeClassEventListener {

    /**
     * Assigned in initView from the content view. Every handler reads views through it, so it has
     * to be set before any callback touches a view.
     */
    lateinit var mBinding: ActivitySchoolLargeClassBinding

    //切换流之前的延迟（毫秒）
    private val DELAY_DURATION: Long = 500
    /**
     * Set to true by onEndLive and by onKickOut. After that, onRecvNewMessage and
     * onRecvRESTMessage stop appending to the chat tab, although praise messages still animate the
     * like view.
     */
    private var liveEnd: Boolean = false

    /**
     * 核心 业务分离
     */
    //主要的两个view切切换管理
    private lateinit var mMainViewManagerDelegate: MainVideoManagerDelegate
    //弹窗类
    private lateinit var mDialogDelegate: DialogDelegate
    /**
     * Only onConfigurationChanged calls it here, through a null check, so configuration changes
     * reach it only when an instance has been assigned.
     */
    var mReplayDelegate: ReplayDelegate? = null//回放管理
    /**
     * Created in onParseGroupInfoFirstTime, and only for whiteboard lessons whose onlineStatus is
     * not 4. Most board moves below go through let or a null check. The pull-stream branch of
     * onMainVideoChanged uses !!, so the board must exist whenever beingUseBoard is true there.
     */
    private var mMyWhiteBoardDelegate: LiveMyWhiteBoardDelegate? = null
    // 动效
    private lateinit var mAnimaDelegate: AnimaDelegate
    //连麦
    private var mConfluenceDelegate: ConfluenceDelegate? = null

    /**
     * 双视图时候的 副视图  条件判断
     * This stays null until a whiteboard room that has not ended is loaded.
     */
    var secondaryVideoContainerCL: AnchorVideoView? = null

    /**
     * Tab 0 of the pager. onStartLive sends it state 2 and onEndLive sends it state 3. The details
     * observer fills it once the details arrive.
     */
    private val mIntroFragment = SchoolLiveIntroFragment()                    //直播简介frag
    /**
     * Tab 1. Incoming messages are added only while the fragment is attached and liveEnd is false.
     * Messages that arrive outside that window are dropped, not queued.
     */
    internal val mChatFragment = SchoolChatRoomFragment()                     //聊天frag
    /**
     * 互动区域
     */
    internal val mInteractiveAreaFragment = InteractiveAreaFragment()         //互动区域frag

    /**
     * Activity-scoped view model. Its LiveData are observed in handleObserve, and its
     * connect-member list is what every findUserCameraInConnectMemberList check below reads, with
     * isCameraTurnOn as the fallback.
     */
    val mLiveViewModel: LiveViewModel by viewModels()

    /**
     * Casts the base class's mClassContext on every read. If that context is not a
     * SchoolLargeClassContext, the cast throws ClassCastException.
     */
    val mLargeClassContext: SchoolLargeClassContext
        get() = mClassContext as SchoolLargeClassContext

    /**
     * Delegates.notNull throws IllegalStateException if this is read before the details observer
     * assigns it from imSetting.chatEnabled.
     */
    var chatEnabled: Boolean by Delegates.notNull()
        private set

    /**
     * First child of flMain, or null when that child is some other view type, and callers use ?.
     * for that case. flMain must already hold a child, because the androidx get extension throws
     * IndexOutOfBoundsException on an empty group.
     */
    private val mMainVideoContainerFL: MainVideoContainerFL?
        get() = mBinding.flMain[0] as? MainVideoContainerFL

    /** 隐藏控件延时 */
    var mDismissControlTime = 3000

    /** 是否已发送隐藏控件任务 */
    var mPostDismiss = false

    /**
     * Main-looper handler. It carries every delayed render (DELAY_DURATION, 500 ms, 1000 ms and
     * 250 ms posts) as well as the control-hide task, so all of that work runs on the UI thread.
     */
    val mHandle = Handler(Looper.getMainLooper())

    override fun onBindLayout() = R.layout.activity_school_large_class

    /**
     * The binding is created before super.initView and before everything that follows. A null
     * contentView leaves mBinding unassigned, and the lateinit reads below would then throw.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let {
            mBinding = ActivitySchoolLargeClassBinding.bind(it)
        }
        super.initView(savedInstanceState, contentView)
        Log.e("dz", "SchoolLargeClassActivity initView")
        // Registers this activity as the receiver of the SchoolLargeClassEventListener callbacks
        // overridden in this class.
        mLargeClassContext.setSchoolLargeClassEventListener(this)
        initToolbar()
        // Delegates are built before loadFragment and before doBusiness, because the observers and
        // click handlers use mMainViewManagerDelegate, mDialogDelegate and mAnimaDelegate without
        // null checks.
        initDelegate()
        loadFragment()
        // Gives the award counter a translucent black background with a 10f corner radius.
        mBinding.tvMyAward.drawableBuilder(
            ColorUtils.getColor(R.color.black_alpha_50),
            10f
        )
        // Registers five images with the like view. addFavor is then called both for local taps on
        // ivLike and for received PraiseRESTMessageBean messages.
        mBinding.likeView.apply {
            addLikeImage(R.drawable.balloon)
            addLikeImage(R.drawable.flash)
            addLikeImage(R.drawable.heart)
            addLikeImage(R.drawable.ranbow)
            addLikeImage(R.drawable.star)
        }
    }

    /**
     * Observers are attached before the details request goes out, so the first response reaches
     * liveDetailsLiveData's observer. handleClickEvent also starts the 3000 ms hide timer.
     */
    override fun doBusiness() {
        super.doBusiness()

        handleObserve()
        handleClickEvent()
        // The id is sent as a string. The response arrives in liveDetailsLiveData and is handled
        // in handleObserve, which sets isWhiteBoard, speakerId and chatEnabled.
        mLiveViewModel.fetchLiveDetailsData(mLiveId.toString())
    }

    /**
     * 返回键：全屏时先退出全屏，已上麦时先下麦
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In full screen, back only leaves full screen. Returning false skips super.onKeyDown,
            // so the activity stays open.
            if (mMainViewManagerDelegate.isFullScreen) {
                mMainViewManagerDelegate.toggleFullScreen(
                    this, mBinding.zoomImageView
                )
                return false
            }
        }


        // While linked, back sends the same state update as the back icon (code 5, true) and
        // returns true to consume the key. Outside the room, the key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLargeClassContext.isEnter) {
            //下麦
            mLiveViewModel.coVideoStateUpdate(
                mLiveId, mUserId.toLong(),
                5, true, null, null
            )
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Clears beingUseBoard on the shared context and releases the barrage and the board before
     * super.onDestroy. The hide timer is cancelled afterwards, through the same Runnable instance
     * that was posted.
     */
    override fun onDestroy() {
        Log.e("dz", "直播Activity onDestroy")
        mLargeClassContext.beingUseBoard = false
        mBinding.barrage.destroy()
        mMyWhiteBoardDelegate?.destroyBoard()
        super.onDestroy()
        cancelDismissControlViewTimer()
    }

    override fun onCreateView(): View {
        TODO("Not yet implemented")
    }

    /**
     * Forwards rotation and other configuration changes to the replay delegate when one exists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mReplayDelegate?.onConfigurationChanged(newConfig)
    }

    /**
     * Lets the base class handle the message first. Messages that arrive after liveEnd, or while
     * the chat fragment is detached, are not shown.
     */
    override fun onRecvNewMessage(message: TUIMessageBean) {
        super.onRecvNewMessage(message)
        if (mChatFragment.isAdded && !liveEnd) {
            mChatFragment.addMessageInfo(message)
        }
    }

    /**
     * Custom REST messages pass the same chat gate as normal messages. A praise message also runs
     * the like animation, and that part does not check liveEnd.
     */
    override fun onRecvRESTMessage(tuiRestCustomBean: TUIRESTCustomBean) {
        if (mChatFragment.isAdded && !liveEnd) {
            mChatFragment.addMessageInfo(tuiRestCustomBean)
        }
        if (tuiRestCustomBean is PraiseRESTMessageBean) {
            mBinding.likeView.addFavor()
        }
    }

    /**
     * Plays award.mp4 with a title built from the prize name. It then refetches the count, and the
     * myAwardNumLiveDate observer writes the new number into the badge.
     */
    override fun onReceivedAward(name: String, dynamicIconUrl: String, iconUrl: String) {
        super.onReceivedAward(name, dynamicIconUrl, iconUrl)
        val text = ResourceStringUtils.getString(this, R.string.live_prize_player_title, name)
        mAnimaDelegate.play("award.mp4", text)
        // 间接通知刷新
        mLiveViewModel.fetchMyAwardNum(mLiveId, mUserId.toLong())
    }

    /**
     * Marks the live as started. It turns network monitoring on, sets intro state 2 and shows the
     * member counter. It applies the chat settings and broadcasts the state on SharedFlowBus.
     */
    override fun onStartLive() {
        super.onStartLive()
        registerNetworkStatusChangedListener(true)
        mIntroFragment.updateLiveState(2)
        mBinding.tvMemberCount.visibility = View.VISIBLE
        // 更新聊天区域
        with(mLiveDetailsInfo.imSetting) {
            // When chat is disabled in imSetting, the chat tab, the like button and the like view
            // keep whatever state they had before.
            if (chatEnabled) {
                if (chatStatus.contains("2")) { // 聊天状态包含2时开放聊天
                    mChatFragment.setTopViewState("")
                    mChatFragment.setMuteChat(false)
                    // The like button and the like animation both follow praiseEnabled: both
                    // visible or both gone.
                    mBinding.ivLike.visibility = if (praiseEnabled) View.VISIBLE else View.GONE
                    // 是否允许查看和发送点赞
                    mBinding.likeView.visibility = if (!praiseEnabled) View.GONE else View.VISIBLE
                } else { // 禁言
                    mChatFragment.setTopViewState(getString(R.string.live_not_open_chat))
                    mChatFragment.setMuteChat(true)
                    mBinding.ivLike.gone()
                    mBinding.likeView.gone()
                }
            }
        }
        // Publishes LiveStateNotice(mLiveId, 2) to any collector of that type on SharedFlowBus.
        SharedFlowBus.with(LiveStateNotice::class.java).tryEmit(LiveStateNotice(mLiveId, 2))
    }

    /**
     * handleStreamService(false) stops the pull players first. Its block then sets liveEnd, leaves
     * the RTC room and switches the tabs to their end views. It loads an empty live view and hides
     * the counter. For whiteboard lessons it also shows end text in the small window and detaches
     * the user's board from both containers.
     */
    override fun onEndLive() {
        super.onEndLive()
        handleStreamService(false) {
            mLargeClassContext.stop()
            liveEnd = true
            mIntroFragment.updateLiveState(3)
            mLargeClassContext.exitRoom()
            mInteractiveAreaFragment.setEndStateView()
            mChatFragment.setEndStateView()
            mBinding.ivCameraState.gone()
            // The callback is empty, so the reloaded main container gets no render view and no
            // stream.
            mMainViewManagerDelegate.loadLiveView { }
            mBinding.tvMemberCount.visibility = View.GONE
            if (isWhiteBoard) {
                val anchorVideoView = secondaryVideoContainerCL
                anchorVideoView?.showTvLoadView(getString(R.string.live_state_end))
                mMyWhiteBoardDelegate?.let {
                    mMainViewManagerDelegate.removeMyWhiteBoard(it.boardView)
                    secondaryVideoContainerCL?.removeMyWhiteBoard(it.boardView)
                }
            }
            // Network changes no longer matter once the live has ended.
            registerNetworkStatusChangedListener(false)
        }
        // The block above has already run synchronously by this point, so collectors receive state
        // 3 after the UI has switched.
        SharedFlowBus.with(LiveStateNotice::class.java).tryEmit(LiveStateNotice(mLiveId, 3))
    }

    /**
     * type 1 sets the interactive area's apply state to true. type 2 waits 500 ms, then clears
     * that state, toggles full screen if the screen is in landscape, hides the small window and
     * fills the main zoom container. Any other type is ignored.
     */
    override fun onMicState(type: Int) {
        when (type) {
            1 -> {
                mInteractiveAreaFragment.setApplyState(true)
            }
            2 -> {
                mHandle.postDelayed({
                    mInteractiveAreaFragment.setApplyState(false)
                    if (mIsLandscapeOrientation) {
                        switchVideoContainer()
                    }
                    setFlAnchorVideoGone(true)
                    mMainViewManagerDelegate.fillMainZoomViewContainer()
                }, 500)
            }

        }
    }

    /**
     * Sets the apply state, re-enters the RTC room through enterRoom, and then requests this
     * user's connect info, passing a MicStateAction as the success handler.
     */
    private fun onMicStateChanged() {
        mInteractiveAreaFragment.setApplyState(true)
        enterRoom()
        mLiveViewModel.requireConnectUserInfoFromNetwork(mLiveId, mUserId, onMicStateCallback(this), null)
    }

    override fun screenChanged(type: Int) {
        // Does nothing when the screen type is unchanged.
        if (currentVideoType != type) {
            //先切 后修改 顺序需要保证
            onMainVideoChanged(type)
            currentVideoType = type
            //主讲人切换相机，这里就需要变化
            Log.e("dz", "292,, mClassContext.isCameraTurnOn = ${mClassContext.isCameraTurnOn}")
            // Runs only for whiteboard lessons whose speaker camera is off. For screen 2, the
            // camera-off cover appears in the small window and ivCameraState is hidden. For screen
            // 1, the small window's cover is removed and ivCameraState is shown over the main
            // view.
            if (isWhiteBoard && !mLiveViewModel.findUserCameraInConnectMemberList(speakerId, mClassContext.isCameraTurnOn)) {
                if (currentVideoType == 2) {
                    secondaryVideoContainerCL?.showIvLoadView()
                    gone(mBinding.ivCameraState)
                } else {
                    secondaryVideoContainerCL?.hideLoadView()
                    visible(mBinding.ivCameraState)
                }
            }
        }
    }

    /**
     * This is the central re-render. With isEnter set, it stops the current RTC views and, after
     * DELAY_DURATION, starts local preview or remote views in the main container and, for
     * whiteboard lessons, in the small window. Without isEnter, it picks pull URLs for the main
     * and secondary players. Screen 2 puts the whiteboard or shared screen on the main view and
     * the speaker in the small window. Screen 1 swaps them.
     */
    override fun onMainVideoChanged(screen: Int, streamId: String?) {
        super.onMainVideoChanged(screen, streamId)

        LogUtils.e("在这里设置流地址 screen = $screen")

        if (mLargeClassContext.isEnter) {
            // Stops whatever currently shows the speaker: the user's own preview if the user is
            // the speaker, otherwise the speaker's remote view.
            if (speakerId == mUserId) {
                mLargeClassContext.stopLocalPreview()
            } else {
                mLargeClassContext.stopRemoteView(speakerId)
            }
            // Whiteboard lessons also stop the whiteboard user and the screen-share user, because
            // either one may be drawn on a view that is about to be reassigned.
            if (isWhiteBoard) {
                mLargeClassContext.stopRemoteView(mWhiteBoardUserId)
                mLargeClassContext.stopRemoteView(mScreenShareUserId)
            }
            // Screen 2 puts the content user from currentWhiteOrScreenId() on the main view. Any
            // other screen value puts speakerId there.
            val rtcMainUserId: String = if (screen == 2) {
                currentWhiteOrScreenId()
            } else {
                speakerId
            }
            // showVideo hands its render view to the lambda. The start is delayed by
            // DELAY_DURATION so it happens after the stops above.
            mMainVideoContainerFL?.showVideo {
                mHandle.postDelayed({
                    if (rtcMainUserId == mUserId) {
                        mLargeClassContext.startLocalPreview(true, it)
                    } else {
                        // With board permission on a whiteboard lesson, screen 2 puts the user's
                        // own board on the main view instead of the remote content stream. In
                        // every other case the remote stream is drawn and the board is taken off
                        // the main view.
                        val isShowMainVideoView = finalBeingUseBoard()
                        if (isShowMainVideoView) {
                            if (screen == 2) {
                                mMyWhiteBoardDelegate?.let { mMainViewManagerDelegate.checkAddMyWhiteBoard(it.boardView) }
                            } else {
                                mLargeClassContext.startRemoteBigView(rtcMainUserId, it)
                                mMyWhiteBoardDelegate?.let { mMainViewManagerDelegate.removeMyWhiteBoard(it.boardView) }
                            }
                        } else {
                            mLargeClassContext.startRemoteBigView(rtcMainUserId, it)
                            mMyWhiteBoardDelegate?.let { mMainViewManagerDelegate.removeMyWhiteBoard(it.boardView) }
                        }
                    }
                }, DELAY_DURATION)
            }

            if (isWhiteBoard) {
                Log.e("dz", "357,,连麦中 mClassContext.isCameraTurnOn = ${mClassContext.isCameraTurnOn}")
                // When the connect list, with isCameraTurnOn as fallback, says the speaker's
                // camera is on, the small window's cover is removed for screen type 2.
                if (mLiveViewModel.findUserCameraInConnectMemberList(
                        speakerId,
                        mClassContext.isCameraTurnOn
                    )
                ) {
                    if (currentVideoType == 2) {
                        secondaryVideoContainerCL?.hideLoadView()
                    }
                }

                // This is the mirror of rtcMainUserId: screen 2 puts the speaker in the small
                // window, and screen 1 puts the content user there.
                val rtcSecondaryUserId: String = if (screen == 2) {
                    speakerId
                } else {
                    currentWhiteOrScreenId()
                }
                mHandle.postDelayed({
                    if (rtcSecondaryUserId == mUserId) {
                        secondaryVideoContainerCL?.let { mLargeClassContext.startLocalPreview(true, it.mTXCloudVideoView) }
                    } else {
                        // With board permission, currentVideoType 2 draws the remote user in the
                        // small window and removes the board. Type 1 puts the board in the small
                        // window instead of any remote stream. This branch reads currentVideoType,
                        // not the screen argument.
                        val isShowMainVideoView = finalBeingUseBoard()
                        if (isShowMainVideoView) {
                            if (currentVideoType == 2) {
                                secondaryVideoContainerCL?.let { mLargeClassContext.startRemoteBigView(rtcSecondaryUserId, it.mTXCloudVideoView) }
                                mMyWhiteBoardDelegate?.let { secondaryVideoContainerCL?.removeMyWhiteBoard(it.boardView) }
                            } else {
                                mMyWhiteBoardDelegate?.let { secondaryVideoContainerCL?.checkAddMyWhiteBoard(it.boardView) }
                            }
                        } else {
                            secondaryVideoContainerCL?.let { mLargeClassContext.startRemoteBigView(rtcSecondaryUserId, it.mTXCloudVideoView) }
                            mMyWhiteBoardDelegate?.let { secondaryVideoContainerCL?.removeMyWhiteBoard(it.boardView) }
                        }
                    }
                }, DELAY_DURATION)
            }

        } else {
            // Without RTC, nothing is played unless onlineStatus is 2, the value onStartPush
            // writes when a push starts.
            if (mLiveDetailsInfo.onlineStatus != 2) {
                return
            }

            // Camera state comes from the connect-member list, with isCameraTurnOn as the
            // fallback. Here it only toggles the covers; the players are chosen further down.
            val findUserCameraInConnectMemberList = mLiveViewModel.findUserCameraInConnectMemberList(speakerId, mClassContext.isCameraTurnOn)
            if (findUserCameraInConnectMemberList) {
                //加上这个，如果摄像头打开走这里，关闭走下面的代码
                mMainVideoContainerFL?.showVideo()
                secondaryVideoContainerCL?.hideLoadView()
                LogUtils.e("MainVideo true表示主持人开了摄像头")
            } else {
                LogUtils.e("MainVideo false表示主持人关闭了摄像头")
                if (currentVideoType == 2) {
                    mMainVideoContainerFL?.showVideo()
                    gone(mBinding.ivCameraState)
                    secondaryVideoContainerCL?.showIvLoadView()
                } else{
                    visible(mBinding.ivCameraState)
                    secondaryVideoContainerCL?.hideLoadView()
                }
            }

            if (isWhiteBoard) {
                //白板模板，开始拉流
                LogUtils.e("MainVideo 白板模板，开始拉流screen=$screen ； currentShareOrWhiteBoard = $currentShareOrWhiteBoard")
                // Example: screen 2 with currentShareOrWhiteBoard 2 plays the share URL on the
                // main player and mSecondaryVideoUrl on the secondary one. Screen 1 plays
                // mSecondaryVideoUrl on the main player and the content stream in the small
                // window.
                val mainVideoUrl: String = if (screen == 2) {
                    if (currentShareOrWhiteBoard == 2) {
                        mShareScreenPullUrl
                    } else {
                        mMainVideoUrl
                    }
                } else {
                    mSecondaryVideoUrl
                }
                // Always the other half of the pair chosen for mainVideoUrl, so the two players
                // get different URLs of the three.
                val secondaryVideoUrl: String = if (screen == 2) {
                    mSecondaryVideoUrl
                } else if (currentShareOrWhiteBoard == 2) {
                    mShareScreenPullUrl
                } else {
                    mMainVideoUrl
                }

                val isShowMainVideo = finalBeingUseBoard()
                // With board permission, the player whose place the board takes is stopped. Screen
                // 2 stops the main player and moves the board to the main view. Screen 1 stops the
                // secondary player and moves the board into the small window.
                if (isShowMainVideo) {
                    if (screen == 2) {
                        mLargeClassContext.stopMainPlay()
                        mLargeClassContext.startSecondaryPlay(secondaryVideoUrl)

                        secondaryVideoContainerCL?.removeMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                        mMainViewManagerDelegate.checkAddMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                    } else {
                        mLargeClassContext.startMainPlay(mainVideoUrl)
                        mLargeClassContext.stopSecondaryPlay()
                        mMainViewManagerDelegate.removeMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                        secondaryVideoContainerCL?.checkAddMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                    }
                } else {
                    // Without board permission, both players run and the board is removed from
                    // both containers.
                    mLargeClassContext.startMainPlay(mainVideoUrl)
                    mLargeClassContext.startSecondaryPlay(secondaryVideoUrl)
                    mMyWhiteBoardDelegate?.let {
                        mMainViewManagerDelegate.removeMyWhiteBoard(it.boardView)
                        secondaryVideoContainerCL?.removeMyWhiteBoard(it.boardView)
                    }
                }
            } else {
                //播放器初始化
                mLargeClassContext.startMainPlay(mMainVideoUrl)
            }
        }
    }

    /**
     * Creates the user's board delegate when group info first arrives, but only for whiteboard
     * lessons whose onlineStatus is not 4. mClassInfo and its whiteUserSig must be non-null, or
     * the !! throws. The main view delegate's board-menu listener becomes the board delegate's
     * mySettingCallback, cast to TICMenuDialog.MyBoardMenuSelectedListener.
     */
    override fun onParseGroupInfoFirstTime(groupInfo: GroupInfoBean) {
        if (isWhiteBoard && mLiveDetailsInfo.onlineStatus != 4) {
            mMyWhiteBoardDelegate = LiveMyWhiteBoardDelegate(WeakReference(this))
            mMyWhiteBoardDelegate!!.createBoardIfNeeded(
                mClassInfo!!.whiteSdkAppId,
                mClassInfo!!.userId,
                mClassInfo!!.whiteUserSig!!,
                mClassInfo!!.channel,
                mClassInfo!!.name
            )
            mMainViewManagerDelegate.onMyBoardMenuSelectedListener =
                mMyWhiteBoardDelegate!!.mySettingCallback as TICMenuDialog.MyBoardMenuSelectedListener
        }
    }

    /**
     * Does nothing outside whiteboard lessons. Otherwise it asks the server for the board user
     * list, and if this user is on it, sets beingUseBoard. If the board delegate already exists,
     * it then hides the barrage and swaps a stream for the board: the main player and main view
     * for screen 2, or the secondary player and small window for screen 1.
     */
    fun checkIfMyBoardPermission() {
        if (!isWhiteBoard) return

        mLiveViewModel.fetchMyBoardListReturn(mLiveId) { boardUserlist ->
            if (boardUserlist?.map { it.userId }?.contains(mUserId) == true) {
                mLargeClassContext.beingUseBoard = true
                // beingUseBoard stays true even when the delegate is still null. A later
                // onMainVideoChanged then takes the board branches.
                if (!finalBeingUseBoard()) return@fetchMyBoardListReturn
                if (mMyWhiteBoardDelegate == null) return@fetchMyBoardListReturn

                mBinding.barrage.invisible()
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


    /**
     * Lets the base class react first. The early return keeps an ended live's replay screen from
     * being replaced by the error view.
     */
    override fun onNetworkStatusDisconnected() {
        super.onNetworkStatusDisconnected()

        // 已结束的直播不再处理断网
        if (mLiveDetailsInfo.onlineStatus == 4) return
        // Stops the players and then shows the network error on the main container. For whiteboard
        // lessons it also shows error text in the small window.
        handleStreamService(false) {
            mMainVideoContainerFL?.showNetError()

            if (isWhiteBoard) {
                secondaryVideoContainerCL?.showTvLoadView(getString(R.string.live_state_net_error))
            }
        }
    }

    /**
     * Shows the member counter, with a count of 1 if no count has arrived yet, and writes
     * onlineStatus 2. That write happens even when a guard below returns early.
     */
    override fun onStartPush(streamId: String) {
        super.onStartPush(streamId)

        mBinding.tvMemberCount.visibility = View.VISIBLE
        if (TextUtils.isEmpty(mBinding.tvMemberCount.text)) {
            mBinding.tvMemberCount.text = ResourceStringUtils.getString(mContext, R.string.live_online_num, 1)
        }
        mLiveDetailsInfo.onlineStatus = 2

        //防止多次回调
        if (mLargeClassContext.isEnter) return

        // Streams whose id contains "record" do not start the players.
        if (streamId.contains("record")) return

        LogUtils.e("dz", "onStartPush 开始推流")
        // Recreates the players and binds them to the main container and the small window.
        // Playback itself starts from the onMainVideoChanged that setLivePlayerRenderView posts.
        handleStreamService(true) {
            setLivePlayerRenderView(mMainVideoContainerFL)
        }
    }

    /**
     * Ignored while in the RTC room. Only a stream id containing "main" stops the players and
     * shows the leaving view. Whiteboard lessons also get leaving text in the small window.
     */
    override fun onStopPush(streamId: String) {
        super.onStopPush(streamId)

        //防止多次回调
        if (mLargeClassContext.isEnter) return

        if (streamId.contains("main")) {
            handleStreamService(false) {
                mMainVideoContainerFL?.showLeavingView()

            }

            if (isWhiteBoard) {
                secondaryVideoContainerCL?.showTvLoadView(getString(R.string.live_state_leave_halfway))
            }
        }

    }

    /**
     * 锁屏  返回桌面
     */
    override fun onScreenLeave() {
        // Stops the players with an empty block, then shows the leaving state where the speaker is
        // drawn. For whiteboard lessons that is the main view on screen 1 and the small window
        // otherwise. Lessons without a whiteboard always use the main view.
        handleStreamService(false) {}

        if (isWhiteBoard) {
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

    /**
     * memberNum is written into the counter; robotNum is only passed on to super.
     */
    override fun onMemberCount(memberNum: Int, robotNum: Int) {
        super.onMemberCount(memberNum, robotNum)
        //观看人数
        mBinding.tvMemberCount.text = ResourceStringUtils.getString(mContext, R.string.live_online_num, memberNum)
    }

    /**
     * endTime goes to the dialog. The sign-in request is sent only from the dialog's callback.
     */
    override fun onSignIn(endTime: Long) {
        //点击签到弹出
        mDialogDelegate.showSignInDialog(endTime) {
            mLiveViewModel.signIn(mLiveId, mUserId.toLong())
        }
    }


    /**
     * Acts only when this user's id is in memberList. It closes chat, resets the interactive area
     * and stops network monitoring. It pauses playback, mutes both RTC directions when linked,
     * removes the stored live token for scene 1 when a ticket was used, and shows the kick-out
     * dialog. Exceptions are logged and not rethrown.
     */
    override fun onKickOut(memberList: List<String>, isTicketUsed: Boolean) {
        super.onKickOut(memberList, isTicketUsed)

        try {
            //踢人 提示
            if (memberList.contains(mUserId)) {
                liveEnd = true
                mChatFragment.setEndStateView()
                setInteractiveAreaView(true)
                registerNetworkStatusChangedListener(false)

                mLargeClassContext.pause()
                if (mLargeClassContext.isEnter) {
                    mLargeClassContext.setLocalTRTCMuteVideoAndAudio(true)
                    mLargeClassContext.setRemoteTRTCMuteVideoAndAudio(true)
                }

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
        // Shows the answer entry so the user can reopen the question. tvAnswer's click handler
        // calls showAnswerDialog with no arguments.
        mBinding.tvAnswer.visible()

        // answerType 1 opens a single-choice dialog. An option value that is not a List falls back
        // to an empty selection list. The chosen answer string is submitted together with the
        // question id.
        mDialogDelegate.showAnswerDialog(
            isSingle = solverStartMessage.answerType == 1,
            answerArray = solverStartMessage.selectionList,
            selectArray = solverStartMessage.option as? List<String> ?: emptyList()
        ) { answerString ->
            solverStartMessage.questionId.let {
                mLiveViewModel.answerSubmit(mLiveId, mUserId.toLong(), questionId = it.toLong(), answerString)
            }
        }
    }

    override fun onSolverEnd(answerResult: SolverEndRESTCustomBean.AnswerResult) {
        // Hides the answer entry before the result dialog appears, so the question can no longer
        // be reopened.
        mBinding.tvAnswer.gone()

        mDialogDelegate.showAnswerResultDialog(answerResult)
    }

    /**
     * Passes type, time and status straight to the dialog delegate, which draws the timer.
     */
    override fun onTimer(type: Int, time: Long, status: Int) {
        mDialogDelegate.showTimer(type, time, status)
    }

    /**
     * For rewardStatus 1, fetches the current award count and makes the badge open the award list
     * when tapped.
     */
    override fun onAwardShow(rewardStatus: Int) {
        mBinding.tvMyAward.invisible(rewardStatus == 1)
        if (rewardStatus == 1) {
            mLiveViewModel.fetchMyAwardNum(mLiveId, mUserId.toLong())


            mBinding.tvMyAward.setOnClickListener {
                mDialogDelegate.showAwardListDialog(mLiveId)
            }
        }
    }


    /**
     * If the speaker leaves while on screen 1, the players stop. The main view then shows the
     * leaving view if the leaver is mLiveDetailsInfo.speaker, or a no-video text otherwise. On
     * screen 2, the small window shows leaving text. Any other leaver is marked as left in the
     * confluence grid or in the interactive area.
     */
    override fun onRemoteUserLeaveRoom(userId: String) {
        LogUtils.e("房间人离开$userId")
        super.onRemoteUserLeaveRoom(userId)

        if (userId == speakerId) {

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
            if (mInteractiveAreaFragment.isConfluence) {
                mConfluenceDelegate?.updateUserLeave(userId, true)
            } else {
                mInteractiveAreaFragment.updateUserLeave(userId, true)
            }
        }
    }
    /**
     * The details' speaker is added to the confluence grid, or to the interactive area when that
     * id is not the current speakerId. Whiteboard and screen-share users are ignored. Anyone else
     * is looked up over the network, stored in the connect list and added under the fetched name,
     * or under "-" when the lookup fails.
     */
    override fun onRemoteUserEnterRoom(userId: String) {
        super.onRemoteUserEnterRoom(userId)
        if (userId == mLiveDetailsInfo.speaker.id) {
            LogUtils.e("腾讯sdk 房间有人进来，刚才进来的是老师 $userId")
            if (mInteractiveAreaFragment.isConfluence) {
                mConfluenceDelegate?.addRemoteUser(
                    userId,
                    mLiveDetailsInfo.speaker.name,
                    true
                )
            } else {
                if (userId != speakerId) {
                    mInteractiveAreaFragment.addRemoteUser(
                        userId,
                        mLiveDetailsInfo.speaker.name
                    )
                }
            }
        } else if (userId == mWhiteBoardUserId) {

        } else if (userId == mScreenShareUserId) {

        } else {
            LogUtils.e("腾讯sdk，房间有人进来，刚才进来的是学生 $userId")
            mLiveViewModel.requireConnectUserInfoFromNetwork(
                liveId = mLiveId,
                targetUserId = userId,
                successBlock = {
                    LogUtils.e("李华找到 ---- ${it.userId} 麦克风 -- ${it.micStatus}")
                    mLiveViewModel.insertOrUpdateUserCameraInConnectMemberList(it)
                    addRemoteUserAfterGetName(it.userId, it.name)
                },
                errorBlock = {
                    LogUtils.e("李华未找到 ---- -")
                    addRemoteUserAfterGetName(userId, "-")
                    super.onRemoteUserEnterRoom(userId)
                }
            )
        }
    }

    /**
     * In confluence mode the user is added to the grid. Otherwise the current speaker only gets a
     * caption on the small window and an entry in mMapIdToName (empty names are skipped), and any
     * other user is added to the interactive area.
     */
    internal fun addRemoteUserAfterGetName(userId: String, userName: String) {
        if (mInteractiveAreaFragment.isConfluence) {
            mConfluenceDelegate?.addRemoteUser(userId, userName)
        } else {
            if (userId == speakerId) {
                secondaryVideoContainerCL?.run {
                    setUserName(userName)
                }
                if (!TextUtils.isEmpty(userName)) {
                    mInteractiveAreaFragment.mMapIdToName[userId] = userName!!
                }
            } else {
                mInteractiveAreaFragment.addRemoteUser(userId, userName)
            }
        }
    }

    /**
     * Type 5 takes a user off: the speaker causes the leaving view, and anyone else is removed
     * from the active grid. Type 2 for role 4 on screen 2 stops the speaker's remote view. After
     * 1000 ms it redraws that view in the small window and takes the board off it.
     */
    override fun onRemoteRoomMemberStateChange(state: LinkMediaChangedRESTCustomBean.State) {
        LogUtils.e(state.type, state.userInfo.userId)
        val userId = state.userInfo.userId
        if (state.type == 5) {

            if (userId == speakerId) {
                mMainVideoContainerFL?.showLeavingView()
            } else {
                if (mInteractiveAreaFragment.isConfluence) {
                    mConfluenceDelegate?.removeRemoteUser(userId)
                } else {
                    mInteractiveAreaFragment.removeRemoteUser(userId)
                }
            }
        } else if (state.type == 2) {
            if (state.userInfo.role == 4) {
                if (currentVideoType == 2) {
                    mLargeClassContext.stopRemoteView(speakerId)
                    mHandle.postDelayed({
                        secondaryVideoContainerCL?.run {
                            mLargeClassContext.startRemoteBigView(
                                speakerId,
                                mTXCloudVideoView
                            )
                        }
                        if (mMyWhiteBoardDelegate != null) {
                            secondaryVideoContainerCL?.run {
                                removeMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                            }
                        }
                    }, 1000L)
                }
            }
        }
    }

    /**
     * Volume info goes to whichever grid is active. Confluence mode also receives mUserId
     * alongside the list.
     */
    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>) {
        super.onUserVoiceVolume(userVolumes)
        if (mInteractiveAreaFragment.isConfluence) {
            mConfluenceDelegate?.setUserVolume(userVolumes, mUserId)
        } else {
            mInteractiveAreaFragment.setUserVolume(userVolumes)
        }
    }

    /**
     * Keeps the connect list in step with RTC. A known user's record gets cameraStatus 1 or 0
     * written into it. An unknown user gets a new record with cameraStatus from available, 1 in
     * the other numeric fields and an empty name. The tile is then marked as having no stream, and
     * returning speaker video is shown on the main container.
     */
    override fun onUserVideoAvailable(userId: String, available: Boolean) {
        LogUtils.e("摄像头可用$userId，$available")
        var data =
            mLiveViewModel.findUserInConnectMemberList(userId)
        if (data != null) {
            //存在的
            data.cameraStatus = if (available) 1 else 0
        } else {
            //不存在
            data = ConnectMemberResponseModel(
                userId,
                1,
                if (available) 1 else 0,
                1,
                ""
            )
            mLiveViewModel.insertOrUpdateUserCameraInConnectMemberList(data)
        }
        if (mInteractiveAreaFragment.isConfluence) {
            mConfluenceDelegate?.setUserVideoNotStream(userId, !available)
        } else {
            mInteractiveAreaFragment.setUserVideoNotStream(userId, !available)
        }
        if (available) {
            if (userId == speakerId) {
                mMainVideoContainerFL?.showVideo(null)
            }
        }
    }

    /**
     * Runs after the RTC room is joined. In landscape it first toggles full screen and sets tab 2
     * as the tab to restore. displayMode above 1 builds the confluence view with the local user.
     * Otherwise the interactive area shows video, clears the apply state and adds the local user
     * unless they are the speaker.
     */
    override fun onMeEnterRoomByTXSDK(result: Long) {
        if (ScreenUtils.isLandscape()) {
            mMainViewManagerDelegate.toggleFullScreen(this, mBinding.zoomImageView)
            tabSelectIndexWhenBeforeFullScreen = 2
        }
        Log.e("dz", "加入腾讯sdk房间回调result = $result")
        if (displayMode > 1) {
            showConfluenceView(displayMode, true)
        } else {
            mInteractiveAreaFragment.showVideoView()
            mInteractiveAreaFragment.setApplyState(false)
            if (mUserId != speakerId) {
                mInteractiveAreaFragment.addLocalUser(mUserId, mLiveDetailsInfo.userName)
            }
        }
        // Hides the pause button, shows the bottom call bar, fetches the mic list, and mutes audio
        // if the user switched it off before entering.
        hideAllWidget()
        mInteractiveAreaFragment.showBottomVideoCallView()

        mLiveViewModel.fetchConnectMicrophoneList(mLiveId)
        if (mInteractiveAreaFragment.getDisLocalAudioBeforeEnterCheck()) {
            mInteractiveAreaFragment.muteAudioAfterEnterRoom()
        }
    }

    override fun onMeExitRoomByTXSDK(reason: Int) {
        Log.e("dz", "退出腾讯sdk房间reason = $reason")
    }

    override fun onMuteCoVideo(mute: Boolean) {
        super.onMuteCoVideo(mute)
        // While linked, any mute-state change drops the link through onLinkMediaChanged(false)
        // before the interactive area is updated.
        if (mLargeClassContext.isEnter) {
            onLinkMediaChanged(false)
        }
        // false keeps the apply state as it is. When co-video opens, the tab and the pager both
        // jump to the interactive area at index 2.
        setInteractiveAreaView(mute, false)
        if (!mute) {
            mBinding.tab.setCurrentItem(2)
            mBinding.vp2.setCurrentItem(2, true)
        }
    }

    /**
     * Outside RTC, only the small window's caption changes. In RTC mode without confluence, a real
     * change starts secondary publishing when the user becomes speaker in a whiteboard lesson and
     * stops it when they stop being speaker. It stops both speakers' views, then redraws the new
     * speaker after DELAY_DURATION on the main view (screen 1) or the small window (screen 2).
     * Finally it updates names, tiles and camera covers.
     */
    override fun onToggleAnchorVideo(newSpeakerId: String, oldSpeakerId: String) {
        LogUtils.e("主持人切换$newSpeakerId，$oldSpeakerId")
        super.onToggleAnchorVideo(newSpeakerId, oldSpeakerId)
        if (!mLargeClassContext.isEnter) {
            checkNewSpeakerSecondName(newSpeakerId)
            return
        }
        if (!mInteractiveAreaFragment.isConfluence && newSpeakerId != oldSpeakerId) {
            if (newSpeakerId == mUserId) {
                if (isWhiteBoard && mClassInfo != null) {
                    mLargeClassContext.startPublishing(mClassInfo!!.secondaryStreamId)
                }
                mLargeClassContext.stopLocalPreview()
            } else {
                mLargeClassContext.stopRemoteView(newSpeakerId)
            }

            if (oldSpeakerId == mUserId) {
                if (isWhiteBoard) {
                    mLargeClassContext.stopPublishing()
                }
                mLargeClassContext.stopLocalPreview()
            } else {
                mLargeClassContext.stopRemoteView(oldSpeakerId)
            }

            Log.e("dz", "829,, mClassContext.isCameraTurnOn = ${mClassContext.isCameraTurnOn}")
            // 主播切换
            if (currentVideoType == 1) {
                // The board checks inside repeat onMainVideoChanged's placement rules, evaluated
                // when the delayed post runs.
                mMainVideoContainerFL?.showVideo { view ->
                    mHandle.postDelayed({
                        if (newSpeakerId == mUserId) {
                            mLargeClassContext.startLocalPreview(true, view)
                        } else {
                            if (finalBeingUseBoard()) {
                                if (currentVideoType == 2) {
                                    if (mMyWhiteBoardDelegate != null) {
                                        mMainViewManagerDelegate.checkAddMyWhiteBoard(
                                            mMyWhiteBoardDelegate!!.boardView
                                        )
                                    }
                                } else {
                                    mLargeClassContext.startRemoteBigView(newSpeakerId, view)
                                    if (mMyWhiteBoardDelegate != null) {
                                        mMainViewManagerDelegate.removeMyWhiteBoard(
                                            mMyWhiteBoardDelegate!!.boardView
                                        )
                                    }
                                }
                            } else {
                                mLargeClassContext.startRemoteBigView(newSpeakerId, view)
                                if (mMyWhiteBoardDelegate != null) {
                                    mMainViewManagerDelegate.removeMyWhiteBoard(
                                        mMyWhiteBoardDelegate!!.boardView
                                    )
                                }
                            }

                        }
                    }, DELAY_DURATION)
                }


            } else {
                // The small window is null for lessons without a whiteboard, so on screen 2
                // nothing is redrawn for them.
                secondaryVideoContainerCL?.run {
                    secondaryVideoContainerCL?.mTXCloudVideoView?.run {
                        mHandle.postDelayed({
                            // 主播切换
                            if (newSpeakerId == mUserId) {
                                mLargeClassContext.startLocalPreview(true, this)
                            } else {
                                if (finalBeingUseBoard()) {
                                    if (currentVideoType == 2) {
                                        mLargeClassContext.startRemoteBigView(newSpeakerId, this)
                                        if (mMyWhiteBoardDelegate != null) {
                                            mMainViewManagerDelegate.checkAddMyWhiteBoard(
                                                mMyWhiteBoardDelegate!!.boardView
                                            )
                                        }
                                    } else {
                                        mLargeClassContext.startRemoteBigView(newSpeakerId, this)
                                        if (mMyWhiteBoardDelegate != null) {
                                            mMainViewManagerDelegate.removeMyWhiteBoard(
                                                mMyWhiteBoardDelegate!!.boardView
                                            )
                                        }
                                    }
                                } else {
                                    mLargeClassContext.startRemoteBigView(newSpeakerId, this)
                                    if (mMyWhiteBoardDelegate != null) {
                                        mMainViewManagerDelegate.removeMyWhiteBoard(
                                            mMyWhiteBoardDelegate!!.boardView
                                        )
                                    }
                                }

                            }
                        }, DELAY_DURATION)
                    }
                }
            }

            checkNewSpeakerSecondName(newSpeakerId)

            // 之前主播的摄像头开启状态，需要设置给连麦状态列表
            mInteractiveAreaFragment.updateUser(newSpeakerId, oldSpeakerId)

            Log.e("dz", "922,, mClassContext.isCameraTurnOn = ${mClassContext.isCameraTurnOn}")
            // The old speaker's tile takes its camera state from the connect list, falling back to
            // isCameraTurnOn as it is before the reset below.
            mInteractiveAreaFragment.setMuteUserVideo(
                oldSpeakerId,
                !mLiveViewModel.findUserCameraInConnectMemberList(
                    userId = oldSpeakerId,
                    default = mClassContext.isCameraTurnOn
                )
            )

            // Assumes the camera is on before the new speaker is checked, so a speaker who is
            // absent from the connect list counts as camera on.
            mClassContext.isCameraTurnOn = true

            val findUserCameraInConnectMemberList =
                mLiveViewModel.findUserCameraInConnectMemberList(
                    userId = newSpeakerId,
                    default = mClassContext.isCameraTurnOn
                )
            // Camera on removes both covers. Camera off shows the small-window cover on screen 2,
            // or ivCameraState on screen 1.
            if (findUserCameraInConnectMemberList) {
                secondaryVideoContainerCL?.hideLoadView()
                mBinding.ivCameraState.gone()
            } else {
                if (currentVideoType == 2) {
                    secondaryVideoContainerCL?.showIvLoadView()
                } else {
                    mBinding.ivCameraState.visible()
                }
            }
        }
    }

    /**
     * Outside RTC, only ivCameraState changes: it is hidden in confluence mode or when the
     * speaker's camera is on. In RTC, modes above 1 show the confluence view. Mode 1 drops the
     * first video item, returns the interactive area to its video view, hides the grid and draws
     * the speaker on a fresh live view.
     */
    override fun onConfluenceChanged(displayMode: Int) {
        super.onConfluenceChanged(displayMode)

        if (!mLargeClassContext.isEnter) {
            if (displayMode > 1) {
                mBinding.ivCameraState.gone()
            } else if (mLiveViewModel.findUserCameraInConnectMemberList(speakerId, mClassContext.isCameraTurnOn)) {
                mBinding.ivCameraState.gone()
            } else {
                mBinding.ivCameraState.visible()
            }
            return
        }

        if (displayMode > 1) {
            showConfluenceView(displayMode)
        } else {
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
        // Resets the main player's fill mode for the new content type, then re-renders. Without
        // RTC, the re-render happens only for a whiteboard lesson whose onlineStatus is 2.
        mLargeClassContext.resetMainLivePlayerFillMode(currentShareOrWhiteBoard)
        if (mLargeClassContext.isEnter) {
            onMainVideoChanged(currentVideoType)
        } else if (mLiveDetailsInfo.onlineStatus == 2) {
            if (isWhiteBoard) {
                onMainVideoChanged(currentVideoType)
            }
        }
    }

    /** 白板画笔能否使用通知 */
    override fun onBoardPermissionMsgReceived(state: BoardPermissionRESTCustomBean.State) {
        // Type 1 grants the board: beingUseBoard becomes true and the barrage is hidden. Any other
        // type revokes the board, shows the barrage and resets the brush to pen. The flag is set
        // before onMainVideoChanged, because finalBeingUseBoard decides where the board goes.
        if (state.type == 1) {
            mLargeClassContext.beingUseBoard = true
            mBinding.barrage.invisible()
            onMainVideoChanged(currentVideoType)
        } else {
            mLargeClassContext.beingUseBoard = false
            mBinding.barrage.visible()
            onMainVideoChanged(currentVideoType)
            mMyWhiteBoardDelegate?.resetGraphStyleToPen()
        }
    }



    /**
     * 开始隐藏延时
     */
    private fun startDismissControlViewTimer() {
        // Cancels any pending hide first, so each barrage tap pushes the hide back to
        // mDismissControlTime (3000 ms) after the latest tap.
        cancelDismissControlViewTimer()
        mPostDismiss = true
        mHandle.postDelayed(
            getDismissControlTask(),
            mDismissControlTime.toLong()
        )
    }

    private fun cancelDismissControlViewTimer() {
        mPostDismiss = false
        // removeCallbacks finds the posted task because getDismissControlTask returns the one
        // lazily created Runnable each time.
        mHandle.removeCallbacks(getDismissControlTask())
    }

    /**
     * Lazy, so post and remove share a single instance. The mPostDismiss check turns a run after a
     * cancel into a no-op, and the flag is reset once the widgets are hidden.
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
        // Hides only ivStateBtn, the pause/resume button that barrage taps show outside RTC.
        mBinding.ivStateBtn.gone()
    }

    /**
     * displayMode 大于 1 时显示合流视图
     */
    private fun showConfluenceView(displayMode: Int, init: Boolean = false) {
        // Hides the camera cover and switches the interactive area to confluence. The
        // loadConfluenceView callback creates a ConfluenceDelegate, links it to the view model and
        // registers it as a lifecycle observer.
        mBinding.ivCameraState.gone()
        mInteractiveAreaFragment.showConfluenceView()
        mMainViewManagerDelegate
            .loadConfluenceView {
                mConfluenceDelegate = ConfluenceDelegate(this, mUserId, displayMode, mLargeClassContext)
                    .also {
                        it.setViewModel(mLiveViewModel)
                    }
                this@SchoolLargeClassActivity.lifecycle.addObserver(mConfluenceDelegate!!)
            }
        // show() does nothing while no delegate exists yet.
        mConfluenceDelegate?.show()

        // If the speaker has no entry in videoItems, the speaker's big remote view is stopped and
        // the speaker is added to the grid as a remote user, with true as the third argument.
        val videoUserInfo = mLiveViewModel.videoItems.firstOrNull {
            it.userId == speakerId
        }
        if (videoUserInfo == null) {
            mLargeClassContext.stopRemoteView(speakerId)
            mConfluenceDelegate?.addRemoteUser(speakerId, mLiveDetailsInfo.speaker.name, true)
        }
        // init is true only from onMeEnterRoomByTXSDK, the one place that adds the local user to
        // the grid.
        if (init) {
            mConfluenceDelegate?.addLocalUser(mUserId, mLiveDetailsInfo.userName)
        }
    }


    private fun enterRoom() {
        // Stops the pull players, resets the context and builds a new TRTC instance, in that
        // order, before joining. The room join uses mSdkAppId, mUserId, the chat group's id and
        // mImUserSig.
        mLargeClassContext.stop()
        mLargeClassContext.reset()
        mLargeClassContext.createTRTCCloud()
        mLargeClassContext.enterRoom(mSdkAppId, mUserId, mChatInfo.id, mImUserSig)
    }

    private fun exitRoom() {
        // Leaves the RTC room, hides the confluence grid and resets the interactive area's
        // buttons. It does not restart the pull players; onLinkMediaChanged does that afterwards.
        mLargeClassContext.exitRoom()
        mConfluenceDelegate?.hide()
        mInteractiveAreaFragment.resetButtonsUI()
    }



    /**
     * 连麦状态改变：连麦时进入房间，取消连麦时退出房间并恢复直播播放
     */
    override fun onLinkMediaChanged(link: Boolean) {
        // Linking joins the RTC room. Unlinking clears the video items, leaves the room and resets
        // the interactive area. It re-triggers the member list, recreates both pull players and
        // binds them to a fresh live view.
        super.onLinkMediaChanged(link)

        if (link) {
            enterRoom()
        } else {
            mLiveViewModel.videoItems.clear()
            Log.e("dz", "onLinkMediaChanged 李华给我推送 取消连麦 这时候我是连麦中吗 ${mLargeClassContext.isEnter}")
            exitRoom()
            setInteractiveAreaView(isMuteCoVideo)
            mLiveViewModel.connectMemberLiveDate.call()

            mLargeClassContext.createMainLivePlayer(currentShareOrWhiteBoard)
            mLargeClassContext.createSecondaryLivePlayer()
            mMainViewManagerDelegate.loadLiveView { setLivePlayerRenderView(this) }

            Log.e("dz", "正常连麦中断开连接")
        }
        Log.e("dz", "1151, connectMemberLiveDate.size = ${mLiveViewModel.connectMemberLiveDate.value?.size}")
        // In both cases, a mode-1 whiteboard lesson whose speaker camera is off then shows the
        // cover: the small window on screen 2, or ivCameraState on screen 1.
        if (mLiveViewModel.findUserCameraInConnectMemberList(speakerId, mClassContext.isCameraTurnOn) == false && isWhiteBoard && displayMode == 1) {
            if (currentVideoType == 2) {
                secondaryVideoContainerCL?.showIvLoadView()
            } else {
                mBinding.ivCameraState.visible()
            }
        }
    }

    /**
     * 摄像头状态更新
     */
    override fun onMicAndCameraChanged(userId: String, micStatus: Int, cameraStatus: Int) {
        // The new state is stored in the connect list before anything else, so the camera checks
        // that follow already see it.
        LogUtils.e("连麦人员的音视频状态切换，通过王明推送不是腾讯回调 $userId，$micStatus，$cameraStatus")
        super.onMicAndCameraChanged(userId, micStatus, cameraStatus)

        //更新连麦人员音视频状态列表
        val connectMemberInfo = ConnectMemberResponseModel(userId, micStatus, cameraStatus, 1, "")
        mLiveViewModel.insertOrUpdateUserCameraInConnectMemberList(connectMemberInfo)

        // Tiles are updated only while onlineStatus is 2. In any other state, only the speaker's
        // camera is tracked in isCameraTurnOn before returning, and checkSpeakerCameraCover is not
        // reached.
        when (mLiveDetailsInfo.onlineStatus) {
            2 -> {
                if (userId == mUserId) {
                    when (micStatus) {
                        0 -> {
                            setMuteMicToMainOrRightGrid(userId, mute = true)
                        }

                        1 -> {
                            setMuteMicToMainOrRightGrid(userId, mute = false)
                        }

                        // Status 2 for the user's own device mutes the local microphone and
                        // disables its button, unlike status 0, which only marks the tile.
                        2 -> {
                            mLargeClassContext.muteLocalAudio(true)
                            mInteractiveAreaFragment.setAudioEnabled(false)
                            setMuteMicToMainOrRightGrid(userId, mute = true)
                        }

                        // Status 3 re-enables the button, but unmutes only if the local toggle
                        // says the microphone should be on.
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

                        // Same pattern for video: 2 mutes and disables, and 3 re-enables and
                        // unmutes only when the local video toggle is on.
                        2 -> {
                            mLargeClassContext.muteLocalVideo(mute = true)
                            mInteractiveAreaFragment.setVideoEnabled(false)
                            setMuteVideoToMainOrRightGrid(userId, mute = true)
                        }

                        3 -> {  //确定学生当前是否是关闭状态，重新打开
                            if (mInteractiveAreaFragment.getLocalVideoState()) {
                                mLargeClassContext.muteLocalVideo(mute = false)
                                setMuteVideoToMainOrRightGrid(userId, mute = false)
                            }
                            mInteractiveAreaFragment.setVideoEnabled(true)
                        }
                    }
                } else {
                    // For other users, 0 and 2 mark the tile as muted and 1 and 3 mark it as
                    // unmuted. Nothing local changes.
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
                    // -1 leaves isCameraTurnOn untouched. Example: 0 or 2 sets it false, and 1 or
                    // 3 sets it true.
                    if (cameraStatus == -1) return

                    val isMuteVideo = when (cameraStatus) {
                        0, 2 -> true
                        else -> false
                    }

                    mClassContext.isCameraTurnOn = !isMuteVideo
                }
                return
            }
        }
        if (userId == speakerId) {
            checkSpeakerCameraCover(cameraStatus)
        }
    }

    /**
     * Only display mode 1 is handled. Example: status 2 gives isMuteVideo true and isCameraTurnOn
     * false. A whiteboard lesson on screen 2 then shows the small window's cover, and any other
     * case passes the flag to ivCameraState.gone. Status -1 changes nothing.
     */
    internal fun checkSpeakerCameraCover(speakerCameraStatus: Int) {
        if (displayMode == 1) {
            if (speakerCameraStatus == -1) return

            val isMuteVideo = when (speakerCameraStatus) {
                0, 2 -> true
                else -> false
            }

            mClassContext.isCameraTurnOn = !isMuteVideo

            if (isWhiteBoard && currentVideoType == 2) {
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
        // Confluence mode targets the grid delegate, otherwise the interactive area. The video and
        // mic helpers choose the same way.
        if (mInteractiveAreaFragment.isConfluence) {
            mConfluenceDelegate?.setMuteUserVideo(userId, mute)
        } else {
            mInteractiveAreaFragment.setMuteUserVideo(userId, mute)
        }
    }

    /**
     * 设置 mute 到主输入网格或右输入网格
     */
    internal fun setMuteMicToMainOrRightGrid(userId: String, mute: Boolean) {
        if (mInteractiveAreaFragment.isConfluence) {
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
        // Only ever mutes. The one call here that unmutes chat is in onStartLive, when chatStatus
        // contains 2.
        mChatFragment.setMuteChat(true)
    }

    /**
     * 根据静音状态更新互动区域的显示和申请状态
     * @param mute 是否静音，true表示静音，false表示不静音
     * @param needRestApplyUIState 是否需要重置申请状态，默认为true
     */
    private fun setInteractiveAreaView(mute: Boolean, needRestApplyUIState: Boolean = true) {
        // onMuteCoVideo passes false for needRestApplyUIState, so closing co-video shows the
        // unopened view without clearing the apply state.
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
        // Same rule as the back key: while linked, the icon sends state update 5 instead of
        // closing. Outside the room it finishes the activity.
        mBinding.ivBack.setOnClickListener {
            if (mLargeClassContext.isEnter) {
                mLiveViewModel.coVideoStateUpdate(mLiveId, mUserId.toLong(), 5, true, null, null)
            } else {
                finish()
            }
        }
        // ImmersionBar places the toolbar below the status bar, with dark status icons on a white
        // bar.
        ImmersionBar.with(this,false).apply {
            titleBar(findViewById(R.id.toolbar))
            statusBarDarkFont(true)
            barColor(R.color.white)
            init()
        }
    }

    private fun initDelegate() {
        // The main and dialog delegates hold the activity through WeakReference. All three
        // delegates become lifecycle observers, and the toggle listener is an empty lambda.
        mMainViewManagerDelegate =
            MainVideoManagerDelegate(WeakReference(this), mBinding.flMain)
        mMainViewManagerDelegate.onToggleListener = { _, _ -> }
        lifecycle.addObserver(mMainViewManagerDelegate)
        mAnimaDelegate = AnimaDelegate(this)
        lifecycle.addObserver(mAnimaDelegate)
        mDialogDelegate = DialogDelegate(WeakReference(this))
        lifecycle.addObserver(mDialogDelegate)
    }

    private fun loadFragment() {
        // Fragments get the user id, providers, context and live id before the adapter attaches
        // them.
        mChatFragment.setUserId(mUserId)
        mChatFragment.setChatProvider(mChatProvider)
        mChatFragment.setChatInfo(mChatInfo)

        mInteractiveAreaFragment.setClassContext(mLargeClassContext)
        mInteractiveAreaFragment.setUserId(mUserId.toLong())
        mInteractiveAreaFragment.setLiveId(mLiveId)
        // List order sets the tab indices: 0 intro, 1 chat, 2 interactive area. The 2 used by
        // onMuteCoVideo and onMeEnterRoomByTXSDK relies on this order.
        mBinding.vp2.adapter = CommonViewPagerAdapter2(
            activity = this,
            listOf(
                mIntroFragment,
                mChatFragment,
                mInteractiveAreaFragment
            )
        )
        // A limit of 3 covers all pages, so the off-screen fragments are created and the isAdded
        // checks and direct calls into them can succeed.
        mBinding.vp2.offscreenPageLimit = 3
        mBinding.tab.setupViewPager(ViewPager2Delegate.install(mBinding.vp2, mBinding.tab))
        mBinding.tab.configTabLayoutConfig { }
    }
    private fun handleClickEvent() {
        // Starts the hide timer as soon as the screen is set up. A barrage tap outside RTC shows
        // the pause/resume button and restarts the timer.
        startDismissControlViewTimer()
        mBinding.barrage.setOnClickListener {
            if (mLargeClassContext.isEnter) return@setOnClickListener
            mBinding.ivStateBtn.visible()
            startDismissControlViewTimer()
        }
        mBinding.ivStateBtn.setOnClickListener {
            // Selected means paused. Tapping a selected button resumes playback, and tapping an
            // unselected one calls pause(true) and marks it selected.
            val selected = mBinding.ivStateBtn.isSelected
            mBinding.ivStateBtn.isSelected = !selected
            if (selected) {
                mLargeClassContext.resume()
            } else {
                mLargeClassContext.pause(true)
            }
        }
        mBinding.ivLike.setOnClickListener {
            mBinding.likeView.addFavor()
            // Only the first like while sendFirstPraise is false sends a PRAISE custom message,
            // carrying the tip texts when praiseTipEnabled. Every tap animates locally.
            if (mLiveViewModel.sendFirstPraise.not()) {
                val imSetting = mLiveDetailsInfo.imSetting

                mLiveViewModel.sendCustomMessage(
                    "PRAISE", mChatInfo.id, PraisePayload(
                        mLiveViewModel.mUserName,
                        if (imSetting.praiseTipEnabled) imSetting.praiseTip else null,
                        if (imSetting.praiseTipEnabled) imSetting.praiseTipEn else null
                    )
                )
                mLiveViewModel.sendFirstPraise = true
            }
        }
        // Rounded backgrounds: radius 12f for the counter, and 15f with a 1f main-colour stroke
        // for the answer entry.
        drawableBuilder(mBinding.tvMemberCount, color = ColorUtils.getColor(R.color.black_alpha_50), radius = 12f)
        drawableBuilder(mBinding.tvAnswer, color = ColorUtils.getColor(R.color.black_alpha_50), radius = 15f, strokeWidth = 1f, strokeColor = ColorUtils.getColor(R.color.main))
        mBinding.tvAnswer.setOnClickListener {
            mDialogDelegate.showAnswerDialog()
        }
        // Goes through handleZoomImageClick to handleClickEventLambda.
        mBinding.zoomImageView.setOnClickListener {
            handleZoomImageClick(this,it)
        }
    }

    /**
     * Toggles full screen on the zoom button. When linked with displayMode above 1, it then calls
     * showConfluenceView again.
     */
    private fun handleClickEventLambda(v: SchoolLargeClassActivity, view: View) {
        val activity = v
        activity.mMainViewManagerDelegate.toggleFullScreen(
            activity,
            view as AppCompatImageView
        )
        if (activity.mLargeClassContext.isEnter) {
            if (activity.displayMode > 1) {
                activity.showConfluenceView(activity.displayMode)
            }
        }
    }

    /**
     * liveData 的observe
     */
    private fun handleObserve() {
        //获取直播间信息
        mLiveViewModel.liveDetailsLiveData.observeNonNull(this) {
            // Stores the details and picks the title by language type: 1 and 2 use name, 3 uses
            // enName. Any other type, or a null name, falls back to livestreamTitle and then to an
            // empty string.
            mLiveDetailsInfo = it
            val name = when (AppLanguageUtils.getLanguageType()) {
                1 -> {
                    mLiveDetailsInfo.name
                }

                2 -> {
                    mLiveDetailsInfo.name
                }

                3 -> {
                    mLiveDetailsInfo.enName
                }

                else -> {
                    null
                }
            }
            mBinding.tvTitle.text = name
                ?: mClassInfo?.livestreamTitle ?: ""//优先显示多语言的

            // templet 2 marks a whiteboard lesson, the flag behind isWhiteBoard and
            // finalBeingUseBoard.
            isWhiteBoard = it.templet == 2
            chatEnabled = it.imSetting.chatEnabled
            realBeginTime = it.realBeginTime // 开播时时间
            speakerId = it.speaker.id
            mIntroFragment.setupLiveIntro(it)
            // An ended live fetches a replay, which needs mClassInfo, instead of logging into IM.
            if (it.onlineStatus == 4) {
                //直播已结束，显示回放
                mLiveViewModel.fetchReplayUrl(mLiveId, mClassInfo!!.sign)
                mChatFragment.setEndStateView()
                mInteractiveAreaFragment.setEndStateView()
            } else {
                imLogin(it)
                mChatFragment.setSendImageEnable(it.imSetting.sendImgEnabled)
                mInteractiveAreaFragment.mMapIdToName[it.speaker.id] = it.speaker.name
            }
            // The small window is created once and added straight to the content FrameLayout, so
            // it floats above the activity layout.
            if (isWhiteBoard && it.onlineStatus != 4) {
                mLargeClassContext.createSecondaryLivePlayer()
                if (secondaryVideoContainerCL == null) {
                    secondaryVideoContainerCL = AnchorVideoView(mActivity)
                    // 默认大小 142dp * 79.875dp
                    val width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        142f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    val height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        (142 * 9f / 16f),
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    val params = FrameLayout.LayoutParams(width, height)
                    val decorView = mActivity.findViewById(android.R.id.content) as FrameLayout
                    // Top margin is 9/16 of the content height plus 100dp. Example: 1920 px
                    // content at density 3 gives 1080 + 300 = 1380 px. If the content has not been
                    // measured yet, measuredHeight is 0 and only the 100dp remains.
                    params.topMargin =
                        decorView.measuredHeight * 9 / 16 + TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            100f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    params.leftMargin =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    decorView.addView(secondaryVideoContainerCL, params)
                }
                // The caption starts as the details' speaker name, and the small window shows
                // loading text until a stream or state callback replaces it.
                secondaryVideoContainerCL?.setUserName(it.speaker.name)
                secondaryVideoContainerCL?.showTvLoadView()
            }
            // Lessons without a whiteboard get a grey_800 main background.
            if (isWhiteBoard.not()) {
                mBinding.flMain.setBackgroundColor(
                    resources.getColor(R.color.grey_800)
                )
            }

        }
        //获取回放地址
        mLiveViewModel.replayUrlLiveDate.observeNonNull(this) {
            // Each replay URL response is handed to a ReplayLoader built from this activity and
            // the response.
            mMainViewManagerDelegate.loadReplayView(ReplayLoadCallback(this, it))
        }

        //加入直播间
        mLiveViewModel.joinLiveData.observeNonNull(this) {
            //dialog 关闭
            mDialogDelegate.hideLiveTicketDialog()
            // A successful ticket join closes the dialog and resumes the playback that
            // showLiveTicketToGoOn paused.
            mLargeClassContext.resume()
        }

        //获取我获得的奖品数量
        mLiveViewModel.myAwardNumLiveDate.observeNonNull(this) {
            mBinding.tvMyAward.visible()
            mBinding.tvMyAward.text = "x${it}"
            // The click listener is added once. Later counts only change the "x" text.
            if (mBinding.tvMyAward.hasOnClickListeners().not()) {
                mBinding.tvMyAward.setOnClickListener {
                    //查看我获得的奖品
                    mDialogDelegate.showAwardListDialog(mLiveId)
                }
            }
        }

        //退出直播间
        mLiveViewModel.exitRoomLiveDate.observeNonNull(this) {
            finish()
        }

        mLiveViewModel.muteStateLiveDate.observeNonNull(this) {
            if (it) mChatFragment.setMuteChat(null, true)
        }
        //获取连麦成员情况
        mLiveViewModel.connectMemberLiveDate.observeNonNull(this) {
            // An empty list is ignored.
            if (it.isEmpty()) return@observeNonNull
            // While only watching, just the speaker's entry matters: it sets isCameraTurnOn and
            // the cover, and the loop stops at the first match.
            if (mClassContext.isEnter.not()) {//非控场
                loop@ for (member in it) {
                    when (member.userId) {
                        speakerId -> {
                            //连麦者是主讲人
                            var userVideoMute = false
                            if (member.cameraStatus == 0 || member.cameraStatus == 2)
                                userVideoMute = true
                            mClassContext.isCameraTurnOn = !userVideoMute
                            if (userVideoMute && displayMode == 1) {
                                if (currentVideoType == 2) {
                                    secondaryVideoContainerCL?.showIvLoadView()
                                } else {
                                    mBinding.ivCameraState.visible()
                                }
                            }
                            if (!userVideoMute) {
                                mBinding.ivCameraState.gone()
                            }
                            break@loop
                        }
                    }
                }
            } else {//控场模式
                // Confluence: every member's name, microphone and camera states go to the grid.
                if (mInteractiveAreaFragment.isConfluence) {
                    for (member in it) {
                        mInteractiveAreaFragment.mMapIdToName[member.userId] = member.name
                        Log.e("dz", "member.name :${member.name}; cameraStatus =${member.cameraStatus}")
                        mConfluenceDelegate?.setMuteUserAudio(member.userId, !member.micIsOn())
                        mConfluenceDelegate?.setMuteUserVideo(member.userId, !member.cameraIsOn())
                    }
                } else {
                    for (member in it) {
                        mInteractiveAreaFragment.mMapIdToName[member.userId] = member.name
                        Log.e("dz", "控场模式 member.name :${member.name}; cameraStatus =${member.cameraStatus}; micStatus =${member.micStatus}")
                        when (member.userId) {
                            speakerId -> {
                                var userVideoMute = false
                                if (member.cameraStatus == 0 || member.cameraStatus == 2)
                                    userVideoMute = true
                                mClassContext.isCameraTurnOn = !userVideoMute
                                // In RTC mode, the speaker's entry triggers a full
                                // onMainVideoChanged before the cover is applied.
                                onMainVideoChanged(currentVideoType)
                                if (userVideoMute && isWhiteBoard) {
                                    if (currentVideoType == 2) {
                                        secondaryVideoContainerCL?.showIvLoadView()
                                    } else {
                                        mBinding.ivCameraState.visible()
                                    }
                                }
                            }

                            else -> {
                                mInteractiveAreaFragment.setMuteUserAudio(member.userId, !member.micIsOn())
                                Log.e("dz", "AC 右下角setMuteUserVideo member.userId = ${member.userId} videoMute = ${!member.cameraIsOn()}麦Mute=${!member.micIsOn()}")
                                mInteractiveAreaFragment.setMuteUserVideo(member.userId, !member.cameraIsOn())
                            }
                        }
                    }
                }

            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Captions the small window for a new speaker from mMapIdToName. When the name is missing, it
     * falls back to a group member query. An error or an empty result leaves the caption as it
     * was.
     */
    private fun checkNewSpeakerSecondName(speakerId: String) {
        val speakerName = mInteractiveAreaFragment.mMapIdToName.get(speakerId)
        if (speakerName == null || speakerName.isEmpty()) {
            // Name not known locally yet, ask the group for it
            val groupId = mChatInfo.id
            mGroupInfoProvider
                .getGroupMembersInfo(groupId, listOf(speakerId), object : IUIKitCallback<List<MembersInfoBean>>() {
                    override fun onSuccess(data: List<MembersInfoBean>) {
                        if (data.isNotEmpty()) {
                            secondaryVideoContainerCL?.setUserName(data[0].userName)
                        }
                    }

                    override fun onError(module: String?, errCode: Int, errMsg: String) {}
                })
        } else {
            secondaryVideoContainerCL?.setUserName(speakerName)
        }
    }

    override fun onUserAudioAvailable(userId: String, available: Boolean) {
    }

    /**
     * The trial ending and the one-hour limit both lead to the same ticket prompt.
     */
    override fun onTryAndSeeEnd() {
        showLiveTicketToGoOn()
    }

    override fun onExceedOneHour() {
        showLiveTicketToGoOn()
    }

    /**
     * 试看结束或口令过期：停止观看，输入口令重新加入后继续，关闭则离开直播间
     */
    private fun showLiveTicketToGoOn() {
        // pause(true) halts playback. The joinLiveData observer resumes it after a successful
        // join.
        mLargeClassContext.pause(true)
        // The entered ticket is sent with isAuth true, and the dialog's second callback argument
        // is not used.
        mDialogDelegate.showLiveTicketDialog(mLiveViewModel.liveTicketTitle, mLiveViewModel.liveTicketHint) { ticket, _ ->
            mLiveViewModel.join(mLiveId, ticket, isAuth = true)
        }
    }

    fun newMyWhiteBoardLocalImageSelected(selectedImageRemoteThumbUrl: String, selectedImageRemoteUrl: String) {
        mMainViewManagerDelegate.newMyWhiteBoardLocalImageSelected(selectedImageRemoteThumbUrl, selectedImageRemoteUrl)
    }

    /**
     * Tab to restore when leaving full screen. It is set to the current tab when entering full
     * screen, and to 2 after a landscape RTC join.
     */
    private var tabSelectIndexWhenBeforeFullScreen = 0

    fun onWillFullScreenToggle(toPortrait: Boolean) {
        // Saves the current tab only when switching into full screen. It then asks the dialog
        // delegate to check the dialogs, the small window and the board menu against the screen.
        if (!toPortrait) tabSelectIndexWhenBeforeFullScreen = mBinding.tab.getCurrentItemIndex()
        mDialogDelegate.checkAllViewIfOutScreen(true)
        secondaryVideoContainerCL?.let {
            mDialogDelegate.checkIfOutScreen(it, true)
        }
        mMainViewManagerDelegate.myBoardMenuView?.let {
            mDialogDelegate.checkIfOutScreen(it, true)
        }
    }

    fun onDidFullScreenToggle(toPortrait: Boolean) {
        // Adjusts TRTC parameters for the new orientation. On return to portrait, the saved tab is
        // restored on both tab and pager after 250 ms.
        mLargeClassContext.resetTRTCParamToPortrait(toPortrait)
        if (toPortrait) {//退出全屏切换Tab
            Log.e("dz", "did currentItemIndex = ${mBinding.tab.getCurrentItemIndex()} tabSelectIndexWhenBeforeFullScreen = $tabSelectIndexWhenBeforeFullScreen")
            mHandle.postDelayed( {
                mBinding.tab.setCurrentItem(tabSelectIndexWhenBeforeFullScreen)
                mBinding.vp2.setCurrentItem(tabSelectIndexWhenBeforeFullScreen,true)
            },250)

        }
        mLargeClassContext.isEnter
    }

    override fun getClassType(): Int = 2

    /**
     * 拉流服务：开始时创建拉流播放器（白板课还有副屏播放器），停止时停掉拉流，之后执行 block
     */
    fun handleStreamService(start: Boolean, block: () -> Unit) {
        // Starting recreates the main player, plus the secondary player for whiteboard lessons.
        // Stopping calls stop on the context.
        if (start) {
            mLargeClassContext.removeLeaveRun()
            mLargeClassContext.createMainLivePlayer(currentShareOrWhiteBoard)
            if (isWhiteBoard) {
                mLargeClassContext.createSecondaryLivePlayer()
            }
        } else {
            mLargeClassContext.stop()
        }
        // block runs synchronously after the start or stop, never posted.
        block()
    }

    /**
     * 主播放器画到主屏，副播放器画到主播小窗，再按当前的屏幕类型拉流
     */
    fun setLivePlayerRenderView(liveView: MainVideoContainerFL?) {
        // The main render view only arrives through showVideo's callback. For lessons without a
        // small window, the secondary render view is not set.
        liveView?.showVideo { mLargeClassContext.setMainRenderView(it) }
        secondaryVideoContainerCL?.let { mLargeClassContext.setSecondaryRenderView(it.mTXCloudVideoView) }
        // Posted, because loadLiveView may hand over a view that is added to flMain only after
        // this returns, and onMainVideoChanged reads the main container from flMain.
        mHandle.post { onMainVideoChanged(currentVideoType) }
    }

    /**
     * 白板课并且老师授权了画板时，白板的位置显示自己的画板
     */
    fun finalBeingUseBoard(): Boolean = isWhiteBoard && mLargeClassContext.beingUseBoard

    /**
     * 登录 IM 前把自己加进直播群并取直播间的昵称头像；登录后读群资料、禁言状态和聊天记录，再按直播状态加载主屏
     */
    fun imLogin(response: LiveDetailResponse) {
        // addMember and fetchLiveUserInfo go out before IM login. The group, member, history and
        // main-view loading happen inside the login callback, and the main view uses a
        // LoadLiveViewAction that holds the response.
        mLiveViewModel.addMember(mLiveId, mUserId.toLong())
        mLiveViewModel.fetchLiveUserInfo(mUserId)
        imLogin {
            loadGroupInfo()
            mLiveViewModel.fetchGroupMemberInfo(mChatInfo.id, mUserId)
            mLiveViewModel.fetchLiveChatHistory(mChatInfo.id, mUserId)
            mMainViewManagerDelegate.loadLiveView(LoadLiveViewAction(response, this))
        }
    }

    /**
     * Reads ScreenUtils each time, so it reflects the orientation at the moment it is used.
     */
    private val mIsLandscapeOrientation: Boolean
        get() = ScreenUtils.isLandscape()

    /**
     * 主屏在全屏布局和普通容器之间切换
     */
    private fun switchVideoContainer() {
        mMainViewManagerDelegate.toggleFullScreen(this, mBinding.zoomImageView)
    }

    /**
     * 隐藏或显示主播小窗
     */
    private fun setFlAnchorVideoGone(gone: Boolean) {
        // GONE rather than INVISIBLE, so the hidden small window takes no layout space.
        secondaryVideoContainerCL?.visibility = if (gone) View.GONE else View.VISIBLE
    }

    /**
     * Wraps this activity in a MicStateAction, used as the success block of the connect-info
     * request.
     */
    private fun onMicStateCallback(activity: SchoolLargeClassActivity) = MicStateAction(activity)

    /**
     * Wraps the activity and the replay response in a ReplayLoader for loadReplayView.
     */
    private fun ReplayLoadCallback(activity: SchoolLargeClassActivity, response: ReplayResponse) =
        ReplayLoader(activity, response)

    private fun handleZoomImageClick(v: SchoolLargeClassActivity, view: View) = handleClickEventLambda(v, view)

    companion object {
        @JvmStatic
        fun start(context: Context, bean: JoinResponse) {
            // The JoinResponse travels under the extra key live_room_info.
            val starter = Intent(context, SchoolLargeClassActivity::class.java)
                .putExtra("live_room_info", bean)
            context.startActivity(starter)
        }

        /**
         * @param: newSpeakerId 当前说话人ID
         * 根据当前讲话人id 切换 大小布局视频位置
         */
        private fun handleAnchorVideoToggle(
            newSpeakerId: String,
            activity: SchoolLargeClassActivity,
            anchorView: TXCloudVideoView,
        ) {
            // Same placement rule as the small-window part of onMainVideoChanged. The user's own
            // id gets local preview. With board permission, screen 2 draws the speaker and drops
            // the board, and screen 1 shows the board. Otherwise the speaker's remote view is
            // drawn.
            if (newSpeakerId == activity.mUserId) {
                activity.mLargeClassContext.startLocalPreview(true, anchorView)
            } else if (activity.finalBeingUseBoard()) {
                if (activity.currentVideoType == 2) {
                    activity.mLargeClassContext.startRemoteBigView(newSpeakerId, anchorView)
                    activity.mMyWhiteBoardDelegate?.let { whiteBoardDelegate ->
                        activity.secondaryVideoContainerCL?.removeMyWhiteBoard(whiteBoardDelegate.boardView)
                    }
                } else {
                    activity.mMyWhiteBoardDelegate?.let { whiteBoardDelegate ->
                        activity.secondaryVideoContainerCL?.checkAddMyWhiteBoard(whiteBoardDelegate.boardView)
                    }
                }
            } else {
                activity.mLargeClassContext.startRemoteBigView(newSpeakerId, anchorView)
                activity.mMyWhiteBoardDelegate?.let { whiteBoardDelegate ->
                    activity.secondaryVideoContainerCL?.removeMyWhiteBoard(whiteBoardDelegate.boardView)
                }
            }
        }
    }
}
