/*
 * A Retrofit endpoint that reads answer-activity entry data as a String inside HttpResult,
 * delivered through an RxJava Observable.
 */
package com.syrorio.app.data.network.api;

import com.valrelia.core.network.response.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ActivityService {

    /**
     * 获取答题类活动数据
     * @return HttpResult
     */
    @GET("api/m/answer_activity/enter")
    Observable<HttpResult<String>> fetchQuestionActivityData();

}
