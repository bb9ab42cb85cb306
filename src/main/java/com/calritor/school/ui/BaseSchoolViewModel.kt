/*
 * Runs view-model coroutine work and converts any failure with getApiException, then handles it on
 * the main thread. Both launch overloads then check the exception status. For a kick or
 * unknown-error status with a logged-in user, they log out and open the login screen in a fresh
 * task. The one-argument version toasts the message and posts it to errorLiveData, while the other
 * prints the stack trace and passes the exception only to the caller's optional callback.
 */
package com.calritor.school.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.valrelia.core.base.advanced.BaseViewModel
import com.valrelia.core.ext.toastShort
import com.valrelia.core.network.ExceptionCode
import com.valrelia.core.network.exception.ApiException
import com.calritor.school.SchoolLoginManager
import com.calritor.school.ui.login.LoginRadioGroupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseSchoolViewModel : BaseViewModel() {

    override fun <T> launch(block: suspend () -> T) {
        viewModelScope.launch {
            runCatching { block() }
                .onFailure {
                    val apiException = getApiException(it)
                    // Switches to the main dispatcher because the toast and LiveData.value
                    // assignment must run on the main thread.
                    withContext(Dispatchers.Main) {
                        apiException.message?.let { toastShort(it) }
                        errorLiveData.value = apiException
                        checkKickClearUserAndToLogin(apiException.status)
                    }
                }
        }
    }

    override fun <T> launch(error: ((ApiException) -> Unit)?, block: suspend () -> T) {
        viewModelScope.launch {
            runCatching {
                block()
            }.onFailure { t ->
                t.printStackTrace()
                val apiException = getApiException(t)
                withContext(Dispatchers.Main) {
                    // When error is null, nothing is shown and only the kick check runs.
                    error?.invoke(apiException)
                    checkKickClearUserAndToLogin(apiException.status)
                }
            }
        }
    }


    private fun checkKickClearUserAndToLogin(status: Int) {
        if (status == ExceptionCode.USER_KICK || status == ExceptionCode.API_ERROR_UNKNOWN) {
            //需要清除当前用户
            if (SchoolLoginManager.isLogin()) {
                SchoolLoginManager.logout()
                val intent = Intent(Utils.getApp(), LoginRadioGroupActivity::class.java)
                intent.putExtra("School", true)
                // NEW_TASK is needed because the start comes from the application context, and
                // CLEAR_TASK drops the existing back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                Utils.getApp().startActivity(intent)
            }
        }
    }


}
