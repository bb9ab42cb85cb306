/*
 * Retrofit endpoints for the paged message list and the unread-message count, both returned as
 * RxJava Observables.
 */
package com.syrorio.app.data.network.api;

import com.valrelia.core.network.response.HttpResult;
import com.syrorio.app.ui.msg.entity.MsgEntity;
import com.syrorio.app.ui.shop.home.response.MsgReadEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * fetchMsgList sends its type argument as message_type, alongside page_no and page_size for paging
 * the red_points list; the count endpoint takes no arguments.
 */
public interface MsgService {
    /**
     * @param page_no   第几页
     * @param page_size 每页长度
     * @param type      分类
     * @return Observable
     */
    @GET("api/msg/messages/red_points")
    Observable<HttpResult<List<MsgEntity>>> fetchMsgList(@Query("page_no") int page_no,
                                                         @Query("page_size") int page_size,
                                                         @Query("message_type") int type);

    /**
     * 获取未读消息数量
     *
     * @return Observable
     */
    @GET("api/msg/messages/red_points/num")
    Observable<HttpResult<MsgReadEntity>> fetchUnreadMsgNum();
}
