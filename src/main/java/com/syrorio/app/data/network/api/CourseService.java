/*
 * Declares the Retrofit endpoints for the user's courses, courseware packages, question banks,
 * lesson schedules and calendar, course and teacher evaluations, and the course discussion forum.
 * Retrofit generates the implementation, so each method only maps its arguments onto a path, a
 * query or a body. Most methods return an RxJava Observable, which needs an RxJava call adapter on
 * the Retrofit instance. courseAndTeacherComment returns a Call instead, and each Call can be run
 * once with enqueue or execute. The forum post, answer and report methods send a caller-built
 * RequestBody; Retrofit replaces that body's media type with the annotated JSON Content-type.
 * courseAndTeacherComment has no such header and keeps its body's own type.
 */
package com.syrorio.app.data.network.api;

import com.valrelia.core.network.response.HttpResult;
import com.syrorio.app.ui.course.details.evaluation.CommentEntity;
import com.syrorio.app.ui.course.details.forum.response.CourseForumEntity;
import com.syrorio.app.ui.course.details.forum.response.CourseLessonNameRes;
import com.syrorio.app.ui.course.details.forum.response.LikedRes;
import com.syrorio.app.ui.course.details.outline.CourseOutlineEntity;
import com.syrorio.app.ui.course.details.outline.CourseOutlineListEntity;
import com.syrorio.app.ui.course.details.questionbank.CourseDetailsQuestionBankRes;
import com.syrorio.app.ui.course.home.courseware.CourseWareEntity;
import com.syrorio.app.ui.course.home.courseware.details.CourseWareDetailsListEntity;
import com.syrorio.app.ui.course.home.list.CourseListEntity;
import com.syrorio.app.ui.course.home.purchased.CoursePurchasedEntity;
import com.syrorio.app.ui.course.home.questionbank.QuestionBankEntity;
import com.calritor.live.classroom.service.bean.response.CourseWareDetailsRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Path values such as course_id or id are URL-encoded into the path, and a null path value makes
 * Retrofit throw before sending. A null query value is left out of the URL. In the paged list
 * methods the first int is sent as page_no and the second, even where it is named pageIndex, as
 * page_size, so callers must pass the page size second. fetchCourseWareData is overloaded: two
 * ints page the user's courseware store, while two Strings fetch materials by courseware_id and
 * courseware_store_id. fetchCourseListData sends its code argument as goods_id. The like methods
 * use PATCH on the answer or question path.
 */
public interface CourseService {
    /**
     * 获取课程和老师的评价
     *
     * @param course_id 课程id
     * @return Observable
     */
    @GET("api/b/comments/user_comment_info")
    Observable<HttpResult<CommentEntity>> fetchCourseAndTeacherComment(@Query("course_id") String course_id);

    /**
     * 提交课程和老师评价
     *
     * @return Call<HttpResult<Void>>
     */
    @POST("api/b/comments/user_comment")
    Call<HttpResult<Void>> courseAndTeacherComment(@Body RequestBody body);

    /**
     * 获取课程下的课节列表数据
     *
     * @return Observable
     */
    @GET("api/b/course_infos/{course_id}/lesson_courseware")
    Observable<HttpResult<List<CourseOutlineListEntity>>> fetchCourseListData(
            @Path("course_id") String course_id,
            @Query("goods_id") String code,
            @Query("page_no") int pageNo,
            @Query("page_size") int pageSize);

    /**
     * 获取个人课程的数据
     *
     * @return Observable
     */
    @GET("api/b/course_infos/user_course")
    Observable<HttpResult<List<CourseListEntity>>> fetchCourseData(
            @Query("page_no") int pageNum,
            @Query("page_size") int pageIndex);

    /**
     * 获取个人课件的数据
     *
     * @return Observable
     */
    @GET("api/b/courseware_stores/user_courseware_store")
    Observable<HttpResult<List<CourseWareEntity>>> fetchCourseWareData(
            @Query("page_no") int pageNum,
            @Query("page_size") int pageIndex);

    /**
     * 获取课件包包含的详情数据
     *
     * @return Observable
     */
    @GET("api/b/courseware_stores/user_courseware_store/{id}")
    Observable<HttpResult<List<CourseWareDetailsListEntity>>> fetchCourseWareDetailsData(
            @Path("id") String id,
            @Query("page_no") int pageNum,
            @Query("page_size") int pageIndex);

    /**
     * 获取课件名称下方的数据
     *
     * @param course_ware_id      课件id
     * @param course_ware_store_id 课件商品id
     * @return Observable
     */
    @GET("api/b/courseware_infos/materials")
    Observable<HttpResult<List<CourseWareDetailsRes>>> fetchCourseWareData(
            @Query("courseware_id") String course_ware_id,
            @Query("courseware_store_id") String course_ware_store_id);

    /**
     * 获取课程顶部的信息
     *
     * @return Observable
     */
    @GET("api/b/course_infos/{course_id}/detail_statistics")
    Observable<HttpResult<CourseOutlineEntity>> fetchCourseInfoData(
            @Path("course_id") String course_id);

    /**
     * 获取个人题库数据
     *
     * @return Observable
     */
    @GET("api/b/user_services/question_stores")
    Observable<HttpResult<List<QuestionBankEntity>>> fetchQuestionBankData(
            @Query("page_no") int pageNum,
            @Query("page_size") int pageIndex);


    /**
     * 获取题库详情数据
     *
     * @param id 题库id
     * @return Observable
     */
    @GET("api/b/question_stores/{id}")
    Observable<HttpResult<CourseDetailsQuestionBankRes>> fetchDetailsQuestionBankData(
            @Path("id") String id);

    /**
     * 获取已购课程信息
     *
     * @return Observable
     */
    @GET("api/b/user_service_records/course_info/{sku_code}")
    Observable<HttpResult<CoursePurchasedEntity>> fetchCoursePurchasedData(
            @Path("sku_code") String sku_code);

    /**
     * 获取已购课件包信息
     *
     * @return Observable
     */
    @GET("api/b/user_service_records/course_store/{sku_code}")
    Observable<HttpResult<CoursePurchasedEntity>> fetchCourseWarePurchasedData(
            @Path("sku_code") String sku_code);

    /**
     * 获取已购题库信息
     *
     * @return Observable
     */
    @GET("api/b/user_service_records/question_store/{sku_code}")
    Observable<HttpResult<CoursePurchasedEntity>> fetchQuestionBankPurchasedData(
            @Path("sku_code") String sku_code);

    /**
     * 点击该课程，获取所有课程和详情数据，直播课、回放课
     *
     * @param lesson_id 课节id
     * @return Observable
     */
    @GET("api/b/lesson/next_info")
    Observable<HttpResult<List<CourseOutlineListEntity>>> fetchAllVideoUrl(
            @Query("lesson_id") String lesson_id);


    /**
     * 根据时间获取课中课程信息数据
     *
     * @return Observable
     */
    @GET("api/b/lesson/lives")
    Observable<HttpResult<List<CourseOutlineListEntity>>> fetchCourseAboutData(
            @Query("lesson_begin_time") String lesson_begin_time,
            @Query("lesson_end_time") String lesson_end_time,
            @Query("will_flag") int will_flag);

    /**
     * 获取时间范围内的课程日历数据
     *
     * @param lesson_begin_time 课程开始时间
     * @param lesson_end_time   课程结束时间
     * @return Observable
     */
    @GET("api/b/lesson/lives/calendar")
    Observable<HttpResult<List<String>>> fetchCourseHintData(
            @Query("lesson_begin_time") String lesson_begin_time,
            @Query("lesson_end_time") String lesson_end_time);

    /**
     * 获取最近的课节信息数据
     *
     * @return Observable
     */
    @GET("api/b/lesson/recent")
    Observable<HttpResult<CourseOutlineListEntity>> fetchCourseAboutLessonData();

    /**
     * 发布讨论区问题
     *
     * @param body RequestBody
     * @return Observable
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/b/discussion_questions")
    Observable<HttpResult<Void>> releaseForumComment(
            @Body RequestBody body);

    /**
     * 发布问题回答
     *
     * @param body RequestBody
     * @return Observable
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/b/discussion_answers")
    Observable<HttpResult<Void>> releaseQuestionComment(
            @Body RequestBody body);

    /**
     * 获取讨论区问题详情
     *
     * @param discussion_Id 讨论区内容id
     * @return Observable
     */
    @GET("api/b/discussion_questions/{id}")
    Observable<HttpResult<CourseForumEntity>> fetchCourseForumDetailsData(
            @Path("id") String discussion_Id);

    /**
     * 获取该课程讨论区数据
     *
     * @param course_id 课程id
     * @return Observable
     */
    @GET("api/b/discussion_questions")
    Observable<HttpResult<List<CourseForumEntity>>> fetchCourseForumData(
            @Query("course_id") String course_id,
            @Query("page_no") int pageNum,
            @Query("page_size") int pageIndex);

    /**
     * 获取该课程包讨论区数据某个回复是否有子集
     * 并获取数据
     *
     * @param question_id 问题id
     * @return Observable
     */
    @GET("api/b/discussion_answers")
    Observable<HttpResult<List<CourseForumEntity>>> fetchCourseDetailsForumData(
            @Query("discussion_question_id") String question_id,
            @Query("page_no") int pageNum,
            @Query("page_size") int pageIndex);

    /**
     * 讨论区点赞(回答)
     *
     * @param answer_id 回答id
     * @return Observable
     */
    @PATCH("api/b/discussion_answers/{id}/appreciate")
    Observable<HttpResult<LikedRes>> likeAnswer(@Path("id") String answer_id);

    /**
     * 讨论区点赞(问题)
     *
     * @param question_id 问题id
     * @return Observable
     */
    @PATCH("api/b/discussion_questions/{id}/appreciate")
    Observable<HttpResult<LikedRes>> likeQuestion(@Path("id") String question_id);

    /**
     * 讨论区举报
     *
     * @return Observable
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/b/discussion_report_records")
    Observable<HttpResult<Void>> informComment(@Body RequestBody body);

    /**
     * 根据课程id获取课程名称的简介信息
     *
     * @param course_id 课程id
     * @return Observable
     */
    @GET("api/b/lesson/brief")
    Observable<HttpResult<List<CourseLessonNameRes>>> fetchLessonNameData(
            @Query("course_id") String course_id);

}
