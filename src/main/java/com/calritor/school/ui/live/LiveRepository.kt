/*
 * Wraps the school live-streaming service and the file service behind suspend functions, one per
 * remote call, holding no state beyond the two service proxies. Each function runs its call inside
 * withIO and then finishes it in one of two ways. Calls whose payload the caller needs use
 * convertToResult. Reporting calls such as signIn, addMember, coVideoStateUpdate and answerSubmit
 * use success. The repository itself imposes no order between calls.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.valrelia.core.base.advanced.BaseRepository
import com.calritor.school.data.FileServices
import com.calritor.school.data.FileUrlReq
import com.calritor.school.data.SchoolLiveServices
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
 * Both service proxies are created once, when the repository is constructed, and every call on
 * that instance reuses them.
 */
class LiveRepository : BaseRepository() {
    // 学校版接口
    private val api = NetworkClient.getInstance().create2(SchoolLiveServices::class.java)
    /**
     * This is a separate proxy for the file service; only fetchFileUrl uses it, and every other
     * function goes through api.
     */
    private val fileApi = NetworkClient.getInstance().create2(FileServices::class.java)

    /**
     * 日历提醒, 直播列表
     */
    suspend fun fetchCalendarData(date: String) = withIO {
        // Takes only the date and sends no paging arguments, unlike fetchLiveListData.
        api.fetchCalendarData(date).convertToResult()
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
            // With the defaults, fetchLiveListData(date) asks for page 1 with a pageSize of
            // Int.MAX_VALUE (2147483647), so the whole list is requested in one page unless the
            // caller passes smaller values.
            api.fetchLiveListData(date, pageNo, pageSize).convertToResult()
        }

    /**
     * 加入直播
     */
    suspend fun join(joinRequest: JoinRequest) = withIO { api.join(joinRequest).convertToResult() }

    /**
     * 聊天记录
     */
    suspend fun fetchChatHistory(channelId: String) = withIO { api.fetchChatHistory(channelId).convertToResult() }

    /**
     * 获取文件url
     */
    suspend fun fetchFileUrl(fileUrlReq: FileUrlReq) = withIO { fileApi.fetchFileUrl(fileUrlReq).convertToResult() }

    /**
     * 直播详情
     */
    suspend fun fetchLiveDetail(id: String) = withIO { api.fetchLiveDetail(id).convertToResult() }

    /**
     * 获取个人信息
     */
    suspend fun fetchLiveUserInfo(userId: String) = withIO { api.fetchLiveUserInfo(userId).convertToResult() }

    /**
     * 更新Im信息
     */
    suspend fun updateLiveUserInfo(liveId: Long, request: LiveUserInfoRequest) =
        withIO { api.updateLiveUserInfo(liveId, request).success() }

    /**
     * 上报成员信息
     */
    suspend fun addMember(addMemberRequest: AddMemberRequest) =
        withIO { api.addMember(addMemberRequest).success() }

    /**
     * 获取回放
     */
    suspend fun fetchReplayUrl(authToken: String, liveId: Long) =
        withIO { api.fetchReplayUrl(authToken, liveId).convertToResult() }

    /**
     * 签到
     */
    suspend fun signIn(liveId: Long, signInRequest: SignInRequest) =
        withIO { api.signIn(liveId, signInRequest).success() }

    /**
     * 更新连麦状态
     */
    suspend fun coVideoStateUpdate(coVideoRequest: CoVideoRequest) =
        withIO { api.coVideoStateUpdate(coVideoRequest).success() }

    /**
     * 获取获奖信息
     */
    suspend fun fetchAwardList(liveId: Long) = withIO { api.fetchAwardList(liveId).convertToResult() }


    /**
     * 获取我的获奖信息
     */
    suspend fun fetchMyAwardNum(liveId: Long, userId: Long) = withIO {
        // Both ids are passed through unchanged, so the count is scoped to one user within one
        // live.
        api.fetchMyAwardNum(liveId, userId).convertToResult()
    }

    /**
     * 答题提交
     */
    suspend fun answerSubmit(answerRequest: AnswerRequest) = withIO {
        // As with the other reporting calls, a failed status is thrown as an ApiException.
        api.answerSubmit(answerRequest).success()
    }

    /**
     * 更新音频视频状态
     */
    suspend fun updateAudioOrVideoStatus(status: UpdateAudioOrVideoStatus) = withIO {
        // The result is returned as a Result, not reduced to a Boolean, so a failure keeps its
        // cause.
        api.updateAudioOrVideoStatus(status).convertToResult()
    }


    /**
     * Unlike signIn or addMember, the record id comes back inside a Result.
     */
    suspend fun recordVideoTime(recordRequest: RecordRequest) =
        withIO { api.recordVideoTime(recordRequest).convertToResult() }

    /**
     * Forwards the request exactly as given; nothing in customMsgRequest is checked or changed
     * before sending.
     */
    suspend fun sendCustomMessage(customMsgRequest: CustomMsgRequest) = withIO {
        // A refused send throws, so callers see true or an ApiException.
        api.sendCustomMessage(customMsgRequest).success()
    }


    /**
     * Both ids are Strings here, while the live-scoped calls such as fetchMyAwardNum take Long
     * ids.
     */
    suspend fun fetchGroupMemberInfo(
        channelId: String,
        userId: String
    ) = withIO {
        api.fetchGroupMemberInfo(channelId, userId).convertToResult()
    }

    suspend fun fetchConnectMicrophoneList(liveId: Long) = withIO {
        // The first argument is always the literal 2; only liveId varies between calls.
        api.fetchConnectMicrophoneList(2, liveId).convertToResult()
    }


    /**
     * Only liveId is sent; unlike fetchMyAwardNum, no user id is passed.
     */
    suspend fun fetchMyBoardList(liveId: Long) = withIO {
        api.fetchMyBoardList(liveId).convertToResult()
    }


    /**
     * Takes no arguments and maps to the service's fetchLastLiveDetail endpoint, although the
     * function has a different name.
     */
    suspend fun fetchLastLiveActivity() = withIO {
        api.fetchLastLiveDetail().convertToResult()
    }


    suspend fun fetchPushLivestreamSize(streamConfigRequest: PushLivestreamSizeRequest) =
        withIO {
            // The request is passed through unchanged, and the response comes back as a Result
            // rather than a Boolean.
            api.fetchPushLivestreamSize(streamConfigRequest).convertToResult()
        }

}
