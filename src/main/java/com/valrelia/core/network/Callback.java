package com.valrelia.core.network;

import com.valrelia.core.network.exception.ApiException;

import io.reactivex.Observer;

/**
 * 接口回调
 */
public interface Callback<T> extends Observer<T> {

	// 开始
	void onStart();

	// 结束
	void onFinish();

	// 成功
	void onSuccess(T data);

	// 失败
	void onFail(Throwable error);

	// API 异常
	void onApiException(ApiException e);
}
