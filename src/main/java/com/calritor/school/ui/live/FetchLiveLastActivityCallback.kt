/*
 * Handles an ApiException by ignoring its details and calling the optional errorBlock.
 */
package com.calritor.school.ui.live

import com.valrelia.core.network.exception.ApiException

class FetchLiveLastActivityCallback(private val errorBlock:(()->Unit)?): (ApiException) -> Unit{
    override fun invoke(it: ApiException) {
        errorBlock?.invoke()
    }
}
