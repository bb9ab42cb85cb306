/*
 * Base screen for a live class session. It reads the JoinResponse passed in the intent, derives
 * stream URLs and user IDs from it, and builds a SchoolClassContext for the subclass's class type.
 * After IM login it registers itself as the group chat and group custom event listener. Group info
 * JSON arrives either from loadGroupInfo or from onGroupInfoChanged, and parseGroupInfoChanged
 * compares each field with cached state. It calls the matching open hook only when a value
 * actually changes. Most interface callbacks are empty defaults that subclasses override as
 * needed.
 */
package com.calritor.school.ui.live

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrelia.core.base.common.BaseActivity
import com.calritor.school.ui.course.bean.LiveDetailResponse
import com.calritor.school.ui.live.bean.GroupInfoBean
import com.calritor.school.ui.live.bean.JoinResponse
import com.calritor.school.ui.live.sdk.im.TUIChatService
import com.calritor.school.ui.live.sdk.im.TUILogin
import com.calritor.school.ui.live.sdk.im.bean.GroupInfo
import com.calritor.school.ui.live.sdk.im.bean.GroupMessageReceiptInfo
import com.calritor.school.ui.live.sdk.im.bean.message.TUIMessageBean
import com.calritor.school.ui.live.sdk.im.bean.rest.LinkMediaChangedRESTCustomBean
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverEndRESTCustomBean
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverStartRESTCustomBean
import com.calritor.school.ui.live.sdk.im.bean.rest.TUIRESTCustomBean
import com.calritor.school.ui.live.sdk.im.listener.GroupChatEventListener
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener
import com.calritor.school.ui.live.sdk.im.listener.IUIKitCallback
import com.calritor.school.ui.live.sdk.im.listener.TUICallback
import com.calritor.school.ui.live.sdk.im.listener.TUILoginListener
import com.calritor.school.ui.live.sdk.im.model.ChatProvider
import com.calritor.school.ui.live.sdk.im.model.GroupInfoProvider
import com.calritor.school.ui.live.sdk.trtc.SchoolClassContext
import com.calritor.school.ui.live.sdk.trtc.SchoolClassContextFactory
import com.calritor.school.ui.live.sdk.trtc.SchoolClassEventListener
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.trtc.TRTCCloudDef
import kotlin.properties.Delegates

@Suppress("SpellCheckingInspection", "UNUSED_PARAMETER")
abstract class BaseSchoolClassActivity : BaseActivity(), GroupChatEventListener,
    SchoolClassEventListener, GroupCustomEventListener {

    companion object {
        /**
         * Intent extra key under which onCreate reads the JoinResponse parcelable.
         */
        const val BUNDLE_BEAN = "live_room_info"
    }

    protected var mClassInfo: JoinResponse? = null
    /**
     * The first group info parse copies bs into this field directly. Later parses call
     * onShareOrWhiteBoardChanged only when bs differs. A value of 2 makes currentWhiteOrScreenId
     * choose the screen-share user.
     */
    protected var currentShareOrWhiteBoard = 0//0 课件 1 白板  2 屏幕共享
    internal var isWhiteBoard = false
    internal lateinit var mClassContext: SchoolClassContext
    protected val mChatProvider = ChatProvider()
    internal val mGroupInfoProvider = GroupInfoProvider()
    internal var mChatInfo = GroupInfo() //群聊会话
    protected var realBeginTime: Long = 0 //课程真实开始时间
    /**
     * Each getter below reads mClassInfo on every access. They yield "" or 0 when the extra is
     * missing.
     */
    protected val mMainVideoUrl: String
        get() = mClassInfo?.mainScreenPullUrl ?: ""
    protected val mSecondaryVideoUrl: String
        get() = mClassInfo?.secondaryScreenPullUrl ?: ""
    protected val mShareScreenPullUrl: String
        get() = mClassInfo?.shareScreenPullUrl ?: ""
    internal val mLiveId: Long
        get() = mClassInfo?.livestreamId ?: 0
    internal val mUserId: String
        get() = mClassInfo?.userId ?: ""

    protected val mWhiteBoardUserId: String
        get() = mClassInfo?.whiteBoardUserId ?: ""

    protected val mImUserSig: String
        get() = mClassInfo?.imUserSig ?: ""
    protected val mSdkAppId: Int
        get() = mClassInfo?.sdkAppId ?: 0

    protected val mScreenShareUserId: String
        get() = mClassInfo?.shareScreenUserId ?: ""
    /**
     * Reading this before a subclass assigns it throws IllegalStateException.
     */
    protected var mLiveDetailsInfo: LiveDetailResponse by Delegates.notNull()

    /**
     * For example, isWhiteBoard true with mode 2 returns mScreenShareUserId, and true with 0 or 1
     * returns mWhiteBoardUserId. When isWhiteBoard is false, speakerId is returned whatever the
     * mode.
     */
    protected fun currentWhiteOrScreenId() = if (isWhiteBoard) {
        if (currentShareOrWhiteBoard == 2) {
            mScreenShareUserId
        } else {
            mWhiteBoardUserId
        }
    } else {
        speakerId
    }

    /**
     * Being kicked offline by IM goes through the same onKickOut hook as a room kick, with the
     * user's own id and isTicketUsed set to true.
     */
    private val imLoginListener = object : TUILoginListener() {
        override fun onKickedOffline() {
            onKickOut(mutableListOf(mUserId), true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // The extra is read before super.onCreate. The channel becomes the group id that
        // loadGroupInfo later requests.
        intent?.let {
            mClassInfo = it.getParcelableExtra(BUNDLE_BEAN)
            mChatInfo.id = mClassInfo?.channel
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The network listener is registered here and unregistered in onDestroy, so each register
        // has a matching unregister.
        registerNetworkStatusChangedListener(true)
        initCLassContext()
    }

    override fun onResume() {
        super.onResume()
        // The screen stays on and shows over the lock screen only while resumed; onPause clears
        // both. setShowWhenLocked exists from API 27, hence the version check.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        }
    }


    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(false)
        }
    }

    override fun onDestroy() {
        // The logout result is ignored. The listeners are cleared so the chat service stops
        // calling into this destroyed activity.
        TUILogin.logout(object : TUICallback {
            override fun onSuccess() {
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
            }
        })
        TUILogin.removeLoginListener(imLoginListener)
        TUIChatService.getInstance().setGroupChatEventListener(null)
        TUIChatService.getInstance().setGroupCustomEventListener(null)
        super.onDestroy()
        registerNetworkStatusChangedListener(false)
    }

    private fun initCLassContext() {
        // mClassContext is lateinit and assigned only here, so touching it before initView throws.
        // Observing the lifecycle lets the context follow the activity's lifecycle events.
        mClassContext = SchoolClassContextFactory.getClassContext(mContext, getClassType())
        mClassContext.setSchoolClassEventListener(this)
        lifecycle.addObserver(mClassContext)
    }



    protected abstract fun getClassType(): Int

    protected abstract fun onCreateView(): View

    /**
     * The login listener is added before login so a kick-offline is caught. On success, group
     * listeners are attached and success runs on the UI thread after 300 ms. On error the failure
     * is only logged and success is never invoked.
     */
    protected fun imLogin(success: () -> Unit) {
        TUILogin.addLoginListener(imLoginListener)
        TUILogin.login(mContext, mSdkAppId, mUserId, mImUserSig, object : TUICallback {
            override fun onSuccess() {
                addGroupListener()
                ThreadUtils.runOnUiThreadDelayed({
                    success.invoke()
                }, 300)
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                LogUtils.e(errorCode, errorMessage)
            }
        })

    }

    protected fun addGroupListener() {
        TUIChatService.getInstance().setGroupChatEventListener(this)
        TUIChatService.getInstance().setGroupCustomEventListener(this)
    }

    @Suppress("DEPRECATION")
    protected fun loadGroupInfo() {
        // Requests info for the single group in mChatInfo.id; the returned JSON goes through the
        // same parser as pushed changes. A progress value of true triggers onMute.
        mGroupInfoProvider.getGroupsInfo(listOf(mChatInfo.id),
            object : IUIKitCallback<String>() {
                override fun onSuccess(data: String) {
                    parseGroupInfoChanged(data)
                }

                override fun onError(
                    module: String?, errCode: Int, errMsg: String
                ) {
                }

                override fun onProgress(data: Any) {
                    super.onProgress(data)
                    if (data is Boolean && data) {
                        onMute()
                    }
                }
            })
    }

    override fun clearGroupMessage(chatId: String) {
    }

    override fun exitGroupChat(chatId: String) {
    }

    override fun onMicState(type: Int) {

    }

    private val onNetworkStatusChangedListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
            onNetworkStatusDisconnected()
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            // A reconnect is reported as onStartPush with an empty stream id, while a disconnect
            // goes to the open hook.
            onStartPush("")
        }
    }

    protected open fun onNetworkStatusDisconnected() {

    }

    protected fun registerNetworkStatusChangedListener(register: Boolean) {
        if (register) {
            NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener)
        } else {
            NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener)
        }

    }


    /**
     * Marks whether the first parse has happened; it is never reset, so first-time handling runs
     * once per activity.
     */
    private var isGroupInfoParsed = false

    private fun parseGroupInfoChanged(data: String) {
        // If the JSON cannot be parsed into a bean, the method returns before any state or hook
        // changes.
        val parseObject = GsonUtils.fromJson(data, GroupInfoBean::class.java) ?: return
        var isFirst = false
        // On the first parse bs is taken over directly and no change callback fires for it.
        if (!isGroupInfoParsed) {
            isFirst = true
            isGroupInfoParsed = true
            currentShareOrWhiteBoard = parseObject.bs
        }
        // A missing switchScreen sets currentVideoType to 1 silently, with no onMainVideoChanged.
        // A present one goes through screenChanged's comparison.
        if (parseObject?.switchScreen != null) {
            screenChanged(parseObject.switchScreen.toInt())
        } else {
            currentVideoType = 1
        }
        parseObject?.displayMode?.let { confluenceChanged(it.toInt()) }
        // An openRtc of "0" means co-video is muted; any other value means unmuted.
        parseObject?.openRtc?.let { coVideoChanged(it == "0") }
        parseObject?.rewardStatus?.let { onAwardShow(it) }
        parseObject?.speakerId?.let {
            toggleAnchorVideo(it)
        }
        // On later parses, for example stored 0 and incoming bs 1, the field becomes 1 and
        // onShareOrWhiteBoardChanged(1) fires.
        if (currentShareOrWhiteBoard != parseObject.bs) {
            currentShareOrWhiteBoard = parseObject.bs
            onShareOrWhiteBoardChanged(parseObject.bs)
        }
        // The first-time hook runs after all change hooks of that first parse have fired.
        if (isFirst) {
            onParseGroupInfoFirstTime(parseObject)
        }
    }

    /**
     * displayMode starts at 1, so a first group info with displayMode 1 raises no
     * onConfluenceChanged.
     */
    protected var displayMode = 1
    internal var speakerId = ""
    /**
     * The same id is ignored. The hook receives the new and old ids before speakerId is updated,
     * so the field still holds the old id during the hook.
     */
    private fun toggleAnchorVideo(id: String) {
        if (speakerId == id) {
            return
        }

        onToggleAnchorVideo(id, speakerId)
        speakerId = id
    }

    protected open fun onConfluenceChanged(displayMode: Int) {

    }

    protected open fun onToggleAnchorVideo(newSpeakerId: String, oldSpeakerId: String) {

    }

    protected open fun onShareOrWhiteBoardChanged(currentShareOrWhiteBoard: Int) {

    }

    protected open fun onParseGroupInfoFirstTime(groupInfo: GroupInfoBean) {

    }

    /**
     * This starts true, so a first openRtc of "0" fires nothing, while any other value fires
     * onMuteCoVideo(false).
     */
    protected var isMuteCoVideo = true
    protected open fun onMuteCoVideo(mute: Boolean) {

    }

    private fun coVideoChanged(mute: Boolean) {
        if (isMuteCoVideo != mute) {
            onMuteCoVideo(mute)
            isMuteCoVideo = mute
        }
    }

    private fun confluenceChanged(displayMode: Int) {
        if (this.displayMode != displayMode) {
            onConfluenceChanged(displayMode)
            this.displayMode = displayMode
        }

    }

    /**
     * This starts at 2 and is shared by group info parsing and onScreenChanged, so both paths
     * dedupe against the same value.
     */
    protected var currentVideoType = 2
    /**
     * onMainVideoChanged fires before the new type is stored, and only when the type differs.
     */
    protected open fun screenChanged(type: Int) {
        if (currentVideoType != type) {
            onMainVideoChanged(type)
            currentVideoType = type
        }

    }

    protected open fun onMainVideoChanged(screen: Int, streamId: String? = null) {

    }

    override fun onExceedOneHour() {

    }

    protected open fun onMute() {

    }

    override fun handleRevoke(msgId: String) {

    }

    override fun doBusiness() {

    }

    override fun onApplied(unHandledSize: Int) {

    }

    override fun onUserVideoAvailable(userId: String, isVideoAvailable: Boolean) {
        LogUtils.e(userId, isVideoAvailable)
    }

    override fun onUserAudioAvailable(userId: String, isAudioAvailable: Boolean) {

    }

    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>) {

    }

    override fun onGroupInfoChanged(
        groupID: String?, changeInfos: List<V2TIMGroupChangeInfo>?
    ) {
        // Only the first change entry is parsed and the rest are ignored; a null value is skipped.
        if (!changeInfos.isNullOrEmpty() && changeInfos[0].value != null) {
            val groupInfo: String = changeInfos[0].value
            parseGroupInfoChanged(groupInfo)
        }
    }

    override fun onGroupNameChanged(groupId: String, newName: String) {
    }

    override fun onGroupForceExit(groupId: String) {
    }

    override fun onStartLive() {

    }

    /**
     * 被踢出房间
     */
    override fun onKickOut(memberList: List<String>, isTicketUsed: Boolean) {

    }

    override fun onMeEnterRoomByTXSDK(result: Long) {

    }

    override fun onMeExitRoomByTXSDK(reason: Int) {

    }

    override fun onRemoteUserEnterRoom(userId: String) {

    }

    override fun onRemoteUserLeaveRoom(userId: String) {

    }

    override fun onStartPush(streamId: String) {

    }

    override fun onStopPush(streamId: String) {

    }

    override fun onSignIn(endTime: Long) {

    }

    override fun onEndLive() {

    }

    override fun onAwardShow(rewardStatus: Int) {

    }

    override fun onTimer(
        type: Int, time: Long, status: Int
    ) {

    }

    override fun onReceivedAward(
        name: String, dynamicIconUrl: String, iconUrl: String
    ) {

    }

    override fun onTryAndSeeEnd() {

    }

    override fun onMemberInfoChanged(
        groupID: String?, memberInfoList: MutableList<V2TIMGroupMemberChangeInfo>?
    ) {

    }

    override fun onMemberCount(memberNum: Int, robotNum: Int) {

    }

    override fun onReadReport(receiptInfoList: List<GroupMessageReceiptInfo>) {

    }


    /**
     * Screen switches from the class context use the same change check as group info.
     */
    override fun onScreenChanged(screenType: Int) {
        screenChanged(screenType)
    }

    override fun onMicAndCameraChanged(userId: String, openAudio: Int, openVideo: Int) {

    }

    override fun onPeerMsgReceived(state: LinkMediaChangedRESTCustomBean.State) {
        val type = state.type
        // 消息未带用户信息时视为发给自己
        val userId = state.userInfo.let { if (it == null) mUserId else it.userId }
        // Events for another user go to onRemoteRoomMemberStateChange whatever their type. For the
        // user's own id, a type of 4 or any unlisted type does nothing.
        if (userId != mUserId) {
            onRemoteRoomMemberStateChange(state)
        } else {
            // 1 申请连麦 2 连麦接通 3 连麦被拒 5 连麦断开
            when (type) {
                1 -> onApplyCoVideo()
                2 -> onLinkMediaChanged(true)
                3 -> onRejectCoVideo()
                5 -> onLinkMediaChanged(false)
            }
        }
    }

    protected open fun onRemoteRoomMemberStateChange(state: LinkMediaChangedRESTCustomBean.State) {
        //  当rest消息的用户不是自己的时候回调
    }

    protected open fun onRejectCoVideo() {
        //收到连麦拒绝回调
    }

    override fun onSolverStart(solverStartMessage: SolverStartRESTCustomBean.SolverStartMessage) {

    }

    override fun onSolverEnd(answerResult: SolverEndRESTCustomBean.AnswerResult) {

    }

    protected open fun onApplyCoVideo() {

    }

    /**
     *  学生连麦状态变更(接受/取消)
     */
    protected open fun onLinkMediaChanged(link: Boolean) {

    }

    /**
     * This is an empty default; subclasses override it to show incoming chat messages.
     */
    override fun onRecvNewMessage(message: TUIMessageBean) {

    }

    /**
     * This is an empty default for REST custom messages; subclasses override it to act on them.
     */
    override fun onRecvRESTMessage(restCustomBean: TUIRESTCustomBean) {

    }

}
