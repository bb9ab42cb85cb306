/*
 * Declares the homework calls: a paged, filterable homework list, and three lookups keyed by a
 * homework id. The lookups return the homework's detail, its question list and whether it has been
 * completed. Each lookup sends the id as the id query parameter.
 */
package com.calritor.school.data

import com.valrelia.core.network.response.HttpListResult
import com.valrelia.core.network.response.HttpResult
import com.calritor.school.ui.homework.bean.HomeworkDetailResponse
import com.calritor.school.ui.homework.bean.HomeworkResponse
import com.calritor.school.ui.homework.bean.QuestionInfoResponse
import com.calritor.school.ui.homework.bean.QuestionResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * fetchHomeworkList follows the same shape as fetchCourseList but sends the search text as name.
 * searchKey and tag_id are omitted from the URL when null. order_by_column=start_time and
 * sort=desc are sent unless the caller passes other values.
 */
interface HomeworkServices {
    /**
     * 获取作业列表
     */
    @GET("/api/e/homework/list")
    suspend fun fetchHomeworkList(
        @Query("status") status: Int,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int,
        @Query("name") searchKey: String? = null,
        @Query("order_by_column") orderByColumn: String = "start_time",
        @Query("sort") sort: String = "desc",
        @Query("tag_id") tag_id: String? = null

    ): HttpListResult<List<HomeworkResponse>>

    /**
     * 获取作业详情
     */
    @GET("/api/e/homework")
    suspend fun fetchHomeworkDetail(@Query("id") homeworkId: String): HttpResult<HomeworkDetailResponse>

    /**
     * 获取作业试题
     */
    @GET("/api/e/homework/questionList")
    suspend fun fetchHomeworkQuestionList(@Query("id") homeworkId: String): HttpResult<QuestionResponse>

    /**
     * 获取作业是否完成
     */
    @GET("/api/e/homework/question/info")
    suspend fun fetchHomeworkQuestionInfo(
        @Query("id") homeworkId: String
    ): HttpResult<QuestionInfoResponse>
}
