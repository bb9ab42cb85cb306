/*
 * Declares Retrofit endpoints for the shop: banners, categories, channels, search hints and hot
 * words, product lists and filters, and product details with lecturer and reviews. It also covers
 * related teachers, exchanges, and checks on shelf status and permission. Most methods return
 * RxJava Observables. fetchClueData, fetchDrawerListData, productsExchange and fetchGoodVerify
 * return Call, and each Call is run once with enqueue or execute. Request bodies come in two
 * forms. Some are typed parameter objects serialized by the Retrofit converter. Others are
 * prebuilt RequestBody objects sent under a JSON Content-type header, which replaces the body's
 * own media type.
 */
package com.syrorio.app.data.network.api;

import com.valrelia.core.network.response.HttpResult;
import com.syrorio.app.ui.classify.ClassifyEntity;
import com.syrorio.app.ui.classify.ClassifyProductEntity;
import com.syrorio.app.ui.search.HotWordRes;
import com.syrorio.app.ui.shop.details.entity.LecturerEntity;
import com.syrorio.app.ui.shop.details.entity.ReviewsInfoEntity;
import com.syrorio.app.ui.shop.details.entity.ReviewsListEntity;
import com.syrorio.app.ui.shop.details.entity.ShopProductDetailsEntity;
import com.syrorio.app.ui.shop.home.params.AdvertisingParams;
import com.syrorio.app.ui.shop.home.params.ProductRecommendParams;
import com.syrorio.app.ui.shop.home.response.BannerEntity;
import com.syrorio.app.ui.shop.home.response.ChannelContentEntity;
import com.syrorio.app.ui.shop.home.response.ChannelEntity;
import com.syrorio.app.ui.shop.home.response.PartnerEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.home.response.ServiceResultEntity;
import com.syrorio.app.ui.shop.home.response.TeacherInfoEntity;
import com.syrorio.app.ui.shop.home.response.TimeLimitEntity;
import com.syrorio.app.ui.shop.search.request.FilterConditionParams;
import com.syrorio.app.ui.shop.search.request.RelatedTeacherParams;
import com.syrorio.app.ui.shop.search.response.FilterConditionEntity;
import com.syrorio.app.ui.shop.search.response.InterestEntity;
import com.syrorio.app.ui.shop.search.response.RelatedTeacherEntity;
import com.syrorio.app.ui.shop.search.response.ScreenClassifyEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * fetchClassifyData is overloaded: with no argument it reads the primary categories, and with an
 * int position it reads the search category filters, so Java chooses by the argument. The detail
 * methods share the goods_details/{sku_code} prefix and differ only in suffix, so one sku_code
 * feeds details, lecturer info, review averages and paged reviews. A null sku_code path value
 * makes Retrofit throw before sending. fetchChannelRecommendData adds module_id to its paging
 * query. fetchTimeLimitData, fetchInterestData and fetchGoodVerify send position as an int query
 * value.
 */
public interface ShopService {

    /**
     * 获取顶部广告栏数据
     *
     * @return Observable
     */
    @POST("api/m/advertisement_configs")
    Observable<HttpResult<List<BannerEntity>>> fetchAdvertisingData(@Body AdvertisingParams advertisingParams);


    /**
     * 获取分类数据
     *
     * @return Observable
     */
    @GET("api/m/index/primary_classify")
    Observable<HttpResult<List<ClassifyEntity>>> fetchClassifyData();

    /**
     * 获取搜索联想词数据
     *
     * @return Call
     */
    @GET("api/m/investigations/completion")
    Call<HttpResult<List<String>>> fetchClueData(@Query("keyword") String keyword);

    /**
     * 获取搜索热词
     *
     * @return Observable
     */
    @GET("api/m/goods/hot_keywords")
    Observable<HttpResult<List<HotWordRes>>> fetchNotKeywordsData();


    /**
     * 获取分类内容数据
     *
     * @return Observable
     */
    @GET("api/m/index/category")
    Observable<HttpResult<List<ClassifyProductEntity>>> fetchClassifyContentData(
            @Query("id") String id);


    /**
     * 获取顶部标题数据
     *
     * @return Observable
     */
    @GET("api/m/channel/categorys")
    Observable<HttpResult<List<ChannelEntity>>> fetchChannelCategory();

    /**
     * 精选数据分类
     *
     * @param page_no   页码
     * @param page_size 每页数量
     * @return Observable
     */
    @GET("api/m/channel/recommend")
    Observable<HttpResult<List<ProductInfoEntity>>> fetchChannelRecommendData(
            @Query("page_no") int page_no,
            @Query("page_size") int page_size,
            @Query("module_id") String module_id);

    /**
     * 获取频道内容数据
     *
     * @param channel_id 频道id
     * @return Observable
     */
    @GET("api/m/channel/modules/{channel_id}")
    Observable<HttpResult<List<ChannelContentEntity>>> fetchChannelData(
            @Path(value = "channel_id") String channel_id);


    /**
     * 推荐老师
     *
     * @return Observable
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/m/goods/index_list/single")
    Observable<HttpResult<List<TeacherInfoEntity>>> fetchRecommendTeacherData(
            @Body RequestBody bodyReq);

    /**
     * 获取筛选条件信息
     *
     * @return Call
     */
    @POST("api/m/investigations/sync_classify")
    Call<HttpResult<FilterConditionEntity>> fetchDrawerListData(@Body FilterConditionParams filterConditionParams);

    /**
     * 获取商城首页数据
     *
     * @return Observable
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/m/goods/index_list")
    Observable<HttpResult<ServiceResultEntity>> fetchShopHomeData(@Body RequestBody bodyReq);

    /**
     * 筛选商品数据列表
     *
     * @param bodyReq
     * @return Observable
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/m/goods/filter")
    Observable<HttpResult<List<ProductInfoEntity>>> fetchGoodsListData(@Body RequestBody bodyReq);

    /**
     * 猜你喜欢数据获取
     *
     * @return Observable
     */
    @POST("api/m/goods/guess_like")
    Observable<HttpResult<List<ProductInfoEntity>>> fetchGoodsSingleData(
            @Body ProductRecommendParams productRecommendParams);

    /**
     * 获取限时活动数据
     *
     * @param position 展示位置
     * @return Observable
     */
    @GET("api/m/goods/activity")
    Observable<HttpResult<TimeLimitEntity>> fetchTimeLimitData(@Query("position") int position);

    /**
     * 合作伙伴列表
     *
     * @return Observable
     */
    @GET("api/m/partnerships")
    Observable<HttpResult<List<PartnerEntity>>> fetchPartnerData();


    /**
     * 获取商品详情数据
     *
     * @return Observable
     */
    @GET("api/m/goods_details/{sku_code}")
    Observable<HttpResult<ShopProductDetailsEntity>> fetchGoodsDetailsData(
            @Path(value = "sku_code") String sku_code);

    /**
     * 获取老师信息
     *
     * @return Observable
     */
    @GET("api/m/goods_details/{sku_code}/info")
    Observable<HttpResult<LecturerEntity>> fetchLecturerData(
            @Path(value = "sku_code") String sku_code);

    /**
     * 获取商品评论信息
     *
     * @return Observable
     */
    @GET("api/m/goods_details/{sku_code}/comment_avg_count")
    Observable<HttpResult<ReviewsInfoEntity>> fetchReviewsInfoData(
            @Path(value = "sku_code") String sku_code);

    /**
     * 获取商品评论列表信息
     *
     * @return Observable
     */
    @GET("api/m/goods_details/{sku_code}/comments")
    Observable<HttpResult<List<ReviewsListEntity>>> fetchReviewsListData(
            @Path(value = "sku_code") String sku_code,
            @Query("page_no") int page_no,
            @Query("page_size") int page_size);


    /**
     * 相关老师列表
     *
     * @param bodyReq RelatedTeacherParams
     * @return Observable
     */
    @POST("api/u/teacher_infos/es/search")
    Observable<HttpResult<List<RelatedTeacherEntity>>> fetchRelatedTeacherListData(
            @Body RelatedTeacherParams bodyReq);


    /**
     * 搜索兴趣标签
     *
     * @param position 搜索兴趣标签
     * @return Observable
     */
    @GET("api/m/index/search/interest")
    Observable<HttpResult<List<InterestEntity>>> fetchInterestData(@Query("position") int position);

    /**
     * 分类相关的筛选条件
     * @param position
     * @return
     */
    @GET("api/m/index/search/category")
    Observable<HttpResult<List<ScreenClassifyEntity>>>  fetchClassifyData(@Query("position") int position);
    /**
     * 兑换课程课件包详情信息(确认订单)
     *
     * @param bodyReq RequestBody
     * @return call
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/o/user_orders/exchange")
    Call<HttpResult<Void>> productsExchange(@Body RequestBody bodyReq);


    /**
     * 商品上下架以及权限校验
     * @param sku_code
     * @param position
     * @return
     */
    @GET("api/m/goods/verify")
     Call<HttpResult<Void>>  fetchGoodVerify(@Query("sku_code")String sku_code, @Query("position")int position);

}
