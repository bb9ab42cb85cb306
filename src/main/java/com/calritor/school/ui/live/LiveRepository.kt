package com.calritor.school.ui.live

import com.valrelia.core.base.advanced.BaseRepository
import com.calritor.school.data.FileUrlReq
import com.calritor.school.ui.live.bean.AddMemberRequest
import com.calritor.school.ui.live.bean.AnswerRequest
import com.calritor.school.ui.live.bean.CoVideoRequest
import com.calritor.school.ui.live.bean.CustomMsgRequest
import com.calritor.school.ui.live.bean.JoinRequest
import com.calritor.school.ui.live.bean.LiveUserInfoRequest
import com.calritor.school.ui.live.bean.PushLivestreamSizeRequest
import com.calritor.school.ui.live.bean.RecordRequest
import com.calritor.school.ui.live.bean.SignInRequest
import com.calritor.school.ui.live.bean.UpdateAudioOrVideoStatus

/**
 * Each method wraps one API call in withIO, adding no caching or retry of its own.
 */
class LiveRepository : BaseRepository() {
    /**
     * 日历提醒, 直播列表
     */
    suspend fun fetchCalendarData(date: String) = withIO {
        api.fetchCalendarData(date)
    }

    /**
     * 日历提醒, 直播列表
     */
    suspend fun fetchLiveListData(
        date: String,
        pageNo: Int = 1,
        pageSize: Int = Int.MAX_VALUE
    ) =
        withIO {
            // The default pageSize of Int.MAX_VALUE asks for everything in a single page, so
            // callers that pass only a date get the whole day's list without paging.
            api.fetchCalendarLiveList(PageParam(pageNo, pageSize), date = date)
        }

    /**
     * 加入直播
     */
    suspend fun join(joinRequest: JoinRequest) = withIO { api.join(joinRequest) }

    /**
     * 聊天记录
     */
    suspend fun fetchChatHistory(channelId: String) = withIO { api.fetchChatHistory(channelId) }

    /**
     * 获取文件url
     */
    suspend fun fetchFileUrl(fileUrlReq: FileUrlReq) = withIO { api.fetchFileUrl(fileUrlReq) }

    /**
     * 直播详情
     */
    suspend fun fetchLiveDetail(id: String) = withIO { api.fetchLiveDetail(id) }

    /**
     * 获取个人信息
     */
    suspend fun fetchLiveUserInfo(userId: String) = withIO { api.fetchLiveUserInfo(userId) }

    /**
     * 更新Im信息
     */
    suspend fun updateLiveUserInfo(liveId: Long, request: LiveUserInfoRequest) =
        withIO { api.updateLiveUserInfo(liveId, request).body() ?: false }

    /**
     * 上报成员信息
     */
    suspend fun addMember(addMemberRequest: AddMemberRequest) =
        withIO { api.addMember(addMemberRequest).body() ?: false }

    /**
     * 获取回放
     */
    suspend fun fetchReplayUrl(authToken: String, liveId: Long) =
        withIO { api.fetchReplayUrl(authToken, liveId) }

    /**
     * 签到
     */
    suspend fun signIn(liveId: Long, signInRequest: SignInRequest) =
        withIO { api.signIn(liveId, signInRequest).body() ?: false }

    /**
     * 更新连麦状态
     */
    suspend fun coVideoStateUpdate(coVideoRequest: CoVideoRequest) =
        withIO { api.coVideoStateUpdate(coVideoRequest).body() ?: false }

    /**
     * 获取获奖信息
     */
    suspend fun fetchAwardList(liveId: Long) = withIO { api.fetchAwardList(liveId) }


    /**
     * 获取我的获奖信息
     */
    suspend fun fetchMyAwardNum(liveId: Long, userId: Long) = withIO {
        api.fetchMyAwardNum(liveId, userId)
    }

    /**
     * 答题提交
     */
    suspend fun answerSubmit(answerRequest: AnswerRequest) = withIO {
        // As with the other reporting calls, a missing body is read as false rather than thrown.
        api.answerSubmit(answerRequest).body() ?: false
    }

    /**
     * 更新音频视频状态
     */
    suspend fun updateAudioOrVideoStatus(status: UpdateAudioOrVideoStatus) = withIO {
        // The API result is returned as is, not reduced to a Boolean, so callers must read the
        // response themselves.
        api.updateAudioOrVideoSwitch(status)
    }


    /**
     * Unlike signIn or addMember, the raw API result is passed through with no null-to-false
     * default.
     */
    suspend fun recordVideoTime(recordRequest: RecordRequest) =
        withIO { api.recordVideoTime(recordRequest) }

    suspend fun sendCustomMessage(customMsgRequest: CustomMsgRequest) = withIO {
        // A null body becomes false, so callers see one Boolean and cannot tell an empty reply
        // from a refused send.
        api.sendCustomMessage(customMsgRequest).body() ?: false
    }


    suspend fun fetchGroupMemberInfo(
        channelId: String,
        userId: String
    ) = withIO {
        api.fetchGroupMemberInfo(channelId, userId)
    }

    suspend fun fetchConnectMicrophoneList(liveId: Long) = withIO {
        api.fetchConnectMicrophoneList(liveId)
    }


    suspend fun fetchMyBoardList(liveId: Long) = withIO {
        api.fetchMyBoardList(liveId)
    }


    suspend fun fetchLastLiveActivity() = withIO {
        api.fetchLastLiveActivity()
    }


    suspend fun fetchPushLivestreamSize(streamConfigRequest: PushLivestreamSizeRequest) =
        withIO {
            api.fetchPushLivestreamSize(streamConfigRequest)
        }

}
