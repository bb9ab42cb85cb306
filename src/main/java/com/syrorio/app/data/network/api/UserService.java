/*
 * Declares the Retrofit HTTP endpoints for the user side of the app: captcha and login, study
 * configuration, profile edits, update checks and notices, followed items, coupons, coin records
 * and study statistics. Every response body is wrapped in HttpResult. Each method returns either
 * an RxJava Observable, which sends the request when subscribed, or a Retrofit Call, which the
 * caller must execute or enqueue itself. Some endpoints are declared twice on the same path, once
 * per return style. Relative paths resolve against the base URL of the Retrofit instance that
 * creates this interface. The path api/p/user_coin_records is read with GET through
 * fetchRecordData and written with POST through completeOrder.
 */
package com.syrorio.app.data.network.api;

import com.valrelia.core.network.response.HttpResult;
import com.syrorio.app.ui.init.ProtocolEntity;
import com.syrorio.app.ui.init.entity.InitContentEntity;
import com.syrorio.app.ui.login.CodeParams;
import com.syrorio.app.ui.login.LoginEntity;
import com.syrorio.app.ui.main.ADEntity;
import com.syrorio.app.ui.main.AnnouncementEntity;
import com.syrorio.app.ui.main.UpdateApplicationEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.user.UserInfoEntity;
import com.syrorio.app.ui.user.UserLearnInfoEntity;
import com.syrorio.app.ui.user.UserOtherInfoEntity;
import com.syrorio.app.ui.user.attention.AttentionEntity;
import com.syrorio.app.ui.user.attention.AttentionTeacherEntity;
import com.syrorio.app.ui.user.coupon.CouponDetailsEntity;
import com.syrorio.app.ui.user.coupon.CouponEntity;
import com.syrorio.app.ui.user.coupon.CouponHistoryEntity;
import com.syrorio.app.ui.user.info.EmailCodeReq;
import com.syrorio.app.ui.user.pay.CompleteOrderReq;
import com.syrorio.app.ui.user.record.GoldDepositsDetailsEntity;
import com.syrorio.app.ui.user.record.RecordEntity;
import com.syrorio.app.ui.user.report.DailyStatsEntity;
import com.syrorio.app.ui.user.report.StudyReportShareEntity;
import com.syrorio.app.ui.user.report.SummaryEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each method maps to one request: the annotation gives the HTTP verb and path, and the parameter
 * annotations fill path segments, query strings or the body. Paged lists take page_no and
 * page_size as plain query values.
 */
public interface UserService {

    /**
     * 获取启动页广告数据
     *
     * @return 广告数据
     */
    @GET("api/m/start_advertising")
    Call<HttpResult<ADEntity>> fetchADData();

    /**
     * 发送验证码
     *
     * @param params 手机号码
     */
    @POST("api/u/requisitions/captcha/phone")
    Observable<HttpResult<String>> fetchCode(@Body CodeParams params);

    /**
     * Uses the same captcha endpoint as the overload above. Here the caller supplies a prebuilt
     * RequestBody instead of a CodeParams object for the converter to serialize, and gets a Call
     * rather than an Observable.
     */
    @POST("api/u/requisitions/captcha/phone")
    Call<HttpResult<String>> fetchCode(@Body RequestBody body);

    /**
     * The Content-type header declares the body as UTF-8 JSON, so the RequestBody the caller
     * builds must hold JSON text; the same header recurs on the other JSON body endpoints below.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/u/oauth/user/login/phone")
    Observable<HttpResult<LoginEntity>> codeLogin(@Body RequestBody body);

    /**
     * Takes no parameters and yields the key as a bare string inside HttpResult.
     */
    @GET("api/u/oauth/user/login/device/key")
    Observable<HttpResult<String>> fetchLoginKey();

    /**
     * Returns the same LoginEntity type as codeLogin and thirdLogin, so one result handler can
     * serve every login path.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/u/oauth/user/login/device")
    Observable<HttpResult<LoginEntity>> fingerprintLogin(@Body RequestBody body);

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * segment in the base URL, unlike the other endpoints here. The code is placed in the URL as
     * an encoded path segment, and the body carries the rest.
     */
    @POST("/api/u/users/verify_phone/{code}")
    Call<HttpResult<Void>> checkPhone(@Path("code") String code, @Body RequestBody body);

    /**
     * 获取条文
     *
     * @param type 类型
     */
    @GET("api/m/web_protocols")
    Observable<HttpResult<ProtocolEntity>> fetchProtocolData(@Query("type") int type);

    /**
     * 获取课程
     */
    @GET("api/m/grades/{id}/subjects")
    Observable<HttpResult<List<InitContentEntity>>> fetchCourseData(@Path("id") String id);

    /**
     * 获取年级
     */
    @GET("api/m/grades")
    Observable<HttpResult<List<InitContentEntity>>> fetchGradeData(@Query("position") int position);

    /**
     * 获取兴趣标签
     */
    @GET("api/m/tags?key=interest")
    Observable<HttpResult<List<InitContentEntity>>> fetchInterestData();

    /**
     * 初始化用户配置
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("api/u/users/study_configs")
    Observable<HttpResult<Void>> updateUserConfig(@Body RequestBody body);

    /**
     * Call twin of updateUserConfig. It hits the same PUT endpoint, but the request is only sent
     * when the caller executes or enqueues the returned Call.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("api/u/users/study_configs")
    Call<HttpResult<Void>> updateUserConfigCall(@Body RequestBody body);

    /**
     * 第三方登录
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/u/oauth/app/user/login/third")
    Observable<HttpResult<LoginEntity>> thirdLogin(@Body RequestBody body);

    /**
     * 获取用户信息
     */
    @GET("api/u/users")
    Call<HttpResult<UserInfoEntity>> fetchUserData();

    /**
     * 修改用户信息
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PATCH("api/u/users/info")
    Observable<HttpResult<Void>> updateUserInfo(@Body RequestBody body);

    /**
     * 检查更新
     */
    @Headers("Client-Type:1")
    @GET("api/m/versions")
    Observable<HttpResult<UpdateApplicationEntity>> fetchUpdateData(@Query("version_number") String versionNumber);

    /**
     * 公告获取
     */
    @GET("api/n/update_notices")
    Observable<HttpResult<AnnouncementEntity>> updateNotices();

    /**
     * 公告确认接口
     */
    @GET("api/n/update_notices/confirm/{id}")
    Observable<HttpResult<Integer>> updateConfirm(@Path("id") String id);

    /**
     * 查询账户信息
     */
    @GET("api/s/statistics_user")
    Observable<HttpResult<UserLearnInfoEntity>> fetchUserLearnInfo();

    /**
     * 查询账户信息
     */
    @GET("api/m/coupons/coupon_statistics")
    Observable<HttpResult<UserOtherInfoEntity>> fetchUserOtherInfo();

    /**
     * 获取关注商品
     */
    @GET("api/m/user_attentions/goods")
    Observable<HttpResult<List<ProductInfoEntity>>> fetchAttentionCommodityData(@Query("page_no") int pageNo, @Query("page_size") int page_size);

    /**
     * Paged list of followed teachers, parallel to the followed goods query above and taking the
     * same page_no and page_size parameters.
     */
    @GET("api/m/user_attentions/teachers")
    Observable<HttpResult<List<AttentionTeacherEntity>>> fetchAttentionTeacherData(@Query("page_no") int pageNo, @Query("page_size") int page_size);

    /**
     * Although it sits with the follow queries, this reads the normal message list under api/msg,
     * not the user_attentions endpoints.
     */
    @GET("api/msg/messages/normal")
    Observable<HttpResult<List<AttentionEntity>>> fetchAttentionData(@Query("page_no") int pageNo, @Query("page_size") int page_size);

    /**
     * 取消关注
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/m/user_attentions/attention_operation")
    Observable<HttpResult<Void>> cancelAttention(@Body RequestBody body);

    /**
     * Call twin of cancelAttention, posting to the same attention_operation endpoint.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/m/user_attentions/attention_operation")
    Call<HttpResult<Void>> cancelAttentionCall(@Body RequestBody body);

    /**
     * 查询优惠券
     */
    @GET("api/m/coupons/coupon_codes")
    Observable<HttpResult<List<CouponEntity>>> fetchCouponData(@Query("page_no") int pageNo, @Query("page_size") int page_size, @Query("free_coupon_flag") int free_coupon_flag);

    /**
     * 查询兑换券
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/m/coupons/coupon_codes/info")
    Observable<HttpResult<String>> getCoupon(@Body RequestBody body);

    /**
     * 查询优惠券关联商品
     */
    @GET("api/m/coupons/{coupon_id}/goods")
    Observable<HttpResult<List<ProductInfoEntity>>> fetchVoucherProductData(@Path("coupon_id") String couponId, @Query("type") int type, @Query("page_no") int pageNo, @Query("page_size") int pageSize);

    /**
     * 查询优惠券详情
     */
    @GET("api/m/coupons/{coupon_id}")
    Observable<HttpResult<CouponDetailsEntity>> fetchCouponDetailsData(@Path("coupon_id") String couponId, @Query("type") int type);

    /**
     * 查询优惠券历史
     */
    @GET("api/m/coupons/usage_history")
    Observable<HttpResult<List<CouponHistoryEntity>>> fetchCouponHistoryList(@Query("page_no") int pageNo, @Query("page_size") int pageSize);

    /**
     * 查询金币记录
     */
    @GET("api/p/user_coin_records")
    Observable<HttpResult<List<RecordEntity>>> fetchRecordData(@Query("page_no") int pageNo, @Query("page_size") int pageSize, @Query("type") Integer type);

    /**
     * The trade number becomes a path segment, so a slash inside it is percent-encoded rather than
     * splitting the path. Just above, fetchRecordData takes type as a boxed Integer, and Retrofit
     * leaves type out of the query string when it is null.
     */
    @GET("api/p/payments/{trade_no}")
    Observable<HttpResult<GoldDepositsDetailsEntity>> fetchGoldDepositsData(@Path("trade_no") String tradeNo);

    /**
     * 下载地址获取
     */
    @GET("api/m/download/app")
    Observable<HttpResult<String>> fetchCodeAddress();

    /**
     * 完成订单
     */
    @POST("api/p/user_coin_records")
    Observable<HttpResult<Void>> completeOrder(@Body CompleteOrderReq req);

    /**
     * 修改手机号或邮箱
     */
    @PATCH("api/u/users/phone_email")
    Observable<HttpResult<Void>> updatePhoneOrEmail(@Body RequestBody body);

    /**
     * 每日统计
     */
    @GET("api/s/statistics_study/daily_stats")
    Observable<HttpResult<List<DailyStatsEntity>>> fetchDailyStatsData();

    /**
     * 统计总结
     */
    @GET("api/s/statistics_study/summary")
    Call<HttpResult<SummaryEntity>> fetchSummaryData();

    /**
     * Returns a Call like fetchSummaryData, so the share data is only requested when the caller
     * executes or enqueues it.
     */
    @GET("api/m/share_infos/study_report")
    Call<HttpResult<StudyReportShareEntity>> fetchStudyReportData();

    /**
     * The EmailCodeReq is serialized by the Retrofit converter. The Void result means the caller
     * gets only the HttpResult wrapper, with no data payload.
     */
    @POST("api/u/requisitions/captcha/email")
    Observable<HttpResult<Void>> sendEmailCode(@Body EmailCodeReq body);
}
