/*
 * Declares Retrofit endpoints for gold-coin recharge packages and cards, delivery and pickup
 * addresses, order creation, price update and payment, free purchases and order coupons. The
 * address methods return Call, which is run once with enqueue or execute; every other method
 * returns an RxJava Observable. createOrder returns a String inside HttpResult. commitOrder,
 * payOrder and fetchOrder all address an order by order_number in the path, and differ by PATCH,
 * POST and GET. Prebuilt RequestBody arguments with the JSON header have their media type replaced
 * by that Content-type.
 */
package com.syrorio.app.data.network.api;

import com.valrelia.core.network.response.HttpResult;
import com.syrorio.app.ui.shop.details.entity.FreeBuyReq;
import com.syrorio.app.ui.shop.order.entity.AddressListEntity;
import com.syrorio.app.ui.shop.order.entity.OrderCouponEntity;
import com.syrorio.app.ui.shop.order.entity.ShopOrderEntity;
import com.syrorio.app.ui.shop.order.entity.TakeAddressEntity;
import com.syrorio.app.ui.user.coupon.MyVoucherEntity;
import com.syrorio.app.ui.user.pay.GoldCoinCardEntity;
import com.syrorio.app.ui.user.pay.PaySetMealInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * createOrderNum's path starts with a slash, so Retrofit resolves it from the host root rather
 * than under any path in the base URL, unlike the other methods here. fetchOrder leaves refund_id
 * out of the query when it is null. freeBuy sends a FreeBuyReq object, which needs a body
 * converter on the Retrofit instance. orderMyVoucherList sends a RequestBody without the JSON
 * header, so that body keeps its own type. fetchGoldCoinCardDetails and exchangeGoldCoin share the
 * recharge/{code} path and differ only by GET and POST.
 */
public interface PayService {
    /**
     * 获取金币充值套餐
     *
     * @return
     */
    @GET("api/p/coin_configs")
    Observable<HttpResult<List<PaySetMealInfo>>> fetchPayMealData();

    /**
     * 获取金币卡详情
     *
     * @return
     */
    @GET("api/m/recharge/{code}")
    Observable<HttpResult<GoldCoinCardEntity>> fetchGoldCoinCardDetails(
            @Path("code") String code_data);

    /**
     * 兑换金币卡
     *
     * @return
     */
    @POST("api/m/recharge/{code}")
    Observable<HttpResult<Integer>> exchangeGoldCoin(
            @Path("code") String code_data);

    /**
     * 获取地址列表
     *
     * @return Call
     */
    @GET("api/m/user_address")
    Call<HttpResult<List<AddressListEntity>>> fetchUserAddressData();

    /**
     * 保存收货信息
     *
     * @param body RequestBody
     * @return Call
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/m/user_address")
    Call<HttpResult<Void>> saveUserAddress(@Body RequestBody body);

    /**
     * 更新收货信息
     *
     * @param body RequestBody
     * @return Call
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("api/m/user_address")
    Call<HttpResult<Void>> updateUserAddress(@Body RequestBody body);

    /**
     * 删除收货信息
     *
     * @param id 地址id
     * @return Call
     */
    @DELETE("api/m/user_address/{id}")
    Call<HttpResult<Void>> deleteUserAddress(@Path("id") String id);

    /**
     * 获取提货地址
     *
     * @param sku_code 商品sku_code
     * @return Observable
     */
    @GET("api/o/user_orders/take_address")
    Observable<HttpResult<List<TakeAddressEntity>>> fetchTakeAddress(@Query("sku_code") String sku_code);

    /**
     * 创建观众端支付订单
     *
     * @param body body
     * @return Observable
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/o/user_orders")
    Observable<HttpResult<String>> createOrder(@Body RequestBody body);

    /**
     * 价格改变后调用该接口，修改订单中的真实支付金额
     *
     * @param orderNumber 订单号
     * @param body        RequestBody
     * @return Observable
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PATCH("api/o/user_orders/{order_number}")
    Observable<HttpResult<Integer>> commitOrder(
            @Path(value = "order_number") String orderNumber,
            @Body RequestBody body);

    /**
     * 支付订单
     *
     * @param orderNumber 订单号
     * @return Observable
     */
    @POST("api/o/user_orders/{order_number}")
    Observable<HttpResult<Void>> payOrder(
            @Path(value = "order_number") String orderNumber);

    /**
     * 观众端支付创建或更新观众端支付订单
     *
     * @param body RequestBody
     * @return String
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/api/p/payments/v2")
    Observable<HttpResult<String>> createOrderNum(@Body RequestBody body);

    /**
     * 获取订单详情
     *
     * @param orderNumber 订单号
     * @param refund_id   refund_id（存在时为退款订单，不存在则为正常订单）
     * @return Observable
     */
    @GET("api/o/user_orders/{order_number}")
    Observable<HttpResult<ShopOrderEntity>> fetchOrder(@Path(value = "order_number") String orderNumber,
                                                       @Query("refund_id") String refund_id);

    /**
     * 购买免费商品
     *
     * @param body FreeBuyReq
     * @return
     */
    @POST("api/o/user_orders/free")
    Observable<HttpResult<String>> freeBuy(@Body FreeBuyReq body);

    /**
     * 根据订单号获取订单使用的优惠券
     *
     * @param orderNo 订单号
     * @return Observable
     */
    @GET("api/m/coupons/order/coupon_codes")
    Observable<HttpResult<List<OrderCouponEntity>>> orderCouponList(@Query("order_number") String orderNo);


    /**
     * 通过的卡券码获取订单券码
     *
     * @param body
     * @return
     */
    @POST("api/m/coupons/order/voucher_codes")
    Observable<HttpResult<List<MyVoucherEntity>>> orderMyVoucherList(@Body RequestBody body);
}
