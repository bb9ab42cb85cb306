/*
 * Handles an ApiException by logging it and passing its message, which may be null, to the
 * optional errorBlock.
 */
package com.calritor.school.ui.live

import android.util.Log
import com.valrelia.core.network.exception.ApiException

//取消连麦接口错误
class CoVideoStateUpdateCallback(val errorBlock: ((String?) -> Unit)?) :
    (ApiException)->Unit{
    override fun invoke(it: ApiException) {
        Log.e("dz","取消连麦接口错误")
        errorBlock?.invoke(it.message)
    }
}
