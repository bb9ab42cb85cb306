/*
 * Wraps a paged list response. Code 1 means success, and any other code becomes an ApiException
 * carrying the code and tip, either thrown or wrapped in a Result.
 */
package com.valrelia.core.network.response

import com.valrelia.core.network.exception.ApiException
import com.google.gson.annotations.SerializedName

data class HttpListResult<T>(
    val code: Int,
    val tip: String,
    val list: T,
    @SerializedName(value = "page_turn")
    val page: Page?
){
    fun convert(): T {
        if(code != 1)
            throw ApiException(code, tip)
        return list
    }

    fun convertToResult(): Result<T> {
        return if (code == 1){
            Result.success(list)
        }else{
            Result.failure(ApiException(code, tip))
        }
    }

    /**
     * Returns true only when page_turn is present and next_page exceeds the current page, as with
     * page 2 and next_page 3. Equal values mean the last page.
     */
    fun hasNextPage():Boolean{
        return page != null && page.nextPage > page.page
    }
}
