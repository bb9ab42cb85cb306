package com.calritor.school.ui.live

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.get
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrelia.core.compoent.SharedFlowBus
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.gone
import com.calritor.school.R
import com.calritor.school.databinding.ActivitySchoolLargeClassBinding
import com.calritor.school.ui.live.bean.JoinResponse
import com.calritor.school.ui.live.bean.LiveStateNotice
import com.calritor.school.ui.live.chat.SchoolChatRoomFragment
import com.calritor.school.ui.live.delegate.AnimaDelegate
import com.calritor.school.ui.live.delegate.ConfluenceDelegate
import com.calritor.school.ui.live.delegate.DialogDelegate
import com.calritor.school.ui.live.delegate.LiveMyWhiteBoardDelegate
import com.calritor.school.ui.live.delegate.MainVideoManagerDelegate
import com.calritor.school.ui.live.delegate.ReplayDelegate
import com.calritor.school.ui.live.interactive.InteractiveAreaFragment
import com.calritor.school.ui.live.intro.SchoolLiveIntroFragment
import com.calritor.school.ui.live.sdk.im.bean.message.TUIMessageBean
import com.calritor.school.ui.live.sdk.im.bean.rest.PraiseRESTMessageBean
import com.calritor.school.ui.live.sdk.im.bean.rest.TUIRESTCustomBean
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassContext
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassEventListener
import com.calritor.school.ui.live.widget.AnchorVideoView
import com.calritor.school.ui.live.widget.MainVideoContainerFL
import com.calritor.school.util.ResourceStringUtils
import kotlin.properties.Delegates

class SchoolLargeClassActivity : BaseSchoolClassActivity(), SchoolLargeClassEventListener {

    lateinit var mBinding: ActivitySchoolLargeClassBinding

    private val DELAY_DURATION = 300L
    private var liveEnd = false
    private lateinit var mMainViewManagerDelegate: MainVideoManagerDelegate//主要的两个view切切换管理
    private lateinit var mDialogDelegate: DialogDelegate//弹窗类
    var mReplayDelegate: ReplayDelegate? = null//回放管理
    private var mMyWhiteBoardDelegate: LiveMyWhiteBoardDelegate? = null
    private lateinit var mAnimaDelegate: AnimaDelegate// 动效
    private lateinit var mConfluenceDelegate: ConfluenceDelegate//连麦
    private var tabSelectIndexWhenBeforeFullScreen = 0
    var mPostDismiss = false
    var secondaryVideoContainerCL: AnchorVideoView? = null

    /**
     * Each fragment is created once per activity, when the activity is constructed.
     */
    private val mIntroFragment = SchoolLiveIntroFragment.newInstance()
    val mChatFragment = SchoolChatRoomFragment.newInstance()
    val mInteractiveAreaFragment = InteractiveAreaFragment.newInstance()

    val mLiveViewModel: LiveViewModel by viewModels()

    /**
     * Throws ClassCastException if mClassContext is not a SchoolLargeClassContext.
     */
    val mLargeClassContext: SchoolLargeClassContext
        get() = mClassContext as SchoolLargeClassContext

    /**
     * Reading this before it is assigned throws IllegalStateException.
     */
    var chatEnabled: Boolean by Delegates.notNull()
        private set

    /**
     * Throws if flMain has no children; it is null if the first child is not a
     * MainVideoContainerFL.
     */
    private val mMainVideoContainerFL: MainVideoContainerFL?
        get() = mBinding.flMain[0] as? MainVideoContainerFL

    var mDismissControlTime = 2500
    val mHandle: Handler = ThreadUtils.getMainHandler()

    // 定时隐藏控制栏
    private val dismissControlTask by lazy {
        object : Runnable {
            override fun run() {
                mPostDismiss = false
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(
            context: Context,
            bean: JoinResponse,
        ) {

            val intent = Intent(context, SchoolLargeClassActivity::class.java)
                .putExtra("live_room_info", bean)
            context.startActivity(intent)
        }

    }

    override fun onBindLayout() = R.layout.activity_school_large_class

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // If contentView is null, mBinding is never set and the first use of it below throws
        // UninitializedPropertyAccessException.
        contentView?.let {
            mBinding = ActivitySchoolLargeClassBinding.bind(it)
        }
        super.initView(savedInstanceState, contentView)
        Log.e("dz", "SchoolLargeClassActivity initView")
        mLargeClassContext.setSchoolLargeClassEventListener(this)
        initToolbar()
        initDelegate()
        loadFragment()
        mBinding.tvMyAward.drawableBuilder(
            ColorUtils.getColor(R.color.black_alpha_50),
            10f
        )
        mBinding.likeView.apply {
            // The like animation can use any of these five images.
            addLikeImage(R.drawable.balloon)
            addLikeImage(R.drawable.flash)
            addLikeImage(R.drawable.heart)
            addLikeImage(R.drawable.ranbow)
            addLikeImage(R.drawable.star)
        }
    }

    override fun doBusiness() {
        super.doBusiness()

        handleObserve()
        handleClickEvent()
        mLiveViewModel.fetchLiveDetailsData(mLiveId.toString())
    }

    /**
     * 返回键：全屏时先退出全屏，已上麦时先下麦
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMainViewManagerDelegate.getIsFullScreen()) {
                mMainViewManagerDelegate.toggleFullScreen(
                    this, mBinding.zoomImageView
                )
                // Returns without calling super.onKeyDown, so this press only leaves full screen
                // and does not close the screen.
                return false
            }
        }


        // While entered, back sends the leave request with state 5 and consumes the press; the
        // user must press back again to leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLargeClassContext.isEnter()) {
            //下麦
            mLiveViewModel.coVideoStateUpdate(
                mLiveId, mUserId.toLong(),
                5, true, null, null
            )
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        Log.e("dz", "直播Activity onDestroy")
        mLargeClassContext.setBeingUseBoard(false)
        mBinding.barrage.destroy()
        mMyWhiteBoardDelegate?.destroyBoard()
        super.onDestroy()
        // Pending hide-control callbacks are cancelled only after the base class has been torn
        // down.
        cancelDismissControlViewTimer()
    }

    override fun onCreateView(): View {
        TODO("Not yet implemented")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mReplayDelegate?.onConfigurationChanged(newConfig)
    }

    override fun onRecvNewMessage(message: TUIMessageBean) {
        super.onRecvNewMessage(message)
        // Messages that arrive before the fragment is added or after the live ends are dropped,
        // not queued.
        if (mChatFragment.isAdded && !liveEnd) {
            mChatFragment.addMessageInfo(message)
        }
    }

    override fun onRecvRESTMessage(tuiRestCustomBean: TUIRESTCustomBean) {
        if (mChatFragment.isAdded && !liveEnd) {
            mChatFragment.addMessageInfo(tuiRestCustomBean)
        }
        // The like animation plays even when the chat fragment is not added or the live has ended.
        if (tuiRestCustomBean is PraiseRESTMessageBean) {
            mBinding.likeView.addFavor()
        }
    }

    override fun onReceivedAward(name: String, dynamicIconUrl: String, iconUrl: String) {
        super.onReceivedAward(name, dynamicIconUrl, iconUrl)
        val text = ResourceStringUtils.getString(this, R.string.live_prize_player_title, name)
        mAnimaDelegate.play("award.mp4", text)
        // 间接通知刷新
        mLiveViewModel.fetchMyAwardNum(mLiveId, mUserId.toLong())
    }

    override fun onStartLive() {
        super.onStartLive()
        registerNetworkStatusChangedListener(true)
        mIntroFragment.updateLiveState(2)
        mBinding.tvMemberCount.visibility = View.VISIBLE
        // 更新聊天区域
        with(mLiveDetailsInfo.imSetting) {
            // Inside with, a chatEnabled member of imSetting, if it has one, is read here instead
            // of the activity property.
            if (chatEnabled) {
                if (chatStatus.contains("2")) { // 聊天状态包含2时开放聊天
                    mChatFragment.setTopViewState("")
                    mChatFragment.setMuteChat(false)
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
        // Uses the same state value 2 that was passed to the intro fragment, and onEndLive uses 3
        // for both.
        SharedFlowBus.with(LiveStateNotice::class.java).tryEmit(LiveStateNotice(mLiveId, 2))
    }

    override fun onEndLive() {
        super.onEndLive()
        handleStreamService(false) {
            mLargeClassContext.stop()
            // From here on, incoming chat and REST messages are no longer passed to the chat
            // fragment.
            liveEnd = true
            mIntroFragment.updateLiveState(3)
            mLargeClassContext.exitRoom()
            mInteractiveAreaFragment.setEndStateView()
            mChatFragment.setEndStateView()
            mBinding.ivCameraState.gone()
            mMainViewManagerDelegate.loadLiveView { }
            mBinding.tvMemberCount.visibility = View.GONE
            if (isWhiteBoard()) {
                val anchorVideoView = secondaryVideoContainerCL
                anchorVideoView?.showTvLoadView(getString(R.string.live_state_end))
                // The board view is removed from both containers, so the cleanup works whichever
                // one currently holds it.
                mMyWhiteBoardDelegate?.let {
                    mMainViewManagerDelegate.removeMyWhiteBoard(it.boardView)
                    secondaryVideoContainerCL?.removeMyWhiteBoard(it.boardView)
                }
            }
            registerNetworkStatusChangedListener(false)
        }
        // Emitted as soon as handleStreamService returns, without waiting for its callback to
        // finish the cleanup above.
        SharedFlowBus.with(LiveStateNotice::class.java).tryEmit(LiveStateNotice(mLiveId, 3))
    }

    override fun onMicState(type: Int) {
        when (type) {
            1 -> {
                mInteractiveAreaFragment.setApplyState(true)
            }
            2 -> {
                // Runs 500 ms later on the main thread, while type 1 updates the apply state at
                // once.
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
}
