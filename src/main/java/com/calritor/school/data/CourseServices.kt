/*
 * Declares the Retrofit calls the app makes for courses: paged course and courseware lists,
 * courseware links, course details, video tags, tips progress, banners, the lightweight lesson
 * list and its homework status. It also declares the POST calls that report video watch progress,
 * courseware answers and course completion. Every method is a suspend function, so callers run it
 * inside a coroutine. Retrofit builds each request from the annotations, and the request and
 * response shapes come from the course and homework bean classes.
 */
package com.calritor.school.data

import com.valrelia.core.network.response.HttpListResult
import com.valrelia.core.network.response.HttpResult
import com.calritor.school.data.banner.BannerResponse
import com.calritor.school.ui.course.bean.CourseCompleteRequest
import com.calritor.school.ui.course.bean.CourseCompleteResponse
import com.calritor.school.ui.course.bean.CourseDetailsResponse
import com.calritor.school.ui.course.bean.CourseListResponse
import com.calritor.school.ui.course.bean.CourseSimpleLessonModel
import com.calritor.school.ui.course.bean.CourseTipsProgressModel
import com.calritor.school.ui.course.bean.CourseWareCompleteRequest
import com.calritor.school.ui.course.bean.CourseWareLibraryModel
import com.calritor.school.ui.course.bean.CourseWareList
import com.calritor.school.ui.course.bean.TagModel
import com.calritor.school.ui.course.bean.WatchTimeRequest
import com.calritor.school.ui.homework.bean.QuestionInfoBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Nullable query arguments (course_name, tag_id, and task_id in fetchHomeworkQuestionInfo) are
 * left out of the URL when null. For example, fetchCourseList(status = 1, pageNo = 1, pageSize =
 * 20) sends only status, page_no and page_size, plus order_by_column=start_time and sort=desc from
 * the defaults. fetchTagListData sends its Int as the type parameter, whatever the argument is
 * called. Every path starts with "/", so Retrofit resolves it from the host root of the base URL
 * and drops any path the base URL has. List results come in HttpListResult and single objects in
 * HttpResult.
 */
interface CourseServices {
    /**
     * 获取课程列表数据
     */
    @GET("/api/e/task/courses")
    suspend fun fetchCourseList(
        @Query("status") status: Int,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int,
        @Query("course_name") searchKey: String? = null,
        @Query("order_by_column") orderByColumn: String = "start_time",
        @Query("sort") sort: String = "desc",
        @Query("tag_id") tag_id: String? = null

    ): HttpListResult<List<CourseListResponse>>

    /**
     * 获取课程ware中library任务列表数据
     */
    @GET("/api/e/course/ware/link")
    suspend fun fetchCourseWareWareLibraryListData(
        @Query("ware_id") wareId: String,
    ): HttpListResult<List<CourseWareLibraryModel>>

    /**
     * 获取课件列表数据
     */
    @GET("/api/e/course/ware/{id}")
    suspend fun fetchCourseWareListData(
        @Path("id") id: String,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int,
    ): HttpListResult<List<CourseWareList>>

    /**
     * 课程详情查询
     */
    @GET("/api/e/course/detail")
    suspend fun fetchCourseDetails(
        @Query("id") id: String, @Query("task_id") taskId: String
    ): HttpResult<CourseDetailsResponse>


    /**
     * 获取视频课程的标签的数据
     */
    @GET("/api/e/resource_tag")
    suspend fun fetchTagListData(
        @Query("type") pageNo: Int
    ): HttpListResult<List<TagModel>>


    /**
     * 告知服务器播放时间
     */
    @POST("/api/e/course/lesson/video/progress")
    suspend fun recordWatchTime(
        @Body request: WatchTimeRequest
    ): HttpResult<Unit>
    /**
     * 获取课程tips 进度
     */
    @GET("/api/e/course/tip")
    suspend fun fetchTipsData (
        @Query("task_id") taskId: String,
        @Query("course_id") courseId: String
    ):HttpResult<CourseTipsProgressModel>


    //上传课程轻简版作业
    @POST("/api/e/course/ware/question/complete")
    suspend fun fetchCourseWareComplete(@Body request: CourseWareCompleteRequest): HttpResult<Unit>
    /**
     * 课程轻简版判断作业是否完成
     */
    @GET("/api/e/course/ware/question/info")
    suspend fun fetchHomeworkQuestionInfo(
        @Query("ware_id") wareId: String,
        @Query("task_id") taskId: String?)
    : HttpResult<ArrayList<QuestionInfoBean>>
    /**
     * 获取轻简课程简略列表数据
     */
    @GET("/api/e/course/lessonList")
    suspend fun fetchCourseSimpleLessonListData(
        @Query("course_id") courseId: String,
        @Query("task_id") taskId: String
    ): HttpListResult<List<CourseSimpleLessonModel>>

    //轻简课程-课程完成
    /**
     * 上传课程任务完成
     */
    @POST("/api/e/course/complete")
    suspend fun fetchCourseCompleteInfo(@Body request: CourseCompleteRequest): HttpResult<CourseCompleteResponse>

    //获取课程 banner
    @GET("/api/e/advertisement_config")
    suspend fun fetchCourseBanner(@Query("type") type: Int): HttpListResult<List<BannerResponse>>

}
