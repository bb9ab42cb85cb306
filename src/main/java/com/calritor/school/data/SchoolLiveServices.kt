/*
 * Declares the Retrofit calls behind live classes: the dated live list and calendar, joining a
 * stream, chat history and IM group members, and user and whiteboard lookups. It also covers mic,
 * camera and co-video state, sign-in, quiz answers, prizes, stream-mix settings, replay and detail
 * lookups, and call-duration reporting. Stream ids are Long in every call except fetchLiveDetail,
 * which takes a String id, while the IM calls use a String channel.
 */
package com.calritor.school.data

import com.valrelia.core.network.response.HttpListResult
import com.valrelia.core.network.response.HttpResult
import com.calritor.school.ui.course.bean.LastLiveActivityModel
import com.calritor.school.ui.course.bean.LiveDetailResponse
import com.calritor.school.ui.live.bean.AddMemberRequest
import com.calritor.school.ui.live.bean.AnswerRequest
import com.calritor.school.ui.live.bean.AwardResponse
import com.calritor.school.ui.live.bean.CalendarData
import com.calritor.school.ui.live.bean.ChatHistoryResponse
import com.calritor.school.ui.live.bean.CoVideoRequest
import com.calritor.school.ui.live.bean.ConnectMemberResponseModel
import com.calritor.school.ui.live.bean.CustomMsgRequest
import com.calritor.school.ui.live.bean.GroupMemberInfoBean
import com.calritor.school.ui.live.bean.JoinRequest
import com.calritor.school.ui.live.bean.JoinResponse
import com.calritor.school.ui.live.bean.LiveList
import com.calritor.school.ui.live.bean.LiveUserInfoRequest
import com.calritor.school.ui.live.bean.LiveUserInfoResponse
import com.calritor.school.ui.live.bean.MyAwardNumResponse
import com.calritor.school.ui.live.bean.MyboardUserInfo
import com.calritor.school.ui.live.bean.PushLivestreamSizeRequest
import com.calritor.school.ui.live.bean.RecordRequest
import com.calritor.school.ui.live.bean.ReplayResponse
import com.calritor.school.ui.live.bean.SignInRequest
import com.calritor.school.ui.live.bean.UpdateAudioOrVideoStatus
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * fetchLiveListData pages by page_no and page_size, and sends the date string unchanged as
 * selected_date, the same key fetchCalendarData uses. In fetchMyAwardNum, Retrofit binds path
 * values by name rather than by order. So although liveId is declared first, the URL becomes
 * prizes/user/{userId}/{liveId}. fetchAwardList returns its list in HttpResult, not
 * HttpListResult.
 */
interface SchoolLiveServices {
    /**
     * 获取直播列表
     */
    @GET("/api/e/live/pageList")
    suspend fun fetchLiveListData(
        @Query("selected_date") date: String, @Query("page_no") page: Int,@Query("page_size")page_size:Int
    ): HttpListResult<List<LiveList>>


    /**
     * 直播通话时长统计
     */
    @POST("/api/e/live/videoUserCollect")
    suspend fun recordVideoTime(@Body recordRequest: RecordRequest): HttpResult<String>

    /**
     * 更新麦克风/摄像头状态
     */
    @POST("/api/e/live/updateUserMicCameraStatus")
    suspend fun updateAudioOrVideoStatus(@Body updateAudioOrVideoStatus: UpdateAudioOrVideoStatus): HttpResult<Unit>

    /**
     * 加入直播
     */
    @POST("/api/e/live/join")
    suspend fun join(@Body joinRequest: JoinRequest): HttpResult<JoinResponse>

    /**
     * Looks up one IM group member by channel and userId, both sent as query parameters.
     */
    @GET("/api/e/live/im/group/member/info")
    suspend fun fetchGroupMemberInfo(
        @Query("channel") channelId: String,
        @Query("userId") userId: String
    ):
            HttpResult<GroupMemberInfoBean>

    /**
     * 获取直播用户信息
     */
    @GET("/api/e/live/user/{userId}")
    suspend fun fetchLiveUserInfo(@Path("userId") userId: String): HttpResult<LiveUserInfoResponse>

    /**
     * 修改直播用户信息
     */
    @PUT("/api/e/live/user/{livestreamId}")
    suspend fun updateLiveUserInfo(@Path("livestreamId") liveId:Long ,@Body request: LiveUserInfoRequest): HttpResult<Unit>

    /**
     * 获取聊天历史
     */
    @GET("/api/e/live/history/msg/{channel}")
    suspend fun fetchChatHistory(@Path("channel") channelId: String): HttpListResult<List<ChatHistoryResponse>>

    /**
     * 获取我的白板
     */
    @GET("/api/e/live/whiteboard/permission/{livestreamId}")
    suspend fun fetchMyBoardList(@Path("livestreamId") liveId: Long): HttpListResult<List<MyboardUserInfo>>

    /**
     * Posts a CustomMsgRequest to the system custom-message endpoint; the reply carries no data.
     */
    @POST("/api/e/live/im/send/system/customMsg")
    suspend fun sendCustomMessage(@Body customMsg: CustomMsgRequest): HttpResult<Unit>

    /**
     * Lists connected-microphone members of a stream; type goes out as an Int query alongside
     * livestream_id.
     */
    @GET("/api/e/live/connectMicrophoneList")
    suspend fun fetchConnectMicrophoneList(
        @Query("type") type: Int,
        @Query("livestream_id") liveId: Long
    ):
            HttpListResult<List<ConnectMemberResponseModel>>

    /**
     * Uses PATCH, while updateAudioOrVideoStatus uses POST; the CoVideoRequest body carries the
     * change.
     */
    @PATCH("/api/e/live/changeMicrophoneAction")
    suspend fun coVideoStateUpdate(@Body coVideoRequest: CoVideoRequest): HttpResult<Unit>

    /**
     * The stream id fills the path and the SignInRequest goes in the body, so each sign-in needs
     * both.
     */
    @POST("/api/e/liveUtils/sign/{id}")
    suspend fun signIn(@Path("id") liveId: Long, @Body signInRequest: SignInRequest): HttpResult<Unit>

    /**
     * Returns calendar entries for the selected_date string in one unpaged call, unlike
     * fetchLiveListData.
     */
    @GET("/api/e/live/calendarList")
    suspend fun fetchCalendarData(@Query("selected_date") date: String):
            HttpListResult<List<CalendarData>>

    /**
     * Posts an AddMemberRequest to the live group member endpoint and returns no data.
     */
    @POST("/api/e/live/group/member")
    suspend fun addMember(@Body addMemberRequest: AddMemberRequest): HttpResult<Unit>

    // 获取奖品排行榜
    @GET("/api/e/liveUtils/prizes/ranking/{livestreamId}")
    suspend fun fetchAwardList(@Path("livestreamId") liveId: Long): HttpResult<List<AwardResponse>>

    // 获取我的奖品数量
    @GET("/api/e/liveUtils/prizes/user/{liveUserId}/{livestreamId}")
    suspend fun fetchMyAwardNum(
        @Path("livestreamId") liveId: Long,
        @Path("liveUserId") userId: Long
    ): HttpResult<MyAwardNumResponse>


    //答题提交
    @POST("/api/e/liveUtils/question/userUpdateQuestionAnswer")
    suspend fun answerSubmit(@Body answerRequest: AnswerRequest): HttpResult<Unit>

    /**
     * Although named as a fetch, this posts a PushLivestreamSizeRequest and gets HttpResult<Unit>
     * back, so no size data is returned.
     */
    @POST("/api/e/live/mobileMixStreamConfig")
    suspend fun fetchPushLivestreamSize(@Body streamConfigRequest: PushLivestreamSizeRequest): HttpResult<Unit>

    /**
     * Retrofit adds the authToken argument as an auth-token header on this request only, and the
     * Long id fills the path.
     */
    @GET("/api/e/live/livestream-review/{id}/record")
    suspend fun fetchReplayUrl(
        @Header("auth-token") authToken:String,
        @Path("id") liveId:Long,
    ):HttpResult<ReplayResponse>

    /**
     * Takes the id as a String, unlike the other stream calls here.
     */
    @GET("/api/e/live/detail/{id}")
    suspend fun fetchLiveDetail(@Path("id") id: String): HttpResult<LiveDetailResponse>

    /**
     * 获取最近直播的直播详情
     */
    @GET("/api/e/live/activity")
    suspend fun fetchLastLiveDetail(): HttpResult<LastLiveActivityModel>
}
