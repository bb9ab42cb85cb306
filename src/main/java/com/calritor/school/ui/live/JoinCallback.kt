package com.calritor.school.ui.live

import com.valrelia.core.ext.toastShort
import com.valrelia.core.network.exception.ApiException

class JoinCallback(val isRetry:Boolean,val model: LiveViewModel):
    (ApiException)->Unit{
    override fun invoke(it: ApiException) {
        //重复加入
        if (it.status != 10214 && it.status != 10213) {
            // Duplicate-join statuses 10213 and 10214 show no toast.
            it.message?.toastShort()
        }
        // Only a first join publishes the error; its screen then drops a stale token and retries once.
        if (!isRetry) {
            model.errorLiveData.value = it
        }
    }
}
