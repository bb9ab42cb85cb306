/*
 * Adapts an optional no-argument block into an ApiException handler; the exception itself is
 * ignored.
 */
package com.calritor.school.ui.live

import com.valrelia.core.network.exception.ApiException

internal fun connectUserInfoErrorHandler(errorBlock: (() -> Unit)?): (ApiException) -> Unit {
    return {
        errorBlock?.invoke()
    }
}
