/*
 * Base ViewModel that runs suspend work in viewModelScope and turns any failure into an
 * ApiException through getApiException. One launch overload hands the mapped error to the caller's
 * callback; the other shows its message as a toast and publishes it on errorLiveData, as
 * handleError does for errors passed in directly. Messages for timeouts and connection failures
 * depend on the language type from AppLanguageUtils; all other messages are fixed.
 */
package com.valrelia.core.base.advanced

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valrelia.core.ext.toastShort
import com.valrelia.core.network.ExceptionCode
import com.valrelia.core.network.exception.ApiException
import com.valrelia.core.util.AppLanguageUtils
import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException

import retrofit2.HttpException

abstract class BaseViewModel : ViewModel() {
    val errorLiveData = MutableLiveData<ApiException>()


    //处理结果
    fun handleError(e: Throwable) {
        val exception = getApiException(e)
        exception.message?.let {
            toastShort(it)
        }
        // postValue lets handleError be called from any thread; observers receive the value later
        // on the main thread.
        errorLiveData.postValue(exception)
    }

    //根据需要在任务中execution
    protected open fun <T> launch(error: ((ApiException) -> Unit)? = null, block: suspend () -> T) {
        // A call with only a trailing lambda resolves to the other overload, because Kotlin
        // prefers the candidate that needs no default arguments; failures here reach only error,
        // with no toast and no errorLiveData update.
        viewModelScope.launch {
            runCatching { block() }.onFailure {
                it.printStackTrace()
                val exeption = getApiException(it)
                withContext(Dispatchers.Main) {
                    error?.invoke(exeption)
                }
            }
        }
    }


    //根据需要在任务中execution
    protected open fun <T> launch(block: suspend () -> T) {
        viewModelScope.launch {
            runCatching { block() }.onFailure {
                val exeption = getApiException(it)
                withContext(Dispatchers.Main) {
                    exeption.message?.let { msg ->
                        toastShort(
                            msg
                        )
                    }
                    // Assigning value requires the main thread, which the surrounding withContext
                    // provides.
                    errorLiveData.value = exeption
                }
            }
        }
    }

    /**
     * 格式化并返回一个 ApiException
     */
    fun getApiException(
        e: Throwable,
    ): ApiException {
        // Every throwable is logged, even one that passes through unchanged.
        LogUtils.e(e)
        // The first matching branch wins; for example, an HttpException with code 404 becomes
        // API_ERROR_HTTP with the message "http code 404".
        return when (e) {
            is UnknownHostException -> {
                ApiException(ExceptionCode.API_ERROR_NET, "網絡異常")
            }
            is JSONException, is JsonParseException -> {
                ApiException(ExceptionCode.API_ERROR_JSON_PARSE, "數據異常")
            }

            is SocketTimeoutException -> {
                // Language types 1, 2 and 3 each select their own message; any other value uses
                // the same text as type 2.
                when (AppLanguageUtils.getLanguageType()) {
                    1 -> ApiException(ExceptionCode.API_ERROR_SOCKET_TIMEOUT, "连接超时")
                    2 -> ApiException(ExceptionCode.API_ERROR_SOCKET_TIMEOUT, "連接超時")
                    3 -> ApiException(ExceptionCode.API_ERROR_SOCKET_TIMEOUT, "Time out")
                    else -> ApiException(ExceptionCode.API_ERROR_SOCKET_TIMEOUT, "連接超時")
                }
            }
            is ConnectException -> {
                when (AppLanguageUtils.getLanguageType()) {
                    1 -> ApiException(ExceptionCode.API_ERROR_CONNECT, "连接错误")
                    2 -> ApiException(ExceptionCode.API_ERROR_CONNECT, "連接錯誤")
                    3 -> ApiException(ExceptionCode.API_ERROR_CONNECT, "Connection error")
                    else -> ApiException(ExceptionCode.API_ERROR_CONNECT, "連接錯誤")
                }
            }
            is HttpException -> {
                ApiException(ExceptionCode.API_ERROR_HTTP, "http code ${e.code()}")
            }

            is ApiException -> e
            is CancellationException -> ApiException(ExceptionCode.API_ERROR_CANCELLATION, "")
            else -> ApiException(ExceptionCode.API_ERROR_UNKNOWN, "未知錯誤")
        }
    }
}
