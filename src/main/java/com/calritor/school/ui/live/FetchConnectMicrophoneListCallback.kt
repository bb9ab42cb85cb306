/*
 * A single shared ApiException handler that only writes an error log and otherwise ignores the
 * exception.
 */
package com.calritor.school.ui.live

import android.util.Log
import com.valrelia.core.network.exception.ApiException

object FetchConnectMicrophoneListCallback : (ApiException)->Unit{
    override fun invoke(it: ApiException) {
        Log.e("dz","请求连麦人列表异常！！！")
    }
}
