/*
 * Holds the current page and the server-reported next_page, which are compared to detect further
 * pages.
 */
package com.valrelia.core.network.response

import com.google.gson.annotations.SerializedName

data class Page(
    val page: Int,
    @SerializedName("next_page")
    val nextPage: Int
)
