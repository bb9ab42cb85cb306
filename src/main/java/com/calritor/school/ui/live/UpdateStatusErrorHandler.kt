/*
 * Wraps an optional callback as an ApiException handler that receives only the exception's
 * message.
 */
package com.calritor.school.ui.live

import com.valrelia.core.network.exception.ApiException

internal fun updateStatusErrorHandler(errorBlock: ((String?) -> Unit)?): (ApiException) -> Unit {
    return {
        errorBlock?.invoke(it.message)
    }
}
