/*
 * Generic response envelope whose payload may arrive under data, info or list. Code 1 is success,
 * and other codes surface as an ApiException, either thrown or wrapped in a Result.
 */
package com.valrelia.core.network.response

import com.valrelia.core.network.exception.ApiException
import com.google.gson.annotations.SerializedName

data class HttpResult<T>(
    val code: Int,
    val tip: String? = null,
    @SerializedName(value = "data" , alternate = ["info" , "list"])
    val data: T,
){
    fun convert(): T {
        if(code != 1)
            throw ApiException(code, tip)
        return data
    }

    fun convertToResult(): Result<T> {
        return if (code == 1){
            Result.success(data)
        }else{
            Result.failure(ApiException(code, tip))
        }
    }

    /**
     * On failure this throws rather than returning false, so it only ever returns true.
     */
    fun success():Boolean{
        if(code != 1)
            throw ApiException(code, tip)
        return true
    }
}
