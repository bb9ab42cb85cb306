/*
 * Declares the account calls: login, a partial profile update, a paged message list, an Int notice
 * value per type, and the user's answer statistics and medals.
 */
package com.calritor.school.data

import com.valrelia.core.network.response.HttpListResult
import com.valrelia.core.network.response.HttpResult
import com.calritor.school.ui.user.bean.LoginRequest
import com.calritor.school.ui.user.bean.Medal
import com.calritor.school.ui.user.bean.Message
import com.calritor.school.ui.user.bean.StudyInfoResponse
import com.calritor.school.ui.user.bean.UpdateInfoRequest
import com.calritor.school.ui.user.bean.UserResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * login posts a LoginRequest and gets back a UserResponse. fetchMedals wraps its list in
 * HttpResult, whereas fetchMessages uses HttpListResult.
 */
interface UserServices {
    /**
     * 登录
     */
    @POST("/api/e/user/login")
    suspend fun login(@Body loginRequest: LoginRequest): HttpResult<UserResponse>
    /**
     * PATCH sends the UpdateInfoRequest to the user info endpoint; the reply carries no data.
     */
    @PATCH("/api/e/user/info")
    suspend fun updateUserInfo(@Body updateInfoRequest: UpdateInfoRequest): HttpResult<Unit>
    /**
     * 获取消息
     */
    @GET("/api/e/push_message_receive")
    suspend fun fetchMessages(
        @Query("type") type: Int,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ):
            HttpListResult<List<Message>>

    /**
     * type is sent as an Int query, and the response body is a single Int inside HttpResult.
     */
    @GET("/api/e/message_status")
    suspend fun fetchNotice(@Query("type") type: Int): HttpResult<Int>


    /**
     * 获取个人答题信息
     */
    @GET("/api/e/user/answer_situation")
    suspend fun fetchStudyInfo(): HttpResult<StudyInfoResponse>

    /**
     * 获取个人勋章信息
     */
    @GET("/api/e/user/medal")
    suspend fun fetchMedals(): HttpResult<List<Medal>>
}
