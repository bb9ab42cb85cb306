/*
 * Holds the live-classroom state for the screens and runs every network request through the
 * inherited launch, with each result going either into a SingleLiveEvent field or into a
 * caller-supplied callback. Most fetches unwrap the repository result with getOrThrow, so a failed
 * request ends the block before any value is published, and the failure goes to launch's default
 * handling or to the handler passed as error. The co-video member list fetched by
 * fetchConnectMicrophoneList is also a shared cache, which the find and insert helpers read and
 * change in place. Identity fields such as livestreamId, mUserName and the ticket texts are set as
 * side effects of join, fetchLiveUserInfo and fetchLiveDetailsData, so those calls must come
 * before anything reads them.
 */
package com.calritor.school.ui.live

import android.util.Log
import com.valrelia.core.compoent.SingleLiveEvent
import com.valrelia.core.ext.toastShort
import com.calritor.school.ui.BaseSchoolViewModel
import com.calritor.school.ui.course.bean.LastLiveActivityModel
import com.calritor.school.ui.course.bean.LiveDetailResponse
import com.calritor.school.ui.live.bean.AddMemberRequest
import com.calritor.school.ui.live.bean.AwardResponse
import com.calritor.school.ui.live.bean.CalendarData
import com.calritor.school.ui.live.bean.CoVideoRequest
import com.calritor.school.ui.live.bean.ConnectMemberResponseModel
import com.calritor.school.ui.live.bean.CustomMsgRequest
import com.calritor.school.ui.live.bean.JoinResponse
import com.calritor.school.ui.live.bean.LiveList
import com.calritor.school.ui.live.bean.LiveUserInfoRequest
import com.calritor.school.ui.live.bean.LiveUserInfoResponse
import com.calritor.school.ui.live.bean.MyboardUserInfo
import com.calritor.school.ui.live.bean.PushLivestreamSizeRequest
import com.calritor.school.ui.live.bean.RecordRequest
import com.calritor.school.ui.live.bean.ReplayResponse
import com.calritor.school.ui.live.bean.SignInRequest
import com.calritor.school.ui.live.bean.UpdateAudioOrVideoStatus
import com.calritor.school.ui.live.bean.VideoUserGridModel
import com.calritor.school.ui.live.sdk.im.ChatMessageBuilder
import com.calritor.school.ui.live.sdk.im.bean.message.TUIMessageBean
import kotlin.properties.Delegates
import com.calritor.school.ui.live.fetchFileUrl as fetchFileUrlRequest

/**
 * All async work goes through launch, and some calls pass a named handler for failures, such as
 * JoinCallback or CoVideoStateUpdateCallback.
 */
class LiveViewModel : BaseSchoolViewModel() {
    /**
     * Linear scan of the cached member list by userId, returning the first match; returns null
     * both when the user is absent and when the list has not been fetched yet.
     */
    fun findUserInConnectMemberList(userId: String): ConnectMemberResponseModel? {
        //加入缓存判断
        connectMemberLiveDate.value?.let {
            for (connectMemberResponseModel in it) {
                if (userId == connectMemberResponseModel.userId) {
                    return connectMemberResponseModel
                }
            }
        }
        return null
    }

    /**
     * Returns the cached member's camera state, or the caller's default when the user is absent or
     * the list is not loaded. With no list and no explicit default, a user counts as camera on.
     */
    fun findUserCameraInConnectMemberList(userId: String, default: Boolean = true): Boolean {
        //加入缓存判断
        connectMemberLiveDate.value?.let {
            for (connectMemberResponseModel in it) {
                if (userId == connectMemberResponseModel.userId) {
                    return connectMemberResponseModel.cameraIsOn()
                }
            }
        }
        return default
    }

    /**
     * Same lookup as the camera variant, but the fallback is fixed at true, so an unknown user or
     * an unloaded list counts as mic on.
     */
    fun findUserAudioInConnectMemberList(userId: String): Boolean {
        connectMemberLiveDate.value?.let {
            for (connectMemberResponseModel in it) {
                if (userId == connectMemberResponseModel.userId) {
                    return connectMemberResponseModel.micIsOn()
                }
            }
        }
        return true
    }

    /**
     * Merges a status change into the cached list in place: -1 in cameraStatus, micStatus or
     * onlineStatus means leave that field unchanged. For example, an update with cameraStatus 1,
     * micStatus -1 on an existing user changes only the camera. The list object is mutated, and
     * connectMemberLiveDate.value is not reassigned.
     */
    fun insertOrUpdateUserCameraInConnectMemberList(newUserModel: ConnectMemberResponseModel) {
        //先找到列表中的用户
        val list = connectMemberLiveDate.value
        // When the cache has not been fetched, the update is only logged and then dropped. The let
        // below skips both the merge and the insert.
        if (list == null) {
            Log.e("dz", "缓存连麦人列表是空，导致没缓存住${newUserModel.userId}")
        }
        var isInsertOp = true
        list?.let {
            // There is no break, so if the same userId appears more than once, every copy gets the
            // update.
            for (connectMemberResponseModel2 in list) {
                if (newUserModel.userId == connectMemberResponseModel2.userId) {
                    //对象是同一个
                    isInsertOp = false
                    if (newUserModel.cameraStatus != -1) {
                        connectMemberResponseModel2.cameraStatus =
                            newUserModel.cameraStatus
                    }
                    if (newUserModel.micStatus != -1) {
                        connectMemberResponseModel2.micStatus =
                            newUserModel.micStatus
                    }
                    if (newUserModel.onlineStatus != -1) {
                        connectMemberResponseModel2.onlineStatus =
                            newUserModel.onlineStatus
                    }
                }
            }
            // Appends only when no entry matched. An inserted model keeps any -1 fields as they
            // are.
            if (isInsertOp) {
                it.add(newUserModel)
            }
        }
    }


    /**
     * Server-issued id that links successive recordVideoTime calls. It is null until the first
     * response arrives.
     */
    private var mRecordId: Long? = null

    /**
     * 是否已经发送过首次感谢
     */
    var sendFirstPraise: Boolean = false
    /**
     * Set to false by fetchLiveDetailsData when the first auth setting's authType is "phone".
     */
    var isSaveToken: Boolean = true//是否保存token，鉴权方式为手机号时不保存
    /**
     * Created on first use, so it is one repository shared by every call in this view model.
     */
    internal val mLiveRepository: LiveRepository by lazy {
        LiveRepository()
    }


    /** 昵称 */
    var mUserName: String by Delegates.notNull()

    /** 头像*/
    var mUserHead: String by Delegates.notNull()

    /** 观看提交的入场券的标题 */
    var liveTicketTitle: String by Delegates.notNull()
    /** 观看提交的入场券的输入提示 */
    var liveTicketHint: String by Delegates.notNull()

    /**
     * Each private event is paired with a public val that refers to the same object. Only this
     * class publishes calendar data.
     */
    private val _calendarLiveData = SingleLiveEvent<List<CalendarData>>()
    val calendarLiveData: SingleLiveEvent<List<CalendarData>> = _calendarLiveData

    private val _liveListLiveData = SingleLiveEvent<List<LiveList>>()
    val liveListLiveData: SingleLiveEvent<List<LiveList>> = _liveListLiveData

    //入场返回请求
    internal val _joinLiveData = SingleLiveEvent<JoinResponse>()
    val joinLiveData: SingleLiveEvent<JoinResponse> = _joinLiveData

    // 获取聊天历史记录的 LiveData
    private val _liveChatHistoryLiveDate = SingleLiveEvent<List<TUIMessageBean>>()
    val liveChatHistoryLiveDate: SingleLiveEvent<List<TUIMessageBean>> = _liveChatHistoryLiveDate

    /**
     * 获取文件地址
     * 1 fileUrl 文件地址
     * 2 width 宽 如果不是图片类型，这个参数没用
     * 3 height 高 如果不是图片类型，这个参数没用
     */
    internal val _fileUrlLiveDate = SingleLiveEvent<Triple<String, Int, Int>>()
    val fileUrlLiveDate: SingleLiveEvent<Triple<String, Int, Int>> = _fileUrlLiveDate

    //获取个人头像
    internal val _headPortraitLiveDate = SingleLiveEvent<String>()
    val headPortraitLiveDate: SingleLiveEvent<String> = _headPortraitLiveDate

    //获取直播详情
    private val _liveDetailsLiveDate = SingleLiveEvent<LiveDetailResponse>()
    val liveDetailsLiveData: SingleLiveEvent<LiveDetailResponse> = _liveDetailsLiveDate

    //获取直播用户信息
    private val _liveUserInfoLiveDate = SingleLiveEvent<LiveUserInfoResponse>()
    val liveUserInfoLiveDate: SingleLiveEvent<LiveUserInfoResponse> = _liveUserInfoLiveDate

    //获取回放地址
    private val _replayUrlLiveDate = SingleLiveEvent<ReplayResponse>()
    val replayUrlLiveDate: SingleLiveEvent<ReplayResponse> = _replayUrlLiveDate

    //获取奖品列表
    private val _awardListLiveDate = SingleLiveEvent<List<AwardResponse>>()
    val awardListLiveDate: SingleLiveEvent<List<AwardResponse>> = _awardListLiveDate

    //获取我的奖励数量
    private val _myAwardNumLiveDate = SingleLiveEvent<Int>()
    val myAwardNumLiveDate: SingleLiveEvent<Int> = _myAwardNumLiveDate

    //通知退出直播间
    private val _exitRoomLiveDate = SingleLiveEvent<Boolean>()
    val exitRoomLiveDate: SingleLiveEvent<Boolean> = _exitRoomLiveDate


    /**
     * Delegates.notNull throws IllegalStateException if read before assignment. That applies to
     * this field and to the other delegated fields here.
     */
    var currentDate: String by Delegates.notNull()

    /**
     * Assigned by join, so any read before join throws.
     */
    var livestreamId: Long by Delegates.notNull()

    // 视频用户列表
    val videoItems = mutableListOf<VideoUserGridModel>()

    //禁言状态
    private val _muteStateLiveDate = SingleLiveEvent<Boolean>()
    val muteStateLiveDate: SingleLiveEvent<Boolean> = _muteStateLiveDate

    //连麦状态
    private val _connectMemberLiveDate = SingleLiveEvent<MutableList<ConnectMemberResponseModel>>()
    /**
     * Besides publishing, this holds the cache that the find and insert helpers read. It stays
     * null until fetchConnectMicrophoneList succeeds.
     */
    val connectMemberLiveDate: SingleLiveEvent<MutableList<ConnectMemberResponseModel>> =
        _connectMemberLiveDate

    /**
     * 加入直播间
     * @param livestreamId 场次ID
     * @param userType 用户类型
     */
    fun join(
        livestreamId: Long,
        ticket: String? = null,
        userType: Int = 3,
        isAuth: Boolean = false,
        isTry: Boolean = false,
        isRetry: Boolean = false
    ) {

        // Stored before the request starts, so it is set even if the join fails, and the retry
        // callback can rely on it.
        this.livestreamId = livestreamId
        // Failures go to JoinCallback, which gets isRetry and this view model.
        launch(
            error = JoinCallback(isRetry, this@LiveViewModel)
        ) {
            joinLive(livestreamId, isAuth, isTry, userType, ticket)
        }
    }

    // 按日期获取日历数据
    fun fetchCalendarData(date: String) {
        // The calendar event is published only on success. Failures go to launch's default
        // handling.
        launch {
            val calendarDataList = mLiveRepository.fetchCalendarData(date).getOrThrow()
            _calendarLiveData.value = calendarDataList
        }
    }

    // 获取列表数据
    fun fetchLiveListData(date: String) {
        //等同于kt的try catch
        launch(error = {
            //不论是什么异常都弹框看看
            it.message?.let { message ->
                toastShort(message)
            }
            //出错时清空列表
            _liveListLiveData.value = emptyList()
        }) {
            val liveList = mLiveRepository.fetchLiveListData(date).getOrThrow()
            _liveListLiveData.value = liveList
        }
    }

    // 获取直播详情
    fun fetchLiveDetailsData(id: String) {
        // Takes ticket texts and the token policy only from the first authSettings entry, and the
        // rest are ignored. With an empty list, liveTicketTitle and liveTicketHint stay
        // unassigned, and reading them throws.
        launch {
            val liveDetail = mLiveRepository.fetchLiveDetail(id).getOrThrow()
            // 检查 authSettings 列表是否非空
            if (liveDetail.authSettings.isNotEmpty()) {
                // 处理 authSettings 列表中的第一个元素
                val firstAuthSetting = liveDetail.authSettings[0]
                liveTicketTitle = firstAuthSetting.authTips
                liveTicketHint = firstAuthSetting.whiteListInputTips
                isSaveToken = firstAuthSetting.authType != "phone"
            }
            // Published after the ticket fields are set, so observers of this event can read them.
            _liveDetailsLiveDate.value = liveDetail
        }
    }

    // 获取直播详情并返回
    fun fetchLiveDetailsDataAndReturn(id: String, block: (LiveDetailResponse) -> Unit) {
        // Same request as fetchLiveDetailsData, but the result goes to block only. No fields and
        // no LiveData are updated.
        launch {
            val liveDetail = mLiveRepository.fetchLiveDetail(id).getOrThrow()
            block(liveDetail)
        }
    }

    // 获取最近的直播活动
    fun fetchLiveLastActivity(
        successBlock: ((LastLiveActivityModel) -> Unit)?,
        errorBlock: (() -> Unit)?
    ) {
        // An exception goes to FetchLiveLastActivityCallback, which wraps errorBlock. successBlock
        // is not called in that case.
        launch(
            error = FetchLiveLastActivityCallback(errorBlock)
        ) {
            val lastLiveActivity = mLiveRepository.fetchLastLiveActivity().getOrThrow()
            successBlock?.invoke(lastLiveActivity)
        }
    }

    // 获取聊天记录
    fun fetchLiveChatHistory(channelId: String, userId: String) {
        launch {
            // Converts server history into chat beans. The isSelf flag passed to each builder is
            // true when the message's userId equals the given userId.
            val messageList = mLiveRepository.fetchChatHistory(channelId).getOrThrow()
            val beanList: MutableList<TUIMessageBean> = mutableListOf()
            // Each bean is inserted at index 0, so the output is the reverse of server order: [A,
            // B, C] becomes [C, B, A]. Types other than TEXT and IMAGE are skipped.
            for (message in messageList) {
                // 如果是文本类型
                if (message.type == "TEXT") {
                    // A reply passes both its own text and image URL and the quoted replyMsg to
                    // buildReplayMessage.
                    if (message.isReply) {
                        val replayModel = ChatMessageBuilder.buildReplayMessage(
                            message.msgId,
                            message.userId == userId,
                            message.userType,
                            message.nick,
                            message.avatar,
                            message.text,
                            message.imageUrl,
                            message.replyMsg
                        )
                        // Every built model is wrapped by buildCustomMessage before it is added,
                        // so all entries are custom message beans.
                        val replayCustomModel = ChatMessageBuilder.buildCustomMessage(replayModel)
                        beanList.add(0, replayCustomModel)
                    } else {
                        val textModel = ChatMessageBuilder.buildTextMessage(
                            message.msgId,
                            message.userId == userId,
                            message.userType,
                            message.nick,
                            message.avatar,
                            message.text
                        )
                        val textCustomModel = ChatMessageBuilder.buildCustomMessage(textModel)
                        beanList.add(0, textCustomModel)
                    }
                } else if (message.type == "IMAGE") {
                    val imageModel = ChatMessageBuilder.buildImageMessage(
                        message.msgId,
                        message.userId == userId,
                        message.userType,
                        message.nick,
                        message.avatar,
                        message.imageUrl,
                        message.width,
                        message.height
                    )
                    val imageCustomModel = ChatMessageBuilder.buildCustomMessage(imageModel)
                    beanList.add(0, imageCustomModel)
                }
            }
            _liveChatHistoryLiveDate.value = beanList
        }
    }

    // 获取文件 URL
    fun fetchFileUrl(fileUrl: String, fileType: Int = 2, width: Int, height: Int) {
        launch {
            // Calls the imported top-level function under its alias. The alias keeps this member,
            // which has the same name, from resolving to itself.
            fetchFileUrlRequest(fileUrl, fileType, width, height)
        }
    }

    // 获取文件 URL返回
    fun fetchFileUrlReturn(
        fileUrl: String,
        fileType: Int = 2,
        width: Int,
        height: Int,
        callback: (String?) -> Unit
    ) {
        launch {
            // This three-argument call matches a different overload, not this member, so it is not
            // recursion.
            fetchFileUrlReturn(fileUrl, fileType, callback)
        }
    }

    // 获取直播用户信息
    fun fetchLiveUserInfo(userId: String, userName: String? = null) {
        // The name passed in by the caller wins over the server's name, while the avatar always
        // comes from the server.
        launch {
            val userInfo = mLiveRepository.fetchLiveUserInfo(userId).getOrThrow()
            // 如果当前没有昵称，就用接口返回的昵称作为默认
            mUserName = userName ?: userInfo.name
            mUserHead = userInfo.headUrl
            _liveUserInfoLiveDate.value = userInfo
        }
    }

    // 更新直播用户信息
    fun updateLiveUserInfo(
        livestreamId: Long,
        userId: Long,
        name: String?,
        headUrl: String?,
        title: String? = null
    ) {
        // The local name and avatar are changed only when the repository reports success, and only
        // for the arguments that are non-null.
        launch {
            val b = mLiveRepository.updateLiveUserInfo(
                livestreamId,
                LiveUserInfoRequest(userId, headUrl, name, title)
            )
            if (b) {
                // 更新成功后同步本地昵称和头像
                if (name != null) {
                    mUserName = name
                }
                if (headUrl != null) {
                    mUserHead = headUrl
                }
            }
        }
    }

    // 添加成员
    fun addMember(livestreamId: Long, userId: Long) {
        launch {
            // Fire-and-forget: the result is not checked or published.
            mLiveRepository.addMember(AddMemberRequest(livestreamId, userId))
        }
    }

    // 获取回放地址
    fun fetchReplayUrl(livestreamId: Long, auth_token: String) {
        launch {
            val replayUrl = mLiveRepository.fetchReplayUrl(auth_token, livestreamId).getOrThrow()
            _replayUrlLiveDate.value = replayUrl
        }
    }

    // 签到
    fun signIn(liveId: Long, userId: Long) {
        launch {
            // Fire-and-forget, like addMember.
            mLiveRepository.signIn(liveId, SignInRequest(userId))
        }
    }

    // 获取奖品列表
    fun fetchAwardList(liveId: Long) {
        launch {
            val awardList = mLiveRepository.fetchAwardList(liveId).getOrThrow()
            _awardListLiveDate.value = awardList
        }
    }

    // 获取我的奖励
    fun fetchMyAwardNum(liveId: Long, userId: Long) {
        launch {
            val myAward = mLiveRepository.fetchMyAwardNum(liveId, userId).getOrThrow()
            // Only rewardNum from the response is published.
            _myAwardNumLiveDate.value = myAward.rewardNum
        }
    }

    // 更新连麦状态
    fun coVideoStateUpdate(
        liveId: Long,
        userId: Long,
        operate: Int,
        isFinish: Boolean = false,
        successBlock: (() -> Unit)?,
        errorBlock: ((String?) -> Unit)?
    ) {
        // Thrown failures go to CoVideoStateUpdateCallback. A false result instead calls
        // errorBlock directly with a null message.
        launch(
            error = CoVideoStateUpdateCallback(errorBlock)
        ) {
            val b = mLiveRepository.coVideoStateUpdate(CoVideoRequest(liveId, userId, operate))
            //如果是直播结束，则通知退出直播间
            if (b && operate == 5 && isFinish) {
                _exitRoomLiveDate.value = true
            }
            if (b) {
                Log.e("dz", "取消连麦接口成功")
                successBlock?.invoke()
            } else {
                errorBlock?.invoke(null)
            }
        }
    }

    // 提交答案
    fun answerSubmit(liveId: Long, userId: Long, questionId: Long, answer: List<String>) {
        launch {
            // The argument order (answer first) selects a different answerSubmit overload, so this
            // is not a self-call.
            answerSubmit(answer, liveId, userId, questionId)
        }
    }

    // 更新音视频状态
    fun updateAudioOrVideoStatus(
        userId: String,
        audioStatus: Int? = null,
        videoStatus: Int? = null,
        successBlock: ((Int?, Int?) -> Unit)?,
        errorBlock: ((String?) -> Unit)?
    ) {
        // The handler wraps errorBlock. On success, successBlock gets back the same statuses that
        // were sent, including nulls for fields left unchanged.
        launch(
            error = updateStatusErrorHandler(errorBlock)
        ) {
            mLiveRepository.updateAudioOrVideoStatus(
                UpdateAudioOrVideoStatus(
                    audioStatus,
                    videoStatus,
                    userId
                )
            ).getOrThrow()
            successBlock?.invoke(audioStatus, videoStatus)
        }
    }

    // 记录视频时间
    fun recordVideoTime(livestreamId: Long, userId: Long) {
        launch {
            // The first call sends a null record id, and each later call sends the id from the
            // previous response. For example, a response of "42" makes the next request carry 42.
            // A non-numeric response makes toLong throw, and mRecordId keeps its old value.
            val recordId: String =
                mLiveRepository.recordVideoTime(RecordRequest(livestreamId, userId, mRecordId)).getOrThrow()
            mRecordId = recordId.toLong()
        }
    }

    // 发送自定义消息
    fun sendCustomMessage(action: String, channelId: String, data: Any) {
        launch {
            // Fire-and-forget: the result is neither unwrapped nor published.
            mLiveRepository.sendCustomMessage(CustomMsgRequest(action, channelId, data))
        }
    }

    //获取自己禁言状态
    fun fetchGroupMemberInfo(channelId: String, userId: String) {
        // Only shutUpUntil is used. A null value publishes false.
        launch {
            val info = mLiveRepository.fetchGroupMemberInfo(channelId, userId).getOrThrow()
            val member = info.shutUpUntil
            // 处理 info 对象的情况
            _muteStateLiveDate.value = member?.let {
                member == 0
            } ?: false
        }
    }

    fun fetchConnectMicrophoneList(liveId: Long) {
        // Replaces the whole cache with a mutable copy, so earlier in-place inserts and updates
        // are discarded. The copy lets insertOrUpdateUserCameraInConnectMemberList append to it
        // later.
        launch(error = FetchConnectMicrophoneListCallback) {
            _connectMemberLiveDate.value = mLiveRepository.fetchConnectMicrophoneList(liveId).getOrThrow().toMutableList()
            if (null == connectMemberLiveDate.value) {
                Log.e("dz", "请求连麦人列表异常 列表null ")
            } else {
                Log.e("dz", "请求连麦人列表正常 size = ${connectMemberLiveDate.value!!.size}")
            }

        }
    }


    /**
     * Fetches a fresh list without touching the cache, and reports only the first member whose
     * userId matches.
     */
    fun requireConnectUserInfoFromNetwork(
        liveId: Long,
        targetUserId: String,
        successBlock: ((ConnectMemberResponseModel) -> Unit)?,
        errorBlock: (() -> Unit)?
    ) {
        launch(error = connectUserInfoErrorHandler(errorBlock)) {
            val connectMemberResponseModelList =
                mLiveRepository.fetchConnectMicrophoneList(liveId).getOrThrow()
            var isOk = false
            for (connectMemberResponseModel in connectMemberResponseModelList) {
                if (connectMemberResponseModel.userId == targetUserId) {
                    isOk = true
                    successBlock?.invoke(connectMemberResponseModel)
                    break
                }
            }
            // When no member matches, errorBlock is called. Request failures reach it through
            // connectUserInfoErrorHandler instead.
            if (isOk == false) {
                errorBlock?.invoke()
            }

        }
    }

    //获取互动数据
    fun fetchMyBoardListReturn(livestreamId: Long, callback: ((List<MyboardUserInfo>?) -> Unit)) {
        // The callback runs only on success. A failure never calls it with null, even though the
        // parameter type allows null.
        launch {
            val myBoardList = mLiveRepository.fetchMyBoardList(livestreamId).getOrThrow()
            callback.invoke(myBoardList)
        }
    }

    //上报推流尺寸
    fun fetchPushLivestreamSize(streamConfigRequest:PushLivestreamSizeRequest){
        // getOrThrow here only lets a failure reach launch's handling. The value it returns is
        // discarded.
        launch {
            mLiveRepository.fetchPushLivestreamSize(streamConfigRequest).getOrThrow()
        }
    }


}
