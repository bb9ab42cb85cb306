package com.calritor.live.classroom.service;

import com.valrelia.core.network.response.HttpResult;
import com.calritor.live.classroom.service.bean.request.PornographicTaskReq;
import com.calritor.live.classroom.service.bean.request.RoomEntryAndExitReq;
import com.calritor.live.classroom.service.bean.request.UpdateNameReq;
import com.calritor.live.classroom.service.bean.request.UpdatePornographicMsgReq;
import com.calritor.live.classroom.service.bean.response.CourseWareDetailsRes;
import com.calritor.live.classroom.service.bean.response.CourseWareListRes;
import com.calritor.live.classroom.service.bean.response.CustomRoomEntryRes;
import com.calritor.live.classroom.service.bean.response.RongTokenRes;
import com.calritor.live.classroom.service.bean.response.RoomInfo;
import com.calritor.live.classroom.service.bean.response.SmallClassUserListRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 网络接口
 * <p>
 */
public interface LiveService {
    /**
     * 获取教室的基本信息
     *
     * @param classId ID
     */
    @GET("api/l/studios/lesson_info")
    Call<HttpResult<RoomInfo>> fetchRoomInfo(@Query("lesson_id") String classId);

    /**
     * 发送课程和老师评分
     */
    @POST("api/b/comments/user_comment")
    Call<HttpResult<Void>> courseAndTeacherComment(@Body RequestBody requestBody);

    /**
     * 获取融云 Token
     */
    @GET("api/l/studio_chats/token")
    Call<HttpResult<RongTokenRes>> fetchRongToken();

    /**
     * 课件列表
     *
     * @param classId 课程ID
     */
    @GET("api/b/courseware_infos/lessons")
    Call<HttpResult<List<CourseWareListRes>>> fetchCourseWareListData(@Query("lesson_id") String classId);

    /**
     * 课件文档内容列表
     */
    @GET("api/b/courseware_infos/materials")
    Observable<HttpResult<List<CourseWareDetailsRes>>> fetchCourseWareData(@Query("courseware_id") String coursewareId,
                                                                           @Query("courseware_store_id") String coursewareStoreId);

    /**
     * 请求教室列表用户列表
     */
    @GET("api/l/studios/lesson_users")
    Call<HttpResult<List<SmallClassUserListRes>>> fetchSmallUserList(@Query("lesson_id") String lessonID);

    /**
     * 请求小班课在线人数
     */
    @GET("/api/l/studios/onlive_users/count")
    Call<HttpResult<Integer>> getOnlineCount(@Query("lesson_id") String lessonID);

    /**
     * 更新用户信息 名称
     */
    @PATCH("api/u/users/info")
    Call<HttpResult<Void>> updateUserName(@Body UpdateNameReq req);

    /**
     * 房间加入
     */
    @POST("api/l/studios/user/join")
    Call<HttpResult<CustomRoomEntryRes>> roomEntry(@Body RoomEntryAndExitReq req);

    /**
     * 房间退出
     */
    @POST("api/l/studios/user/withdraw")
    Call<HttpResult<Void>> roomExit(@Body RoomEntryAndExitReq req);

    /**
     * 开启鉴定任务
     */
    @POST("api/l/studios/lessons/porn/identity/begin")
    Call<HttpResult<Void>> openPornographicTask(@Body PornographicTaskReq req);

    /**
     * 更新鉴定任务
     */
    @POST("api/l/studios/lessons/porn/identity")
    Call<HttpResult<Void>> updatePornographicMsg(@Body UpdatePornographicMsgReq req);
}
